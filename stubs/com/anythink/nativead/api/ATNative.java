// Stand-in for the TopOn/AnyThink ad SDK (an ad service, not rebuilt): only what com.ads calls.
package com.anythink.nativead.api;

import android.content.Context;

public class ATNative {

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
    }

    public void makeAdRequest() {
    }

    public NativeAd getNativeAd() {
        return null;
    }
}
