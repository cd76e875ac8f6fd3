/*
 * Mutable static settings for one game: host, page path relative to host, image URL and display
 * name.
 */
package com.fy.wk.damon;

public class ConfigInfo {
    //游戏host
    public static String host = "http://h5.games.example/";
    //游戏地址 不包含host
    public static String url= "g/p_1153.html";
    //游戏imageurl
    public static String imgUrl="http://h5.games.example/d/file/xxyl/20160115/f0a1973f1127f0ed19a14b1657133506.jpg";
    //游戏名
    public static String name = "猜拳脱光光";
}
