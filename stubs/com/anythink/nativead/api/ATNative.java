// Stand-in for the TopOn/AnyThink ad SDK (an ad service, not rebuilt): only what com.ads calls.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATNative {

    private final Handler sdk = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd loaded;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void makeAdRequest() {
        final ATAdInfo filled = ATAdInfo.fill(placementId);
        sdk.post(new Runnable() {
            @Override
            public void run() {
                if (filled == null) {
                    listener.onNativeAdLoadFail(new AdError(placementId));
                } else {
                    loaded = new NativeAd(context, filled);
                    listener.onNativeAdLoaded();
                }
            }
        });
    }

    /** Hands over the loaded ad: the next call has none until another request fills one. */
    public NativeAd getNativeAd() {
        NativeAd handed = loaded;
        loaded = null;
        return handed;
    }
}
