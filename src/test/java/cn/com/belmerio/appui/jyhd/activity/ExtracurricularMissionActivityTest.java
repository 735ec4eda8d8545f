/*
 * Tests for the homework list: paging with a no-more-data footer, pull-to-refresh, and opening an
 * item either as a text detail or as a web page. homework() returns once the first page has
 * loaded; adapter(), list() and title() read the RecyclerView and its adapter's data, and tap()
 * scrolls a row into view before clicking it. The refresh test adds an article to the backend data
 * and then calls the SwipeRefreshLayout's listener directly.
 */
package cn.com.belmerio.appui.jyhd.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import cn.com.belmerio.appui.AppTest;
import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.jyhd.adapter.ExtracurricularMissionAdapter;

public class ExtracurricularMissionActivityTest extends AppTest {

    private ExtracurricularMissionActivity homework() throws Exception {
        ExtracurricularMissionActivity activity = openEntry(login("parent", "123456"), "课外任务", ExtracurricularMissionActivity.class);
        await(() -> adapter(activity).getData().size() > 0);
        return activity;
    }

    private static ExtracurricularMissionAdapter adapter(ExtracurricularMissionActivity activity) {
        return (ExtracurricularMissionAdapter) list(activity).getAdapter();
    }

    private static RecyclerView list(ExtracurricularMissionActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.recy_zy);
    }

    private static String title(ExtracurricularMissionActivity activity, int position) {
        return adapter(activity).getData().get(position).getTitle();
    }

    /** Taps the row of an article, scrolled into view. */
    private static void tap(ExtracurricularMissionActivity activity, int position) throws Exception {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the row
        // is scrolled to and the layout settled first.
        list(activity).scrollToPosition(position);
        settle();
        list(activity).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void listLoadsPageByPageAndSaysWhenThereIsNoMore() throws Exception {
        ExtracurricularMissionActivity activity = homework();
        // The first page holds five articles; the backend holds six, so the next page brings just
        // one.
        assertEquals(5, adapter(activity).getData().size());
        RecyclerView list = list(activity);
        list.scrollToPosition(adapter(activity).getItemCount() - 1);
        await(() -> {
            // Scrolls again on each check, since every loaded page lengthens the list and moves
            // its end; the footer text is the last row once paging stops.
            list.scrollToPosition(adapter(activity).getItemCount() - 1);
            List<String> shown = texts(list);
            return shown.get(shown.size() - 1).equals("没有更多数据");
        });
        assertEquals(6, adapter(activity).getData().size());
        assertEquals("整理玩具", title(activity, 5));
    }

    @Test
    public void pullToRefreshReloads() throws Exception {
        ExtracurricularMissionActivity activity = homework();
        JsonObject article = new JsonObject();
        // The new article is expected first after the refresh, ahead of the ones already loaded.
        article.addProperty("articleId", 8);
        article.addProperty("kgId", 1);
        article.addProperty("classId", 11);
        article.addProperty("title", "堆雪人");
        article.addProperty("mediaType", 4);
        backend.data().getAsJsonArray("homework").add(article);
        // Takes the private mListener of the SwipeRefreshLayout and calls onRefresh() on it as a
        // pull gesture would; the test depends on that field name in the support library.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.mission_swipe_layout))).onRefresh();
        await(() -> title(activity, 0).equals("堆雪人"));
    }

    @Test
    public void aTextItemOpensItsDetailAndAWebItemItsPage() throws Exception {
        ExtracurricularMissionActivity activity = homework();
        // Row 0 is a text item and opens BrowseHomeworkActivity; row 1 is a web item and opens its
        // article page.
        tap(activity, 0);
        BrowseHomeworkActivity detail = open(activity, BrowseHomeworkActivity.class);
        assertEquals(Arrays.asList("观察月亮", "张老师", "2026-12-16", "今晚和爸爸妈妈一起看看月亮是什么形状。"),
                Arrays.asList(text(detail, R.id.zy_title), text(detail, R.id.zy_people), text(detail, R.id.zy_time), text(detail, R.id.zy_content)));
        tap(activity, 1);
        FunctionWebViewActivity page = open(activity, FunctionWebViewActivity.class);
        assertEquals("课外任务查看", text(page, R.id.message_title));
        assertEquals(backend.url() + "/MobileSite/ArticleView?articleId=6", shadowOf((WebView) page.findViewById(R.id.function_web)).getLastLoadedUrl());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
