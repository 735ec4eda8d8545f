package cn.com.belmerio.appui.jyhd.base;

import java.util.List;

/**
 * The images of one album, as paths on the image server.
 */
public class ImgListDTO extends PostOkDTO {
    private List<String> webImages;

    public List<String> getWebImages() {
        return webImages;
    }
}
