package cn.com.belmerio.appui.widget.photoview;

import android.annotation.TargetApi;
import android.view.View;

/**
 * @hide Hides this class from the JavaDocs.
 */
@TargetApi (16)
public class SDK16 {

    // View.postOnAnimation exists only from API level 16, which is why the class carries
    // TargetApi(16).
    public static void postOnAnimation (View view, final Runnable runnable) {
        view.postOnAnimation (runnable);
    }

}
