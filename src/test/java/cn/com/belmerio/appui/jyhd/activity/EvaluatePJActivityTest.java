/*
 * Tests for the child evaluation screen, which holds a teacher page and a parent page, each a
 * fragment found by its type. The teacher page must show the teacher's ratings and comment
 * read-only; the parent page must take ratings and a comment, submit them and show them again when
 * the screen is reopened from the same main screen. evaluations() returns only when both pages
 * show three rating rows, and the other tests read those rows through ratings() and comment(). One
 * test stops the backend to check that submit stays disabled while the evaluation has not loaded.
 */
package cn.com.belmerio.appui.jyhd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.belmerio.appui.AppTest;
import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.activity.MainActivity;
import cn.com.belmerio.appui.jyhd.fragment.PatriarchPjFragment;
import cn.com.belmerio.appui.jyhd.fragment.TeacherPjFragment;

public class EvaluatePJActivityTest extends AppTest {

    private static EvaluatePJActivity evaluations(MainActivity main) throws Exception {
        EvaluatePJActivity activity = openEntry(main, "幼儿评价", EvaluatePJActivity.class);
        // page() returns null until the teacher fragment is added, so that case is checked before
        // its rows are read.
        await(() -> page(activity, TeacherPjFragment.class) != null && ratings(page(activity, TeacherPjFragment.class)).size() == 3
                && ratings(page(activity, PatriarchPjFragment.class)).size() == 3);
        return activity;
    }

    private static View page(EvaluatePJActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Returns the view of the first fragment of the given type, or null when there is
            // none.
            if (type.isInstance(fragment)) return fragment.getView();
        }
        return null;
    }

    private static List<Float> ratings(View page) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.pj_list);
        List<Float> ratings = new ArrayList<>();
        // Counts laid-out rows (getChildCount) and not the adapter's items, so rows off screen are
        // not read.
        for (int i = 0; i < list.getChildCount(); i++) {
            ratings.add(((RatingBar) list.getChildAt(i).findViewById(R.id.jc_rb)).getRating());
        }
        return ratings;
    }

    private static String comment(View page) {
        return ((EditText) page.findViewById(R.id.add_content)).getText().toString();
    }

    @Test
    public void teacherPageShowsTheTeachersRatingsReadOnly() throws Exception {
        View teacher = page(evaluations(login("parent", "123456")), TeacherPjFragment.class);
        assertEquals(Arrays.asList(5f, 4f, 3f), ratings(teacher));
        assertEquals("今天吃饭很认真，午睡很安静。", comment(teacher));
        assertFalse(teacher.findViewById(R.id.add_content).isEnabled());
        // findViewById returns the first rating bar in the page, which stands for the other rows
        // here.
        assertTrue(((RatingBar) teacher.findViewById(R.id.jc_rb)).isIndicator());
        assertEquals(View.GONE, teacher.findViewById(R.id.tj).getVisibility());
        // The list's texts start with one entry before the item names, so indices 1 to 3 hold the
        // three names.
        assertEquals(Arrays.asList("进餐", "午睡", "礼貌"), texts(teacher.findViewById(R.id.pj_list)).subList(1, 4));
    }

    @Test
    public void parentRatesCommentsSubmitsAndFindsItAgain() throws Exception {
        MainActivity main = login("parent", "123456");
        EvaluatePJActivity activity = evaluations(main);
        View parent = page(activity, PatriarchPjFragment.class);
        // Nothing is saved for this child yet, so every parent rating starts at zero.
        assertEquals(Arrays.asList(0f, 0f, 0f), ratings(parent));
        RecyclerView list = (RecyclerView) parent.findViewById(R.id.pj_list);
        assertFalse(((RatingBar) list.getChildAt(0).findViewById(R.id.jc_rb)).isIndicator());
        ((RatingBar) list.getChildAt(0).findViewById(R.id.jc_rb)).setRating(4);
        ((RatingBar) list.getChildAt(2).findViewById(R.id.jc_rb)).setRating(2);
        ((EditText) parent.findViewById(R.id.add_content)).setText("在家也很乖");
        assertTrue(parent.findViewById(R.id.tj).isEnabled());
        parent.findViewById(R.id.tj).performClick();
        // A successful submit closes the screen; its toast is checked once the screen is
        // finishing.
        await(activity::isFinishing);
        assertEquals("提交完成", ShadowToast.getTextOfLatestToast());

        // Reopened from the same main screen, so the page must load what was submitted; row 1 was
        // never rated and stays 0.
        View again = page(evaluations(main), PatriarchPjFragment.class);
        assertEquals(Arrays.asList(4f, 0f, 2f), ratings(again));
        assertEquals("在家也很乖", comment(again));
    }

    @Test
    public void submitWaitsForTheEvaluationToLoad() throws Exception {
        MainActivity main = login("parent", "123456");
        // The backend is stopped after login, so the evaluation never loads and the button must
        // stay disabled.
        backend.stop();
        EvaluatePJActivity activity = openEntry(main, "幼儿评价", EvaluatePJActivity.class);
        settle();
        assertFalse(page(activity, PatriarchPjFragment.class).findViewById(R.id.tj).isEnabled());
    }

    @Test
    public void anotherChildReloadsBothPages() throws Exception {
        EvaluatePJActivity activity = evaluations(login("parent", "123456"));
        activity.findViewById(R.id.name_ye).performClick();
        pickChild("王小红");
        // The other child has the teacher's comment and ratings but no parent comment yet.
        await(() -> comment(page(activity, TeacherPjFragment.class)).equals("小红今天很有礼貌。")
                && ratings(page(activity, TeacherPjFragment.class)).equals(Arrays.asList(3f, 3f, 5f))
                && comment(page(activity, PatriarchPjFragment.class)).isEmpty());
    }
}
