/*
 * Plain account fields filled by others. toString prints only the source app, the account id, the
 * login state and the binding id; it leaves out the token fields, the device ids and the rest.
 */
package com.autonavi.amapauto.jni.protocol.data;

/**
 * The enterprise (fleet) account the car is signed in with, as the login client reports it.
 */
public class CarEnterpriseUserInfoData {
    public String sourceApp;
    public String sourceAppName;
    public boolean isAccountLoginStatus;
    public String sourceAccountToken;
    public String sourceTokenId;
    public String sourceAccountId;
    public String sourceAccountName;
    public String sourceAccountAvatar;
    public String sourceAutoAccount;
    public String deviceId;
    public String deviceNo;
    public long userRequestTime;
    public String bindingId;
    public int bingingAck;
    public int carLoginEnvironment;

    @Override
    public String toString() {
        return "CarEnterpriseUserInfoData{sourceApp=" + sourceApp + ", sourceAccountId=" + sourceAccountId
                + ", isAccountLoginStatus=" + isAccountLoginStatus + ", bindingId=" + bindingId + "}";
    }
}
