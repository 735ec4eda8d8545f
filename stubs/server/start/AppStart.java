/*
 * Drives the app under Robolectric from a list of steps. It starts the backend, grants the
 * manifest's permissions and opens the launcher activity; after each step it runs the main looper
 * and prints the text of the top screen and the windows over it. Screens sit on a stack whose head
 * is the top. open pauses the screen below, builds and resumes the new one, then stops the one
 * below. close removes finishing screens, restarts the one now on top, hands results back and
 * resumes it before destroying the closed ones. settle joins the two: after each looper run it
 * opens any activity started from the top screen and closes finished ones.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import backend.Backend;

/**
 * The start (the phone's part): it starts the backend stand-in and points the app at it, then,
 * under Robolectric, with the Application that the manifest names and the permissions the manifest
 * asks for granted, it launches the manifest's launcher activity, plays the steps given in -Dsteps,
 * prints what the screen and the dialogs and pop-ups over it show after each and saves a screenshot
 * of the last screen to target/start/screen.png. As on a phone, the screen below stops when another
 * opens over it, and restarts, gets the result of the closed one and resumes when that one closes.
 *
 * Steps, separated by ';': "type <view id> <text>", "click <view id>", "tap <text on screen>",
 * "item <n>", "scroll down", "scroll up", "pull", "rate <text> <stars>", "date <yyyy-mm-dd>",
 * "put <file> <folder>", "back", "wait", "wait <seconds>". Lists, pulls and stars are played with a
 * finger's touches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** An open screen, with how it was started and by whom, to hand its result back. */
    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final IntentForResult start;
        final Activity starter;

        Screen(ActivityController<? extends Activity> controller, IntentForResult start, Activity starter) {
            this.controller = controller;
            this.start = start;
            this.starter = starter;
        }
    }

    private final Deque<Screen> screens = new ArrayDeque<>();
    private int toasts;

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        System.out.println("backend stand-in: " + backend.url());
        // Frames are drawn and view animations run as on a phone, one frame each 16 ms of the clock.
        ShadowView.setUseRealDrawTraversals(true);
        ShadowView.setUseRealViewAnimations(true);
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch, null);
        settle();
        show("start");
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            play(step);
            show(step);
        }
        File out = new File("target/start/screen.png");
        out.getParentFile().mkdirs();
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
        backend.stop();
    }

    private Activity top() {
        return screens.peek().controller.get();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, IntentForResult start) throws Exception {
        // An intent without a component is only printed, never opened. A phone would resolve an
        // implicit intent to a matching activity, possibly in another app.
        if (intent.getComponent() == null) {
            System.out.println("[outside the app] " + intent);
            return;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Screen below = screens.peek();
        if (below != null) below.controller.pause();
        screens.push(new Screen(Robolectric.buildActivity(type, intent).setup(), start, below == null ? null : below.controller.get()));
        if (below != null) below.controller.stop();
    }

    /** Destroys the finished screens; the one that comes to the top restarts, gets the results and resumes. */
    private void close() {
        Activity resumed = top();
        List<Screen> closed = new ArrayList<>();
        for (Iterator<Screen> it = screens.iterator(); it.hasNext(); ) {
            Screen screen = it.next();
            // The bottom screen is kept even when it is finishing, so the stack never empties. On
            // a phone, a finishing last activity is destroyed and the app leaves the screen.
            if (screens.size() > 1 && screen.controller.get().isFinishing()) {
                it.remove();
                closed.add(screen);
            }
        }
        if (closed.isEmpty()) return;
        boolean back = top() != resumed;
        if (back) {
            closed.get(0).controller.pause();
            screens.peek().controller.restart();
        }
        for (Screen screen : closed) {
            Activity activity = screen.controller.get();
            if (screen.start != null && screen.start.requestCode >= 0 && !screen.starter.isDestroyed()) {
                shadowOf(screen.starter).receiveResult(screen.start.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            }
        }
        if (back) screens.peek().controller.resume();
        for (Screen screen : closed) {
            if (screen.controller.get() == resumed) screen.controller.stop();
            screen.controller.destroy();
        }
    }

    private void play(String step) throws Exception {
        String[] part = step.split(" ", 3);
        Activity top = top();
        switch (part[0]) {
            case "type":
                ((EditText) top.findViewById(id(part[1]))).setText(part.length > 2 ? part[2] : "");
                break;
            case "click":
                top.findViewById(id(part[1])).performClick();
                break;
            case "tap":
                String text = step.substring(4).trim();
                for (View window : windows()) {
                    if (tap(window, text)) break;
                }
                break;
            case "item":
                int position = Integer.parseInt(part[1]) - 1;
                View shown = list();
                if (shown instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) shown;
                    list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
                } else if (shown != null) {
                    RecyclerView list = (RecyclerView) shown;
                    list.scrollToPosition(position);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                    View cell = list.findViewHolderForAdapterPosition(position).itemView;
                    touch(cell, cell.getWidth() / 2f, cell.getHeight() / 2f);
                }
                break;
            case "scroll":
            case "pull":
                View list = list();
                float high = list.getHeight() * 0.1f, low = list.getHeight() * 0.9f, x = list.getWidth() / 2f;
                if (step.equals("scroll down")) touch(list, x, low, x, high, x, high);
                else touch(list, x, high, x, low, x, low);
                break;
            case "rate":
                String row = step.substring(5, step.lastIndexOf(' '));
                float stars = Float.parseFloat(step.substring(step.lastIndexOf(' ') + 1));
                RatingBar bar = null;
                for (Iterator<View> it = windows().iterator(); bar == null && it.hasNext(); ) bar = ratingBar(it.next(), row);
                float width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
                touch(bar, bar.getPaddingLeft() + width * (stars - 0.5f) / bar.getNumStars(), bar.getHeight() / 2f);
                break;
            case "date":
                String[] date = part[1].split("-");
                DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
                picker.updateDate(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
                picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                break;
            case "put":
                File folder = Environment.getExternalStoragePublicDirectory(part[2]);
                folder.mkdirs();
                File file = new File(part[1]);
                Files.copy(file.toPath(), new File(folder, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                break;
            case "back":
                // The top activity's onBackPressed is called directly, even while a dialog is
                // shown over it. On a phone the back key goes first to the focused window, so a
                // shown dialog would be dismissed instead.
                top.onBackPressed();
                break;
            case "wait":
                long end = System.currentTimeMillis() + (part.length > 1 ? Long.parseLong(part[1]) * 1000 : 0);
                while (System.currentTimeMillis() < end) settle();
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
        settle();
    }

    private int id(String name) {
        Application app = RuntimeEnvironment.getApplication();
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    /** The top screen's windows, newest first: its dialogs and pop-ups, then the screen itself. */
    private List<View> windows() {
        Activity top = top();
        List<View> windows = new ArrayList<>();
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view != top.getWindow().getDecorView() && view.isShown() && activityOf(view.getContext()) == top) windows.add(view);
        }
        Collections.reverse(windows);
        windows.add(top.getWindow().getDecorView());
        return windows;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The first list or grid shown in the top screen's windows, newest first. */
    private View list() {
        for (View window : windows()) {
            View list = list(window);
            if (list != null) return list;
        }
        return null;
    }

    /** The first list or grid shown in the view. */
    private static View list(View view) {
        if ((view instanceof AdapterView || view instanceof RecyclerView) && view.isShown()) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View list = list(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    /** The rating bar beside the text, in the innermost part of the view that shows both. */
    private RatingBar ratingBar(View view, String text) {
        if (!(view instanceof ViewGroup) || !view.isShown() || !shows(view, text)) return null;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            RatingBar bar = ratingBar(group.getChildAt(i), text);
            if (bar != null) return bar;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof RatingBar) return (RatingBar) group.getChildAt(i);
        }
        return null;
    }

    /**
     * A finger on the view's window: down at the first point (x, y in the view), then moved to each
     * next point in 10 steps of 16 ms, up at the last; a point given twice is held there for 200 ms.
     */
    private static void touch(View view, float... points) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis(), time = down;
        window.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_DOWN, at[0] + points[0], at[1] + points[1], 0));
        for (int p = 2; p < points.length; p += 2) {
            boolean held = points[p] == points[p - 2] && points[p + 1] == points[p - 1];
            for (int i = 1; i <= 10; i++) {
                time += held ? 20 : 16;
                float x = points[p - 2] + (points[p] - points[p - 2]) * i / 10, y = points[p - 1] + (points[p + 1] - points[p - 1]) * i / 10;
                window.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_MOVE, at[0] + x, at[1] + y, 0));
            }
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_UP, at[0] + points[points.length - 2], at[1] + points[points.length - 1], 0));
    }

    /** Clicks the view that shows the text: its row in a list, or its nearest clickable parent. */
    private boolean tap(View view, String text) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (view instanceof AdapterView && shows(child, text)) {
                    AdapterView<?> list = (AdapterView<?>) view;
                    int position = list.getPositionForView(child);
                    return list.performItemClick(child, position, list.getItemIdAtPosition(position));
                }
                if (tap(child, text)) return true;
            }
        } else if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            View target = view;
            while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
            return target.performClick();
        }
        return false;
    }

    private boolean shows(View view, String text) {
        if (view instanceof TextView) return text.equals(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Runs the main looper while answers come in, and follows the screens that are opened and closed. */
    private void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
            if (next != null) open(next.intent, next);
            close();
            Thread.sleep(50);
        }
    }

    private void show(String step) {
        Activity top = top();
        System.out.println("== after: " + step + " | screen: " + top.getClass().getSimpleName()
                + (top.getTitle() != null ? " \"" + top.getTitle() + "\"" : ""));
        StringBuilder text = new StringBuilder();
        for (View window : windows()) {
            if (window != top.getWindow().getDecorView()) text.append("\n[over the screen]");
            collect(window, text);
        }
        System.out.println(text.toString().trim());
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            Toast toast = ShadowToast.getLatestToast();
            StringBuilder said = new StringBuilder();
            if (toast.getView() != null) collect(toast.getView(), said);
            else said.append(ShadowToast.getTextOfLatestToast());
            System.out.println("[toast] " + said.toString().trim());
        }
    }

    private void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            text.append("\n[").append(edit.getHint() != null ? edit.getHint() + ": " : "").append(edit.getText()).append("]");
        } else if (view instanceof RatingBar) {
            text.append("\n[★ ").append(((RatingBar) view).getRating()).append("/").append(((RatingBar) view).getNumStars()).append("]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("\n").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
