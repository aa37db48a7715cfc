// Stand-in for the WeChat SDK (a sign-in and billing service, not rebuilt): only what the app calls.
// WeChat answers by starting the app's wxapi activity with its response in the intent. Its user
// cancels (errCode -2: unpaid, no login code) unless a test's own call to answer says otherwise.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

    private static final int CANCELLED = -2;
    private static final String TYPE = "wx_resp_type";
    private static final String ERR_CODE = "wx_resp_err_code";
    private static final String ERR_STR = "wx_resp_err_str";
    private static final String CODE = "wx_resp_code";

    private static int errCode = CANCELLED;
    private static String code;

    /** For tests only: how WeChat's user answers the next requests. */
    public static void answer(int errCode, String code) {
        WXAPIFactory.errCode = errCode;
        WXAPIFactory.code = code;
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(BaseReq req) {
                String entry = req.getType() == 5 ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity";
                Intent intent = new Intent()
                        .setClassName(context, context.getPackageName() + entry)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(TYPE, req.getType())
                        .putExtra(ERR_CODE, errCode)
                        .putExtra(ERR_STR, errCode == CANCELLED ? "cancelled" : "")
                        .putExtra(CODE, code);
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                BaseResp resp;
                int type = intent.getIntExtra(TYPE, 0);
                if (type == 1) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra(CODE);
                    resp = auth;
                } else if (type == 5) {
                    resp = new PayResp();
                } else {
                    return false;
                }
                resp.errCode = intent.getIntExtra(ERR_CODE, CANCELLED);
                resp.errStr = intent.getStringExtra(ERR_STR);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
