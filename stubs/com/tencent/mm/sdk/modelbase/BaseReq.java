// Stand-in for the WeChat SDK (a sign-in and billing service, not rebuilt): only what the app calls.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public abstract int getType();
}
