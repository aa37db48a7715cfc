/*
 * Wraps one interstitial ad object and reports its load and close outcomes to Lua callbacks on the
 * GL thread. preLoadInteral builds a fresh ad with a listener and starts a load. showInteral
 * either shows a ready ad or starts a load with bLoad set, so the loaded callback calls
 * showInteral again. When no show is pending, load results go to callPreInterAds (0 loaded, 2
 * failed); otherwise a failure, or any close, goes through closeInterAds, which sends type, click
 * flag and network fields taken from the last ad info. click and bLoad are reset after each
 * report.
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

public class InterstitialAdActivity {


    private static String TAG = "topon InterstitialAdActivity";

    /**
     * Placement used by preLoadInteral when it is passed an empty code; showInteral falls back to
     * a different code.
     */
    private String placeCode = "b604b36d164d5e";


    /**
     * True while a show was asked for but no ad was ready; the listener then shows on load, or
     * reports a failure through closeInterAds instead of callPreInterAds.
     */
    private boolean bLoad;
    /**
     * Set to 1 by the click callback and written as the second field of the close report.
     */
    private int click;
    /**
     * String form of the latest ATAdInfo from show, video start or close, parsed as JSON by
     * AdsInteralInfo.
     */
    String interalInfo;

    ATAdStatusInfo adsInfo;

    int mCurrentSelectIndex;

    ATInterstitial mInterstitialAd;

    /**
     * Replaces any earlier ad object and clears bLoad, so a caller that wants the ad shown once
     * loaded must set bLoad after this call, as showInteral does.
     */
    public void preLoadInteral(String sPlaceCode) {

        if (!sPlaceCode.equals(""))
            placeCode = sPlaceCode;
        else
            placeCode = "b604b36d164d5e";

        mCurrentSelectIndex = 1;
        click = 0;
        bLoad = false;

        init(placeCode);
        mInterstitialAd.load();
    }

    /**
     * Reuses the existing ad object when there is one, keeping its listener and the current bLoad.
     */
    public void loadInteral(String sPlaceCode) {
        if (mInterstitialAd != null)
            mInterstitialAd.load();
        else
            preLoadInteral(sPlaceCode);
    }

    public void showInteral(String sPlace) {
        click = 0;
        bLoad = false;
        if (!sPlace.equals(""))
            placeCode = sPlace;
        else
            placeCode = "b5ff561f097335";

        // Only refreshes adsInfo; the branch below asks isAdReady separately.
        if (mInterstitialAd != null)
            adsInfo = mInterstitialAd.checkAdStatus();

        if (mInterstitialAd != null && mInterstitialAd.isAdReady()) {
            mInterstitialAd.show(AppActivity.instance, sPlace);
        } else {
            // Order matters: preLoadInteral clears bLoad, so setting it before would be lost.
            // Trace: no ready ad, load succeeds, onInterstitialAdLoaded sees bLoad true and calls
            // showInteral, which resets bLoad and shows the now ready ad.
            preLoadInteral(placeCode);
            bLoad = true;
        }
    }

    /**
     * Maps ad state to 0 ready, 1 loading, 2 otherwise; a missing ad object also gives 2.
     */
    public int judgeInteralLoading() {
        if(mInterstitialAd != null){
            adsInfo = mInterstitialAd.checkAdStatus();
            if(adsInfo.isReady()){
                return 0;
            } else if(adsInfo.isLoading()){
                return 1;
            } else {
                return 2;
            }
        } else {
            return 2;
        }
    }

    public void clearInteral(){
        mInterstitialAd = null;
        // Also clears the ad reference held statically by AppActivity.
        AppActivity.interalAds = null;
    }

    /**
     * Sends num as a string to the reload Lua callback on the GL thread, then releases that Lua
     * handle, so the script must register it again before the next report.
     */
    public void callPreInterAds(final int num){
        try {
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable()
            {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(AppActivity.reLoadInterCall , "" + num) ;
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(AppActivity.reLoadInterCall);
                }
            });
        } catch(Throwable e) {
            // A failure to reach the GL view is only printed; click and bLoad are still reset
            // below.
            e.printStackTrace();
        }

        click = 0;
        bLoad = false;
    }

    public void closeInterAds(final int type){
        // The result string is built before queueing so it captures the current click. click is
        // reset to 0 right after, and the queued runnable may run later. interalInfo is cleared
        // too, so that a later failed load does not report this ad.
        String ads = AdsInteralInfo(type);
        interalInfo = null;
        try {
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable()
            {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(AppActivity._InterstitialADluaFunc , ads) ;
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(AppActivity._InterstitialADluaFunc);
                }
            });
        } catch(Throwable e) {
            e.printStackTrace();
        }

        click = 0;
        bLoad = false;
    }


    /**
     * The listener reads and writes this instance's fields, so its callbacks act on whatever state
     * the last show or load left.
     */
    private void init(final String sPlaceCode) {
        mInterstitialAd = new ATInterstitial(AppActivity.instance, sPlaceCode);
        mInterstitialAd.setAdListener(new ATInterstitialListener() {


            @Override
            public void onInterstitialAdLoaded() {
                // bLoad true means showInteral is waiting for this load, so the ad is shown
                // instead of reporting 0 to the preload callback.
                if (bLoad) {
                    showInteral(placeCode);
                } else {
                    callPreInterAds(0);
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                // With a show pending the failure is reported as a close with type 0 and no ad
                // info, that is "0:0:0:0:0" when there was no click.
                if (bLoad) {
                    closeInterAds(0);
                } else {
                    callPreInterAds(2);
                }
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                click = 1;
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                interalInfo = entity.toString();
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                // Stored before closeInterAds so the close report carries this ad's network
                // fields.
                interalInfo = entity.toString();
                closeInterAds(0);
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
                interalInfo = entity.toString();
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                // Handled the same way as a load failure.
                if (bLoad) {
                    closeInterAds(0);
                } else {
                    callPreInterAds(2);
                }
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
            }
        });
    }

    /**
     * Builds "type:click:placementId:networkFirmId:price". Without ad info, type 0 and click 1
     * give "0:1:0:0:0". If a JSON key is missing, fields read before it keep their values and the
     * rest stay empty, so a missing adsource_price gives "0:0:pid:fid:" with pid and fid as read.
     */
    private String AdsInteralInfo(int type) {
        String sInfo;
        if(interalInfo == null || interalInfo == "") {
            sInfo = type + ":" + click + ":0:0:0";
        }else {
            String networkFirmId = "";
            String price = "";
            String placementId = "";
            try {
                JSONObject jsonObject = new JSONObject(interalInfo);
                placementId = jsonObject.getString("network_placement_id");
                networkFirmId = jsonObject.getString("network_firm_id");
                price = jsonObject.getString("adsource_price");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sInfo = type + ":" + click + ":" + placementId  + ":" + networkFirmId + ":" + price;
        }
        return sInfo;
    }
}
