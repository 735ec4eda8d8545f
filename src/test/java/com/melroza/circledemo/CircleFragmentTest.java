package com.melroza.circledemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.melroza.circledemo.bean.CircleItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import cn.com.belmerio.appui.AppTest;
import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.activity.MainActivity;

public class CircleFragmentTest extends AppTest {
    private View feed;

    private void openFeed() throws Exception {
        MainActivity main = login("parent", "123456");
        main.findViewById(R.id.btn_circle).performClick();
        settle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CircleFragment) feed = fragment.getView();
        }
        await(() -> list().getAdapter().getItemCount() == 11);
    }

    private RecyclerView list() {
        return (RecyclerView) feed.findViewById(R.id.circle_list);
    }

    /** The row at a position of the feed, scrolled into view. */
    private View row(int position) throws Exception {
        list().scrollToPosition(position);
        settle();
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private View view(int position, int id) throws Exception {
        return row(position).findViewById(id);
    }

    private JsonObject post(int id) {
        return backend.data().getAsJsonArray("posts").asList().stream().map(p -> p.getAsJsonObject())
                .filter(p -> p.get("id").getAsInt() == id).findFirst().orElse(null);
    }

    private void send(String text) throws Exception {
        ((EditText) feed.findViewById(R.id.circle_edit)).setText(text);
        feed.findViewById(R.id.circle_send).performClick();
    }

    /** Taps the comment line with the text in a row. */
    private void tapComment(int position, String text) throws Exception {
        android.view.ViewGroup comments = (android.view.ViewGroup) view(position, R.id.circle_comments);
        for (int i = 0; i < comments.getChildCount(); i++) {
            if (((TextView) comments.getChildAt(i)).getText().toString().equals(text)) comments.getChildAt(i).performClick();
        }
    }

    @Test
    public void theFeedShowsThePostsWithTheirLikesAndComments() throws Exception {
        openFeed();
        assertEquals(Arrays.asList("王妈妈", "分享一篇好文章", "冬天的故事", "2026-12-11 09:00:00", "删除", "赞", "评论", "♥ 张老师",
                "张老师：写得很好", "王妈妈 回复 张老师：谢谢老师"), texts(row(1)));
        assertEquals(2, ((android.view.ViewGroup) view(2, R.id.circle_photos)).getChildCount());
        assertEquals(View.GONE, view(2, R.id.circle_delete).getVisibility());
    }

    @Test
    public void aLikeAndAnUnlikeChangeThePostsLikes() throws Exception {
        openFeed();
        view(0, R.id.circle_like).performClick();
        await(() -> ((TextView) view(0, R.id.circle_favors)).getText().toString().equals("♥ 王妈妈"));
        assertEquals(1, post(13).getAsJsonArray("favors").size());
        view(0, R.id.circle_like).performClick();
        await(() -> view(0, R.id.circle_favors).getVisibility() == View.GONE);
        assertEquals(0, post(13).getAsJsonArray("favors").size());
    }

    @Test
    public void aCommentAndAReplyAppearAndStayAfterARefresh() throws Exception {
        openFeed();
        view(0, R.id.circle_comment).performClick();
        assertEquals(View.VISIBLE, feed.findViewById(R.id.circle_edit_body).getVisibility());
        send("跑得真快");
        await(() -> texts(view(0, R.id.circle_comments)).equals(Arrays.asList("王妈妈：跑得真快")));
        tapComment(2, "李爷爷：孩子们真开心");
        assertEquals("回复 李爷爷", ((EditText) feed.findViewById(R.id.circle_edit)).getHint().toString());
        send("是啊");
        await(() -> texts(view(2, R.id.circle_comments)).contains("王妈妈 回复 李爷爷：是啊"));
        feed.findViewById(R.id.circle_title).performClick();
        settle();
        assertEquals(Arrays.asList("王妈妈：跑得真快"), texts(view(0, R.id.circle_comments)));
        assertEquals(Arrays.asList("李爷爷：孩子们真开心", "王妈妈 回复 李爷爷：是啊"), texts(view(2, R.id.circle_comments)));
    }

    @Test
    public void deletingOnesCommentOrPostRemovesIt() throws Exception {
        openFeed();
        tapComment(1, "王妈妈 回复 张老师：谢谢老师");
        await(() -> texts(view(1, R.id.circle_comments)).equals(Arrays.asList("张老师：写得很好")));
        view(1, R.id.circle_delete).performClick();
        await(() -> list().getAdapter().getItemCount() == 10);
        assertEquals(null, post(12));
        assertEquals("今天秋游啦", ((TextView) view(1, R.id.circle_content)).getText().toString());
    }

    @Test
    public void loadMoreBringsOlderPostsUntilThereAreNoMore() throws Exception {
        openFeed();
        row(10).performClick();
        await(() -> list().getAdapter().getItemCount() == 14);
        assertEquals("元旦快乐", ((TextView) view(3, R.id.circle_content)).getText().toString());
        assertEquals("下雪了", ((TextView) view(12, R.id.circle_content)).getText().toString());
        assertEquals("没有更多了", ((TextView) row(13)).getText().toString());
    }

    @Test
    public void notificationsShowWhatOthersDidOnTheUsersPosts() throws Exception {
        openFeed();
        TextView notice = (TextView) feed.findViewById(R.id.circle_notice);
        await(() -> notice.getVisibility() == View.VISIBLE);
        assertEquals("2条新消息", notice.getText().toString());
        notice.performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = dialog.getListView();
        assertEquals("张老师 评论：写得很好", items.getAdapter().getItem(0).toString());
        assertEquals("张老师 赞了你的动态", items.getAdapter().getItem(1).toString());
        shadowOf(dialog).clickOnItem(0);
        await(() -> list().getAdapter().getItemCount() == 2 && notice.getVisibility() == View.GONE);
        assertEquals("分享一篇好文章", ((TextView) view(0, R.id.circle_content)).getText().toString());
    }

    @Test
    public void aUsersNameShowsTheirPostsAndAVideoLoadsIntoThePlayer() throws Exception {
        openFeed();
        view(0, R.id.circle_video_img).performClick();
        VideoView video = (VideoView) view(0, R.id.circle_video);
        await(() -> shadowOf(video).getVideoPath() != null);
        assertEquals(new File("stubs/server/backend/video/sports.mp4").length(), new File(shadowOf(video).getVideoPath()).length());
        assertEquals(View.GONE, view(0, R.id.circle_video_progress).getVisibility());
        view(0, R.id.circle_name).performClick();
        await(() -> list().getAdapter().getItemCount() == 4);
        for (int i = 0; i < 3; i++) assertEquals("李爷爷", ((TextView) view(i, R.id.circle_name)).getText().toString());
    }
}
