/*
 * Robolectric tests of the circle feed. Each test logs in as "parent", most of them through
 * openFeed, which opens the CircleFragment inside MainActivity. The test then taps views in the
 * feed and checks both the rows on screen and the backend's JSON data. openFeed fills the feed and
 * main fields that the row helpers read, so it must run before any of them. Screens opened for a
 * result, such as the pickers and the publish forms, are built by started from the intent the
 * opener recorded, and answer then hands their result back and takes that recorded request off the
 * queue.
 */
package com.melroza.circledemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.test.circlepublishdemo.CirclePublishUrlActivity;
import com.test.circlepublishdemo.CirclePublishVideoActivity1;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;

import cn.com.belmerio.appui.AppTest;
import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.activity.MainActivity;

public class CircleFragmentTest extends AppTest {
    /**
     * Root view of the CircleFragment that openFeed finds. It stays null until openFeed runs, and
     * list, row, view, send and tapComment all read it.
     */
    private View feed;
    private MainActivity main;

    /**
     * Logs in, taps the circle button, and then picks the fragment's view out of the activity's
     * support fragments. It returns only when the first page is in, that is, when the adapter
     * holds eleven rows. Later counts in the tests are read against this value: 10 after a delete
     * and 14 after loading more.
     */
    private void openFeed() throws Exception {
        main = login("parent", "123456");
        main.findViewById(R.id.btn_circle).performClick();
        settle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // If several CircleFragments were attached, the last one's view wins. If there are
            // none, feed stays null and the await below fails on the null.
            if (fragment instanceof CircleFragment) feed = fragment.getView();
        }
        await(() -> list().getAdapter().getItemCount() == 11);
    }

    /**
     * Looks the RecyclerView up again on each call, so lambdas passed to await always read the
     * current adapter.
     */
    private RecyclerView list() {
        return (RecyclerView) feed.findViewById(R.id.circle_list);
    }

    /** The row at a position of the feed, scrolled into view. */
    private View row(int position) throws Exception {
        // The scroll and the settle come first because findViewHolderForAdapterPosition gives null
        // for a position that has no bound holder, and reading .itemView would then throw.
        list().scrollToPosition(position);
        settle();
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Re-scrolls on every call. That is why the tests call view(...) inside each await instead of
     * keeping a view: a holder kept across scrolls can be rebound to another position.
     */
    private View view(int position, int id) throws Exception {
        return row(position).findViewById(id);
    }

    /**
     * Reads the backend's current "posts" array and returns the first post with that id, or null
     * when there is none. The delete test relies on null to prove that post 12 is gone from the
     * backend.
     */
    private JsonObject post(int id) {
        return backend.data().getAsJsonArray("posts").asList().stream().map(p -> p.getAsJsonObject())
                .filter(p -> p.get("id").getAsInt() == id).findFirst().orElse(null);
    }

    /**
     * The edit box and the send button belong to the fragment, not to a row. What a send does
     * depends on what was tapped just before it: a row's comment button, a comment line to reply
     * to, or the image publish button.
     */
    private void send(String text) throws Exception {
        ((EditText) feed.findViewById(R.id.circle_edit)).setText(text);
        feed.findViewById(R.id.circle_send).performClick();
    }

    /** Taps the comment line with the text in a row. */
    private void tapComment(int position, String text) throws Exception {
        // Clicks every child whose text matches exactly, including the name prefix and the
        // full-width colon. When nothing matches it does nothing, and it assumes every child is a
        // TextView. Tapping another user's comment sets up a reply, while tapping one's own
        // comment deletes it.
        android.view.ViewGroup comments = (android.view.ViewGroup) view(position, R.id.circle_comments);
        for (int i = 0; i < comments.getChildCount(); i++) {
            if (((TextView) comments.getChildAt(i)).getText().toString().equals(text)) comments.getChildAt(i).performClick();
        }
    }

    @Test
    public void theFeedShowsThePostsWithTheirLikesAndComments() throws Exception {
        openFeed();
        // Row 1 is the logged-in user's own post, so its texts include "删除". The favors line and
        // both comment lines also follow in display order.
        assertEquals(Arrays.asList("王妈妈", "分享一篇好文章", "冬天的故事", "2026-12-11 09:00:00", "删除", "赞", "评论", "♥ 张老师",
                "张老师：写得很好", "王妈妈 回复 张老师：谢谢老师"), texts(row(1)));
        assertEquals(2, ((android.view.ViewGroup) view(2, R.id.circle_photos)).getChildCount());
        // Row 2 belongs to someone else, so its delete button is hidden.
        assertEquals(View.GONE, view(2, R.id.circle_delete).getVisibility());
    }

    @Test
    public void aLikeAndAnUnlikeChangeThePostsLikes() throws Exception {
        openFeed();
        // The like button toggles: the first tap adds 王妈妈 to post 13's favors, and the second tap
        // removes her. The backend's favors count goes 1 and then 0, and the favors line is hidden
        // once the list is empty.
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
        // Opening a comment on row 0 shows the input bar. The following send then posts a plain
        // comment, with no reply prefix.
        view(0, R.id.circle_comment).performClick();
        assertEquals(View.VISIBLE, feed.findViewById(R.id.circle_edit_body).getVisibility());
        send("跑得真快");
        await(() -> texts(view(0, R.id.circle_comments)).equals(Arrays.asList("王妈妈：跑得真快")));
        // Tapping another user's comment switches the input to a reply, and the hint names whom it
        // answers.
        tapComment(2, "李爷爷：孩子们真开心");
        assertEquals("回复 李爷爷", ((EditText) feed.findViewById(R.id.circle_edit)).getHint().toString());
        send("是啊");
        await(() -> texts(view(2, R.id.circle_comments)).contains("王妈妈 回复 李爷爷：是啊"));
        // Tapping the title is the refresh. After it, the rows are rebuilt from the backend, so
        // the last two asserts show the comment and the reply were stored, not just drawn.
        feed.findViewById(R.id.circle_title).performClick();
        settle();
        assertEquals(Arrays.asList("王妈妈：跑得真快"), texts(view(0, R.id.circle_comments)));
        assertEquals(Arrays.asList("李爷爷：孩子们真开心", "王妈妈 回复 李爷爷：是啊"), texts(view(2, R.id.circle_comments)));
    }

    @Test
    public void deletingOnesCommentOrPostRemovesIt() throws Exception {
        openFeed();
        // The user's own reply is removed on tap, leaving only 张老师's comment.
        tapComment(1, "王妈妈 回复 张老师：谢谢老师");
        await(() -> texts(view(1, R.id.circle_comments)).equals(Arrays.asList("张老师：写得很好")));
        view(1, R.id.circle_delete).performClick();
        // Deleting post 12 drops the row count from 11 to 10, and the post after it moves up into
        // row 1.
        await(() -> list().getAdapter().getItemCount() == 10);
        assertEquals(null, post(12));
        assertEquals("今天秋游啦", ((TextView) view(1, R.id.circle_content)).getText().toString());
    }

    @Test
    public void loadMoreBringsOlderPostsUntilThereAreNoMore() throws Exception {
        openFeed();
        // Row 10 is scrolled into view and tapped. The count then grows from 11 to 14 with the
        // older posts, and row 13 is a TextView carrying the end text.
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
        // getLatestAlertDialog is null before any dialog is shown, and getListView is null for a
        // dialog without a list, so the test waits for both.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = dialog.getListView();
        assertEquals("张老师 评论：写得很好", items.getAdapter().getItem(0).toString());
        assertEquals("张老师 赞了你的动态", items.getAdapter().getItem(1).toString());
        // Choosing the first notice narrows the feed to two rows, with the commented post in row
        // 0, and hides the notice bar.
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
        // Only the sizes are compared: the player's path need not be the backend's file, but the
        // file it names must be the whole video.
        assertEquals(new File("stubs/server/backend/video/sports.mp4").length(), new File(shadowOf(video).getVideoPath()).length());
        assertEquals(View.GONE, view(0, R.id.circle_video_progress).getVisibility());
        // Tapping a name filters the feed to that user's posts: four rows, of which the first
        // three are named 李爷爷.
        view(0, R.id.circle_name).performClick();
        await(() -> list().getAdapter().getItemCount() == 4);
        for (int i = 0; i < 3; i++) assertEquals("李爷爷", ((TextView) view(i, R.id.circle_name)).getText().toString());
    }

    /** Puts a file of the stand-in's into a folder of the phone's storage. */
    private static void onPhone(String from, String folder) throws Exception {
        // Copies a backend file into a public storage folder under its own file name. mkdirs
        // creates the folder when it is missing, and REPLACE_EXISTING lets a test copy the same
        // file again.
        File dir = Environment.getExternalStoragePublicDirectory(folder);
        dir.mkdirs();
        Files.copy(new File("stubs/server/backend", from).toPath(), new File(dir, new File(from).getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** Runs the screen that an activity started for a result. */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // peek leaves the recorded request in place, so answer can take it afterwards; started
        // must therefore be called before answer for the same screen. If nothing was started for a
        // result, this throws.
        return Robolectric.buildActivity(type, shadowOf(from).peekNextStartedActivityForResult().intent).setup().get();
    }

    /** Hands the result of a finished screen back to the one that started it. */
    private static void answer(Activity from, Activity finished) {
        // Consumes the oldest request the opener recorded. The finished screen's result code and
        // intent are then delivered to the opener as its onActivityResult.
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).receiveResult(request.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Picks the first picture in the image picker a screen opened. */
    private static void pickImage(Activity from) {
        ImgSelActivity picker = started(from, ImgSelActivity.class);
        // The picker's views are found by child index, not by id. Child 1 is the grid of pictures
        // and child 0 is clicked after a picture is chosen, so a change to the order of the
        // picker's layout breaks this.
        ViewGroup layout = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        tapItem((GridView) layout.getChildAt(1), 0);
        layout.getChildAt(0).performClick();
        answer(from, picker);
    }

    /** Picks the first video in the video picker a screen opened. */
    private static void pickVideo(Activity from) {
        PictureSelectorActivity picker = started(from, PictureSelectorActivity.class);
        // Tapping a list item is the whole pick; there is no further click before the result is
        // handed back.
        tapItem((ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1), 0);
        answer(from, picker);
    }

    private static List<String> toast() {
        // Reads the latest toast's view, so it throws when no toast has been shown.
        return texts(ShadowToast.getLatestToast().getView());
    }

    @Test
    public void anImagePostIsPublishedAndShowsAtTheTop() throws Exception {
        // The picture must be on the phone before the picker opens, or the grid has nothing to
        // tap.
        onPhone("img/autumn_3.png", Environment.DIRECTORY_PICTURES);
        openFeed();
        feed.findViewById(R.id.circle_publish_img).performClick();
        pickImage(main);
        // After the pick, the input hint counts the attached images, and the send that follows
        // publishes them with the text.
        assertEquals("说点什么…（1张图片）", ((EditText) feed.findViewById(R.id.circle_edit)).getHint().toString());
        send("新年画展");
        await(() -> "新年画展".equals(((TextView) view(0, R.id.circle_content)).getText().toString()));
        assertEquals(1, ((ViewGroup) view(0, R.id.circle_photos)).getChildCount());
        assertEquals("王妈妈", ((TextView) view(0, R.id.circle_name)).getText().toString());
    }

    @Test
    public void aLinkPostIsPublishedOnceTheFormIsComplete() throws Exception {
        onPhone("img/autumn_3.png", Environment.DIRECTORY_PICTURES);
        openFeed();
        feed.findViewById(R.id.circle_publish_url).performClick();
        CirclePublishUrlActivity form = started(main, CirclePublishUrlActivity.class);
        type(form, R.id.et_content, "推荐一篇文章");
        type(form, R.id.et_title, "洗手歌");
        type(form, R.id.et_url, "http://example.org/song");
        form.findViewById(R.id.tv_save).performClick();
        // With the image still missing, save only shows this toast and the form stays open.
        assertTrue(toast().contains("请填写完整"));
        form.findViewById(R.id.iv_add).performClick();
        pickImage(form);
        form.findViewById(R.id.tv_save).performClick();
        // Once the image is picked, save finishes the form and the new link post goes to row 0.
        assertTrue(form.isFinishing());
        await(() -> "洗手歌".equals(((TextView) view(0, R.id.circle_link)).getText().toString()));
        assertEquals("推荐一篇文章", ((TextView) view(0, R.id.circle_content)).getText().toString());
    }

    @Test
    public void aVideoPostIsPublishedOnceAVideoIsPicked() throws Exception {
        onPhone("video/sports.mp4", Environment.DIRECTORY_MOVIES);
        openFeed();
        feed.findViewById(R.id.circle_publish_video).performClick();
        CirclePublishVideoActivity1 form = started(main, CirclePublishVideoActivity1.class);
        type(form, R.id.et_content, "我家的小跑将");
        form.findViewById(R.id.tv_save).performClick();
        // Saving without a video shows this toast. Saving after pickVideo finishes the form, and
        // the new post's video then loads in full, like the one in the name test.
        assertTrue(toast().contains("请录制小视频!"));
        form.findViewById(R.id.iv_add).performClick();
        pickVideo(form);
        form.findViewById(R.id.tv_save).performClick();
        await(form::isFinishing);
        await(() -> "我家的小跑将".equals(((TextView) view(0, R.id.circle_content)).getText().toString()));
        assertEquals(View.VISIBLE, view(0, R.id.circle_video_box).getVisibility());
        view(0, R.id.circle_video_img).performClick();
        VideoView video = (VideoView) view(0, R.id.circle_video);
        await(() -> shadowOf(video).getVideoPath() != null);
        assertEquals(new File("stubs/server/backend/video/sports.mp4").length(), new File(shadowOf(video).getVideoPath()).length());
    }

    @Test
    public void formsOpenedByTheirPlainStartCloseOnSave() throws Exception {
        onPhone("img/autumn_3.png", Environment.DIRECTORY_PICTURES);
        onPhone("video/sports.mp4", Environment.DIRECTORY_MOVIES);
        main = login("parent", "123456");
        // As in an app where no screen has opened the forms for a result.
        CirclePublishUrlActivity.mListener = null;
        CirclePublishUrlActivity.clz = null;
        CirclePublishVideoActivity1.mListener = null;
        CirclePublishVideoActivity1.clz = null;
        CirclePublishUrlActivity.startAction(main);
        CirclePublishUrlActivity link = open(main, CirclePublishUrlActivity.class);
        type(link, R.id.et_content, "推荐一篇文章");
        type(link, R.id.et_title, "洗手歌");
        type(link, R.id.et_url, "http://example.org/song");
        link.findViewById(R.id.iv_add).performClick();
        pickImage(link);
        link.findViewById(R.id.tv_save).performClick();
        assertTrue(link.isFinishing());
        CirclePublishVideoActivity1.startAction(main);
        CirclePublishVideoActivity1 video = open(main, CirclePublishVideoActivity1.class);
        type(video, R.id.et_content, "我家的小跑将");
        video.findViewById(R.id.iv_add).performClick();
        pickVideo(video);
        video.findViewById(R.id.tv_save).performClick();
        await(video::isFinishing);
    }
}
