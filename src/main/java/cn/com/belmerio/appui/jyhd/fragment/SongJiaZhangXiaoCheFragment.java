/*
 * Parent-side school-bus page. It shows the teacher, the plate, the planned time and the line's
 * stations in order, whether the child is on board, and where and when the bus is expected next.
 * viewInit binds the views, attaches an empty station adapter, sends the first request and starts
 * a one-minute timer. Each tick goes from the Timer thread to handler, which starts a new thread
 * that repeats the same request. A successful answer is kept in data and handed to dataInit, which
 * redraws every field; onDestroy cancels the timer so no further ticks are scheduled.
 */
package cn.com.belmerio.appui.jyhd.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.jyhd.adapter.JiaZhangZhanDianAdapter;
import cn.com.belmerio.appui.jyhd.base.JiaZhangBanCiDTO;
import cn.com.belmerio.appui.jyhd.base.NewXiaoCheDTO;
import cn.com.belmerio.appui.jyhd.http.Connector;
import cn.com.belmerio.appui.jyhd.utils.CallSystemUtils;
import cn.com.belmerio.appui.jyhd.utils.SystemUtils;
import cn.com.belmerio.appui.jyhd.utils.ToastUtils;
import cn.com.belmerio.appui.jyhd.utils.UserInfoUtils;
import cn.com.belmerio.appui.jyhd.view.StrokeTextView;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/**
 * 家长端的校车页面，每分钟刷新一次校车信息
 */
public class SongJiaZhangXiaoCheFragment extends Fragment {
    private RecyclerView list_you_er_zhan;


    /**
     * Created with no data; dataInit later fills it with the sorted stations and reads them back
     * through its list field.
     */
    private JiaZhangZhanDianAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    private JiaZhangBanCiDTO banci;
    private TextView jiaoshiphone_jia;
    private TextView jz_js_chepai;
    private TextView jz_js_time;
    private TextView jz_js_ls_name;
    private TimerTask task;

