/*
 * Carries a username and a password as Gson fields of those names. A Builder fills one instance
 * created up front and hands back that same instance, not a copy; fields never set stay null.
 */
package com.quarorex.android.dating.entity.req;

import com.google.gson.annotations.SerializedName;

/**
 * 登录请求
 */
public class UserLoginReqEntity {

    @SerializedName("username")
    String username;

    @SerializedName("password")
    String password;

    public static class Builder {
        private UserLoginReqEntity userLoginReqEntity = new UserLoginReqEntity();

        public Builder setUsername(String username) {
            userLoginReqEntity.username = username;
            return this;
        }

        public Builder setPassword(String password) {
            userLoginReqEntity.password = password;
            return this;
        }

        public UserLoginReqEntity getUserLoginReqEntity() {
            return userLoginReqEntity;
        }
    }
}
