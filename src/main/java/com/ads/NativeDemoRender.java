/*
 * Renderer that puts a native ad's content into one reused FrameLayout. createView returns that
 * layout detached from any parent, and renderAdView fills it: express ads get only their media
 * view, other ads get the media view or, without one, the main image filling the frame, plus an
 * icon image when the ad gives no icon view. Views meant to take clicks are gathered in a list
 * that NativeAdActivity passes to prepare.
 */
package com.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lua.AppActivity;

public class NativeDemoRender implements ATNativeAdRenderer<CustomNativeAd> {


    FrameLayout mDevelopView;
    int mNetworkType;
    /**
     * Click targets from the latest render, returned as the same list object by getClickView.
     */
    List<View> mClickView = new ArrayList<>();
    Context mContext;

    public NativeDemoRender(Context context) {
        this.mContext = context;
    }

    /**
     * The layout is built with the app activity rather than the passed context, and is detached
     * first so the caller can add it to its own parent.
     */
    @Override
    public View createView(Context context, int networkType) {
        if (mDevelopView == null) {
            mDevelopView = new FrameLayout(AppActivity.instance);
        }
        this.mNetworkType = networkType;
        if (mDevelopView.getParent() != null) {
            ((ViewGroup)mDevelopView.getParent()).removeView(mDevelopView);
        }
        return mDevelopView;
    }

    @Override
    public void renderAdView(View view, CustomNativeAd ad) {
        // Cleared on each render so that the views and click views of an earlier ad are not
        // carried over. getClickView returns this same list.
        mClickView.clear();
        mDevelopView.removeAllViews();
        System.out.println("topon NativeAdActivity renderAdView");
        // Requested before the branch because both branches use it; width MATCH_PARENT fills the
        // frame.
        View mediaView = ad.getAdMediaView(mDevelopView, FrameLayout.LayoutParams.MATCH_PARENT);
        if (ad.isNativeExpress()) {
            // A view can have only one parent, so the media view is detached before being added to
            // this frame.
            if (mediaView.getParent() != null) {
                ((ViewGroup)mediaView.getParent()).removeView(mediaView);
            }
            mDevelopView.addView(mediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            View iconView = ad.getAdIconView();
            ATNativeImageView imageView = new ATNativeImageView(mContext);

            // With no icon view from the ad, an image view loaded from the icon URL is made and
            // added to the click list.
            if (iconView == null) {
                imageView.setImage(ad.getIconImageUrl());
                mClickView.add(imageView);
            }

            if (mediaView != null) {
                if (mediaView.getParent() != null) {
                    ((ViewGroup)mediaView.getParent()).removeView(mediaView);
                }
                mDevelopView.addView(mediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                // Without a media view the main image fills the frame and becomes a click target.
                ATNativeImageView bigImageView = new ATNativeImageView(mContext);
                bigImageView.setImage(ad.getMainImageUrl());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                bigImageView.setLayoutParams(layoutParams);
                mDevelopView.addView(bigImageView, layoutParams);
                mClickView.add(bigImageView);
            }
        }
    }

    public List<View> getClickView() {
        return mClickView;
    }
}
