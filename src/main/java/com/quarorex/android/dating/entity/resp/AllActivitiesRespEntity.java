/*
 * Holds an activity list that Gson fills from the activityList JSON key; the field has no
 * initializer, so it stays null when that key is absent.
 */
package com.quarorex.android.dating.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AllActivitiesRespEntity extends BaseRespEntity {

    @SerializedName("activityList")
    private ArrayList<ActivityRespEntity> activityList;

    public ArrayList<ActivityRespEntity> getActivityList() {
        return activityList;
    }

    public void setActivityList(ArrayList<ActivityRespEntity> activityList) {
        this.activityList = activityList;
    }
}
