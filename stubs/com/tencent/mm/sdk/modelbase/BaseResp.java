// Stand-in for the WeChat SDK (a sign-in and billing service, not rebuilt): only what the app calls.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;
    public String errStr;

    public abstract int getType();
}
