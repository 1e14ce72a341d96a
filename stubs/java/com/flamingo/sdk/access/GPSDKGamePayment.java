/*
 * Stand-in for the GP channel SDK's payment request. The activity is transient, so that Gson
 * leaves it out.
 */
package com.flamingo.sdk.access;

import android.app.Activity;

public class GPSDKGamePayment {

    public String mPlayerId;
    public String mPlayerNickName;
    public String mServerId;
    public String mServerName;
    public String mItemName;
    public String mPaymentDes;
    public float mItemPrice;
    public float mItemOrigPrice;
    public int mItemCount;
    public String mSerialNumber;
    public String mItemId;
    public String mReserved;
    public float mRate;
    public transient Activity mCurrentActivity;
}
