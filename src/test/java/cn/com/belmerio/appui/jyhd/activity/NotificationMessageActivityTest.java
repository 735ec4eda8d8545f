/*
 * Tests that log in as the parent account, open the notification entry and check the list that
 * NotificationMessageActivity fills. The helpers list and notices look up the RecyclerView and its
 * adapter's data on each call, so the lambdas passed to await see the current contents rather than
 * a snapshot. Each test first awaits the five received notices, then checks rows, the next page or
 * the sent tab.
 */
package cn.com.belmerio.appui.jyhd.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import cn.com.belmerio.appui.AppTest;
import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.jyhd.adapter.NotificationListAdapter;
import cn.com.belmerio.appui.jyhd.base.NotificationDTO;

public class NotificationMessageActivityTest extends AppTest {

    private static RecyclerView list(NotificationMessageActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.notification_list);
    }

    /**
     * The cast to NotificationListAdapter only holds while the list uses that adapter type;
     * getData is the backing list, not the laid-out rows.
     */
    private static List<NotificationDTO> notices(NotificationMessageActivity activity) {
        return ((NotificationListAdapter) list(activity).getAdapter()).getData();
    }

    @Test
    public void receivedNoticesShowWithTheirUnreadMarkAndCount() throws Exception {
        NotificationMessageActivity activity = openEntry(login("parent", "123456"), "通知", NotificationMessageActivity.class);
        await(() -> notices(activity).size() == 5);
        // getChildAt reads laid-out children, so settle runs first to lay the rows out once the
        // data is present.
        settle();
        View first = list(activity).getChildAt(0);
        assertEquals(Arrays.asList("体检通知", "班级通知", "下周一体检，请空腹。", "王老师", "2026-12-14 15:00"), texts(first));
        View second = list(activity).getChildAt(1);
        // The second notice shows its unread mark and the first keeps its mark INVISIBLE, which
        // hides it but keeps its space; the received tab then counts two unread.
        assertEquals(View.VISIBLE, second.findViewById(R.id.message_state).getVisibility());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.message_state).getVisibility());
        assertEquals("收到的通知(未读2)", ((TextView) activity.findViewById(R.id.tab_received)).getText().toString());
    }

    @Test
    public void furtherPagesLoadAtTheEndOfTheList() throws Exception {
        NotificationMessageActivity activity = openEntry(login("parent", "123456"), "通知", NotificationMessageActivity.class);
        await(() -> notices(activity).size() == 5);
        // The scroll to the last adapter position sits inside the awaited condition, so it is
        // repeated on each check until the next page arrives; that page adds exactly one notice,
        // taking five to six.
        await(() -> {
            list(activity).scrollToPosition(list(activity).getAdapter().getItemCount() - 1);
            return notices(activity).size() == 6;
        });
        assertEquals("家长会", notices(activity).get(5).getTitle());
    }

    @Test
    public void sentNoticesShow() throws Exception {
        NotificationMessageActivity activity = openEntry(login("parent", "123456"), "通知", NotificationMessageActivity.class);
        await(() -> notices(activity).size() == 5);
        // After the tab switch the list holds two notices, so the received ones are not kept
        // alongside the sent ones.
        activity.findViewById(R.id.tab_sent).performClick();
        await(() -> notices(activity).size() == 2);
        assertEquals(Arrays.asList("接送变更", "小明请假"), Arrays.asList(notices(activity).get(0).getTitle(), notices(activity).get(1).getTitle()));
    }
}
