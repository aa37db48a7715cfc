// Stand-in for the TopOn/AnyThink ad SDK (an ad service, not rebuilt): only what com.ads calls.
// A shown ad is a plain green full-screen placeholder over the activity, with a close control;
// one load fills one ad, used up by its show.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

/**
 * Unlike the real SDK, loading makes no network request: the fill is decided at once from the
 * placement id and reported through a post to the main looper, and showing adds a placeholder view
 * over the activity's content.
 */
public class ATInterstitial {

    private final Handler sdk = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATInterstitialListener listener;
    private boolean loading;
    private ATAdInfo ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (loading) {
            return;
        }
        loading = ready == null;
        sdk.post(new Runnable() {
            @Override
            public void run() {
                if (loading) {
                    loading = false;
                    ready = ATAdInfo.fill(placementId);
                }
                if (ready != null) {
                    listener.onInterstitialAdLoaded();
                } else {
                    listener.onInterstitialAdLoadFail(new AdError(placementId));
                }
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, ready != null);
    }

    public boolean isAdReady() {
        return ready != null;
    }

    /**
     * The scenario argument is ignored here, video start is reported right after show, and
     * onInterstitialAdVideoEnd is never called.
     */
    public void show(Activity activity, String scenario) {
        if (ready == null) {
            System.out.println("ATInterstitial: no ad is ready to show");
            return;
        }
        final ATAdInfo ad = ready;
        ready = null;
        final FrameLayout placeholder = new FrameLayout(activity);
        placeholder.setBackgroundColor(Color.rgb(46, 125, 50));
        placeholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onInterstitialAdClicked(ad);
            }
        });
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) placeholder.getParent()).removeView(placeholder);
                listener.onInterstitialAdClose(ad);
            }
        });
        placeholder.addView(close, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        activity.addContentView(placeholder, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        sdk.post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialAdShow(ad);
                listener.onInterstitialAdVideoStart(ad);
            }
        });
    }
}
