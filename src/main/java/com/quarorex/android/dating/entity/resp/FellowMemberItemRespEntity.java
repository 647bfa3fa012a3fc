/*
 * Carries one member record that Gson fills from a JSON response by its serialized keys, and lets
 * it travel between Android components as a Parcelable. writeToParcel writes six values in a fixed
 * order. CREATOR reads them back in that same order and hands them to the nested Builder, which
 * fills one instance it created up front. The string fields start as empty strings, so an instance
 * made by the constructor or Builder has non-null strings until something stores null.
 */
package com.quarorex.android.dating.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FellowMemberItemRespEntity implements Parcelable {

    @SerializedName("userId")
    int userId;

    /**
     * Initializers like this one give an empty string whenever the key is missing from the JSON or
     * the Builder never sets the field.
     */
    @SerializedName("nickname")
    String nickname = "";

    @SerializedName("sex")
    int sex;

    @SerializedName("range")
    int range;


    @SerializedName("birthday")
    String birthday = "";

    @SerializedName("signature")
    String signature = "";

    public int getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public int getRange() {
        return range;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSignature() {
        return signature;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (int, string, int, int, string, string) must match the read order in
        // createFromParcel exactly. Adding or reordering a field on only one side would shift
        // every later value.
        dest.writeInt(userId);
        dest.writeString(nickname);
        dest.writeInt(sex);
        dest.writeInt(range);
        dest.writeString(birthday);
        dest.writeString(signature);
    }

    public static final Parcelable.Creator<FellowMemberItemRespEntity> CREATOR = new Parcelable.Creator<FellowMemberItemRespEntity>() {

        @Override
        public FellowMemberItemRespEntity[] newArray(int size) {
            return new FellowMemberItemRespEntity[size];
        }

        @Override
        public FellowMemberItemRespEntity createFromParcel(Parcel source) {
            // Reads into locals first so the six values come off the parcel in write order before
            // the Builder sets them. A null written for nickname, birthday or signature comes back
            // as null, not as the empty default.
            int userId = source.readInt();
            String nickname = source.readString();
            int sex = source.readInt();
            int range = source.readInt();
            String birthday = source.readString();
            String signature = source.readString();
            return new FellowMemberItemRespEntity.Builder()
                            .setUserId(userId)
                            .setNickname(nickname)
                            .setSex(sex)
                            .setRange(range)
                            .setBirthday(birthday)
                            .setSignature(signature)
                            .getFellowMemberItemRespEntity();
        }
    };

    /**
     * Fills one instance created when the Builder is made, and each setter returns the Builder for
     * chaining. getFellowMemberItemRespEntity returns that same instance, not a copy, so later
     * setter calls still change it.
     */
    public static class Builder {
        private FellowMemberItemRespEntity fellowMemberItemRespEntity =
                new FellowMemberItemRespEntity();

        public Builder() {
        }

        public Builder setUserId(int userId) {
            fellowMemberItemRespEntity.userId = userId;
            return this;
        }

        public Builder setNickname(String nickname) {
            fellowMemberItemRespEntity.nickname = nickname;
            return this;
        }

        public Builder setSex(int sex) {
            fellowMemberItemRespEntity.sex = sex;
            return this;
        }

        public Builder setRange(int range) {
            fellowMemberItemRespEntity.range = range;
            return this;
        }

        public Builder setBirthday(String birthday) {
            fellowMemberItemRespEntity.birthday = birthday;
            return this;
        }

        public Builder setSignature(String signature) {
            fellowMemberItemRespEntity.signature = signature;
            return this;
        }

        public FellowMemberItemRespEntity getFellowMemberItemRespEntity() {
            return fellowMemberItemRespEntity;
        }
    }
}
