/*
 * Stand-in for the HuoUnion SDK's channel member, filled by the plug-in after a channel login.
 */
package com.zenrotor.huounion.sdk.domain.pojo;

public class Mem {

    private String hUsername;
    private String sdkMemId;
    private String sdkToken;

    public void setHUsername(String hUsername) {
        this.hUsername = hUsername;
    }

    public String getSdkMemId() {
        return sdkMemId;
    }

    public void setSdkMemId(String sdkMemId) {
        this.sdkMemId = sdkMemId;
    }

    public String getSdkToken() {
        return sdkToken;
    }

    public void setSdkToken(String sdkToken) {
        this.sdkToken = sdkToken;
    }
}
