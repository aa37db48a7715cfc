// Stand-in for the TopOn/AnyThink ad SDK (an ad service, not rebuilt): only what com.ads calls.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdStatusInfo;

public class ATInterstitial {

    public ATInterstitial(Context context, String placementId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
    }

    public void load() {
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(false, false);
    }

    public boolean isAdReady() {
        return false;
    }

    public void show(Activity activity, String scenario) {
    }
}
