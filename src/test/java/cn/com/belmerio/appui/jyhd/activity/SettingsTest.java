/*
 * Drives the settings screens reached from MainActivity after login: changing the password,
 * viewing and editing child and parent details, uploading an avatar, and the version tap that
 * switches servers. settings() clicks the settings button and settles, and each flow starts from
 * the main activity it returns. Edits are checked by calling callActivityOnRestart on the info
 * screen, so the tests rely on that screen reloading when it restarts, and some results are read
 * back from backend.data(), the JSON the test server holds. Native graphics mode lets the avatar
 * test decode the written PNG and read real pixel colours.
 */
package cn.com.belmerio.appui.jyhd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.com.belmerio.appui.AppTest;
import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.activity.LoginActivity;
import cn.com.belmerio.appui.activity.MainActivity;
import cn.com.belmerio.appui.jyhd.http.Connector;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest extends AppTest {

    private MainActivity settings(String user, String password) throws Exception {
        MainActivity main = login(user, password);
        main.findViewById(R.id.btn_setting).performClick();
        settle();
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Fills the old password, the new one and its confirmation, in that order, before pressing OK,
     * and returns the screen without waiting, so callers either await its finishing or read a
     * toast at once.
     */
    private static ChangePasswordActivity changePassword(MainActivity main, String old, String xin, String again) {
        main.findViewById(R.id.rl_set_changepass).performClick();
        ChangePasswordActivity change = open(main, ChangePasswordActivity.class);
        type(change, R.id.et_change_pass1, old);
        type(change, R.id.et_change_pass2, xin);
        type(change, R.id.et_change_pass3, again);
        change.findViewById(R.id.bt_ok).performClick();
        return change;
    }

    @Test
    public void passwordChangeLogsOutAndTheNewPasswordLogsIn() throws Exception {
        MainActivity main = settings("parent", "123456");
        ChangePasswordActivity change = changePassword(main, "123456", "abc888", "abc888");
        await(change::isFinishing);
        // The change screen finishes first; settle runs before main is checked, and the next
        // activity started from the change screen must be the login screen.
        settle();
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        // The new password is used for the next login, and a fresh login screen given the old
        // password must then show the wrong-credentials toast.
        login("parent", "abc888");
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        type(again, R.id.lk_username, "parent");
        type(again, R.id.lk_password, "123456");
        again.findViewById(R.id.lk_bt_login).performClick();
        await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aWrongOldPasswordOrAMismatchIsRefused() throws Exception {
        MainActivity main = settings("parent", "123456");
        changePassword(main, "000000", "abc888", "abc888");
        // Both refusals are asserted right after the click without await, so the screen must show
        // them synchronously.
        assertEquals("旧密码输入错误", ShadowToast.getTextOfLatestToast());
        changePassword(main, "123456", "abc888", "abc889");
        assertEquals("确认密码与新密码不相符", ShadowToast.getTextOfLatestToast());
        // The first user record in the server data still holds the original password, so neither
        // refused attempt changed it on the server.
        assertEquals("123456", backend.data().getAsJsonArray("users").get(0).getAsJsonObject().get("password").getAsString());
    }

    @Test
    public void childInformationShowsAndAnEditIsSavedAndShownAgain() throws Exception {
        MainActivity main = settings("parent", "123456");
        main.findViewById(R.id.ll_youer_setting).performClick();
        ChildrenInformationActivity info = open(main, ChildrenInformationActivity.class);
        // The hobby field is awaited as the sign that the details have loaded; the other five
        // fields are then joined with spaces and compared as one string.
        await(() -> text(info, R.id.hobby_yezl).equals("画画"));
        assertEquals("王小明 大一班 男 2020-3-5 青霉素", text(info, R.id.user_username_ye) + " " + text(info, R.id.class_yezl) + " "
                + text(info, R.id.sex_yezl) + " " + text(info, R.id.birth_yezl) + " " + text(info, R.id.drugallergy_yezl));
        info.findViewById(R.id.bt_xiugai).performClick();
        ChangeChildrenInformationActivity edit = open(info, ChangeChildrenInformationActivity.class);
        type(edit, R.id.xq_ed, "跳舞");
        edit.findViewById(R.id.bt_ok).performClick();
        await(edit::isFinishing);
        // Restarting the info screen, as happens when the edit screen closes over it, must bring
        // back the saved hobby.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(info);
        await(() -> text(info, R.id.hobby_yezl).equals("跳舞"));
    }

    @Test
    public void childInformationFollowsTheChildPickedElsewhere() throws Exception {
        MainActivity main = settings("parent", "123456");
        main.findViewById(R.id.ll_youer_setting).performClick();
        ChildrenInformationActivity first = open(main, ChildrenInformationActivity.class);
        await(() -> text(first, R.id.user_username_ye).equals("王小明"));
        // The child is switched on the attendance screen, not in settings; a newly opened info
        // screen must then show the second child, so the choice is shared between screens.
        openEntry(main, "考勤管理", PatriarchAttendanceActivity.class).findViewById(R.id.child_select).performClick();
        pickChild("王小红");
        main.findViewById(R.id.ll_youer_setting).performClick();
        ChildrenInformationActivity again = open(main, ChildrenInformationActivity.class);
        await(() -> text(again, R.id.user_username_ye).equals("王小红"));
    }

    @Test
    public void parentInformationShowsAndAnEditIsSaved() throws Exception {
        MainActivity main = settings("parent", "123456");
        main.findViewById(R.id.user_tv_username).performClick();
        MyInformationActivity info = open(main, MyInformationActivity.class);
        await(() -> text(info, R.id.my_phone).equals("13812345678"));
        assertEquals("王妈妈 母亲 wang@example.com", text(info, R.id.my_nickname) + " " + text(info, R.id.my_relationship) + " " + text(info, R.id.my_email));
        info.findViewById(R.id.bt_my_xiugai).performClick();
        ChangeMyInformationActivity edit = open(info, ChangeMyInformationActivity.class);
        type(edit, R.id.dh_ed, "13700002222");
        type(edit, R.id.yx_ed, "mama@example.com");
        edit.findViewById(R.id.bt_ok).performClick();
        await(edit::isFinishing);
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(info);
        await(() -> text(info, R.id.my_phone).equals("13700002222") && text(info, R.id.my_email).equals("mama@example.com"));
        // The relationship was not edited and must keep its value after the save.
        assertEquals("母亲", text(info, R.id.my_relationship));
    }

    @Test
    public void aPickedImageUploadsWithProgressAndBecomesTheAvatar() throws Exception {
        // A 300x200 solid green PNG is written to the public pictures folder before the flow
        // starts, so the picker has an image to list.
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "kid.png");
        picture.getParentFile().mkdirs();
        Bitmap green = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity main = settings("parent", "123456");
        main.findViewById(R.id.user_head_avatar).performClick();
        UploadAvatarActivity upload = open(main, UploadAvatarActivity.class);
        upload.findViewById(R.id.bt_xiugai).performClick();
        // The upload screen starts the picker for a result; the test builds the picker from that
        // same intent, taps the first image and hands the picker's result code and intent back to
        // the upload screen itself.
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).setup().get();
        tapItem(findList(picker), 0);
        shadowOf(upload).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        upload.findViewById(R.id.bt_up).performClick();
        await(upload::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The last progress dialog's message must read 100 percent, in the exact spacing the
        // upload screen formats.
        assertEquals("数据上传中...   100 % ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The server-side avatar path is read before main restarts and must start with the upload
        // folder.
        String avatar = backend.data().getAsJsonArray("users").get(0).getAsJsonObject().get("headimage").getAsString();
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(main);
        ImageView shown = (ImageView) main.findViewById(R.id.user_head_avatar);
        // Passes only once the avatar is a bitmap whose centre pixel has a green channel above
        // 200, which shows the uploaded green image was loaded.
        await(() -> shown.getDrawable() instanceof BitmapDrawable && Color.green(((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(
                ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() / 2, ((BitmapDrawable) shown.getDrawable()).getBitmap().getHeight() / 2)) > 200);
        assertTrue(avatar.startsWith("/img/upload/"));
    }

    private static ListView findList(Activity activity) {
        // Depends on the picker's layout: the first child of the content frame holds the image
        // list as its second child, so a layout change in the picker library breaks these casts.
        android.view.ViewGroup layout = (android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (ListView) layout.getChildAt(1);
    }

    @Test
    public void generalSettingsShowTheVersionAndSwitchTheServer() throws Exception {
        MainActivity main = settings("parent", "123456");
        main.findViewById(R.id.ll_set_fragment_settings).performClick();
        SystemSettingsActivity system = open(main, SystemSettingsActivity.class);
        assertEquals("1.0", text(system, R.id.tv_version));
        // Connector.URL is set so there is a known base to switch back to; each version tap
        // toggles between the test server and that base, Connector.LOGIN is rebuilt from whichever
        // is active, and the version label gains or drops its test suffix.
        Connector.URL = "https://wx.kids-portal.example";
        system.findViewById(R.id.tv_version).performClick();
        assertEquals("1.0(测试)", text(system, R.id.tv_version));
        assertEquals("http://192.168.1.66:82/Weixin/AppLogon", Connector.LOGIN);
        system.findViewById(R.id.tv_version).performClick();
        assertEquals("1.0", text(system, R.id.tv_version));
        assertEquals("https://wx.kids-portal.example/Weixin/AppLogon", Connector.LOGIN);
    }
}
