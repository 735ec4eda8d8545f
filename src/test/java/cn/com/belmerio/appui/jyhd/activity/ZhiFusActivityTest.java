/*
 * Walks the fee flow: a fee entry opens ZhiFusActivity with unpaid, paid and all tabs, selecting
 * unpaid bills leads to DanJuXiangQingActivity, and its pay button leads to ZhiFuSelectActivity,
 * where a payment method is chosen. Tabs are found by fragment type, and names() reads bill names
 * straight from each tab's DingDanAdapter list. Payment results are read from the latest alert
 * dialog whose message starts with the payment prefix. PayTask.cashier and ZhiFusActivity.sx are
 * static, so the tests that change them set them back to keep later tests independent.
 */
package cn.com.belmerio.appui.jyhd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.belmerio.appui.AppTest;
import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.activity.MainActivity;
import cn.com.belmerio.appui.jyhd.zhifu.activity.DanJuXiangQingActivity;
import cn.com.belmerio.appui.jyhd.zhifu.activity.ZhiFuSelectActivity;
import cn.com.belmerio.appui.jyhd.zhifu.activity.ZhiFuWebViewActivity;
import cn.com.belmerio.appui.jyhd.zhifu.activity.ZhiFusActivity;
import cn.com.belmerio.appui.jyhd.zhifu.adapter.DingDanAdapter;
import cn.com.belmerio.appui.jyhd.zhifu.fragment.ZhiFuQuanBuFragment;
import cn.com.belmerio.appui.jyhd.zhifu.fragment.ZhiFuWeiJiaoFragment;
import cn.com.belmerio.appui.jyhd.zhifu.fragment.ZhiFuYiJiaoFragment;
import cn.com.belmerio.appui.wxapi.WXPayEntryActivity;

public class ZhiFusActivityTest extends AppTest {

    private static ZhiFusActivity bills(MainActivity main, String entry) throws Exception {
        ZhiFusActivity activity = openEntry(main, entry, ZhiFusActivity.class);
        await(() -> names(activity, ZhiFuWeiJiaoFragment.class).size() > 0);
        settle();
        return activity;
    }

