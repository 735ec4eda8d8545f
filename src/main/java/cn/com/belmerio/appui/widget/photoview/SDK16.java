package cn.com.belmerio.appui.widget.photoview;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * @hide Hides this class from the JavaDocs.
 */
@TargetApi (Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 {

    // View.postOnAnimation exists only from API level 16, which is why the class carries
    // TargetApi(JELLY_BEAN).
    public static void postOnAnimation (View view, final Runnable runnable) {
        view.postOnAnimation (runnable);
    }

}
