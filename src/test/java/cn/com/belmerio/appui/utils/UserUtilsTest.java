/*
 * Checks that logging in fills both the contact map held by the HXSDKHelper singleton and the one
 * stored through UserDao, that a teacher removed on the server is gone from both after the next
 * login, and that UserUtils reads a contact's nick and avatar. contacts() looks up the singleton
 * on each call, so awaited conditions see later updates.
 */
package cn.com.belmerio.appui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import cn.com.belmerio.applib.controller.HXSDKHelper;
import cn.com.belmerio.appui.AppTest;
import cn.com.belmerio.appui.DemoHXSDKHelper;
import cn.com.belmerio.appui.db.UserDao;
import cn.com.belmerio.appui.domain.User;

public class UserUtilsTest extends AppTest {

    private static Map<String, User> contacts() {
        return ((DemoHXSDKHelper) HXSDKHelper.getInstance()).getContactList();
    }

    @Test
    public void loginKeepsTheClassContactsInMemoryAndInTheDatabase() throws Exception {
        login("parent", "123456");
        await(() -> contacts().containsKey("bjhylk301"));
        // Both maps get the same checks: nick, header letter and type (2 for the teacher, 1 for
        // the relative), the group chat entry, and two ids that must be absent.
        for (Map<String, User> kept : new Map[]{contacts(), new UserDao(RuntimeEnvironment.getApplication()).getContactList()}) {
            assertEquals("张老师 Z 2", kept.get("bjhylk301").getNick() + " " + kept.get("bjhylk301").getHeader() + " " + kept.get("bjhylk301").getType());
            assertEquals("李乐乐-爷爷 L 1", kept.get("bjhylk102").getNick() + " " + kept.get("bjhylk102").getHeader() + " " + kept.get("bjhylk102").getType());
            assertEquals("群聊", kept.get("item_groups").getNick());
            assertFalse(kept.containsKey("bjhylk101"));
            assertFalse(kept.containsKey("bjhylk302"));
        }
    }

    @Test
    public void aContactRemovedOnTheServerIsGoneAfterTheNextLogin() throws Exception {
        login("parent", "123456");
        await(() -> contacts().containsKey("bjhylk301"));
        // The teacher at index 1 of the server data is the one with id bjhylk301, as the awaited
        // condition shows; the next login must drop it while keeping bjhylk102.
        backend.data().getAsJsonArray("teachers").remove(1);
        login("parent", "123456");
        UserDao dao = new UserDao(RuntimeEnvironment.getApplication());
        await(() -> !contacts().containsKey("bjhylk301") && contacts().containsKey("bjhylk102")
                && !dao.getContactList().containsKey("bjhylk301") && dao.getContactList().containsKey("bjhylk102"));
    }

    @Test
    public void userUtilsFindsAContactsNickAndAvatar() throws Exception {
        login("parent", "123456");
        await(() -> contacts().containsKey("bjhylk301"));
        TextView nick = new TextView(RuntimeEnvironment.getApplication());
        UserUtils.setUserNick("bjhylk301", nick);
        assertEquals("张老师", nick.getText().toString());
        assertEquals(backend.url() + "/img/teacher_301.png", UserUtils.getUserInfo("bjhylk301").getAvatar());
        // An unknown id still yields a User, whose nick is the id itself.
        assertEquals("bjhylk999", UserUtils.getUserInfo("bjhylk999").getNick());
    }
}
