/*
 * Holds a result code, a description and a list of member records that Gson fills from a JSON
 * response, and makes them Parcelable. CREATOR reads them back through the nested Builder in the
 * order writeToParcel wrote them.
 */
package com.quarorex.android.dating.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FellowRespEntity implements Parcelable {

    @SerializedName("result")
    int result;

    @SerializedName("desc")
    String desc = "";

    /**
     * Has no initializer, so it stays null when the JSON lacks memberList.
     */
    @SerializedName("memberList")
    List<FellowMemberItemRespEntity> memberList;

    public int getResult() {
        return result;
    }

    public String getDesc() {
        return desc;
    }


    public List<FellowMemberItemRespEntity> getMemberList() {
        return memberList;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


    public void setMemberList(List<FellowMemberItemRespEntity> memberList) {
        this.memberList = memberList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeString(desc);
        // writeList writes each member as a value, and for these Parcelable items that includes
        // their class, so readList can find their CREATOR.
        dest.writeList(memberList);
    }

    public static final Parcelable.Creator<FellowRespEntity> CREATOR = new Parcelable.Creator<FellowRespEntity>() {
        @Override
        public FellowRespEntity[] newArray(int size) {
            return new FellowRespEntity[size];
        }

        @Override
        public FellowRespEntity createFromParcel(Parcel source) {
            int result = source.readInt();
            String desc = source.readString();
            // A fresh list is passed for readList to fill, so memberList after unparcelling is
            // always a non-null ArrayList, even if it holds no items. The class loader lets the
            // member class be resolved.
            List<FellowMemberItemRespEntity> memberList = new ArrayList<>();
            source.readList(memberList, FellowMemberItemRespEntity.class.getClassLoader());
            return new FellowRespEntity.Builder()
                            .setResult(result)
                            .setDesc(desc)
                            .setMemberList(memberList)
                            .getFellowRespEntity();
        }
    };

    /**
     * Like the other Builders here, it mutates and returns one instance made at construction,
     * without copying.
     */
    public static class Builder {
        private FellowRespEntity fellowRespEntity = new FellowRespEntity();

        public Builder setResult(int result) {
            fellowRespEntity.result = result;
            return this;
        }

        public Builder setDesc(String desc) {
            fellowRespEntity.desc = desc;
            return this;
        }

        public Builder setMemberList(List<FellowMemberItemRespEntity> memberList) {
            fellowRespEntity.memberList = memberList;
            return this;
        }

        public FellowRespEntity getFellowRespEntity() {
            return fellowRespEntity;
        }
    }
}
