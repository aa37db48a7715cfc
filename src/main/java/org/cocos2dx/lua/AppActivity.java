package org.cocos2dx.lua;

import android.os.Bundle;

import com.ads.BannerAdActivity;
import com.ads.FullVideoAdActivity;
import com.ads.InterstitialAdActivity;
import com.ads.NativeAdActivity;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity, which the engine starts and Lua calls through static methods. Each Lua
 * callback id is kept here until the ad or WeChat answer reaches it.
 */
public class AppActivity extends Cocos2dxActivity {

    public static AppActivity instance;

    public static FullVideoAdActivity fullAds;
    public static InterstitialAdActivity interalAds;
    public static BannerAdActivity bannerAds;
    public static NativeAdActivity nativeAds;

    //微信登录和支付回调
    public static int _luaFunctionId;
    public static int reLoadBannerCall;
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
}
