// Stand-in for the Cocos2d-x engine's activity (the engine is not rebuilt here): it puts a
// Cocos2dxGLSurfaceView in as content and records the screen height, as the engine does once its
// surface is sized.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new Cocos2dxGLSurfaceView(this));
        Cocos2dxRenderer.ScreenHeight = getResources().getDisplayMetrics().heightPixels;
    }
}
