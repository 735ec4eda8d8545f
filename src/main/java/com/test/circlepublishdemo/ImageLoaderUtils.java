package com.test.circlepublishdemo;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Shows a picture (a file or an address) in an image view.
 */
public class ImageLoaderUtils {
    public static void display(Context context, ImageView imageView, String path) {
        Glide.with(context).load(path).apply(new RequestOptions().centerCrop().placeholder(R.color.color_f6)).into(imageView);
    }
}
