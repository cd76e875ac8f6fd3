package com.fy.wk.damon;

/**
 * web core 代理类
 */
public interface CustomWebViewDelegate extends BaseCustomeWebViewDelegate{
    /**
     * 显示
     */
    void show();

    /**
     * 隐藏
     */
    void hide();

    /**
     * 设置标题
     *
     * @param title
     */
    void setTitle(String title);

    /**
     * 设置地址
     * @param url
     */
    void setUrl(String url);

    /**
     * 启动全屏游戏页面
     */
    void startFullActivity(GameInfo gameInfo);

}
