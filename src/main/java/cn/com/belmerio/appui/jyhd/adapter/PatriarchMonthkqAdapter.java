/*
 * Builds a one-month calendar grid. It starts with blank cells up to the weekday of day 1, then
 * has one cell per day. The constructor captures year, month and day count from the Calendar it is
 * given and works out the blank count. It fills list with null for each blank and with a
 * year-month-day string for each day. For every day cell, getView asks ztData for a status sum
 * built from the attendance records of that date and styles the cell from it.
 */
package cn.com.belmerio.appui.jyhd.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.jyhd.base.ChildAttendance;
import cn.com.belmerio.appui.jyhd.base.ChildAttendanceDTO;
import cn.com.belmerio.appui.jyhd.base.PatriarchMonthAttendanceDTO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PatriarchMonthkqAdapter extends BaseAdapter {
    private LayoutInflater mInflater;       //布局装载器对象
    private Calendar calendar;

    private Context context;
    private int mYear;//当前所在的年月
    private int mMonth;
    private int mMonthnum;

    public List<String> list;
    private int offset = 0;//前面空白天数
    private int select_date = -1;
    private PatriarchMonthAttendanceDTO monthAttendanceDTO;


    public PatriarchMonthkqAdapter(Context context, PatriarchMonthAttendanceDTO monthAttendanceDTO, Calendar calendar) {
        mInflater = LayoutInflater.from(context);
        PatriarchMonthkqAdapter.this.list = new ArrayList<>();
        this.calendar = calendar;
        this.mYear = calendar.get(Calendar.YEAR);
        this.mMonth = calendar.get(Calendar.MONTH);
        System.out.println(mMonth);
        this.mMonthnum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH); //当月有多少天
        this.select_date = calendar.get(Calendar.DAY_OF_MONTH);
        System.out.println(select_date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the week starts on Sunday. For
        // example, if day 1 is a Wednesday, DAY_OF_WEEK is 4 and offset is 3.
        this.offset = (getFirstDayWeekofMonth(mYear, mMonth) - 1) % 7;
        this.context = context;
        this.monthAttendanceDTO = monthAttendanceDTO;
        // getCount reads mMonthnum and offset, so both must be set before this loop. Each day
        // string uses the 1-based month and has no zero padding.
        for (int i = 0; i < getCount(); i++) list.add(i < offset ? null : getItemtime(i));
    }

    //当月天数加前面空白格数
    @Override
    public int getCount() {
        // For example, a 31-day month with offset 3 gives 34 cells.
        return mMonthnum + offset;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //写一个内部类
    private static class ViewHolder {
        public TextView rq;
        public TextView zt;
    }

    //前台展示
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.data, parent, false);
            holder = new ViewHolder();
            holder.rq = (TextView) convertView.findViewById(R.id.rq);
            holder.zt = (TextView) convertView.findViewById(R.id.zt);
        } else {
            // The holder comes from the tag that the end of this method set when the view was
            // first built.
            holder = (ViewHolder) convertView.getTag();
        }
        // Position offset maps to day 1. With offset 3, position 5 is day 3.
        int day = position - offset + 1;
        // This string must exactly match getDateToday, because ztData compares with equals. It has
        // the same unpadded form as getItemtime.
        final String date = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + day;
        int type = 0;

        if (position >= offset) {
            holder.rq.setText("" + day);
            // For example, a day with both a come time and a go time sums 3 + 4 = 7 and gets the
            // leave-garden style.
            type = ztData(date);
            // Only the sums 1, 2, 3 and 7 get a style. Other sums, such as 0, 4 (leave time only)
            // or leave plus arrival, show the plain day.
            switch (type) {
                default: {
                    holder.rq.setBackgroundResource(0);
                    holder.rq.setTextColor(Color.BLACK);
                    holder.zt.setTextColor(Color.BLACK);
                    holder.zt.setText(null);
                    break;
                }
                case 1: {
                    holder.rq.setTextColor(Color.WHITE);
                    holder.zt.setTextColor(Color.RED);
                    holder.rq.setBackgroundResource(R.drawable.zcqj_big);
                    holder.zt.setText("病假");
                    break;
                }
                case 2: {
                    holder.rq.setTextColor(Color.WHITE);
                    holder.zt.setTextColor(Color.RED);
                    holder.rq.setBackgroundResource(R.drawable.zcqj_big);
                    holder.zt.setText("事假");
                    break;
                }
                case 3: {
                    holder.rq.setTextColor(Color.WHITE);
                    holder.zt.setTextColor(Color.BLUE);
                    holder.rq.setBackgroundResource(R.drawable.zqd_1_big);
                    holder.zt.setText("来园");

                    break;
                }
                case 7: {
                    holder.rq.setTextColor(Color.WHITE);
                    holder.zt.setTextColor(Color.GREEN);
                    holder.rq.setBackgroundResource(R.drawable.zcqd_1_big);
                    holder.zt.setText("离园");

                    break;
                }
            }
        } else {
            // Blank leading cells lose their number, background and status text, but keep whatever
            // text colour the reused view had.
            holder.rq.setText(null);
            holder.rq.setBackgroundResource(0);
            holder.zt.setText(null);
        }


        convertView.setTag(holder);

        return convertView;
    }

    //取得当月第一天是星期几
    private int getFirstDayWeekofMonth(int year, int month) {
        // Uses a fresh Calendar so the adapter's own calendar is not changed. DAY_OF_WEEK values
        // do not depend on the locale.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    //根据考勤数据计算当天状态
    public int ztData(String date) {
        // Scans every entry but reads only the first ChildAttendance of each. A non-null leave
        // value of "1" gives 1 and any other value gives 2. A come time adds 3 and a go time adds
        // 4. The flags are never reset, so when several entries match, their results combine.
        int bjshow = 0;
        int qdshow = 0;
        int qtshow = 0;
        for (int i = 0; i < monthAttendanceDTO.getChildAttendanceList().size(); i++) {
            if (((ChildAttendance) ((ChildAttendanceDTO) monthAttendanceDTO.getChildAttendanceList().get(i)).getChildAttendance().get(0)).getDateToday().equals(date)) {
                if (((ChildAttendance) ((ChildAttendanceDTO) monthAttendanceDTO.getChildAttendanceList().get(i)).getChildAttendance().get(0)).getAskForLeave() != null) {
                    if (((ChildAttendance) ((ChildAttendanceDTO) monthAttendanceDTO.getChildAttendanceList().get(i)).getChildAttendance().get(0)).getAskForLeave().equals("1")) {
                        bjshow = 1;
                    } else {
                        bjshow = 2;
                    }
                }
                if (((ChildAttendance) ((ChildAttendanceDTO) monthAttendanceDTO.getChildAttendanceList().get(i)).getChildAttendance().get(0)).getComeTime() != null) {
                    qdshow = 3;
                }
                if (((ChildAttendance) ((ChildAttendanceDTO) monthAttendanceDTO.getChildAttendanceList().get(i)).getChildAttendance().get(0)).getGoTime() != null) {
                    qtshow = 4;
                }

            }

        }

        int showType = bjshow + qdshow + qtshow;
        return showType;
    }


    /**
     * Gives the same date string as getView, built from the year and month captured at
     * construction.
     */
    public String getItemtime(int position) {
        int day = position - offset + 1;
        int month = mMonth + 1;
        return mYear + "-" + month + "-" + day;
    }


    /**
     * Lets callers turn a grid position into a day with position - offset + 1.
     */
    public int getOffset() {
        return offset;
    }
}
