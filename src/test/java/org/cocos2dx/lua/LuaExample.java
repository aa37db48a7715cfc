/*
 * Walks every ad kind and both WeChat flows in one run against a single AppActivity and asserts
 * nothing, so the printed lines are the whole result. Each show follows its preload, and idle()
 * between steps lets the callbacks that the stubs posted reach Lua before the next call.
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.nativead.api.NativeAd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric stands in for Android and builds AppActivity, and this example does Lua's
 * part, calling AppActivity's static entry points as the engine's LuaJavaBridge.callStaticMethod
 * would. The bridge stand-in prints each value that reaches a Lua function.
 */
@RunWith(RobolectricTestRunner.class)
public class LuaExample {

    private ViewGroup content;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Android's part: starts the activity that the last intent asks for. */
    private static void startNext() throws ClassNotFoundException {
        // Builds whichever activity the last intent named, looking it up by class name, so one
        // helper serves each WeChat step without naming its class.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        idle();
    }

    /** A person taps the close control of the ad on top. */
    private void closeTopAd(int depth) {
        // depth steps down through first children before the last child is clicked. A banner sits
        // inside a frame, so it takes 1, while full-screen and interstitial ads are the top view
        // itself and take 0.
        ViewGroup ad = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        for (int i = 0; i < depth; i++) {
            ad = (ViewGroup) ad.getChildAt(0);
        }
        ad.getChildAt(ad.getChildCount() - 1).performClick();
        idle();
    }

    @Test
    public void start() throws ClassNotFoundException {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        System.out.println("AppActivity started: " + activity);
        content = activity.findViewById(android.R.id.content);

        System.out.println("-- banner: preload, show, closed by its user");
        AppActivity.preLoadBanner("b604b36d164d5e", 1);
        idle();
        AppActivity.showBanner("b604b36d164d5e", 640, 2);
        idle();
        closeTopAd(1);

        System.out.println("-- full-screen video: show, closed by its user");
        AppActivity.showFull("b604b36d164d5e", 3);
        idle();
        closeTopAd(0);

        System.out.println("-- interstitial: preload of the default placement, show, closed by its user");
        AppActivity.preLoadInteral("", 4);
        idle();
        AppActivity.showInteral("", 5);
        idle();
        closeTopAd(0);

        System.out.println("-- native: preload, show, video to its end");
        AppActivity.reLoadNative("", 6);
        idle();
        AppActivity.showNative("", 300f, 7, 8);
        // Advances the looper clock by NativeAd.VIDEO_MS, running everything that is scheduled
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(NativeAd.VIDEO_MS));

        System.out.println("-- WeChat login and pay, each cancelled by its user");
        AppActivity.wxLogin(9);
        startNext();
        AppActivity.wxPay("{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pp1\",\"package\":\"Sign=WXPay\","
                + "\"noncestr\":\"n1\",\"timestamp\":\"1700000000\",\"sign\":\"s1\"}", 10);
        // Pay needs two starts: WXPayActivity, then the activity that receives WeChat's answer.
        startNext();
        startNext();
    }
}
