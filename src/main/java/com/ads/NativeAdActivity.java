/*
 * Shows one native ad in a view at the bottom of the screen, sized from a given width with height
 * 11/15 of it, and reports its events to Lua callbacks on the GL thread. showNative displays an
 * already loaded ATNative at once; otherwise it calls reLoadNative and sets bShow, so
 * onNativeAdLoaded displays the ad when it arrives. A load that finishes with no show pending
 * reports "0" to preNativeFunc, and failures report "3" there or "3:0:0:0" to _NativeADluaFunc.
 * closeNative sends type and click flag to _CloseNative and tears down through destoryNative,
 * which drops both ad objects and detaches the view.
 */
package com.ads;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lib.Cocos2dxRenderer;
import org.cocos2dx.lua.AppActivity;

public class NativeAdActivity {

    private static String TAG = "topon NativeAdActivity";

    /**
     * Placement used by showNative for an empty code; reLoadNative falls back to a different code.
     */
    private String placeCode = "b604b36e6eebf7";
    /**
     * True when a display is waiting for the current load; onNativeAdLoaded displays on true and
     * only notifies preNativeFunc on false.
     */
    private boolean bShow;

    /**
     * Width by width*11/15, rebuilt on each showNative and used for prepare, the view size and
     * addContentView.
     */
    FrameLayout.LayoutParams containerLP;

    /**
     * Kept so a display that happens later in onNativeAdLoaded uses the width from the last
     * showNative.
     */
    private float displayWidth;

    private int bClick;

    NativeAd mNativeAd;

    /**
     * Set true by showNative and false by reLoadNative.
     */
    public boolean exist;

    /**
     * Loader for the current placement; null when nothing was requested or after destoryNative,
     * which makes showNative request again.
     */
    public ATNative atNatives;

    /**
     * Created once and reused; destoryNative empties and detaches it but keeps the object.
     */
    ATNativeAdView anyThinkNativeAdView;

    public void showNative(String sPlaceCode, float layoutWidth) {
        bClick = 0;
        if (anyThinkNativeAdView == null) {
            anyThinkNativeAdView = new ATNativeAdView(AppActivity.instance);
        }

        displayWidth = layoutWidth;
        // Example: width 1080 gives a 1080 by 792 container, as 1080*11/15 is 792.
        containerLP = new FrameLayout.LayoutParams((int)layoutWidth, (int)(layoutWidth * 11 / 15));

        if (!sPlaceCode.equals(""))
            placeCode = sPlaceCode;
        else
            placeCode = "b604b36e6eebf7";
        if (atNatives != null) {
            // The previous NativeAd is destroyed before another is taken from the loader.
            if(mNativeAd != null) {
                mNativeAd.destory();
            }
            mNativeAd = atNatives.getNativeAd();
            bShow = true;
            exist = true;
            displayNative(layoutWidth);
        } else {
            // bShow is set after reLoadNative, because reLoadNative clears it.
            reLoadNative(placeCode);
            bShow = true;
            exist = true;
        }
    }

