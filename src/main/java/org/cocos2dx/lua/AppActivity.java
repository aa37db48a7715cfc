/*
 * Connects Lua to the ad objects and to WeChat. onCreate stores the activity in a static field and
 * creates one object for each ad kind. Entry points that take a Lua function id store it in a
 * static field, one slot per kind of call, so each call replaces the id left by the previous call
 * of that kind. The ad calls other than the judge calls post their work to the UI thread with
 * runOnUiThread, while the WeChat calls run on the calling thread. onCreate must have run before
 * any entry point that uses instance, bannerAds or nativeAds.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;

import com.ads.BannerAdActivity;
import com.ads.FullVideoAdActivity;
import com.ads.InterstitialAdActivity;
import com.ads.NativeAdActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity, which the engine starts and Lua calls through static methods. Each Lua
 * callback id is kept here until the ad or WeChat answer reaches it.
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * Set in onCreate and used as the Context and UI-thread target by every posting entry point
     * and by both WeChat calls; it is null until the activity has been created.
     */
    public static AppActivity instance;

    /**
     * Created in onCreate. full() and interal() also create the full-screen and interstitial
     * objects whenever their field is null, but the banner and native calls read bannerAds and
     * nativeAds directly.
     */
    public static FullVideoAdActivity fullAds;
    public static InterstitialAdActivity interalAds;
    public static BannerAdActivity bannerAds;
    public static NativeAdActivity nativeAds;

    //微信登录和支付回调
    public static int _luaFunctionId;
    //广告回调
    public static int reLoadBannerCall;
    /**
     * The ids come in pairs for each ad kind: the reLoad or pre field holds the id from a preload
     * or load, and the other holds the id from a show. preLoadFull and loadFull share
     * reLoadFullCall, preLoadInteral and loadInteral share reLoadInterCall, and showNative also
     * fills _CloseNative.
     */
    public static int _BannerADluaFunc;
    public static int reLoadFullCall;
    public static int _FullscreenVideoADluaFunc;
    public static int reLoadInterCall;
    public static int _InterstitialADluaFunc;
    public static int preNativeFunc;
    public static int _NativeADluaFunc;
    public static int _CloseNative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        fullAds = new FullVideoAdActivity();
        interalAds = new InterstitialAdActivity();
        bannerAds = new BannerAdActivity();
        nativeAds = new NativeAdActivity();
    }

    /**
     * Returns the shared full-screen object, creating it first if the field is null, so later
     * calls all use that same object until fullAds is replaced.
     */
    private static FullVideoAdActivity full() {
        if (fullAds == null) {
            fullAds = new FullVideoAdActivity();
        }
        return fullAds;
    }

    private static InterstitialAdActivity interal() {
        if (interalAds == null) {
            interalAds = new InterstitialAdActivity();
        }
        return interalAds;
    }

    // Lua calls the methods below on the GL thread: each keeps its callback id and hands the call
    // to the ad object on the UI thread; the judge calls answer at once.

    //banner
    public static void preLoadBanner(final String placeCode, int luaFunc) {
        // The id is stored on the calling thread before the load is posted, so it is already in
        // place when the load runs; a second preload overwrites it with the newer id.
        reLoadBannerCall = luaFunc;
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerAds.preLoadBanner(placeCode);
            }
        });
    }

    public static void showBanner(final String placeCode, final int width, int luaFunc) {
        _BannerADluaFunc = luaFunc;
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerAds.showBanner(placeCode, width);
            }
        });
    }

    public static void closeBanner() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerAds.closeBanner("");
            }
        });
    }

    /**
     * Answers on the calling thread, not through runOnUiThread, and reads the banner object as it
     * is at the moment of the call. AdsTest expects true while a shown banner is up and false
     * after closeBanner.
     */
    public static boolean judgeBanner() {
        return bannerAds.judgeBanner();
    }

    //全屏视频
    public static void preLoadFull(final String placeCode, int luaFunc) {
        reLoadFullCall = luaFunc;
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                full().preLoadFull(placeCode);
            }
        });
    }

    public static void loadFull(final String placeCode, int luaFunc) {
        reLoadFullCall = luaFunc;
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                full().loadFull(placeCode);
            }
        });
    }

    public static void showFull(final String placeCode, int luaFunc) {
        _FullscreenVideoADluaFunc = luaFunc;
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                full().showFull(placeCode);
            }
        });
    }

    /**
     * Returns at once on the calling thread. AdsTest expects 2 after clearFull, 1 straight after
     * preLoadFull, and 0 once the load's callback has run.
     */
    public static int judgeFullLoading() {
        return full().judgeFullLoading();
    }

    public static void clearFull() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                full().clearFull();
            }
        });
    }

    //插屏
    public static void preLoadInteral(final String placeCode, int luaFunc) {
        reLoadInterCall = luaFunc;
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interal().preLoadInteral(placeCode);
            }
        });
    }

    public static void loadInteral(final String placeCode, int luaFunc) {
        reLoadInterCall = luaFunc;
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interal().loadInteral(placeCode);
            }
        });
    }

    public static void showInteral(final String placeCode, int luaFunc) {
        _InterstitialADluaFunc = luaFunc;
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interal().showInteral(placeCode);
            }
        });
    }

    public static int judgeInteralLoading() {
        return interal().judgeInteralLoading();
    }

    public static void clearInteral() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interal().clearInteral();
            }
        });
    }

    //原生
    public static void reLoadNative(final String placeCode, int luaFunc) {
        preNativeFunc = luaFunc;
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nativeAds.reLoadNative(placeCode);
            }
        });
    }

    public static void showNative(final String placeCode, final float width, int luaFunc, int closeLuaFunc) {
        // Two ids are kept: the first receives the values of the show and the second a value when
        // the ad closes, as AdsTest checks with functions 3 and 4.
        _NativeADluaFunc = luaFunc;
        _CloseNative = closeLuaFunc;
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nativeAds.showNative(placeCode, width);
            }
        });
    }

    public static void closeNative(final int type) {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nativeAds.closeNative(type);
            }
        });
    }

    //微信登录
    public static void wxLogin(int luaFunc) {
        // Shares _luaFunctionId with wxPay, so a pay started before a login's answer arrives takes
        // over the slot.
        _luaFunctionId = luaFunc;
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo is the WeChat OAuth scope for reading the user's basic profile.
        req.scope = "snsapi_userinfo";
        WXAPIFactory.createWXAPI(instance, "").sendReq(req);
    }

    //微信支付: payInfo is the order as the game's server gives it
    public static void wxPay(String payInfo, int luaFunc) {
        _luaFunctionId = luaFunc;
        // The pay request is sent by WXPayActivity, not here: the order string travels to it as
        // the payInfo extra and is parsed there.
        Intent intent = new Intent(instance, WXPayActivity.class);
        intent.putExtra("payInfo", payInfo);
        instance.startActivity(intent);
    }
}
