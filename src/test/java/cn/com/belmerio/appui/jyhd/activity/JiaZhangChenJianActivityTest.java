/*
 * Tests for the parent's view of the health checks: the checks of the day with their photos and
 * symptoms, the checks of another date picked in a DatePickerDialog, and those of another child.
 * checks() returns once the list shows the two checks of today for the first child. Each row's
 * texts are read in order as type, time, temperature and then the photo and symptom sections that
 * the row has.
 */
package cn.com.belmerio.appui.jyhd.activity;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;

import cn.com.belmerio.appui.AppTest;
import cn.com.belmerio.appui.R;

public class JiaZhangChenJianActivityTest extends AppTest {

    private JiaZhangChenJianActivity checks() throws Exception {
        JiaZhangChenJianActivity activity = openEntry(login("parent", "123456"), "宝宝晨检", JiaZhangChenJianActivity.class);
        // The first child has two checks today, so two rows mean the list has loaded.
        await(() -> list(activity).getChildCount() == 2);
        return activity;
    }

    private static RecyclerView list(JiaZhangChenJianActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.tj_list);
    }

    @Test
    public void showsTheChecksOfTheDayWithPhotosAndSymptoms() throws Exception {
        JiaZhangChenJianActivity activity = checks();
        settle();
        View morning = list(activity).getChildAt(0);
        // A row without symptoms shows no symptom section, and the photos are counted through the
        // row's own nested list.
        assertEquals(Arrays.asList("晨检", "08:10", "36.50℃", "照片"), texts(morning));
        assertEquals(2, ((RecyclerView) morning.findViewById(R.id.jz_tj_tupian_list)).getAdapter().getItemCount());
        assertEquals(Arrays.asList("午检", "12:30", "36.80℃", "症状", "咳嗽", "流鼻涕"), texts(list(activity).getChildAt(1)));
    }

    @Test
    public void anotherDateShowsItsChecks() throws Exception {
        JiaZhangChenJianActivity activity = checks();
        activity.findViewById(R.id.tj_date).performClick();
        // The date field is expected to open a DatePickerDialog, taken as the latest dialog shown.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar yesterday = Calendar.getInstance();
        // Calendar.add carries across month and year ends, so on the first of a month this picks
        // the last day of the month before.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        // The date takes effect only through the dialog's positive button.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> list(activity).getChildCount() == 1 && texts(list(activity)).contains("08:05"));
    }

    @Test
    public void anotherChildShowsTheirChecks() throws Exception {
        JiaZhangChenJianActivity activity = checks();
        activity.findViewById(R.id.class_select).performClick();
        pickChild("王小红");
        // The other child's one check has both a photo section and a symptom.
        await(() -> texts(list(activity)).equals(Arrays.asList("临检", "10:15", "37.60℃", "照片", "症状", "发烧")));
    }
}
