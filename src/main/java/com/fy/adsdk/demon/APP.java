/*
 * Application entry point that calls AdStartUp.a with itself before the framework's own onCreate
 * runs.
 */
package com.fy.adsdk.demon;

import android.app.Application;

public class APP extends Application {

	@Override
	public void onCreate() {
		AdStartUp.a(this);
		super.onCreate();
	}
}
