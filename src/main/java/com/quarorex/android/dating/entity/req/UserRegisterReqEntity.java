/*
 * Carries a username and a verification code as Gson fields named username and verificationCode.
 * The Builder writes into one instance made together with it, and its getter returns that instance
 * itself, so later setter calls still change it; fields never set stay null.
 */
package com.quarorex.android.dating.entity.req;

import com.google.gson.annotations.SerializedName;

/**
 * 注册请求
 */
public class UserRegisterReqEntity {

    @SerializedName("username")
    String username;

    @SerializedName("verificationCode")
    String verificationCode;

    public static class Builder {
        private UserRegisterReqEntity userRegisterReqEntity = new UserRegisterReqEntity();

        public Builder setUsername(String username) {
            userRegisterReqEntity.username = username;
            return this;
        }

        public Builder setVerificationCode(String verificationCode) {
            userRegisterReqEntity.verificationCode = verificationCode;
            return this;
        }

        public UserRegisterReqEntity getUserRegisterReqEntity() {
            return userRegisterReqEntity;
        }
    }
}
