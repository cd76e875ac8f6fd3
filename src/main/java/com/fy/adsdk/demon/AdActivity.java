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

    public boolean startActivity(String className){
        Class clazz;
        try {
            clazz = Class.forName(className);
            Intent activityIntent = new Intent(this, clazz);
            startActivity(activityIntent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