    /**
     * Returns null when no fragment of the given type is in the manager, so callers must cope with
     * a missing tab.
     */
    private static View tab(ZhiFusActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
        }
        return null;
    }

    private static List<String> names(ZhiFusActivity activity, Class<? extends Fragment> type) {
        List<String> names = new ArrayList<>();
        View tab = tab(activity, type);
        // A missing tab gives an empty list, so the awaits keep checking instead of failing on a
        // null view.
        if (tab == null) return names;
        DingDanAdapter adapter = (DingDanAdapter) ((RecyclerView) tab.findViewById(R.id.zhi_fu_fragment_item)).getAdapter();
        // Reads adapter.list up to getItemCount() instead of laid-out rows, so bills scrolled off
        // screen are still counted.
        for (int i = 0; i < adapter.getItemCount(); i++) names.add(adapter.list.get(i).getChargeBillName());
        return names;
    }

    /** Picks every unpaid bill and goes on to its detail. */
    private static DanJuXiangQingActivity selectAll(ZhiFusActivity activity) {
        View unpaid = tab(activity, ZhiFuWeiJiaoFragment.class);
        // Select-all is clicked before the pay button so every unpaid bill goes on to the detail
        // screen.
        unpaid.findViewById(R.id.ll_quanxuan).performClick();
        unpaid.findViewById(R.id.bu_jiaofei).performClick();
        return open(activity, DanJuXiangQingActivity.class);
    }

    private static ZhiFuSelectActivity payment(DanJuXiangQingActivity detail) throws Exception {
        detail.findViewById(R.id.bt_zhifu).performClick();
        ZhiFuSelectActivity select = open(detail, ZhiFuSelectActivity.class);
        // The method list fills after the screen opens, so at least one method is awaited, then
        // settle lays the rows out before tests click them by child index.
        await(() -> ((RecyclerView) select.findViewById(R.id.zhi_fu_fs)).getAdapter().getItemCount() > 0);
        settle();
        return select;
    }

    /** The message of the payment's result dialog, once it shows. */
    private static String result() throws Exception {
        // The prefix check passes over any other dialog until one whose message starts with the
        // payment prefix is the latest.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("支付"));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachFeeEntryListsItsBillsUnderUnpaidPaidAndAll() throws Exception {
        MainActivity main = login("parent", "123456");
        ZhiFusActivity fees = bills(main, "缴费");
        assertEquals(Arrays.asList("12月保育费", "12月兴趣班"), names(fees, ZhiFuWeiJiaoFragment.class));
        assertEquals(Arrays.asList("11月保育费"), names(fees, ZhiFuYiJiaoFragment.class));
        ((android.support.v4.view.ViewPager) fees.findViewById(R.id.zhifu_viewpager)).setCurrentItem(2);
        // The all tab holds the two unpaid bills and the one paid bill.
        await(() -> names(fees, ZhiFuQuanBuFragment.class).size() == 3);
        // A second entry opens the same activity for service fees and shows only its own unpaid
        // bill.
        ZhiFusActivity service = bills(main, "服务费缴费");
        assertEquals(Arrays.asList("12月健康服务费"), names(service, ZhiFuWeiJiaoFragment.class));
    }

    @Test
    public void selectedUnpaidBillsAreSummedAndTheirDetailShowsItemsAndTotal() throws Exception {
        ZhiFusActivity fees = bills(login("parent", "123456"), "缴费");
        View unpaid = tab(fees, ZhiFuWeiJiaoFragment.class);
        ((RecyclerView) unpaid.findViewById(R.id.zhi_fu_fragment_item)).getChildAt(1).performClick();
        assertEquals("200.0", ((TextView) unpaid.findViewById(R.id.money_he_ji)).getText().toString());
        ((RecyclerView) unpaid.findViewById(R.id.zhi_fu_fragment_item)).getChildAt(0).performClick();
        assertEquals("1700.0", ((TextView) unpaid.findViewById(R.id.money_he_ji)).getText().toString());
        unpaid.findViewById(R.id.bu_jiaofei).performClick();
        DanJuXiangQingActivity detail = open(fees, DanJuXiangQingActivity.class);
        settle();
        // The detail screen repeats the total with the currency sign and lists item names, amounts
        // and a date; containsAll leaves the order of these texts open.
        assertEquals("￥1700.0", text(detail, R.id.dan_ju_he_ji));
        List<String> shown = texts(detail.findViewById(R.id.zhi_fu_fragment_item_xiang));
        assertTrue(shown.containsAll(Arrays.asList("保育费", "1200.0", "伙食费", "300.0", "2026-12-31")));
    }

    @Test
    public void theUnpaidAnswerSaysPaymentFailedAndTheBillsStayUnpaid() throws Exception {
        ZhiFuSelectActivity select = payment(selectAll(bills(login("parent", "123456"), "缴费")));
        assertEquals("￥1700.0", text(select, R.id.zhi_fu_money));
        assertEquals(Arrays.asList("支付宝", "微信支付", "校园缴费"), texts(select.findViewById(R.id.zhi_fu_fs)));
        // Pay is pressed without picking a method, and the answer that comes back is a failure.
        select.findViewById(R.id.bt_zhifus).performClick();
        assertEquals("支付失败！", result());
        // One order record is stored for the attempt, while the first bill keeps PayState 0, so a
        // failed answer leaves the bills unpaid.
        assertEquals(1, backend.data().getAsJsonArray("orders").size());
        assertEquals(0, backend.data().getAsJsonArray("bills").get(0).getAsJsonObject().get("PayState").getAsInt());
    }

    @Test
    public void weChatAnswersThroughItsEntryScreen() throws Exception {
        ZhiFuSelectActivity select = payment(selectAll(bills(login("parent", "123456"), "缴费")));
        ((RecyclerView) select.findViewById(R.id.zhi_fu_fs)).getChildAt(1).performClick();
        settle();
        select.findViewById(R.id.bt_zhifus).performClick();
        // The WeChat path starts WXPayEntryActivity from the application; the test waits for that
        // intent and builds the activity from it itself, since Robolectric does not run started
        // activities on its own.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        assertEquals("支付失败！", result());
    }

    @Test
    public void theCampusAccountOpensThePaymentPage() throws Exception {
        ZhiFuSelectActivity select = payment(selectAll(bills(login("parent", "123456"), "缴费")));
        ((RecyclerView) select.findViewById(R.id.zhi_fu_fs)).getChildAt(2).performClick();
        settle();
        select.findViewById(R.id.bt_zhifus).performClick();
        // The campus method opens the web payment page, finishes the select screen and raises
        // ZhiFusActivity.sx; the flag is static, so it is cleared here for later tests.
        open(select, ZhiFuWebViewActivity.class);
        assertTrue(select.isFinishing());
        assertTrue(ZhiFusActivity.sx);
        ZhiFusActivity.sx = false;
    }

    @Test
    public void aPaidAnswerSaysSoAndTheListReloads() throws Exception {
        MainActivity main = login("parent", "123456");
        ZhiFusActivity fees = bills(main, "缴费");
        ZhiFuSelectActivity select = payment(selectAll(fees));
        // The cashier hook marks bills 1 and 2 as PayState 2 in the server data, as paid bills
        // would look after payment, and answers 9000, which this test expects to show the success
        // dialog.
        PayTask.cashier = orderInfo -> {
            // the payer pays, and Alipay tells the server
            for (com.google.gson.JsonElement bill : backend.data().getAsJsonArray("bills")) {
                int id = bill.getAsJsonObject().get("ChargeBillId").getAsInt();
                if (id == 1 || id == 2) bill.getAsJsonObject().addProperty("PayState", 2);
            }
            return "9000";
        };
        try {
            select.findViewById(R.id.bt_zhifus).performClick();
            assertEquals("支付成功！", result());
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Confirming the dialog finishes the select screen; restarting the list screen must
            // reload it so all three bills move to paid and none stay unpaid.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            settle();
            assertTrue(select.isFinishing());
            InstrumentationRegistry.getInstrumentation().callActivityOnRestart(fees);
            await(() -> names(fees, ZhiFuYiJiaoFragment.class).size() == 3);
            assertEquals(0, names(fees, ZhiFuWeiJiaoFragment.class).size());
        } finally {
            // Sets the cashier back to answering 6001, which the failure tests rely on, even when
            // an assertion above fails.
            PayTask.cashier = orderInfo -> "6001";
        }
    }
}
