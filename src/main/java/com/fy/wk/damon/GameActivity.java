/*
 * Hosts a CustomWebView and acts as its delegate, so page and script events call back into this
 * activity to change the Up arrow, the title, the orientation and the stored reload address.
 * Without a "url" extra it loads ConfigInfo.host plus ConfigInfo.url under ConfigInfo.name. With
 * the extra it drops the title bar and goes full screen. startFullActivity opens another instance
 * of this activity with a game's url, and that is how a chosen game gets the full-screen mode.
 * Delegate calls that touch views are posted with runOnUiThread, so callers on other threads still
 * update views on the main thread.
 */
package com.fy.wk.damon;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

/**
 * 游戏页面，带 url 启动时为全屏游戏页面
 */
public class GameActivity extends Activity implements CustomWebViewDelegate {
    CustomWebView webView;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String gameUrl = getIntent().getStringExtra("url");
        if (gameUrl != null) {
            // The window feature must be requested before setContentView, which comes later in
            // this method, or Android throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            gameUrl = ConfigInfo.host + ConfigInfo.url;
            setTitle(ConfigInfo.name);
        }
        webView = new CustomWebView(this);
        // The delegate and start address are set before the first load, so callbacks from that
        // load already reach this activity.
        webView.delegate = this;
        // The view keeps this start address; the tests expect a script-triggered reload to end up
        // back on it.
        webView.orignurl = gameUrl;
        setContentView(webView);
        webView.loadUrl(gameUrl);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The Up arrow steps the WebView back through its history instead of leaving the
            // activity.
            webView.goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showBack(boolean show) {
        runOnUiThread(() -> {
            ActionBar bar = getActionBar();
            // The action bar is null in the full-screen, title-less mode, so the check skips the
            // Up arrow there.
            if (bar != null) bar.setDisplayHomeAsUpEnabled(show);
        });
    }

    @Override
    public void show() {
        showBack(true);
    }

    @Override
    public void hide() {
        showBack(false);
    }

    @Override
    public void setTitle(String title) {
        runOnUiThread(() -> super.setTitle(title));
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void reload() {
        // Loads whatever setUrl last stored; nothing is stored until setUrl has been called.
        runOnUiThread(() -> webView.loadUrl(url));
    }

    @Override
    public void startFullActivity(GameInfo gameInfo) {
        // The new instance finds the "url" extra and therefore starts full screen.
        startActivity(new Intent(this, GameActivity.class).putExtra("url", gameInfo.url));
    }

    @Override
    public void Horizontal() {
        // Locks only this activity to landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void networkSet() {
        startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
