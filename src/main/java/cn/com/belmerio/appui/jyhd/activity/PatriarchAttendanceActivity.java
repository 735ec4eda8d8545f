/*
 * Shows one child's attendance for one month as a calendar grid, with counts of leave days and
 * attended days. The month on screen is held in the shared calendar field. httpData requests a
 * month of records for the logged-in user and the selected child. On an "ok" reply it first moves
 * calendar by the pending offset in nums, then rebuilds the grid adapter from the reply, then
 * recounts the totals. The arrow buttons, the month picker and the child popup each set nums
 * before they request data. Tapping a day that has records opens PatriarchDeykqActivity for that
 * day.
 */
package cn.com.belmerio.appui.jyhd.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belmerio.appui.DemoApplication;
import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.activity.BaseActivity;
import cn.com.belmerio.appui.jyhd.adapter.PatriarchMonthkqAdapter;
import cn.com.belmerio.appui.jyhd.base.PatriarchMonthAttendanceDTO;
import cn.com.belmerio.appui.jyhd.http.Connector;
import cn.com.belmerio.appui.jyhd.utils.MonPickerDialog;
import cn.com.belmerio.appui.jyhd.utils.MyProgressDialog;
import cn.com.belmerio.appui.jyhd.utils.PopupWindowUtils;
import cn.com.belmerio.appui.jyhd.utils.ToastUtils;
import cn.com.belmerio.appui.jyhd.utils.UserInfoUtils;

import java.io.IOException;
import java.util.Calendar;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/**
 * Description：家长月签到
 */

