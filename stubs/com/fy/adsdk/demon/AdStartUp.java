// Stand-in for the ad SDK's start, which is not rebuilt here: it only logs that it started and shows no ads.
package com.fy.adsdk.demon;

import android.content.Context;
import android.util.Log;

public class AdStartUp {
    public static void a(Context context) {
        Log.i("AdStartUp", "stand-in started, no ads");
    }
}
