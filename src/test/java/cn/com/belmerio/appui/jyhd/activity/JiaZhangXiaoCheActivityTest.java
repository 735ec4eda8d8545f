/*
 * Tests for the parent's school bus screen, which has a pick-up tab and a drop-off tab, each a
 * fragment found by type. bus() records in opened when the screen was opened and returns once the
 * pick-up tab shows its plate number; inMinutes() then checks each time the screen works out from
 * the clock against that moment. The tests cover the running pick-up trip and its stations,
 * rebinding a station row, rebuilding the tabs' views, the drop-off trip not yet started, a trip
 * with no orders, and the drop-off tab's timer task. Two accounts are used: the parent with orders
 * on the trip and the grandpa with none.
 */
package cn.com.belmerio.appui.jyhd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import cn.com.belmerio.appui.AppTest;
import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.activity.MainActivity;
import cn.com.belmerio.appui.jyhd.adapter.JiaZhangZhanDianAdapter;
import cn.com.belmerio.appui.jyhd.base.NewXiaoCheDTO;
import cn.com.belmerio.appui.jyhd.fragment.JieJiaZhangXiaoCheFragment;
import cn.com.belmerio.appui.jyhd.fragment.SongJiaZhangXiaoCheFragment;

public class JiaZhangXiaoCheActivityTest extends AppTest {

    private JiaZhangXiaoCheActivity bus(MainActivity main) throws Exception {
        // Recorded before the screen opens, so the screen's clock readings fall at or after this
        // moment.
        opened = LocalDateTime.now();
        JiaZhangXiaoCheActivity activity = openEntry(main, "校车", JiaZhangXiaoCheActivity.class);
        // The plate number shows once the pick-up trip has loaded.
        await(() -> text(tab(activity, JieJiaZhangXiaoCheFragment.class), R.id.jz_js_chepai).length() > 0);
        settle();
        return activity;
    }

