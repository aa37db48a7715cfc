package org.cocos2dx.lua;

import android.app.Activity;

public class WXPayActivity extends Activity {

    public static WXPayActivity instance;
}
