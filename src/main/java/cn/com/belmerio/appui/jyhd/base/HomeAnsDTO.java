package cn.com.belmerio.appui.jyhd.base;

import android.graphics.drawable.Drawable;

/**
 * One entry of the home menu: its icon, its title and the id that opens its screen.
 */
public class HomeAnsDTO {
    private Drawable icon;
    private String title;
    private int id;

    public HomeAnsDTO(Drawable icon, String title, int id) {
        this.icon = icon;
        this.title = title;
        this.id = id;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }
}
