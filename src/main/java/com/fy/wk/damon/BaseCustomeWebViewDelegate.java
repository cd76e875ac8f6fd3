/*
 * Callbacks that page script can trigger: reload, networkSet and Horizontal.
 */
package com.fy.wk.damon;

public interface BaseCustomeWebViewDelegate {
    void reload();
    void networkSet();
    void Horizontal();

}
