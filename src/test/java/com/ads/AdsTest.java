/*
 * Drives each ad kind through AppActivity's static entry points under Robolectric and the stub ad
 * SDK, then checks the strings recorded for each Lua function id. The test runs on the main looper
 * thread, so runOnUiThread runs each job inline. Whatever the stubs post waits until idle() drains
 * the looper, which is why load results are asserted only after idle().
 */
package com.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.nativead.api.NativeAd;

import java.time.Duration;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lib.Cocos2dxRenderer;
import org.cocos2dx.lua.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each ad job, from AppActivity's entry points as Lua calls them to the value that reaches Lua. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Matches the stub's fill rule of "b" followed by 13 hex digits. "bad" never fills, and an
     * empty code fails for banners, while interstitials load a default placement for it.
     */
    private static final String CODE = "b604b36d164d5e";
    /**
     * Colon-separated values as they reach Lua after a close. The second field turns from 0 to 1
     * once the ad was clicked, and the last three are the placement, network firm id 1 and price
     * 0.5 that ATAdInfo reports.
     */
    private static final String SHOWN = "0:0:" + CODE + ":1:0.5";
    private static final String CLICKED = "0:1:" + CODE + ":1:0.5";

    private ViewGroup content;

    @Before
    public void start() {
        Cocos2dxLuaJavaBridge.received.clear();
        Cocos2dxLuaJavaBridge.released.clear();
        content = Robolectric.setupActivity(AppActivity.class).findViewById(android.R.id.content);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> lua(int luaFunc) {
        return Cocos2dxLuaJavaBridge.received.get(luaFunc);
    }

    /**
     * The last child of the content view, which is the ad view added most recently.
     */
    private ViewGroup top() {
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void banner() {
        AppActivity.preLoadBanner("", 1);
        idle();
        // A failed banner load reaches Lua as "2" and a filled one as "0".
        assertEquals(List.of("2"), lua(1));
        AppActivity.preLoadBanner(CODE, 2);
        idle();
        assertEquals(List.of("0"), lua(2));

        AppActivity.showBanner(CODE, 640, 3);
        idle();
        ViewGroup frame = top();
        // The frame takes the width Lua passed and a height of 100, and it sits at the bottom
        // edge, at ScreenHeight - 100.
        assertEquals(640, frame.getLayoutParams().width);
        assertEquals(100, frame.getLayoutParams().height);
        assertEquals(Cocos2dxRenderer.ScreenHeight - 100, frame.getY(), 0);
        ViewGroup banner = (ViewGroup) frame.getChildAt(0);
        // Child 0 of the banner is the placeholder and child 1 its close control. A click followed
        // by a close leaves one value, marked as clicked, and removes the frame.
        banner.getChildAt(0).performClick();
        banner.getChildAt(1).performClick();
        idle();
        assertEquals(List.of(CLICKED), lua(3));
        assertNull(frame.getParent());

        AppActivity.showBanner(CODE, 640, 4);
        idle();
        frame = top();
        assertTrue(AppActivity.judgeBanner());
        AppActivity.closeBanner();
        idle();
        assertFalse(AppActivity.judgeBanner());
        assertNull(frame.getParent());
        // Neither the show nor a close from Lua sends anything to function 4.
        assertNull(lua(4));
    }

    @Test
    public void fullScreenVideo() {
        AppActivity.clearFull();
        // clearFull ran inline, so the judge already gives 2. A preload gives 1 until idle() runs
        // the stub's posted load, then 0.
        assertEquals(2, AppActivity.judgeFullLoading());
        AppActivity.preLoadFull(CODE, 1);
        assertEquals(1, AppActivity.judgeFullLoading());
        idle();
        assertEquals(0, AppActivity.judgeFullLoading());
        assertEquals(List.of("0"), lua(1));
        AppActivity.preLoadFull("", 2);
        idle();
        assertEquals(List.of("2"), lua(2));

        // nothing is loaded: the show loads, then shows
        AppActivity.showFull(CODE, 3);
        idle();
        ViewGroup ad = top();
        ad.performClick();
        ad.getChildAt(0).performClick();
        idle();
        assertEquals(List.of(CLICKED), lua(3));
        assertNull(ad.getParent());

        AppActivity.loadFull(CODE, 4);
        idle();
        assertEquals(List.of("0"), lua(4));
        AppActivity.showFull(CODE, 5);
        idle();
        top().getChildAt(0).performClick();
        idle();
        // This time the ad was loaded first, so a close with no click gives SHOWN.
        assertEquals(List.of(SHOWN), lua(5));
    }

    @Test
    public void interstitial() {
        AppActivity.clearInteral();
        assertEquals(2, AppActivity.judgeInteralLoading());
        AppActivity.preLoadInteral("bad", 1);
        idle();
        assertEquals(List.of("2"), lua(1));

        // nothing is ready: the show loads, then shows
        AppActivity.showInteral(CODE, 2);
        idle();
        ViewGroup ad = top();
        ad.performClick();
        ad.getChildAt(0).performClick();
        idle();
        assertEquals(List.of(CLICKED), lua(2));
        assertNull(ad.getParent());

        // an empty code loads the default placement
        AppActivity.preLoadInteral("", 3);
        // The stub marks itself as loading before it posts, so the judge reads 1 until idle().
        assertEquals(1, AppActivity.judgeInteralLoading());
        idle();
        assertEquals(0, AppActivity.judgeInteralLoading());
        assertEquals(List.of("0"), lua(3));
        AppActivity.showInteral("", 4);
        idle();
        // The show used up the loaded ad, so nothing is loading or ready any more.
        assertEquals(2, AppActivity.judgeInteralLoading());
        top().getChildAt(0).performClick();
        idle();
        assertEquals(List.of(SHOWN), lua(4));
    }

    @Test
    public void nativeAd() {
        AppActivity.reLoadNative("bad", 1);
        idle();
        // A failed native load reaches Lua as "3", not the "2" that banners and interstitials
        // send.
        assertEquals(List.of("3"), lua(1));
        AppActivity.reLoadNative(CODE, 2);
        idle();
        assertEquals(List.of("0"), lua(2));

        AppActivity.showNative(CODE, 300f, 3, 4);
        idle();
        ViewGroup view = top();
        assertEquals(300, view.getLayoutParams().width);
        // The view is 300 wide, as passed, 220 high, and sits at ScreenHeight - 220.
        assertEquals(220, view.getLayoutParams().height);
        assertEquals(Cocos2dxRenderer.ScreenHeight - 220, view.getY(), 0);
        // The show sends "0:0:0:0:0" to function 3, which is not released while the ad is up.
        assertEquals(List.of("0:0:0:0:0"), lua(3));
        assertFalse(Cocos2dxLuaJavaBridge.released.contains(3));
        View media = ((ViewGroup) view.getChildAt(0)).getChildAt(0);
        media.performClick();
        // After a click on the media view and VIDEO_MS of looper time, close function 4 gets
        // "0:1:0:0:0", function 3 is released and the view is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(NativeAd.VIDEO_MS));
        assertEquals(List.of("0:1:0:0:0"), lua(4));
        assertTrue(Cocos2dxLuaJavaBridge.released.contains(3));
        assertNull(view.getParent());

        AppActivity.showNative(CODE, 300f, 5, 6);
        idle();
        // Child 1 of the native view closes it, and function 5 then gets a second, four-field
        // value, "3:0:0:0".
        top().getChildAt(1).performClick();
        idle();
        assertEquals(List.of("0:0:0:0:0", "3:0:0:0"), lua(5));
        assertNull(view.getParent());

        AppActivity.showNative("bad", 300f, 7, 8);
        idle();
        // A show that cannot fill sends only "3:0:0:0".
        assertEquals(List.of("3:0:0:0"), lua(7));
    }
}
