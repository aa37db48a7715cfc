/*
 * Checks that creating AppActivity under Robolectric sets the static instance and all four ad
 * objects, and that an engine GL surface view exists afterwards.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startsWithItsAdObjects() {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        assertSame(activity, AppActivity.instance);
        assertNotNull(AppActivity.fullAds);
        assertNotNull(AppActivity.interalAds);
        assertNotNull(AppActivity.bannerAds);
        assertNotNull(AppActivity.nativeAds);
        assertNotNull(Cocos2dxGLSurfaceView.getInstance());
    }
}
