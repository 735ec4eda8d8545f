package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import backend.Backend;

/**
 * The start (the phone's part): it starts the backend stand-in and points the app at it, then,
 * under Robolectric, with the Application that the manifest names and the permissions the manifest
 * asks for granted, it launches the manifest's launcher activity, plays the steps given in -Dsteps,
 * prints what the screen shows after each and saves a screenshot of the last screen to
 * target/start/screen.png.
 *
 * Steps, separated by ';': "type <view id> <text>", "click <view id>", "tap <text on screen>",
 * "back", "wait".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private final Deque<Activity> screens = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        System.out.println("backend stand-in: " + backend.url());
        Application app = RuntimeEnvironment.getApplication();
        String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch);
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
        View root = screens.peek().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
        backend.stop();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        screens.push(Robolectric.buildActivity(type, intent).setup().get());
    }

    private void play(String step) throws Exception {
        String[] part = step.split(" ", 3);
        Activity top = screens.peek();
        switch (part[0]) {
            case "type":
                ((EditText) top.findViewById(id(part[1]))).setText(part.length > 2 ? part[2] : "");
                break;
            case "click":
                top.findViewById(id(part[1])).performClick();
                break;
            case "tap":
                tap(top.getWindow().getDecorView(), step.substring(4).trim());
                break;
            case "back":
                top.onBackPressed();
                break;
            case "wait":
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
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null && screens.peek() != null) next = shadowOf(screens.peek()).getNextStartedActivity();
            if (next != null) open(next);
            while (screens.size() > 1 && screens.peek().isFinishing()) screens.pop();
            Thread.sleep(50);
        }
    }

    private void show(String step) {
        Activity top = screens.peek();
        System.out.println("== after: " + step + " | screen: " + top.getClass().getSimpleName()
                + (top.getTitle() != null ? " \"" + top.getTitle() + "\"" : ""));
        StringBuilder text = new StringBuilder();
        collect(top.getWindow().getDecorView(), text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            text.append("\n[dialog]");
            collect(dialog.getWindow().getDecorView(), text);
        }
        System.out.println(text.toString().trim());
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void collect(View view, StringBuilder text) {
        if (!view.isShown()) return;
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            text.append("\n[").append(edit.getHint()).append(": ").append(edit.getText()).append("]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("\n").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
