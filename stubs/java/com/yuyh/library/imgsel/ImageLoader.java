package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for imgsel (not served by a registry): shows a picture in the picker.
 */
public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
