package cn.com.belmerio.appui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;
import okhttp3.OkHttpClient;
import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;
import cn.com.belmerio.appui.activity.LoginActivity;
import cn.com.belmerio.appui.activity.MainActivity;
import cn.com.belmerio.appui.jyhd.base.HomeAnsDTO;
import cn.com.belmerio.appui.jyhd.base.LoginInfoDTO;

/**
 * Base of the app's tests: a fresh backend stand-in and a fresh app (no singleton of an earlier
 * test), and the user's moves: type, tap, wait for the answer, follow the screen opened.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static final String[] SINGLETONS = {
            "cn.com.belmerio.appui.jyhd.utils.AccessInfo", "cn.com.belmerio.appui.jyhd.utils.UserInfoUtils",
            "cn.com.belmerio.appui.jyhd.utils.PermissionUtils", "cn.com.belmerio.appui.jyhd.utils.PopupWindowUtils",
            "cn.com.belmerio.appui.jyhd.utils.AnsUtils", "cn.com.belmerio.appui.jyhd.utils.MyProgressDialog",
            "cn.com.belmerio.appui.jyhd.utils.ToastUtils", "testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil"};

    protected Backend backend;

    @Before
    public void freshAppAndBackend() throws Exception {
        for (String name : SINGLETONS) {
            Class<?> type = Class.forName(name);
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        backend = Backend.start();
    }

    /** Lets the requests still in flight answer within this test, then stops the backend. */
    @After
    public void stopBackend() throws Exception {
        Field field = LK_OkHttpUtil.class.getDeclaredField("client");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(LK_OkHttpUtil.getOkHttpUtil());
        for (int i = 0; i < 300 && client.dispatcher().runningCallsCount() > 0; i++) Thread.sleep(10);
        settle();
        backend.stop();
    }

    /** Lets time pass on the main looper until the condition holds (answers arrive on other threads). */
    protected static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) return;
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Lets the answers of the requests in flight arrive. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs in through the login screen and returns the main screen it opens. */
    protected MainActivity login(String username, String password) throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.lk_username, username);
        type(login, R.id.lk_password, password);
        login.findViewById(R.id.lk_bt_login).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return open(login, MainActivity.class);
    }

    /** The screen that the activity started, run as the user sees it. */
    protected static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            fail("opened " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts shown under a view, in order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && !(view instanceof EditText)) {
            if (((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Opens an entry of the home menu by its title. */
    protected static <T extends Activity> T openEntry(MainActivity main, String title, Class<T> type) {
        GridView grid = (GridView) main.findViewById(R.id.home_grid);
        for (int i = 0; i < grid.getCount(); i++) {
            if (((HomeAnsDTO) grid.getItemAtPosition(i)).getTitle().equals(title)) {
                tapItem(grid, i);
                return open(main, type);
            }
        }
        throw new AssertionError("no entry " + title);
    }

    /** Picks a child in the child picker that the screen has opened. */
    protected static void pickChild(String name) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView().findViewById(R.id.popup_class);
        for (int i = 0; i < list.getCount(); i++) {
            if (((LoginInfoDTO.ChildinfolistBean) list.getItemAtPosition(i)).getChildname().equals(name)) {
                tapItem(list, i);
                return;
            }
        }
        throw new AssertionError("no child " + name);
    }

    /** Taps the row of a list (ListView, GridView) at a position. */
    protected static void tapItem(AdapterView<?> list, int position) {
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
    }
}
