/*
 * Plain data holder for one game's name, image, description and address.
 */
package com.fy.wk.damon;

public class GameInfo {
    public String name;
    public String imageUrl;
    public String description;
    public String url;
}
