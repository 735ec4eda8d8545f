package cn.com.belmerio.appui.jyhd.base;

import java.io.Serializable;

/**
 * The server's common answer: status "ok" or another word, a description of a refusal, and the
 * address of an uploaded image.
 */
public class PostOkDTO implements Serializable {
    private String status;
    private Object description;
    private String imageUrl;

    public String getStatus() {
        return status;
    }

    public Object getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
