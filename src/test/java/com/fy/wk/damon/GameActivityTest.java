/*
 * Robolectric tests that start GameActivity through the app's launcher intent. They then fire the
 * recorded WebView clients and the "AndroidJSObject" script bridge by hand, checking loaded URLs,
 * the dialog, the Up arrow, the title and started intents. Because page callbacks are invoked
 * directly on the shadow, each test sets the exact order of events. Work the bridge posts is
 * flushed by idling the main looper before asserting.
 */
package com.fy.wk.damon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;
import android.webkit.WebViewClient;
import com.fy.adsdk.demon.APP;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private static final String NO_WIFI = "file:///android_asset/no-wifi.html";

    private static GameActivity start(Intent intent) {
        return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
    }

    private static GameActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Confirms the manifest's launcher entry is GameActivity, so launch() exercises the real
        // start path with no "url" extra.
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        return start(intent);
    }

    private static CustomWebView.AndroidJSObject js(GameActivity activity) {
        // Fetches the bridge object the view registered under that name, so tests can call its
        // methods as page script would.
        return (CustomWebView.AndroidJSObject) shadowOf(activity.webView).getJavascriptInterface("AndroidJSObject");
    }

    private static boolean upShown(GameActivity activity) {
        // Tests the DISPLAY_HOME_AS_UP bit, which setDisplayHomeAsUpEnabled toggles.
        return (activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    @Test
    public void startOpensGamePage() {
        GameActivity activity = launch();
        // Starting the app runs the APP application class, which must have logged under the
        // AdStartUp tag.
        assertTrue(RuntimeEnvironment.getApplication() instanceof APP);
        assertFalse(ShadowLog.getLogsForTag("AdStartUp").isEmpty());
        assertEquals(ConfigInfo.host + ConfigInfo.url, shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertEquals(ConfigInfo.name, activity.getTitle().toString());
    }

    @Test
    public void loadingShowsDialogArrowAndTitle() {
        GameActivity activity = launch();
        CustomWebView view = activity.webView;
        ShadowWebView shadow = shadowOf(view);
        shadow.getWebViewClient().onPageStarted(view, view.orignurl, null);
        // A page start shows the dialog with the loading message.
        assertEquals("正在加载...", shadowOf(view.dialog).getMessage().toString());
        assertTrue(view.dialog.isShowing());
        // Progress of 70 is already enough to dismiss the dialog.
        shadow.getWebChromeClient().onProgressChanged(view, 70);
        assertFalse(view.dialog.isShowing());
        assertFalse(upShown(activity));
        // The Up arrow appears only once a finished page reports that the view can go back.
        shadow.setCanGoBack(true);
        shadow.getWebViewClient().onPageFinished(view, view.orignurl);
        assertTrue(upShown(activity));

        // A short title from the page is ignored and the configured name stays; the longer one
        // replaces it.
        js(activity).getTitle("短标题");
        assertEquals(ConfigInfo.name, activity.getTitle().toString());
        js(activity).getTitle("A longer title");
        assertEquals("A longer title", activity.getTitle().toString());
    }

    @Test
    public void playOpensFullScreenGame() {
        GameActivity activity = launch();
        // Playing a game starts a second GameActivity whose intent carries the game url.
        js(activity).playgame("http://h5.games.example/play.html");
        GameActivity game = start(shadowOf(activity).getNextStartedActivity());
        assertEquals("http://h5.games.example/play.html", shadowOf(game.webView).getLastLoadedUrl());
        // The full-screen instance has no action bar and sets FLAG_FULLSCREEN.
        assertNull(game.getActionBar());
        assertNotEquals(0, game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);

        js(game).Horizontal();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());
        js(game).networkSet();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(game).getNextStartedActivity().getAction());
    }

    @Test
    public void errorLoadsNoWifiPageAndReloadNeedsNetwork() {
        GameActivity activity = launch();
        CustomWebView view = activity.webView;
        ShadowWebView shadow = shadowOf(view);
        // An error on the start page swaps in the bundled no-wifi page.
        shadow.getWebViewClient().onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "offline", view.orignurl);
        assertEquals(NO_WIFI, shadow.getLastLoadedUrl());
        view.loadUrl("about:blank");
        // An error reported for the no-wifi page itself loads nothing new, so the last URL stays
        // about:blank.
        shadow.getWebViewClient().onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "offline", NO_WIFI);
        assertEquals("about:blank", shadow.getLastLoadedUrl());

        js(activity).reload();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(view.orignurl, shadow.getLastLoadedUrl());
        shadow.getWebViewClient().onPageFinished(view, view.orignurl);
        // After reloading back to the start page, finishing it clears the history.
        assertTrue(shadow.wasClearHistoryCalled());

        view.loadUrl(NO_WIFI);
        // With no active network, CustomUtils reports offline, and reload keeps the no-wifi page.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        js(activity).reload();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NO_WIFI, shadow.getLastLoadedUrl());
    }
}
