// Stand-in for the TopOn/AnyThink ad SDK (an ad service, not rebuilt): only what com.ads calls.
// A loaded banner shows a plain blue placeholder inside itself, with a close control.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * Unlike the real SDK, loading makes no network request: the fill is decided at once from the
 * placement id, the result is posted to the main looper, and a filled ad shows as a plain coloured
 * placeholder with a close button instead of a network's creative.
 */
public class ATBannerView extends FrameLayout {

    private final Handler sdk = new Handler(Looper.getMainLooper());
    private String placementId;
    private ATBannerListener listener;
    private ATAdInfo ad;
    private boolean shown;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final ATAdInfo filled = ATAdInfo.fill(placementId);
        sdk.post(new Runnable() {
            @Override
            public void run() {
                if (filled == null) {
                    listener.onBannerFailed(new AdError(placementId));
                    return;
                }
                ad = filled;
                View placeholder = new View(getContext());
                placeholder.setBackgroundColor(Color.rgb(30, 136, 229));
                placeholder.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onBannerClicked(filled);
                    }
                });
                Button close = new Button(getContext());
                close.setText("Close");
                close.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onBannerClose(filled);
                    }
                });
                addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
                listener.onBannerLoaded();
                reportShow();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportShow();
    }

    /** Show is reported once for each loaded ad, when it is both loaded and on screen. */
    private void reportShow() {
        if (ad == null || shown || !isAttachedToWindow()) {
            return;
        }
        shown = true;
        final ATAdInfo onScreen = ad;
        sdk.post(new Runnable() {
            @Override
            public void run() {
                listener.onBannerShow(onScreen);
            }
        });
    }
}