    private static Fragment fragment(JiaZhangXiaoCheActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment;
        }
        // Throws rather than returning null, so a missing tab fails with its type named.
        throw new AssertionError("no tab " + type);
    }

    private static View tab(JiaZhangXiaoCheActivity activity, Class<? extends Fragment> type) {
        return fragment(activity, type).getView();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Set only by bus(), so inMinutes() may be called only after it.
     */
    private LocalDateTime opened;

    /** Whether a time shown is the given minutes from the time the screen was opened (or a minute on). */
    private boolean inMinutes(int minutes, String shown) {
        LocalDateTime at = opened.plusMinutes(minutes);
        // The next minute is allowed as well, since the clock can pass a minute between opened and
        // the screen's reading; opened at 07:59:50 with -12 gives 07:47, and a screen reading at
        // 08:00:02 shows 07:48, which is still accepted.
        return shown.equals(at.format(HH_MM)) || shown.equals(at.plusMinutes(1).format(HH_MM));
    }

    private static final DateTimeFormatter HH_MM = DateTimeFormatter.ofPattern("HH:mm");

    private static List<String> stations(View tab) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's list field directly, which gives every station even when its row is
        // not laid out.
        for (NewXiaoCheDTO.RerurnValueBean.BusLineDetailsExpandsBean station
                : ((JiaZhangZhanDianAdapter) ((RecyclerView) tab.findViewById(R.id.list_you_er_zhan)).getAdapter()).list) {
            names.add(station.getStationName());
        }
        return names;
    }

    @Test
    public void pickUpTabShowsTheRunningTripAndTheChildOnBoard() throws Exception {
        View pickUp = tab(bus(login("parent", "123456")), JieJiaZhangXiaoCheFragment.class);
        assertEquals("赵老师", text(pickUp, R.id.jz_js_ls_name));
        assertEquals("07:30~08:20", text(pickUp, R.id.jz_js_time));
        assertEquals(Arrays.asList("幸福小区", "阳光花园", "幼儿园"), stations(pickUp));
        List<String> shown = texts(pickUp.findViewById(R.id.list_you_er_zhan));
        // Station rows give name then time, so indices 1 and 3 are the times of the first two
        // stations, 12 and 2 minutes before opening.
        assertTrue(inMinutes(-12, shown.get(1)) && inMinutes(-2, shown.get(3)));
        assertEquals("已上车", text(pickUp, R.id.jz_yj_dd_zhuangtai));
        assertEquals(View.GONE, pickUp.findViewById(R.id.jz_yj_time).getVisibility());
        TextView phone = (TextView) pickUp.findViewById(R.id.jiaoshiphone_jia);
        assertEquals("138-0000-1234", phone.getText().toString());
        // Besides its text, the phone number must carry a tel: link so a tap can dial it.
        URLSpan[] links = ((Spanned) phone.getText()).getSpans(0, phone.length(), URLSpan.class);
        assertEquals("tel:138-0000-1234", links[0].getURL());
    }

    @Test
    public void aRowBoundAgainShowsItsOwnStation() throws Exception {
        RecyclerView list = (RecyclerView) tab(bus(login("parent", "123456")), JieJiaZhangXiaoCheFragment.class).findViewById(R.id.list_you_er_zhan);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        // Binds the first row's holder to position 2, so the adapter must set the name, colour and
        // time on every bind and not keep the first station's values; the last station shows in
        // grey with no time.
        list.getAdapter().bindViewHolder(first, 2);
        assertEquals("幼儿园", text(first.itemView, R.id.jz_zhan_name));
        assertEquals(Color.GRAY, ((TextView) first.itemView.findViewById(R.id.jz_zhan_name)).getCurrentTextColor());
        assertEquals("", text(first.itemView, R.id.jz_zhan_time));
    }

    @Test
    public void tabsWhoseViewsAreBuiltAgainShowTheirTrips() throws Exception {
        JiaZhangXiaoCheActivity activity = bus(login("parent", "123456"));
        for (Class<? extends Fragment> type : Arrays.asList(JieJiaZhangXiaoCheFragment.class, SongJiaZhangXiaoCheFragment.class)) {
            Fragment tab = fragment(activity, type);
            // Detach and attach with commitNow rebuild each tab's view at once, so each tab must
            // fill its fresh view.
            activity.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
            activity.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        }
        await(() -> text(tab(activity, JieJiaZhangXiaoCheFragment.class), R.id.jz_js_ls_name).equals("赵老师")
                && text(tab(activity, SongJiaZhangXiaoCheFragment.class), R.id.jz_js_time).equals("16:30~17:20"));
    }

    @Test
    public void dropOffTabShowsTheTripNotStarted() throws Exception {
        View dropOff = tab(bus(login("parent", "123456")), SongJiaZhangXiaoCheFragment.class);
        // The drop-off tab loads on its own, so it is awaited apart from the pick-up tab that
        // bus() waits for.
        await(() -> text(dropOff, R.id.jz_js_time).equals("16:30~17:20"));
        assertEquals("未发车", text(dropOff, R.id.jz_yj_time));
    }

    @Test
    public void aTripWithNoOrdersShowsItsEstimate() throws Exception {
        // This account has no orders on the trip, so the tab shows an estimate instead: the
        // destination and a time 15 minutes from opening.
        View pickUp = tab(bus(login("grandpa", "654321")), JieJiaZhangXiaoCheFragment.class);
        assertEquals("京B67890", text(pickUp, R.id.jz_js_chepai));
        assertEquals("幼儿园", text(pickUp, R.id.jz_yj_dd_weizhi));
        assertTrue(inMinutes(15, text(pickUp, R.id.jz_yj_time)));
    }

    @Test
    public void theTabRefreshesOnItsTimer() throws Exception {
        JiaZhangXiaoCheActivity activity = bus(login("parent", "123456"));
        // Marks the drop-off trip, the second bus line in the backend data, as started three
        // minutes ago.
        backend.data().getAsJsonArray("buslines").get(1).getAsJsonObject().addProperty("startedMinutesAgo", 3);
        Field task = SongJiaZhangXiaoCheFragment.class.getDeclaredField("task");
        task.setAccessible(true);
        ((TimerTask) task.get(fragment(activity, SongJiaZhangXiaoCheFragment.class))).run();
        View dropOff = tab(activity, SongJiaZhangXiaoCheFragment.class);
        await(() -> text(dropOff, R.id.jz_yj_dd_zhuangtai).equals("已上车"));
    }
}