    /**
     * Attaches event and dislike listeners, renders, prepares with the renderer's click views,
     * then places the view. Returns at once if the loader was torn down.
     */
    private void displayNative(float width) {
        if (atNatives == null) return;
        NativeDemoRender nativeDemoRender = new NativeDemoRender(AppActivity.instance.getApplicationContext());

        if (mNativeAd != null) {
            mNativeAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {

                }

                @Override
                public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                    bClick = 1;
                }

                // Sends "0:0:0:0:0" without releasing the Lua handle, so a later close or failure
                // can still call _NativeADluaFunc.
                @Override
                public void onAdVideoStart(ATNativeAdView view) {
                    try {
                        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(AppActivity._NativeADluaFunc, "0:0:0:0:0");
                            }
                        });
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView view) {
                    // A finished video closes the ad with type 0, which reports to _CloseNative
                    // and tears everything down.
                    closeNative(0);
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView view, int progress) {

                }
            });

            mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                // Detaches the ad view, reports "3:0:0:0" and releases the handle, then tears
                // down, so the next showNative loads a new ad.
                @Override
                public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    try {
                        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
                                        AppActivity._NativeADluaFunc, "3:0:0:0");
                                Cocos2dxLuaJavaBridge.releaseLuaFunction(AppActivity._NativeADluaFunc);
                            }
                        });
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    destoryNative();
                }
            });

            // A render error is only printed; prepare still runs with whatever the renderer built.
            try {
                mNativeAd.renderAdView(anyThinkNativeAdView, nativeDemoRender);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mNativeAd.prepare(anyThinkNativeAdView, nativeDemoRender.getClickView(), containerLP);

        }

        // Puts the top edge one ad height above the bottom of the screen. Example: ScreenHeight
        // 1920 and width 1080 give Y 1920-792 = 1128.
        anyThinkNativeAdView.setY(Cocos2dxRenderer.ScreenHeight - (int)(width * 11 / 15));
        anyThinkNativeAdView.setLayoutParams(containerLP);
        // Android does not allow adding a view that still has a parent, so the view is detached
        // before addContentView.
        ViewGroup parent = (ViewGroup) anyThinkNativeAdView.getParent();
        if (parent != null) {
            parent.removeView(anyThinkNativeAdView);
        }
        AppActivity.instance.addContentView(anyThinkNativeAdView, containerLP);
    }

    /**
     * Builds a new loader every call and starts a request. bShow is cleared here, so a plain
     * preload only notifies preNativeFunc; showNative sets bShow again afterwards.
     */
    public void reLoadNative(String sPlaceCode) {
        bShow = false;
        exist = false;
        if (!sPlaceCode.equals(""))
            placeCode = sPlaceCode;
        else
            placeCode = "b5ff561f059748";

        if (anyThinkNativeAdView == null) {
            anyThinkNativeAdView = new ATNativeAdView(AppActivity.instance);
        }

        atNatives = new ATNative(AppActivity.instance.getApplicationContext(), placeCode, new ATNativeNetworkListener() {

            @Override
            public void onNativeAdLoaded() {
                System.out.println(TAG + " onNativeAdLoaded");
                // atNatives can be null here if destoryNative ran after the request started, in
                // which case no ad is taken and preNativeFunc gets "0".
                if (bShow && atNatives != null) {
                    if (mNativeAd != null) {
                        mNativeAd.destory();
                    }

                    mNativeAd = atNatives.getNativeAd();
                    displayNative(displayWidth);
                } else {
                    try {
                        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
                                        AppActivity.preNativeFunc, "0");
                                Cocos2dxLuaJavaBridge.releaseLuaFunction(AppActivity.preNativeFunc);
                            }
                        });
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                System.out.println(TAG + " bShow, " + bShow + " onNativeAdLoadFail " + adError.printStackTrace());
                // A pending show reports "3:0:0:0" to the display callback; a plain preload
                // reports "3" to preNativeFunc.
                if (bShow) {
                    try {
                        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
                                        AppActivity._NativeADluaFunc, "3:0:0:0");
                                Cocos2dxLuaJavaBridge.releaseLuaFunction(AppActivity._NativeADluaFunc);
                            }
                        });
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
                                        AppActivity.preNativeFunc, "3");
                                Cocos2dxLuaJavaBridge.releaseLuaFunction(AppActivity.preNativeFunc);
                            }
                        });
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                // Both branches tear down, so atNatives is null and the next showNative starts a
                // new request.
                destoryNative();
            }
        });
        atNatives.makeAdRequest();
    }

    /**
     * Reports type and click flag, for example type 0 after a click gives "0:1:0:0:0". Both the
     * close and display Lua handles are released, then state is cleared.
     */
    public void closeNative(final int type) {
        // Built before queueing, as bClick is reset to 0 right after and the runnable runs later.
        final String info = type + ":" + bClick + ":0:0:0";
        try {
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
                            AppActivity._CloseNative, info);
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(AppActivity._CloseNative);
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(AppActivity._NativeADluaFunc);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
        bClick = 0;
        bShow = false;
        destoryNative();
    }

    /**
     * After this displayNative returns early and showNative reloads; the ad view keeps existing
     * for reuse, but its children are removed and it leaves the screen.
     */
    private void destoryNative() {
        if (mNativeAd != null)        mNativeAd.destory();
        mNativeAd = null;
        atNatives = null;
        if(anyThinkNativeAdView != null)     anyThinkNativeAdView.removeAllViews();
        if(anyThinkNativeAdView != null) {
            ViewGroup parent = (ViewGroup) anyThinkNativeAdView.getParent();
            if (parent != null) {
                parent.removeView(anyThinkNativeAdView);
            }
        }
    }
}
