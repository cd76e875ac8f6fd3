/*
 * A WebView that turns on JavaScript when it is built from layout attributes and gives subclasses
 * a protected progress dialog field.
 */
package com.fy.wk.damon;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BaseCustomWebView extends WebView {
    protected ProgressDialog dialog;

    public BaseCustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }
}
