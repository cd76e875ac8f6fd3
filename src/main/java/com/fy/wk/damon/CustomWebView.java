/*
 * WebView that shows a cancelable loading dialog when a page starts and injects JavaScript that
 * reads the page title, first image and a description back through an AndroidJSObject bridge into
 * one GameInfo. Injection runs once progress reaches 50 and again when the page finishes, until a
 * title longer than five characters arrives. Page script can also call the bridge to start the
 * game, which passes the collected GameInfo to the delegate. When loading fails, a bundled offline
 * page is shown instead, and its reload call reloads orignurl and clears history. The delegate
 * must be assigned before any page loads, because the page callbacks call it directly.
 */
package com.fy.wk.damon;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
  * @Description:自定义webview内核
  */
public class CustomWebView extends BaseCustomWebView {
    protected CustomWebViewDelegate delegate;
    /**
     * True from each page start until a usable title is received; while true, js() keeps injecting
     * its scripts.
     */
    protected boolean jsrun;
    /**
     * Set by the bridge's reload so that the next finished page clears the back history, dropping
     * entries such as the offline page.
     */
    protected boolean cleanHistory;
    /**
     * Address reloaded by the bridge's reload; it must be set before that call.
     */
    public String orignurl;
    /**
     * Filled piece by piece by the bridge callbacks and handed to the delegate when the page
     * starts the game.
     */
    private GameInfo gameInfo = new GameInfo();

    public CustomWebView(Context context) {
        this(context, null);
    }

    public CustomWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // 提供两个参数，jsName对应于网页中调用的js名
        addJavascriptInterface(new AndroidJSObject(), "AndroidJSObject");
        this.setWebChromeClient(new WebChromeClient() {// 此处申明的WebChromeClient是完全替换的，比如加载框和文件访问则需要自定义

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Scripts are injected at 50 percent and again on every later progress step while
                // jsrun is still true.
                if (newProgress >= 50) {
                    js(view);
                }
                Log.i("newProgress", newProgress + "");

                // From 70 percent the loading dialog is dismissed and back-button visibility is
                // updated.
                if (newProgress >= 70) {
                    dialog_back(view);
                }

            }
        });

        this.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Each new page restarts the title lookup.
                jsrun = true;

                delegate.setUrl(url);

                // The dialog is created once and reused for later pages; dialog_back only
                // dismisses it.
                if (dialog == null) {
                    dialog = ProgressDialog.show(context, "", "正在加载...",
                            true);
                    dialog.setCancelable(true);

                    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                             KeyEvent event) {
                            // Back dismisses the dialog; returning true consumes every key while
                            // it is showing.
                            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                                dialog.dismiss();
                            return true;
                        }
                    });
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Clearing here, after the reloaded page finishes, drops entries from before the
                // reload.
                if (cleanHistory) {
                    clearHistory();
                    cleanHistory = false;
                }
                dialog_back(view);
                js(view);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    dialog_back(view);
                    js(view);
                    // The check stops a loop: if the offline page itself fails, it is not loaded
                    // again.
                    if (!failingUrl.contains("no-wifi")) {
                        view.loadUrl("file:///android_asset/no-wifi.html");
                    }
            }
        });

        this.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves touch handling to the WebView.
                return false;
            }
        });
    }

    /**
     * Dismisses the loading dialog, then tells the delegate to show its control when there is back
     * history and to hide it otherwise.
     */
    void dialog_back(WebView view) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();

        if (view.canGoBack()) {
            delegate.show();
        } else {
            delegate.hide();
        }
    }

    /**
     * Each call issues three javascript: URLs; the description script uses the page's $ function
     * and the m-downmain element, so it only reports a value on pages that have both.
     */
    void js(WebView view) {
        if (jsrun) {
            view.loadUrl("javascript:AndroidJSObject.getTitle(document.title);");
            view.loadUrl("javascript:AndroidJSObject.getImageUrl(document.images[0].src);");
            view.loadUrl("javascript:AndroidJSObject.getDecription($(\".m-downmain\").find(\"p:eq(0)\").html());");
        }
    }

    class AndroidJSObject {
        @JavascriptInterface
        public void getTitle(String title) {
            if (delegate != null) {
                // The name is stored before the null check, so a null title leaves gameInfo.name
                // null.
                gameInfo.name = title;
                Log.i("title", title);
                if (title == null) return;
                //判断title加载方法
                if (title.length() > 5) {
                    jsrun = false;
                    delegate.setTitle(title);
                }
            }
        }

        @JavascriptInterface
        public void getImageUrl(String url) {
            if (delegate != null) {
                gameInfo.imageUrl = url;
            }
        }

        @JavascriptInterface
        public void getDecription(String description) {
            if (delegate != null) {
                gameInfo.description = description;
            }
        }
        @JavascriptInterface
        public void playgame(String url) {
            // Like the other bridge methods, this is ignored while no delegate is set.
            if (delegate != null) {
                gameInfo.url = url;
                delegate.startFullActivity(gameInfo);
            }
        }

        @JavascriptInterface
        public void Horizontal() {
            if (delegate != null) {
                delegate.Horizontal();
            }
        }

        @JavascriptInterface
        public void networkSet() {
            if (delegate != null) {
                delegate.networkSet();
            }
        }

        @JavascriptInterface
        public void reload() {
            if (delegate != null) {
                // Bridge calls arrive off the UI thread, so loadUrl is posted to the view's
                // thread.
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Without a network the reload is skipped and the current page stays.
                        if(CustomUtils.isNetworkAvailable(getContext())){
                            cleanHistory = true;
                            loadUrl(orignurl);
                        }
                    }
                });
            }
        }

        @JavascriptInterface
        public void setUrl(String url) {
            if (delegate != null) {
                delegate.setUrl(url);
            }
        }
    }
}
