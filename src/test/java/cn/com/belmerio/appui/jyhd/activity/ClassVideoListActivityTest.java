/*
 * Tests for the class camera list and its player: the list's sections and cameras, the stream,
 * title, clock and battery shown by the player, that its threads end when it closes, the closing
 * outside viewing hours, and the reload for another child. play() joins the list to the player by
 * taking the intent the tapped row started and building ClassVideoActivity from it through an
 * ActivityController. Each test that builds a player pauses, stops and destroys it itself, in a
 * finally block where it asserts, so its threads do not run on into later tests. workers() and
 * controls() reach into the player through thread stacks and a private field.
 */
package cn.com.belmerio.appui.jyhd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cn.com.belmerio.appui.AppTest;
import cn.com.belmerio.appui.R;

public class ClassVideoListActivityTest extends AppTest {

    private ClassVideoListActivity cameras() throws Exception {
        ClassVideoListActivity activity = openEntry(login("parent", "123456"), "宝宝视频", ClassVideoListActivity.class);
        // Waits until at least one row exists, so play() has rows to match.
        await(() -> list(activity).getAdapter().getItemCount() > 0);
        settle();
        return activity;
    }

    private static RecyclerView list(ClassVideoListActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.list_video);
    }

    /** Taps a camera and runs the player it opens. */
    private static ActivityController<ClassVideoActivity> play(ClassVideoListActivity activity, String camera) {
        RecyclerView list = list(activity);
        // A row is tapped when any text in it contains the camera's name; only laid-out rows are
        // searched.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(camera)) list.getChildAt(i).performClick();
        }
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // setup() takes the player through create, start and resume, so it runs as it would on
        // screen.
        return Robolectric.buildActivity(ClassVideoActivity.class, intent).setup();
    }

    @Test
    public void listShowsThePublicAndClassCameras() throws Exception {
        // Section titles stand between the cameras: each header is followed by the cameras under
        // it.
        assertEquals(Arrays.asList("公共视频", "操场", "班级视频", "大一班教室", "大一班午睡室"), texts(list(cameras())));
    }

    @Test
    public void aCameraPlaysItsStreamWithTitleClockAndBattery() throws Exception {
        ActivityController<ClassVideoActivity> player = play(cameras(), "大一班教室");
        try {
            ClassVideoActivity screen = player.get();
            VideoView video = (VideoView) screen.findViewById(R.id.surface_view);
            assertEquals(backend.url() + "/video/sports.mp4", shadowOf(video).getVideoURIString());
            // A battery broadcast with level 80 of scale 100 is expected to show as 80%.
            screen.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100));
            // The clock is matched by its HH:MM shape and not by a value, since it shows the
            // current time.
            await(() -> controls(screen).contains("80%") && controls(screen).stream().anyMatch(t -> t.matches("\\d\\d:\\d\\d")) && video.isPlaying());
            assertTrue(controls(screen).contains("大一班教室"));
        } finally {
            player.pause().stop().destroy();
        }
    }

    @Test
    public void closingThePlayerEndsItsWorkers() throws Exception {
        ClassVideoListActivity activity = cameras();
        // Threads already running in the player's code before it opens are left out of the
        // comparison.
        Set<Thread> before = workers();
        ActivityController<ClassVideoActivity> player = play(activity, "大一班教室");
        await(() -> workers().size() > before.size());
        Thread.sleep(2000);
        player.pause().stop().destroy();
        // Passes once every thread still in the player's code was already running before the
        // player opened.
        await(() -> before.containsAll(workers()));
    }

    /** The threads that run in the player's code. */
    private static Set<Thread> workers() {
        Set<Thread> threads = new HashSet<>();
        // A thread counts when any frame of its stack belongs to ClassVideoActivity; startsWith
        // also takes nested classes such as ClassVideoActivity$1, and the set keeps a thread once
        // however many frames match.
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : entry.getValue()) {
                if (frame.getClassName().startsWith(ClassVideoActivity.class.getName())) threads.add(entry.getKey());
            }
        }
        return threads;
    }

    /** The texts of the player's controls, which stand in a window of their own. */
    private static List<String> controls(ClassVideoActivity screen) throws Exception {
        // Reads the private field myMediaController by reflection, so renaming that field breaks
        // this helper.
        Field controller = ClassVideoActivity.class.getDeclaredField("myMediaController");
        controller.setAccessible(true);
        return texts((View) controller.get(screen));
    }

    @Test
    public void outsideEveryViewingWindowThePlayerCloses() throws Exception {
        ActivityController<ClassVideoActivity> player = play(cameras(), "大一班午睡室");
        try {
            // This camera's viewing hours exclude the current time, so the player is expected to
            // finish by itself with a toast.
            await(() -> player.get().isFinishing());
            assertEquals("该时段无法观看视频！", ShadowToast.getTextOfLatestToast());
        } finally {
            player.pause().stop().destroy();
        }
    }

    @Test
    public void anotherChildReloadsTheCameras() throws Exception {
        ClassVideoListActivity activity = cameras();
        activity.findViewById(R.id.class_select).performClick();
        pickChild("王小红");
        // The other child's class has its own classroom camera, while the public section stays the
        // same.
        await(() -> texts(list(activity)).equals(Arrays.asList("公共视频", "操场", "班级视频", "中二班教室")));
    }
}
