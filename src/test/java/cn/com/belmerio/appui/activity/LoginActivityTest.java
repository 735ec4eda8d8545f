/*
 * Tests the login screen and the home menu against the test backend, using AppTest's login, await
 * and settle helpers. The cases are: blank input refused, the menu differing per account, a wrong
 * password refused, and logout leading back to login.
 */
package cn.com.belmerio.appui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.belmerio.appui.AppTest;
import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.jyhd.base.HomeAnsDTO;

public class LoginActivityTest extends AppTest {

    @Test
    public void emptyNameOrPasswordIsRefused() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        type(activity, R.id.lk_username, "parent");
        // A password of only spaces counts as empty. The toast is checked at once with no waiting,
        // so this refusal must happen before any request.
        type(activity, R.id.lk_password, "   ");
        activity.findViewById(R.id.lk_bt_login).performClick();
        assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginShowsTheGrantedHomeEntries() throws Exception {
        MainActivity main = login("parent", "123456");
        // The expected titles and their order are those the backend grants this account; any
        // change in order fails the test.
        assertEquals(Arrays.asList("通知", "考勤管理", "宝宝晨检", "宝宝风采", "宝宝视频", "幼儿评价", "每周食谱", "每周课程",
                "成长档案", "校车", "缴费", "服务费缴费", "乐学乐园", "课外任务"), entries(main));
    }

    @Test
    public void anotherUserSeesOtherEntries() throws Exception {
        MainActivity main = login("grandpa", "654321");
        assertEquals(Arrays.asList("通知", "考勤管理", "每周食谱", "校车"), entries(main));
    }

    private static List<String> entries(MainActivity main) {
        GridView grid = (GridView) main.findViewById(R.id.home_grid);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) titles.add(((HomeAnsDTO) grid.getItemAtPosition(i)).getTitle());
        return titles;
    }

    @Test
    public void wrongPasswordShowsTheRefusal() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.lk_username, "parent");
        type(login, R.id.lk_password, "wrong");
        login.findViewById(R.id.lk_bt_login).performClick();
        // The refusal comes with the server's answer on another thread, so the test waits for a
        // toast to appear.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // No screen may have been started after a refused login.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void logoutReturnsToTheLoginScreen() throws Exception {
        MainActivity main = login("parent", "123456");
        main.findViewById(R.id.btn_setting).performClick();
        // Lets the settings view and any answer arrive before the logout button is tapped.
        settle();
        main.findViewById(R.id.btn_logout).performClick();
        settle();
        // Logout must finish the main screen and start the login screen.
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
