package testlibrary.hylk.com.loginlibrary.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.io.File;

import testlibrary.hylk.com.loginlibrary.enums.ImageShowType;

/**
 * <p>描述：图片加载</p>
 * Shows a network image or a local file in the given shape, with a placeholder while it loads and
 * when it fails; Glide does the loading.
 */
public class LK_ImageLoader {
    private static LK_ImageLoader instance;
    // The application context of the last view shown; clearing the cache needs it.
    private static Context sContext;

    public static LK_ImageLoader getInstance() {
        if (instance == null) {
            synchronized (LK_ImageLoader.class) {
                instance = new LK_ImageLoader();
            }
        }
        return instance;
    }

    public void displayImage(String url, ImageView view, ImageShowType type, int placeholder) {
        show(url, view, type, placeholder);
    }

    public void displayImage_SD(String path, ImageView view, ImageShowType type, int placeholder) {
        show(new File(path), view, type, placeholder);
    }

    public void clearCache() {
        if (sContext != null) Glide.get(sContext).clearMemory();
    }

    private void show(Object model, ImageView view, ImageShowType type, int placeholder) {
        sContext = view.getContext().getApplicationContext();
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder);
        if (type == ImageShowType.CIRCLE) options = options.circleCrop();
        else if (type == ImageShowType.ROUNDED) options = options.transform(new RoundedCorners(16));
        Glide.with(sContext).load(model).apply(options).into(view);
    }
}
