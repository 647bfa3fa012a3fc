/*
 * Holds a user's profile fields (name, avatar and photo URLs, sex, signature, birthday, city, last
 * location and two statuses) as Gson fills them from JSON keys, and flattens them into an Android
 * Parcel and back. writeToParcel writes ten strings and one int in a fixed order. CREATOR reads
 * them back in that same order into locals and passes them to the nested Builder, which fills a
 * single instance it created up front. Every string field starts as an empty string, so only sex
 * defaults to zero.
 */
package com.quarorex.android.dating.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserInfoRespEntity implements Parcelable {

    /**
     * The key is nickName with a capital N, unlike the nickname key in the member entity. Gson
     * matches these keys by exact name, so the two are not interchangeable.
     */
    @SerializedName("nickName")
    String nickName = "";

    @SerializedName("headUrl")
    String headUrl = "";

    /**
     * Holds zero when the key is missing, since an int field has no empty-string default.
     */
    @SerializedName("sex")
    int sex;

    @SerializedName("signature")
    String signature = "";

    @SerializedName("photoUrl")
    String photoUrl = "";

    @SerializedName("birthday")
    String birthday = "";

    @SerializedName("wantToDo")
    String wantToDo = "";

    @SerializedName("city")
    String city = "";

    @SerializedName("lastLocation")
    String lastLocation = "";

    @SerializedName("loveStatus")
    String loveStatus = "";

    @SerializedName("jobStatus")
    String jobStatus = "";

    public String getNickName() {
        return nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getWantToDo() {
        return wantToDo;
    }


    public String getCity() {
        return city;
    }

    public String getLastLocation() {
        return lastLocation;
    }

    public String getLoveStatus() {
        return loveStatus;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setWantToDo(String wantToDo) {
        this.wantToDo = wantToDo;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLastLocation(String lastLocation) {
        this.lastLocation = lastLocation;
    }

    public void setLoveStatus(String loveStatus) {
        this.loveStatus = loveStatus;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is nickName, headUrl, sex, signature, photoUrl, birthday, wantToDo, city,
        // lastLocation, loveStatus, jobStatus. createFromParcel must read the same sequence, so a
        // new field must go in at the same position on both sides.
        dest.writeString(nickName);
        dest.writeString(headUrl);
        dest.writeInt(sex);
        dest.writeString(signature);
        dest.writeString(photoUrl);
        dest.writeString(birthday);
        dest.writeString(wantToDo);
        dest.writeString(city);
        dest.writeString(lastLocation);
        dest.writeString(loveStatus);
        dest.writeString(jobStatus);
    }

    public static final Parcelable.Creator<UserInfoRespEntity> CREATOR = new Parcelable.Creator<UserInfoRespEntity>() {

        @Override
        public UserInfoRespEntity[] newArray(int size) {
            return new UserInfoRespEntity[size];
        }

        @Override
        public UserInfoRespEntity createFromParcel(Parcel source) {
            // Reads the strings with readString and sex with readInt, mirroring writeToParcel. If,
            // for example, sex were moved after signature on only one side, the int would be read
            // from a string's bytes and every later field would be misread.
            String nickName = source.readString();
            String headUrl = source.readString();
            int sex = source.readInt();
            String signature = source.readString();
            String photoUrl = source.readString();
            String birthday = source.readString();
            String wantToDo = source.readString();
            String city = source.readString();
            String lastLocation = source.readString();
            String loveStatus = source.readString();
            String jobStatus = source.readString();

            // Every field is set explicitly, so a null written for any string comes back as null
            // instead of the empty-string default the Builder's fresh instance would have.
            return new UserInfoRespEntity.Builder()
                            .setNickName(nickName)
                            .setHeadUrl(headUrl)
                            .setSex(sex)
                            .setSignature(signature)
                            .setPhotoUrl(photoUrl)
                            .setBirthday(birthday)
                            .setWantToDo(wantToDo)
                            .setCity(city)
                            .setLastLocation(lastLocation)
                            .setLoveStatus(loveStatus)
                            .setJobStatus(jobStatus)
                            .getUserInfoRespEntity();
        }
    };

    /**
     * Builds by mutating one instance created when the Builder is made, and each setter returns
     * this for chaining.
     */
    public static class Builder {

        private UserInfoRespEntity userInfoRespEntity = new UserInfoRespEntity();

        public Builder() {
        }

        public Builder setNickName(String nickName) {
            userInfoRespEntity.nickName = nickName;
            return this;
        }

        public Builder setHeadUrl(String headUrl) {
            userInfoRespEntity.headUrl = headUrl;
            return this;
        }

        public Builder setSex(int sex) {
            userInfoRespEntity.sex = sex;
            return this;
        }

        public Builder setSignature(String signature) {
            userInfoRespEntity.signature = signature;
            return this;
        }

        public Builder setPhotoUrl(String photoUrl) {
            userInfoRespEntity.photoUrl = photoUrl;
            return this;
        }

        public Builder setBirthday(String birthday) {
            userInfoRespEntity.birthday = birthday;
            return this;
        }

        public Builder setWantToDo(String wantToDo) {
            userInfoRespEntity.wantToDo = wantToDo;
            return this;
        }

        public Builder setCity(String city) {
            userInfoRespEntity.city = city;
            return this;
        }

        public Builder setLastLocation(String lastLocation) {
            userInfoRespEntity.lastLocation = lastLocation;
            return this;
        }

        public Builder setLoveStatus(String loveStatus) {
            userInfoRespEntity.loveStatus = loveStatus;
            return this;
        }

        public Builder setJobStatus(String jobStatus) {
            userInfoRespEntity.jobStatus = jobStatus;
            return this;
        }

        /**
         * Returns that same instance, not a copy, so calling a setter afterwards changes the
         * object already handed out.
         */
        public UserInfoRespEntity getUserInfoRespEntity() {
            return userInfoRespEntity;
        }
    }
}
