// Stand-in for the TopOn/AnyThink ad SDK (an ad service, not rebuilt): only what com.ads calls.
// The ad is self-rendered, with a media view (a plain purple shape) and no icon view or images.
package com.anythink.nativead.unitgroup.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class CustomNativeAd {

    private final View mediaView;

    public CustomNativeAd(Context context) {
        mediaView = new View(context);
        mediaView.setBackgroundColor(Color.rgb(142, 36, 170));
    }

    public View getAdMediaView(Object... args) {
        return mediaView;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public View getAdIconView() {
        return null;
    }

    public String getIconImageUrl() {
        return null;
    }

    public String getMainImageUrl() {
        return null;
    }
}
