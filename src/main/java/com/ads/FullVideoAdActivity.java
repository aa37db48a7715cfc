/*
 * Drives an interstitial ad through a preload phase and a show phase and reports the results to
 * Lua callbacks. preLoadFull builds an ATInterstitial with a listener and starts loading. showFull
 * either reloads an ad that is already ready or preloads a new one, and sets bLoad so that the
 * load-complete callback shows the ad instead of reporting it. With bLoad false, load outcomes go
 * to AppActivity.reLoadFullCall as 0 or 2; with bLoad true, a close or a failure sends a
 * colon-separated summary to AppActivity._FullscreenVideoADluaFunc. Both paths queue the call on
 * the GL thread and then reset click and bLoad.
 */
package com.ads;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class FullVideoAdActivity {

    private static String TAG = "topon FullVideoAdActivity";
    //当前索引
    int mCurrentSelectIndex;
    //插屏广告实例
    ATInterstitial mInterstitialAd;
    //广告自定义code
    private String placeCode = "";
    //点击次数
    private int click;
    private boolean bLoad;

    String interalInfo;

    ATAdStatusInfo adsInfo;

    //预加载
    public void preLoadFull(String result) {
        // result must be non-null, because equals is called on it.
        if (!result.equals("")) {
            placeCode = result;
        } else {
            placeCode = "";
        }
        mCurrentSelectIndex = 1;
        click = 0;
        bLoad = false;
        // init has to run before load, since it creates the mInterstitialAd that load is called
        // on.
        init(placeCode);
        mInterstitialAd.load();
    }

    public void loadFull(String placeCode) {
        // An existing ad instance is reused; only a missing one triggers a full preload with the
        // given placement id.
        if (mInterstitialAd != null) {
            mInterstitialAd.load();
        }else {
            preLoadFull(placeCode);
        }
    }

    public void showFull(String result) {
        click = 0;
        bLoad = false;
        if (!result.equals("")) {
            placeCode = result;
        } else {
            placeCode = "";
        }
        if (mInterstitialAd != null) {
            adsInfo = mInterstitialAd.checkAdStatus();
        }
        // An ad that is already ready is still loaded again; the show itself is left to
        // onInterstitialAdLoaded, which calls show only when it sees bLoad true.
        if (mInterstitialAd != null && judgeFullLoading() == 0) {

            mInterstitialAd.load();
            bLoad = true;
        } else {
            // In every other case, whether the ad is loading or absent, a new instance replaces
            // the old one.
            preLoadFull(placeCode);
            bLoad = true;
        }
    }

    /**
     * Returns 0 when the ad is ready, 1 while it is loading, and 2 when it is neither or when no
     * instance exists.
     */
    public int judgeFullLoading() {
        if (mInterstitialAd != null) {

            adsInfo = mInterstitialAd.checkAdStatus();
            if (adsInfo.isReady()) {
                return 0;
            } else if (adsInfo.isLoading()) {
                return 1;
            }
        }
        return 2;
    }

    /**
     * Clears both this reference and the shared AppActivity.fullAds, so the next load or show has
     * to build a new instance.
     */
    public void clearFull() {
        mInterstitialAd = null;
        AppActivity.fullAds = null;
    }

    public void callPreInterAds(final int result){
        try {
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(AppActivity.reLoadFullCall, result + "");
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(AppActivity.reLoadFullCall);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Resetting click and bLoad after each report puts the object back into preload mode for
        // the next cycle.
        click = 0;
        bLoad = false;
    }

    public void closeInterAds(int result){
        final String str = AdsFullInfo(result);
        // interalInfo is cleared once the summary is built, so one ad's details do not carry into
        // the next close.
        interalInfo = null;
        try {
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(AppActivity._FullscreenVideoADluaFunc, str);
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(AppActivity._FullscreenVideoADluaFunc);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
        click = 0;
        bLoad = false;
    }

    private void init(String sPlaceCode) {
        mInterstitialAd = new ATInterstitial(AppActivity.instance, sPlaceCode);
        mInterstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                // bLoad decides whether a finished load is shown now (show phase) or reported to
                // Lua as 0 (preload phase).
                if (bLoad) {
                    mInterstitialAd.show(AppActivity.instance, placeCode);
                } else {
                    //返回0预加载成功
                    callPreInterAds(0);
                }
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo info) {
                click = 1;
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo info) {
                interalInfo = info.toString();
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo info) {
                interalInfo = info.toString();
                //广告被关闭-播放完成
                closeInterAds(0);
            }

            //加载失败
            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                // In the show phase a load failure still goes through closeInterAds, so Lua gets a
                // summary with reward 0 instead of a preload code.
                if (bLoad) {
                    closeInterAds(0);
                } else {
                    //返回2预加载失败
                    callPreInterAds(2);
                }
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo info) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                if (bLoad) {
                    closeInterAds(0);
                } else {
                    //返回2预加载失败
                    callPreInterAds(2);
                }
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo info) {
            }
        });
    }


    private String AdsFullInfo(int reward) {

        // Uses the same format as the banner summary, reward:click:placement:network:price; with
        // no ad info, reward 0 and one click give "0:1:0:0:0".
        if (interalInfo != null && interalInfo != "") {
            String unit_id = "";
            String unit_type = "";
            String price = "";
            try {
                JSONObject jsonObject = new JSONObject(interalInfo);
                unit_id = jsonObject.getString("network_placement_id");
                unit_type = jsonObject.getString("network_firm_id");
                price = jsonObject.getString("adsource_price");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return reward + ":" + click + ":" + unit_id + ":" + unit_type + ":" + price;
        } else {
            return reward + ":" + click + ":0:0:0";
        }
    }

}
