/*
 * Turns the JSON order in the payInfo extra into a WeChat PayReq and sends it while the activity
 * is being created.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the order in payInfo, as the game's server gives it, to WeChat. It stays until
 * WXPayEntryActivity has WeChat's answer and finishes it.
 */
public class WXPayActivity extends Activity {

    /**
     * Static so that another activity can reach this one and finish it; each new instance
     * overwrites it.
     */
    public static WXPayActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        try {
            JSONObject order = new JSONObject(getIntent().getStringExtra("payInfo"));
            PayReq req = new PayReq();
            // getString throws JSONException for a missing key, so an order that lacks any of the
            // seven fields sends nothing and only prints the stack trace.
            req.appId = order.getString("appid");
            req.partnerId = order.getString("partnerid");
            req.prepayId = order.getString("prepayid");
            req.packageValue = order.getString("package");
            req.nonceStr = order.getString("noncestr");
            req.timeStamp = order.getString("timestamp");
            req.sign = order.getString("sign");
            WXAPIFactory.createWXAPI(this, "").sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
