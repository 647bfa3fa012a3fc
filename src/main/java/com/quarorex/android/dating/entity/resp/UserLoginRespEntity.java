/*
 * Holds a login response (result code, description, token, user id and a nested user profile) as
 * Gson fills it from JSON, and makes it Parcelable. The nested UserInfoRespEntity is written with
 * writeParcelable and read back with readParcelable. Its own writeToParcel and CREATOR therefore
 * run inside this object's parcel, after userId.
 */
package com.quarorex.android.dating.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserLoginRespEntity implements Parcelable {

    @SerializedName("result")
    int result;

    @SerializedName("desc")
    String desc = "";

    @SerializedName("token")
    String token = "";

    @SerializedName("userId")
    int userId;

    /**
     * Stays null when the JSON has no userInfo object, and unlike the string fields here it has no
     * default value.
     */
    @SerializedName("userInfo")
    UserInfoRespEntity userInfo;

    public int getResult() {
        return result;
    }

    public String getDesc() {
        return desc;
    }

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    public UserInfoRespEntity getUserInfo() {
        return userInfo;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserInfo(UserInfoRespEntity userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeString(desc);
        dest.writeString(token);
        dest.writeInt(userId);
        // writeParcelable records the object's class before its fields and accepts a null
        // userInfo, so the nested profile may be absent. The flags are passed through unchanged.
        dest.writeParcelable(userInfo, flags);
    }

    public static final Parcelable.Creator<UserLoginRespEntity> CREATOR = new Parcelable.Creator<UserLoginRespEntity>() {
        @Override
        public UserLoginRespEntity[] newArray(int size) {
            return new UserLoginRespEntity[size];
        }

        @Override
        public UserLoginRespEntity createFromParcel(Parcel source) {
            int result = source.readInt();
            String desc = source.readString();
            String token = source.readString();
            int userId = source.readInt();
            // The class loader lets readParcelable find UserInfoRespEntity's CREATOR from the
            // recorded class name. This read must stay last because userInfo was written last.
            UserInfoRespEntity userInfo =
                    source.readParcelable(UserInfoRespEntity.class.getClassLoader());

            return new UserLoginRespEntity.Builder()
                    .setResult(result)
                    .setDesc(desc)
                    .setToken(token)
                    .setUserId(userId)
                    .setUserInfo(userInfo)
                    .getUserLoginRespEntity();
        }
    };


    /**
     * Same pattern as the other Builders: one instance is made up front, mutated by chained
     * setters and returned as is by getUserLoginRespEntity.
     */
    public static class Builder {
        private UserLoginRespEntity userLoginRespEntity = new UserLoginRespEntity();

        public Builder setResult(int result) {
            userLoginRespEntity.result = result;
            return this;
        }

        public Builder setDesc(String desc) {
            userLoginRespEntity.desc = desc;
            return this;
        }

        public Builder setToken(String token) {
            userLoginRespEntity.token = token;
            return this;
        }

        public Builder setUserId(int userId) {
            userLoginRespEntity.userId = userId;
            return this;
        }

        public Builder setUserInfo(UserInfoRespEntity userInfo) {
            userLoginRespEntity.userInfo = userInfo;
            return this;
        }

        public UserLoginRespEntity getUserLoginRespEntity() {
            return userLoginRespEntity;
        }
    }

}
