/*
 * Broadcast receiver whose onReceive ignores every intent it is given.
 */
package com.fy.adsdk.demon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AdPackageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