public class PatriarchAttendanceActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private TextView infant_yue_time, infant_yue_name, child_select, ben_jia, ben_chu;//标题日期,婴儿名字
    private ImageButton img_time_select_jkql, img_time_select_jkqr;//选择上下月
    private GridView gv_rl;//日历
    private MonPickerDialog datePickerDialog;
    /**
     * Month currently on screen, read by the buttons, the picker, the grid click handler and the
     * adapter; the arrow buttons change it only after a successful reply, through pdDianJi.
     */
    private Calendar calendar;
    private PatriarchMonthkqAdapter adapter;
    private ImageView user_img;
    private PatriarchMonthAttendanceDTO monthAttendanceDTO;
    /**
     * Month offset (-1, 0 or 1) that the next successful reply applies to calendar; every path
     * that calls httpData sets it first, otherwise a stale value would shift the month again.
     */
    private int nums = 0;//上下月用的参数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patriarch_attendance);
        viewInit();
    }

    private void viewInit() {
        calendar = Calendar.getInstance();
        infant_yue_time = (TextView) findViewById(R.id.infant_yue_time);
        infant_yue_name = (TextView) findViewById(R.id.infant_yue_name);
        ben_jia = (TextView) findViewById(R.id.ben_jia);
        ben_chu = (TextView) findViewById(R.id.ben_chu);

        img_time_select_jkql = (ImageButton) findViewById(R.id.img_time_select_jkql);
        img_time_select_jkqr = (ImageButton) findViewById(R.id.img_time_select_jkqr);
        user_img = (ImageView) findViewById(R.id.user_img);
        img_time_select_jkql.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the previous month while calendar still holds the current one; MONTH is
                // zero-based, so its raw value is already the previous month's 1-based number (in
                // March MONTH is 2, so "Y-2" is sent), and January wraps to "(Y-1)-12".
                nums = -1;
                if (calendar.get(Calendar.MONTH) + 1 == 1) {
                    httpData((calendar.get(Calendar.YEAR) - 1) + "-" + 12);
                } else {
                    httpData(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH)));
                }
            }
        });
        img_time_select_jkqr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the next month: MONTH + 1 + 1 turns the zero-based current month into
                // the following 1-based month (in May MONTH is 4, so "Y-6" is sent), and December
                // wraps to "(Y+1)-1"; calendar advances only once the reply is "ok".
                nums = 1;
                if (calendar.get(Calendar.MONTH) + 1 == 12) {
                    httpData((calendar.get(Calendar.YEAR) + 1) + "-" + 1);
                } else {
                    httpData(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1 + 1));
                }
            }
        });
        infant_yue_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nums is cleared as soon as the dialog opens, before the user picks, because the
                // picker sets calendar itself and the reply must not shift it again.
                selecttime(0);
                nums = 0;
            }
        });
        infant_yue_name.setText(UserInfoUtils.getInstance().getUserChild().getChildname());
        infant_yue_time.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月");
        gv_rl = (GridView) findViewById(R.id.gv_rl);
        gv_rl.setOnItemClickListener(this);
        // First load, for the current month; nums is still 0, so calendar is not moved.
        httpData(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1));
        child_select = (TextView) findViewById(R.id.child_select);
        child_select.setText(UserInfoUtils.getInstance().getUserChild().getChildname());
        child_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // The month does not change when the child changes, so the offset is cleared before
            // the popup can trigger a reload.
            nums = 0;
            PopupWindowUtils.getInstance().showPopupWindow(PatriarchAttendanceActivity.this, child_select, UserInfoUtils.getInstance().getUserChildList(), child_select);
            }
        });
        PopupWindowUtils.getInstance().setClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reloads the month now shown; httpData reads the selected child from
                // UserInfoUtils when it is called, and data() refreshes the name label from the
                // same source.
                httpData(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1));
            }
        });
    }

    /**
     * time is "year-month" with no zero padding (for example "Y-3") and is put into the URL
     * template with the user name and the child id. The progress dialog shown here is dismissed in
     * each of the three callbacks, and a non-"ok" status shows the server's description instead of
     * updating the screen.
     */
    public void httpData(String time) {
        /**显示加载框*/
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai), this);
        LK_OkHttpUtil.getOkHttpUtil().get(String.format(Connector.PATRIARCHMONTHATTENDANCE, DemoApplication.getInstance().getUserName(), UserInfoUtils.getInstance().getUserChild().getChildid(), time), PatriarchMonthAttendanceDTO.class, new LK_OkHttpUtil.OnRequestListener() {

            @Override
            public void onSuccess(Object o, int i) {
                monthAttendanceDTO = (PatriarchMonthAttendanceDTO) o;
                if (monthAttendanceDTO.getStatus().equals("ok")) {
                    // Order matters: calendar must be shifted before data() builds the adapter
                    // from it, so the grid and the title show the month that was requested.
                    pdDianJi(nums);
                    data();
                    tongji();
                } else {
                    ToastUtils.getInstance().show(monthAttendanceDTO.getDescription().toString());
                }
                /**取消加载框*/
                MyProgressDialog.getInstance().dismiss();
            }

            @Override
            public void onError(int i, Exception e) {
                ToastUtils.getInstance().show("错误提示：" + i);
                /**取消加载框*/
                MyProgressDialog.getInstance().dismiss();
            }

            @Override
            public void onFailure(IOException e) {
                ToastUtils.getInstance().show("网络出现问题");
                /**取消加载框*/
                MyProgressDialog.getInstance().dismiss();
            }
        });
    }

    /**
     * Counts one category per day entry, looking only at that day's first record. A leave value
     * wins over an arrival time, so a day having both counts as leave. Days with no records, or
     * whose first record has neither value, count in neither total; a null or empty list gives
     * "0天" for both.
     */
    private void tongji() {
        int chu = 0;//出勤天数
        int jia = 0;//请假天数
        if (monthAttendanceDTO.getChildAttendanceList() != null && monthAttendanceDTO.getChildAttendanceList().size() > 0) {
            for (int i = 0; i < monthAttendanceDTO.getChildAttendanceList().size(); i++) {
                if (monthAttendanceDTO.getChildAttendanceList().get(i).getChildAttendance() != null && monthAttendanceDTO.getChildAttendanceList().get(i).getChildAttendance().size() > 0) {
                    if (monthAttendanceDTO.getChildAttendanceList().get(i).getChildAttendance().get(0).getAskForLeave() != null) {
                        jia++;
                    } else if (monthAttendanceDTO.getChildAttendanceList().get(i).getChildAttendance().get(0).getComeTime() != null) {
                        chu++;
                    }
                }
            }
        }
        ben_jia.setText(jia + "天");
        ben_chu.setText(chu + "天");
    }

    private void data() {
        infant_yue_name.setText(UserInfoUtils.getInstance().getUserChild().getChildname());
        // A new adapter is built on each reply, so the grid always reflects the latest DTO and
        // calendar.
        adapter = new PatriarchMonthkqAdapter(this, monthAttendanceDTO, calendar);
        gv_rl.setAdapter(adapter);
    }

    public void selecttime(int num) {
        /** 选择月份 */
        datePickerDialog = new MonPickerDialog(this, R.style.MyDialogTime, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Unlike the arrow buttons, the picker writes calendar and the title before the
                // request, so they show the chosen month whatever the reply.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                infant_yue_time.setText(year + "年" + (monthOfYear + 1) + "月");
                httpData(year + "-" + (monthOfYear + 1));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + num, calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Cells before adapter.getOffset() are the blank leading cells and are ignored. For
        // example, with an offset of 3, position 3 is day 1 and position 9 is day 7.
        if (position - adapter.getOffset() >= 0) {
            int day = position - adapter.getOffset() + 1;
            String DAY = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + day;
            // The key is "year-month-day" without zero padding, built from the month in calendar;
            // a status of 0 from the adapter means no record for that day, so no detail page is
            // opened.
            if (adapter.ztData(DAY) == 0) {
                ToastUtils.getInstance().show("这天没有考勤");
            } else {
                startActivity(new Intent(PatriarchAttendanceActivity.this, PatriarchDeykqActivity.class).putExtra("TIME", adapter.getItemtime(position)));
            }
        }
    }

    /**
     * A num of 0 leaves calendar and the title untouched; ±1 moves one month, and Calendar.add
     * also carries across year boundaries.
     */
    public void pdDianJi(int num) {
        if (num != 0) {
            // add keeps the day within the target month instead of rolling over
            calendar.add(Calendar.MONTH, num);
            infant_yue_time.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月");
        }
    }
}
