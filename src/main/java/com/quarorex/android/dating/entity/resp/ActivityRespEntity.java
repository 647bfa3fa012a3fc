package com.quarorex.android.dating.entity.resp;

import com.google.gson.annotations.SerializedName;

/**
 * One activity: its id, its name and the colour its cell is drawn in.
 */
public class ActivityRespEntity {

    @SerializedName("activityId")
    int activityId;

    @SerializedName("activityName")
    String activityName = "";

    @SerializedName("activityColor")
    int activityColor = 0xffffe0b2;

    public ActivityRespEntity(int activityId, String activityName) {
        this.activityId = activityId;
        this.activityName = activityName;
    }

    public String getActivityName() {
        return activityName;
    }

    public int getActivityColor() {
        return activityColor;
    }
}
