/*
 * Tests that the growth record and learning entries, and the family member and card binding rows
 * of the settings tab, each open FunctionWebViewActivity with their own title and URL. shown()
 * joins the title and the last loaded URL so that one assert checks both, and settings() switches
 * the main screen to its settings tab. An account without the card binding permission gets a toast
 * and no new screen.
 */
package cn.com.belmerio.appui.jyhd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.com.belmerio.appui.AppTest;
import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.activity.MainActivity;

public class FunctionWebViewActivityTest extends AppTest {

    private static String shown(FunctionWebViewActivity page) {
        // A space joins the title and the URL, in the order the asserts expect.
        return ((TextView) page.findViewById(R.id.message_title)).getText() + " "
                + shadowOf((WebView) page.findViewById(R.id.function_web)).getLastLoadedUrl();
    }

    private static MainActivity settings(MainActivity main) throws Exception {
        // The family member and card binding rows sit in the settings tab, which this click opens.
        main.findViewById(R.id.btn_setting).performClick();
        settle();
        return main;
    }

    @Test
    public void growthRecordAndAmusementOpenTheirPages() throws Exception {
        MainActivity main = login("parent", "123456");
        assertEquals("成长档案 " + backend.url() + "/Weixin/GroupUpHistory", shown(openEntry(main, "成长档案", FunctionWebViewActivity.class)));
        // The URL carries the id of the logged-in parent, 101.
        assertEquals("乐学乐园 " + backend.url() + "/MobileSite/KnowledgeList?userId=101", shown(openEntry(main, "乐学乐园", FunctionWebViewActivity.class)));
    }

    @Test
    public void familyMembersAndCardBindingOpenFromTheSettingsTab() throws Exception {
        MainActivity main = settings(login("parent", "123456"));
        main.findViewById(R.id.rl_set_myinfo_settings).performClick();
        assertEquals("家庭成员 " + backend.url() + "/WeiXin/GuardianShowFamilyMember?UserId=101", shown(open(main, FunctionWebViewActivity.class)));
        main.findViewById(R.id.rl_set_bdkqk).performClick();
        assertEquals("绑定考勤卡 " + backend.url() + "/Weixin/GetChildrenAndGuardiansByMainUserId?mainuserId=101", shown(open(main, FunctionWebViewActivity.class)));
    }

    @Test
    public void cardBindingNeedsItsPermission() throws Exception {
        // This account lacks the card binding permission, so the tap shows a toast and starts no
        // activity.
        MainActivity main = settings(login("grandpa", "654321"));
        main.findViewById(R.id.rl_set_bdkqk).performClick();
        assertEquals("您还没有此功能的权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
