/*
 * Runs WeChat login and pay end to end under Robolectric. A static WXAPIFactory.answer sets the
 * result that the next request gets back, and the test itself starts the activities that Android
 * would start. The asserts read what Cocos2dxLuaJavaBridge recorded for each Lua function id in
 * received and released. Both tests expect a cancel, -2, to be the answer in place when they
 * begin.
 */
package app.selnevik.ranch.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.WXPayActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Login and pay, from AppActivity's entry points as Lua calls them to the value that reaches Lua. */
@RunWith(RobolectricTestRunner.class)
public class WeChatTest {

    private static final String ORDER = "{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pp1\","
            + "\"package\":\"Sign=WXPay\",\"noncestr\":\"n1\",\"timestamp\":\"1700000000\",\"sign\":\"s1\"}";

    @Before
    public void start() {
        // The bridge records are static, so they are cleared before each test to keep ids from
        // earlier tests out of the asserts.
        Cocos2dxLuaJavaBridge.received.clear();
        Cocos2dxLuaJavaBridge.released.clear();
        Robolectric.setupActivity(AppActivity.class);
    }

    @After
    public void cancelAgain() {
        // Restores the cancel answer that the first step of the next test expects.
        WXAPIFactory.answer(-2, null);
    }

    /** Does Android's part: builds the activity that the last intent started. */
    private static <T extends Activity> T started(Class<T> type) {
        // Robolectric only records started intents. This pops the next one so the test can build
        // that activity itself.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs what the new activity posted to the main looper, so values have reached Lua before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void login() {
        AppActivity.wxLogin(1);
        WXEntryActivity entry = started(WXEntryActivity.class);
        assertEquals(List.of("{\"errCode\":\"-2\"}"), Cocos2dxLuaJavaBridge.received.get(1));
        assertTrue(Cocos2dxLuaJavaBridge.released.contains(1));
        assertTrue(entry.isFinishing());

        WXAPIFactory.answer(0, "code1");
        AppActivity.wxLogin(2);
        started(WXEntryActivity.class);
        assertEquals(List.of("{\"errCode\":\"0\",\"code\":\"code1\"}"), Cocos2dxLuaJavaBridge.received.get(2));
    }

    @Test
    public void pay() {
        AppActivity.wxPay(ORDER, 1);
        WXPayActivity pay = started(WXPayActivity.class);
        WXPayEntryActivity entry = started(WXPayEntryActivity.class);
        assertEquals(1, ((ViewGroup) entry.findViewById(android.R.id.content)).getChildCount());
        // A pay result reaches Lua as a plain string, not as login's JSON: a cancel, -2, arrives
        // as "-2cancelled" and a success, 0, as "0".
        assertEquals(List.of("-2cancelled"), Cocos2dxLuaJavaBridge.received.get(1));
        assertTrue(Cocos2dxLuaJavaBridge.released.contains(1));
        assertTrue(pay.isFinishing());
        assertTrue(entry.isFinishing());

        WXAPIFactory.answer(0, null);
        AppActivity.wxPay(ORDER, 2);
        started(WXPayActivity.class);
        started(WXPayEntryActivity.class);
        assertEquals(List.of("0"), Cocos2dxLuaJavaBridge.received.get(2));
    }
}
