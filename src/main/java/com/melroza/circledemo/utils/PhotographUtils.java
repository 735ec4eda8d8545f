/*
 * Shrinks a photo file into a JPEG copy by decoding it at reduced resolution and re-encoding it,
 * and returns true only when the copy was written.
 */
package com.melroza.circledemo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Compresses a photo: at most 1280 pixels a side, saved as JPEG.
 */
public class PhotographUtils {
    private static final int MAX_SIDE = 1280;

    public static boolean compressPicture(String srcPath, String destPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        // The sample size doubles until the longer side fits. For a 4000x3000 photo: 4000/1 and
        // 4000/2 are above 1280, 4000/4 = 1000 is not, so the image decodes at 1000x750.
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        // An unreadable or non-image source gives a null bitmap, so the result is false and no
        // file is created.
        if (bitmap == null) return false;
        try (FileOutputStream out = new FileOutputStream(destPath)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
        } catch (IOException e) {
            return false;
        }
    }
}
