/*
 * Activity that shows the full_activity layout and can launch another activity named by its class.
 */
package com.fy.adsdk.demon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AdActivity extends Activity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_activity);
    }

    /**
     * Looks up the class by its full name and starts it; any exception, such as an unknown class
     * or an unregistered activity, is caught and reported as false.
     */
    public boolean startActivity(String className){
        try {
            startActivity(new Intent(this, Class.forName(className)));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