    private boolean state = true;
    /**
     * One Timer per fragment instance; once cancelled in onDestroy it cannot schedule tasks again.
     */
    private Timer timer = new Timer();
    /**
     * Holds the last answer; dataInit reads the order details from here rather than from its bean
     * argument, which is the same answer's return value.
     */
    private NewXiaoCheDTO data;
    public TextView wzc;
    public TextView jz_dd;
    public StrokeTextView jz_yj_dd_weizhi;
    public StrokeTextView jz_yj_time;
    public StrokeTextView jz_yj_dd_zhuangtai;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.jz_xc_js_pager, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewInit();
    }

    private void viewInit() {
        list_you_er_zhan = (RecyclerView) getView().findViewById(R.id.list_you_er_zhan);
        jiaoshiphone_jia = (TextView) getView().findViewById(R.id.jiaoshiphone_jia);
        jz_js_chepai = (TextView) getView().findViewById(R.id.jz_js_chepai);
        jz_js_time = (TextView) getView().findViewById(R.id.jz_js_time);
        jz_js_ls_name = (TextView) getView().findViewById(R.id.jz_js_ls_name);
        wzc = (TextView) getView().findViewById(R.id.wzc);
        jz_dd = (TextView) getView().findViewById(R.id.jz_dd);
        jz_yj_dd_weizhi = (StrokeTextView) getView().findViewById(R.id.jz_yj_dd_weizhi);
        jz_yj_time = (StrokeTextView) getView().findViewById(R.id.jz_yj_time);
        jz_yj_dd_zhuangtai = (StrokeTextView) getView().findViewById(R.id.jz_yj_dd_zhuangtai);


        // null starts the list empty; the 2 matches the type used in the request below.
        adapter = new JiaZhangZhanDianAdapter(getActivity(), null, 2);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list_you_er_zhan.setAdapter(adapter);
        list_you_er_zhan.setLayoutManager(mLayoutManager);

        // The request uses type 2, the kindergarten id and the child id; timer ticks in handler
        // build the same URL.
        http(String.format(Connector.JZXIAOCHENEW, 2, UserInfoUtils.getInstance().getUserKgId(), UserInfoUtils.getInstance().getUserChild().getChildid()), NewXiaoCheDTO.class);

        dingShi();

    }

    public <T> void http(String Url, final Class<T> tClass) {
        LK_OkHttpUtil.getOkHttpUtil().get(Url, tClass, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object response, int code) {
                data = (NewXiaoCheDTO) response;
                // 10000 marks success; a successful answer with no return value changes nothing on
                // screen.
                if (data.getSuccess() == 10000) {
                    if (data.getRerurnValue() != null) {
                        dataInit(data.getRerurnValue());
                    }

                } else {
                    // Any other code shows the server's message as a toast.
                    ToastUtils.getInstance().show("" + data.getMessage().toString());
                }

            }

            @Override
            public void onError(int code, Exception e) {
                ToastUtils.getInstance().show("错误提示：" + code);

            }

            @Override
            public void onFailure(IOException e) {
                ToastUtils.getInstance().show("网络出现问题");

            }
        });

    }

    private void dataInit(NewXiaoCheDTO.RerurnValueBean bean) {
        //电话
        if (bean.getMobilePhone() != null) {
            // The number is handed to CallSystemUtils together with the text view and a color
            // value, instead of being set as plain text.
            CallSystemUtils.getInstance().phoneCall(jiaoshiphone_jia, bean.getMobilePhone() + "", 0xff0000ff);
        } else {
            jiaoshiphone_jia.setText("");
        }
        //车牌号
        if (bean.getLicensePlate() != null) {
            jz_js_chepai.setText(bean.getLicensePlate());
        } else {
            jz_js_chepai.setText("");
        }
        //老师姓名
        if (bean.getTeacherName() != null) {
            jz_js_ls_name.setText(bean.getTeacherName() + "");
        } else {
            jz_js_ls_name.setText("");
        }
        //时间段
        if (bean.getPlanStartTime() != null) {
            // When the planned start is missing, the previous time text is left as it was.
            jz_js_time.setText(SystemUtils.getInstance().strToTime(bean.getPlanStartTime()) + "~" + SystemUtils.getInstance().strToTime(bean.getPlanEndTime()));
        }
        //站点

        adapter.setData(paixu(bean.getBusLineDetailsExpands()));
        // Boarding state comes from the first order entry only; with no entries the status views
        // keep their previous state.
        if (data.getRerurnValue().getBusOrderDetailsExpands().size() > 0) {
            yeState((NewXiaoCheDTO.RerurnValueBean.BusOrderDetailsExpandsBean) data.getRerurnValue().getBusOrderDetailsExpands().get(0));
        }

        // Three phases: no start time means the bus has not departed, a start without an end means
        // it is on the way, and an end time means the trip is finished.
        if (bean.getStartTime() == null) {

            jz_yj_time.setText("未发车");
        } else if (bean.getEndTime() == null) {
            if (data.getRerurnValue().getBusOrderDetailsExpands().size() > 0)
                yeState((NewXiaoCheDTO.RerurnValueBean.BusOrderDetailsExpandsBean) data.getRerurnValue().getBusOrderDetailsExpands().get(0));


            // Walks the stations in order and lets every later station with a recorded time
            // overwrite the estimate, so the last station reached decides it. Example with
            // stations A, B, C where only A has a send time: i=0 sets the position to B and the
            // time to A's send time plus A's duration; B and C change nothing.
            for (int i = 0; i < adapter.list.size(); i++) {

                if (adapter.list.get(i).getToStationTime() != null) {
                    jz_yj_time.setText(SystemUtils.getInstance().timeAdd(adapter.list.get(i).getToStationTime().toString(), adapter.list.get(i).getDuration()));
                    // The last station has no following one, so the position text stays as set
                    // earlier.
                    if (i + 1 == adapter.list.size()) {
                    } else {
                        jz_yj_dd_weizhi.setText(adapter.list.get(i + 1).getStationName());
                    }
                }

                if (adapter.list.get(i).getSendTime() != null) {

                    if (i + 1 != adapter.list.size()) {
                        jz_yj_dd_weizhi.setText(adapter.list.get(i + 1).getStationName());
                    }
                    jz_yj_time.setText(SystemUtils.getInstance().timeAdd(adapter.list.get(i).getSendTime().toString(), adapter.list.get(i).getDuration()));
                } else {
                    // When the first station has no send time yet, the estimate is the bus start
                    // time plus that station's duration, and the position is the first station
                    // itself.
                    if (i == 0) {
                        jz_yj_time.setText(SystemUtils.getInstance().timeAdd(bean.getStartTime().toString(), adapter.list.get(i).getDuration()));
                        jz_yj_dd_weizhi.setText(adapter.list.get(i).getStationName());
                    }

                }
            }

        } else {
            // A finished trip overrides whatever yeState showed: the status label is hidden and
            // the time and position rows are shown again.
            jz_yj_time.setText("已结束");
            jz_yj_dd_zhuangtai.setVisibility(View.GONE);
            jz_yj_time.setVisibility(View.VISIBLE);
            jz_yj_dd_weizhi.setVisibility(View.VISIBLE);
            wzc.setVisibility(View.VISIBLE);
            jz_dd.setVisibility(View.VISIBLE);

        }


    }

    /**
     * Getting-off time is checked before getting-on time, so a child with both is shown as off the
     * bus. While the child is on or off the bus, the estimate rows are hidden. Otherwise they are
     * shown, and the status label is hidden even though its text is set.
     */
    private void yeState(NewXiaoCheDTO.RerurnValueBean.BusOrderDetailsExpandsBean busOrderDetailsExpandsBean) {
        if (busOrderDetailsExpandsBean.getGetOutTime() != null) {
            jz_yj_dd_zhuangtai.setText("已下车");
            jz_yj_dd_zhuangtai.setVisibility(View.VISIBLE);
            jz_yj_time.setVisibility(View.GONE);
            jz_yj_dd_weizhi.setVisibility(View.GONE);
            wzc.setVisibility(View.GONE);
            jz_dd.setVisibility(View.GONE);
        } else if (busOrderDetailsExpandsBean.getGetInTime() != null) {
            jz_yj_dd_zhuangtai.setText("已上车");
            jz_yj_dd_zhuangtai.setVisibility(View.VISIBLE);
            jz_yj_time.setVisibility(View.GONE);
            jz_yj_dd_weizhi.setVisibility(View.GONE);
            wzc.setVisibility(View.GONE);
            jz_dd.setVisibility(View.GONE);
        } else {
            jz_yj_dd_zhuangtai.setVisibility(View.GONE);
            jz_yj_time.setVisibility(View.VISIBLE);
            jz_yj_dd_weizhi.setVisibility(View.VISIBLE);
            wzc.setVisibility(View.VISIBLE);
            jz_dd.setVisibility(View.VISIBLE);
            jz_yj_dd_zhuangtai.setText("未上车");

        }
    }

    /**
     * Sorts by getDisplayOrder ascending, in place, and returns the same list. Equal orders
     * compare as 0, and Collections.sort is stable, so such stations keep the server's order.
     * Example: orders 3, 1, 2 come back as 1, 2, 3.
     */
    public List<NewXiaoCheDTO.RerurnValueBean.BusLineDetailsExpandsBean> paixu(List<NewXiaoCheDTO.RerurnValueBean
            .BusLineDetailsExpandsBean> list) {
        Comparator comp = new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                int result = 0;
                NewXiaoCheDTO.RerurnValueBean.BusLineDetailsExpandsBean p1 = (NewXiaoCheDTO.RerurnValueBean.BusLineDetailsExpandsBean) o1;
                NewXiaoCheDTO.RerurnValueBean.BusLineDetailsExpandsBean p2 = (NewXiaoCheDTO.RerurnValueBean.BusLineDetailsExpandsBean) o2;
                if (p1.getDisplayOrder() < p2.getDisplayOrder()) {
                    result = -1;
                } else if (p1.getDisplayOrder() == p2.getDisplayOrder()) {
                } else {
                    if (p1.getDisplayOrder() > p2.getDisplayOrder())
                        result = 1;
                }
                return result;
            }
        };
        Collections.sort(list, comp); // 按站点顺序排序
        return list;
    }

    public void dingShi() {

        // The task is built and scheduled once. Timer throws IllegalStateException if a TimerTask
        // that is already scheduled is scheduled again.
        if (task == null) {
            task = new TimerTask() {
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);

                }
            };
            // First run comes one minute after scheduling, then every minute. run() executes on
            // the Timer's own thread, so it only posts a message to handler.
            timer.schedule(task, 60000, 60000);
        }

    }

    /**
     * Created in a field initializer, so it is bound to the looper of the thread that creates the
     * fragment. Every message triggers a request, whatever its what value.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {


            // Each tick starts the request from a fresh thread rather than from the handler's
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    http(String.format(Connector.JZXIAOCHENEW, 2, UserInfoUtils.getInstance().getUserKgId(), UserInfoUtils.getInstance().getUserChild()
                            .getChildid()), NewXiaoCheDTO.class);
                }
            }).start();

            super.handleMessage(msg);
        }
    };

    @Override
    public void onDestroy() {
        Log.d("ANXU", "onDestroy");
        // Stops future ticks; a tick already posted to handler can still send one more request.
        timer.cancel();
        Log.d("ANXU", "时间销毁");
        super.onDestroy();
    }
}
