/*
 * Opens the weekly recipes entry and checks that a meal row shows its heading followed by its
 * dishes.
 */
package cn.com.belmerio.appui.jyhd.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import java.util.Arrays;

import cn.com.belmerio.appui.AppTest;
import cn.com.belmerio.appui.R;

public class RecipesListActivityTest extends AppTest {

    @Test
    public void recipesShowEachMealWithItsDishes() throws Exception {
        RecipesListActivity activity = openEntry(login("parent", "123456"), "每周食谱", RecipesListActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recipes_list);
        // Three laid-out rows are awaited; the row at index 1 is the Monday lunch, with four
        // dishes after its heading.
        await(() -> list.getChildCount() == 3);
        assertEquals(Arrays.asList("星期一 午餐", "米饭", "番茄炒蛋", "青菜", "紫菜汤"), texts(list.getChildAt(1)));
    }
}
