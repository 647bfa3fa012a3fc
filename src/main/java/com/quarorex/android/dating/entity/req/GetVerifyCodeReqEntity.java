/*
 * Carries a mobile number and an SMS type as Gson fields named mobile and smsType. The Builder
 * fills one instance it creates up front, and its getter returns that same instance rather than a
 * copy; smsType stays 0 and mobile stays null when never set.
 */
package com.quarorex.android.dating.entity.req;

import com.google.gson.annotations.SerializedName;

/**
 * 获取验证码请求
 */
public class GetVerifyCodeReqEntity {

    @SerializedName("mobile")
    String mobile;

    @SerializedName("smsType")
    int smsType;

    public static class Builder {
        private GetVerifyCodeReqEntity getVerifyCodeReqEntity = new GetVerifyCodeReqEntity();

        public Builder setMobile(String mobile) {
            getVerifyCodeReqEntity.mobile = mobile;
            return this;
        }

        public Builder setSmsType(int smsType) {
            getVerifyCodeReqEntity.smsType = smsType;
            return this;
        }

        public GetVerifyCodeReqEntity getGetVerifyCodeReqEntity() {
            return getVerifyCodeReqEntity;
        }
    }
}
