/*
 * Builds HomeReset through create, start and resume, and checks that it has not finished itself
 * during that setup.
 */
package com.s8.s8launcher.galaxys88.setting.sub;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeResetTest {

    @Test
    public void opensFromTheManifest() {
        Activity activity = Robolectric.buildActivity(HomeReset.class).setup().get();
        assertFalse(activity.isFinishing());
    }
}
