// Stand-in for the TopOn/AnyThink ad SDK (an ad service, not rebuilt): only what com.ads calls.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

public class ATBannerView extends FrameLayout {

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
    }

    public void setBannerAdListener(ATBannerListener listener) {
    }

    public void loadAd() {
    }
}
