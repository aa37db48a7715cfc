// Stand-in for the TopOn/AnyThink ad SDK (an ad service, not rebuilt): only what com.ads calls.
// Its ad is a video that plays for VIDEO_MS of looper time once prepared.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.List;

/**
 * Unlike the real SDK, no media or video plays here: impression, video start and video end after
 * VIDEO_MS are only timed posts on the main looper, and destory does no more than drop those
 * pending posts.
 */
public class NativeAd {

    public static final long VIDEO_MS = 15000;
    private static final int NETWORK_TYPE = 1;

    private final Handler sdk = new Handler(Looper.getMainLooper());
    private final Context context;
    private final ATAdInfo info;
    private final CustomNativeAd ad;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(Context context, ATAdInfo info) {
        this.context = context;
        this.info = info;
        this.ad = new CustomNativeAd(context);
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        this.dislikeListener = listener;
    }

    public void renderAdView(final ATNativeAdView view, ATNativeAdRenderer<CustomNativeAd> renderer) {
        View content = renderer.createView(context, NETWORK_TYPE);
        renderer.renderAdView(content, ad);
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dislikeListener.onAdCloseButtonClick(view, info);
            }
        });
        view.removeAllViews();
        view.addView(content, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        view.addView(close, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /** The click views and the ad's own media view report clicks; the video then starts. */
    public void prepare(final ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventListener.onAdClicked(view, info);
            }
        };
        for (View clickView : clickViews) {
            clickView.setOnClickListener(click);
        }
        ad.getAdMediaView().setOnClickListener(click);
        sdk.post(new Runnable() {
            @Override
            public void run() {
                eventListener.onAdImpressed(view, info);
                eventListener.onAdVideoStart(view);
            }
        });
        sdk.postDelayed(new Runnable() {
            @Override
            public void run() {
                eventListener.onAdVideoEnd(view);
            }
        }, VIDEO_MS);
    }

    public void destory() {
        sdk.removeCallbacksAndMessages(null);
    }
}
