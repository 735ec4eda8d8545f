/*
 * Holds the album answer; unlike the other answers it does not extend PostOkDTO and declares its
 * own status, with description as a String rather than Object.
 */
package cn.com.belmerio.appui.jyhd.base;

import java.util.List;

/**
 * The albums (or works) of the child's class.
 */
public class PictureAcquireDTO {
    private String status;
    private String description;
    private List<Childalbum> childalbum;

    public String getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    public List<Childalbum> getChildalbum() {
        return childalbum;
    }
}
