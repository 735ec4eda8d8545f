/*
 * Tests the parent's monthly attendance calendar. month() logs in, opens the attendance entry and
 * waits until the GridView has an adapter, and every test starts from there. A day is addressed as
 * the adapter's getOffset() plus the day number minus one, which steps past the cells before day
 * 1, and state() builds a fresh cell for that position instead of reading an on-screen child.
 * counts() joins two count labels with a slash, and the tests compare that string to tell which
 * month or child has loaded after navigating, picking a month or switching child.
 */
package cn.com.belmerio.appui.jyhd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import cn.com.belmerio.appui.AppTest;
import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.jyhd.adapter.PatriarchMonthkqAdapter;

public class PatriarchAttendanceActivityTest extends AppTest {

    private PatriarchAttendanceActivity month() throws Exception {
        PatriarchAttendanceActivity activity = openEntry(login("parent", "123456"), "考勤管理", PatriarchAttendanceActivity.class);
        await(() -> grid(activity).getAdapter() != null);
        return activity;
    }

    private static GridView grid(PatriarchAttendanceActivity activity) {
        return (GridView) activity.findViewById(R.id.gv_rl);
    }

    /**
     * Produces one string such as 2天/2天 for the current month, so a single equality check covers
     * both labels.
     */
    private static String counts(PatriarchAttendanceActivity activity) {
        return ((TextView) activity.findViewById(R.id.ben_chu)).getText() + "/" + ((TextView) activity.findViewById(R.id.ben_jia)).getText();
    }

    /** The state shown under a day of the month. */
    private static String state(PatriarchAttendanceActivity activity, int day) {
        GridView grid = grid(activity);
        // With an offset of 3, day 1 maps to position 3 and day 5 to position 7; the offset is
        // read from the adapter each time, so it follows whichever month is loaded.
        int position = ((PatriarchMonthkqAdapter) grid.getAdapter()).getOffset() + day - 1;
        // A null convertView makes the adapter build a new cell, so the result does not depend on
        // which cells the grid has laid out.
        View cell = grid.getAdapter().getView(position, null, grid);
        return ((TextView) cell.findViewById(R.id.zt)).getText().toString();
    }

    private static void tapDay(PatriarchAttendanceActivity activity, int day) {
        // Uses the same offset arithmetic as state(), so a tap and a read of the same day reach
        // the same cell.
        tapItem(grid(activity), ((PatriarchMonthkqAdapter) grid(activity).getAdapter()).getOffset() + day - 1);
    }

    @Test
    public void monthShowsCountsAndDayStates() throws Exception {
        PatriarchAttendanceActivity activity = month();
        assertEquals("2天/2天", counts(activity));
        assertEquals("离园", state(activity, 1));
        assertEquals("来园", state(activity, 2));
        assertEquals("病假", state(activity, 3));
        assertEquals("事假", state(activity, 4));
        // A day without any record shows an empty state string rather than a placeholder.
        assertEquals("", state(activity, 5));
    }

    @Test
    public void dayWithAttendanceOpensItsTimesAndPhotos() throws Exception {
        PatriarchAttendanceActivity activity = month();
        tapDay(activity, 1);
        PatriarchDeykqActivity day = open(activity, PatriarchDeykqActivity.class);
        // The day screen fills its times after it opens, so the arrival time is awaited and the
        // leave time is then asserted directly; only the end of each text is compared, so a label
        // may come before the time.
        await(() -> ((TextView) day.findViewById(R.id.R_lai_time)).getText().toString().endsWith("08:05"));
        assertTrue(((TextView) day.findViewById(R.id.R_li_time)).getText().toString().endsWith("17:20"));
        // The third time field has no record that day and shows the dashed placeholder.
        assertEquals("--:--", ((TextView) day.findViewById(R.id.R_qj_time)).getText().toString());
        assertEquals(View.VISIBLE, day.findViewById(R.id.lai_img).getVisibility());
        assertEquals(View.VISIBLE, day.findViewById(R.id.li_img).getVisibility());
    }

    @Test
    public void dayWithoutAttendanceSaysSo() throws Exception {
        PatriarchAttendanceActivity activity = month();
        // Day 9 has no attendance, so the tap only yields the toast checked here.
        tapDay(activity, 9);
        assertEquals("这天没有考勤", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void previousAndNextMonthLoadTheirAttendance() throws Exception {
        PatriarchAttendanceActivity activity = month();
        Calendar now = Calendar.getInstance();
        activity.findViewById(R.id.img_time_select_jkql).performClick();
        await(() -> counts(activity).equals("3天/0天"));
        Calendar previous = (Calendar) now.clone();
        previous.add(Calendar.MONTH, -1);
        // The expected label is the current month minus one; Calendar.add rolls January back to
        // December of the year before, and MONTH is zero-based, hence the +1.
        assertEquals(previous.get(Calendar.YEAR) + "年" + (previous.get(Calendar.MONTH) + 1) + "月",
                ((TextView) activity.findViewById(R.id.infant_yue_time)).getText().toString());
        assertEquals("离园", state(activity, 6));
        // Going forward once returns to the current month's 2/2 counts, and once more reaches the
        // next month, which has no records.
        activity.findViewById(R.id.img_time_select_jkqr).performClick();
        await(() -> counts(activity).equals("2天/2天"));
        activity.findViewById(R.id.img_time_select_jkqr).performClick();
        await(() -> counts(activity).equals("0天/0天"));
    }

    @Test
    public void monthPickerLoadsThePickedMonth() throws Exception {
        PatriarchAttendanceActivity activity = month();
        activity.findViewById(R.id.infant_yue_time).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar previous = Calendar.getInstance();
        previous.add(Calendar.MONTH, -1);
        // Only year and month matter, so day 1 is passed, a day that exists in every month.
        picker.updateDate(previous.get(Calendar.YEAR), previous.get(Calendar.MONTH), 1);
        // The positive button applies the picked date, after which the counts match those of the
        // previous month reached by the arrow above.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> counts(activity).equals("3天/0天"));
    }

    @Test
    public void anotherChildReloadsTheMonth() throws Exception {
        PatriarchAttendanceActivity activity = month();
        activity.findViewById(R.id.child_select).performClick();
        // Both the counts and the name label change after the pick, showing the month is reloaded
        // for the newly chosen child.
        pickChild("王小红");
        await(() -> counts(activity).equals("1天/0天"));
        assertEquals("王小红", ((TextView) activity.findViewById(R.id.infant_yue_name)).getText().toString());
    }
}
