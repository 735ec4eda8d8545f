/*
 * Reads a photo's EXIF orientation and, when it calls for a turn, writes a rotated JPEG copy in
 * the same folder and returns its path; otherwise the original path comes back.
 */
package cn.com.belmerio.appui.jyhd.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Turns an image upright: a photo whose EXIF data says it is rotated is written again, turned, beside
 * the original.
 */
public class ImageNormal {

    public static String getImgFile(String path) {
        int degrees;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations count; mirrored orientations give 0, so ROTATE_90
            // gives 90 but FLIP_HORIZONTAL leaves the file as it is.
            degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException e) {
            return path;
        }
        Bitmap bitmap = degrees == 0 ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) return path;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // For /dir/a.jpg the copy is /dir/normal_a.jpg; an existing file of that name is
        // overwritten.
        File out = new File(new File(path).getParentFile(), "normal_" + new File(path).getName());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // Always JPEG at quality 90, whatever the source format.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            return path;
        }
        return out.getAbsolutePath();
    }
}
