/*
 * Robolectric tests for the ad package. They check that AdActivity starts an activity by its class
 * name and that AdPackageReceiver is registered for package-added broadcasts.
 */
package com.fy.adsdk.demon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    @Test
    public void adActivityStartsActivityByName() {
        AdActivity activity = Robolectric.buildActivity(AdActivity.class).setup().get();
        // A class that exists is started, and the call returns true.
        assertTrue(activity.startActivity("com.fy.wk.damon.GameActivity"));
        assertEquals("com.fy.wk.damon.GameActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // An unknown class name returns false, and no activity is started.
        assertFalse(activity.startActivity("com.fy.NoSuchActivity"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void receiverGetsPackageAdded() {
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example"));
        // The receiver must be the first manifest match for ACTION_PACKAGE_ADDED carrying a
        // package: data URI.
        assertEquals(AdPackageReceiver.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryBroadcastReceivers(added, 0).get(0).activityInfo.name);
    }
}
