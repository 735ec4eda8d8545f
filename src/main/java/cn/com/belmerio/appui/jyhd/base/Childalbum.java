package cn.com.belmerio.appui.jyhd.base;

import java.io.Serializable;

/**
 * One album of the class: its id, its name and its cover image.
 */
public class Childalbum implements Serializable {
    private int albumid;
    private String albumname;
    private String coverimage;

    public int getAlbumid() {
        return albumid;
    }

    public String getAlbumname() {
        return albumname;
    }

    public String getCoverimage() {
        return coverimage;
    }
}
