/*
 * Opens the weekly courses entry, checks the class schedule, then switches the child and checks
 * that the list is reloaded with only that child's class courses.
 */
package cn.com.belmerio.appui.jyhd.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import java.util.Arrays;

import cn.com.belmerio.appui.AppTest;
import cn.com.belmerio.appui.R;

public class SyllabusActivityTest extends AppTest {

    @Test
    public void scheduleListsTheClassCoursesAndReloadsForAnotherChild() throws Exception {
        SyllabusActivity activity = openEntry(login("parent", "123456"), "每周课程", SyllabusActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.kc_lv);
        // texts(list) flattens all rows into day, time and course, three strings per course, so
        // nine strings mean three courses.
        await(() -> texts(list).size() == 9);
        assertEquals(Arrays.asList("星期一", "09:00-09:30", "语言", "星期一", "10:00-10:30", "音乐", "星期二", "09:00-09:30", "美术"), texts(list));
        activity.findViewById(R.id.class_select).performClick();
        pickChild("王小红");
        await(() -> texts(list).equals(Arrays.asList("星期一", "09:00-09:30", "数学")));
    }
}
