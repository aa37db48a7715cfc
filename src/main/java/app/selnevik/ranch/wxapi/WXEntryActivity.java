/*
 * Receives responses from the WX SDK and passes them on as text to a Lua callback. onCreate and
 * onNewIntent both give the launching intent to IWXAPI.handleIntent with this activity as the
 * handler, and the SDK reports the parsed result through onResp. onResp queues the delivery on the
 * Cocos2d-x GL thread, where the Lua function whose id is in AppActivity._luaFunctionId is called
 * once and then released. The activity finishes as soon as the task is queued.
 */
package app.selnevik.ranch.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
    	api = WXAPIFactory.createWXAPI(this, "");


        // Passing this as the IWXAPIEventHandler is what routes the parsed response into onResp
        // below.
        api.handleIntent(getIntent(), this);
	}

	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest launch, so later reads see this intent
        // rather than the first one.
        setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(final BaseResp resp) {
        System.out.println("onResp 1...");
        // 1: 授权登录回调
        if(resp.getType() == 1) {
            System.out.println("onResp 2...");
        }
        // The error code is turned into a final string before the Runnable is built, so the
        // GL-thread task only reads captured values.
        final String errCodeStr = String.valueOf(resp.errCode);

        Log.d(TAG, "onShareFinish, errCode = " + resp.errCode);

        // The Lua bridge call is queued on the Cocos2d-x GL thread instead of running on the UI
        // thread that delivers onResp.
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                // Login responses send a JSON object holding errCode and code, so errCode 0 gives
                // {"errCode":"0","code":...}; any other response type sends only the bare error
                // code string.
                if(resp.getClass().equals(SendAuth.Resp.class)) {
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("errCode", errCodeStr);
                        SendAuth.Resp sendResp = (SendAuth.Resp)resp;
                        if(sendResp != null) {
                            System.out.println("onResp 8..." + errCodeStr);
                            ret.put("code", sendResp.code);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(AppActivity._luaFunctionId, ret.toString());
                } else {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(AppActivity._luaFunctionId, errCodeStr);
                }
                // Releasing the id after a single call means each Lua registration serves exactly
                // one response.
                Cocos2dxLuaJavaBridge.releaseLuaFunction(AppActivity._luaFunctionId);
            }
        });

        // finish runs straight after queuing, without waiting for the Lua call to complete.
        finish();
	}
}
