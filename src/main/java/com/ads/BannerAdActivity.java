/*
 * Manages a single banner ad view. preLoadBanner creates and loads an ATBannerView, showBanner
 * places it in a FrameLayout at the bottom of the screen, and closeBanner detaches both and drops
 * the view. Listener callbacks report preload success or failure to the Lua function in
 * AppActivity.reLoadBannerCall. When the user closes the banner, a colon-separated summary goes to
 * AppActivity._BannerADluaFunc. The bLoad flag splits the two phases: preload results reach Lua
 * only while it is false, and showBanner sets it true. Every Lua call is queued on the Cocos2d-x
 * GL thread and releases its function id after one call.
 */
package com.ads;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lib.Cocos2dxRenderer;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerAdActivity {
    public ATBannerView mBannerView;
    FrameLayout frameLayout;
    //点击次数 1 有点击 0无点击
    private int bclick;
    //广告自定义code
    private String placeCode;
    /**
     * Set to 2 by preload and by a failed load, and to 0 once the banner is shown.
     */
    public int reward;
    public String AdsInfo;
    /**
     * False during preload and true once showBanner has run, which keeps later loads and refreshes
     * from reporting to reLoadBannerCall.
     */
    private boolean bLoad;
    public boolean exist;//判断banner是否存在

    //预加载
    public void preLoadBanner(final String result) {
        // result must be non-null, because equals is called on it.
        if (!result.equals("")) {
            placeCode = result;
        } else {
            placeCode = "";
        }
        reward = 2;
        bclick = 0;
        exist = false;
        bLoad = false;
        // An existing view is torn down first; closeBanner with an empty info detaches it without
        // calling Lua.
        if (mBannerView != null) {
            closeBanner("");
        }
        mBannerView = new ATBannerView(AppActivity.instance);
        mBannerView.setPlacementId(placeCode);
        final int width = AppActivity.instance.getResources().getDisplayMetrics().widthPixels;
        // The height keeps a 6.4:1 ratio to the screen width, so a 1080-pixel screen gives 1080 /
        // 6.4 = 168.75, cast down to 168.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, (int) (width / 6.4));
        mBannerView.setLayoutParams(params);
        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                // Only preload results are reported; once showBanner has set bLoad, later loads
                // stay silent.
                if (!bLoad) {
                    //返回0预加载成功
                    try {
                        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(AppActivity.reLoadBannerCall, "0");
                                Cocos2dxLuaJavaBridge.releaseLuaFunction(AppActivity.reLoadBannerCall);
                            }
                        });
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onBannerFailed(AdError adError) {
                reward = 2;
                if (!bLoad) {
                    //返回2预加载失败
                    try {
                        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(AppActivity.reLoadBannerCall, "2");
                                Cocos2dxLuaJavaBridge.releaseLuaFunction(AppActivity.reLoadBannerCall);
                            }
                        });
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onBannerClicked(ATAdInfo info) {
                bclick = 1;
            }

            @Override
            public void onBannerShow(ATAdInfo info) {
                AdsInfo = info.toString();
                reward = 0;
            }

            @Override
            public void onBannerClose(ATAdInfo info){
                // A user close sends reward 0 together with the click flag and ad details to Lua,
                // then tears the view down.
                String json = callInfo(0, info.toString());
                closeBanner(json);
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo info) {
                AdsInfo = info.toString();
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
            }
        });
        mBannerView.loadAd();
    }

    //展示
    public void showBanner(String result, int width) {
        bclick = 0;
        bLoad = false;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        System.out.println("topon : " + simpleDateFormat.format(new Date()));
        if (frameLayout == null) {
            System.out.println("topon 没有frameLayout ");
            frameLayout = new FrameLayout(AppActivity.instance);
        }
        // When no view exists yet, preLoadBanner builds one with result as the placement id before
        // bLoad is set true.
        if (mBannerView == null) {
            System.out.println("topon 没有mBannerView----------");
            preLoadBanner(result);
        }

        bLoad = true;

        exist = true;
        try {
            // The banner and its container are first detached from any former parents, because
            // addView throws on a view that already has a parent.
            ViewGroup gp = (ViewGroup) mBannerView.getParent();

            if (gp != null) {
                System.out.println("topon showBanner移除上一个mBannerView");
                gp.removeView(mBannerView);
            }
            ViewGroup gp1 = (ViewGroup) frameLayout.getParent();
            if (gp1 != null) {
                System.out.println("topon showBanner移除上一个frameLayout");
                gp1.removeView(frameLayout);
            }
        } catch (Exception e) {
            System.out.println("topon Exception e");
            e.printStackTrace();
        }
        // The passed width sets the size here, not the screen width: width 720 gives height 112
        // (720 / 6.4 = 112.5, truncated).
        int height = (int)(width / 6.4);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        frameLayout.addView(mBannerView, params);
        // The container's top edge sits one banner height above Cocos2dxRenderer.ScreenHeight,
        // which puts the banner at the bottom of the screen.
        frameLayout.setY(Cocos2dxRenderer.ScreenHeight - height);
        frameLayout.setLayoutParams(params);
        AppActivity.instance.addContentView(frameLayout, params);
    }

    //判断banner是否存在
    public boolean judgeBanner() {
        return mBannerView != null;
    }

    //关闭
    public void closeBanner(final String info) {
        System.out.println("topon closeBanner info : " + info);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        System.out.println("topon : " + simpleDateFormat.format(new Date()));
        exist = false;
        if (mBannerView != null) {
            mBannerView.removeAllViews();
            System.out.println("topon closeBanner移除上一个mBannerView");
            ViewGroup gp = (ViewGroup) mBannerView.getParent();
            if (gp != null) {
                gp.removeView(mBannerView);
            }
        }
        if (frameLayout != null) {
            frameLayout.removeAllViews();
            ViewGroup gp1 = (ViewGroup) frameLayout.getParent();
            if (gp1 != null) {
                System.out.println("topon closeBanner移除上一个frameLayout");
                gp1.removeView(frameLayout);
            }
        }
        // Nulling the view makes judgeBanner return false and forces the next showBanner to
        // preload a new one.
        mBannerView = null;
        // Only a non-empty info reaches Lua, which is how the teardown inside preLoadBanner stays
        // silent.
        if (info != null && !info.equals("")) {
            try {
                Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(AppActivity._BannerADluaFunc, info);
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(AppActivity._BannerADluaFunc);
                    }
                });
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public int dip2px(float dpValue) {
        final float scale = AppActivity.instance.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 50 dp at density 2.625 gives
        // 131.25 + 0.5 = 131.75, which becomes 131.
        return (int) (dpValue * scale + 0.5f);
    }

    //信息回调
    public String callInfo(int reward, String Info) {

        // Info is parsed as JSON text; a missing key stops parsing at the first failing getString,
        // which leaves the later fields empty.
        if (Info != null && Info != "") {
            String unit_id = "";
            String unit_type = "";
            String price = "";
            try {
                JSONObject jsonObject = new JSONObject(Info);
                unit_id = jsonObject.getString("network_placement_id");
                unit_type = jsonObject.getString("network_firm_id");
                price = jsonObject.getString("adsource_price");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Format is reward:click:placement:network:price; with no info, reward 0 and one click
            // give "0:1:0:0:0".
            return reward + ":" + bclick + ":" + unit_id + ":" + unit_type + ":" + price;
        } else {
            return reward + ":" + bclick + ":0:0:0";
        }
    }

}
