package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric stands in for Android and builds AppActivity, and this example does Lua's
 * part, calling AppActivity's static entry points as the engine's LuaJavaBridge.callStaticMethod
 * would. The bridge stand-in prints each value that reaches a Lua function.
 */
@RunWith(RobolectricTestRunner.class)
public class LuaExample {

    @Test
    public void start() {
        Robolectric.setupActivity(AppActivity.class);
        System.out.println("AppActivity started: " + AppActivity.instance);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
