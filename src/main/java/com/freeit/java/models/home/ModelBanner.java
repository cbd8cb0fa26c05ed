/*
 * Home banner entry with a title, icon and background resource ids, and a type. BannerAdapter
 * draws type 1 from these resources and any other type from the offer slider.
 */
package com.freeit.java.models.home;

public class ModelBanner {
    public String title;
    public int icon;
    public int background;
    public int type;

    public ModelBanner(String title, int icon, int background, int type) {
        this.title = title;
        this.icon = icon;
        this.background = background;
        this.type = type;
    }

    public String getTitle() { return title; }
    public int getIcon() { return icon; }
    public int getBackground() { return background; }
    public int getType() { return type; }
}
