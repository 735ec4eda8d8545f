/*
 * Shows a parent where the child's school bus is on its current run. It requests the bus line from
 * Connector.JZXIAOCHENEW with the user's KgId and the child id, fills in the phone, plate, teacher
 * and planned-time fields, and sorts the stations into the list. It then works out the expected
 * time and the next station. viewInit binds the views, sends the first request and starts a Timer.
 * Every minute the timer posts to handler, which sends the same request again. Each answer passes
 * through http's listener into dataInit. The whole response is kept in data so that dataInit can
 * read the first order detail and hand it to yeState.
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
import cn.com.belmerio.appui.jyhd.base.NewXiaoCheDTO;
import cn.com.belmerio.appui.jyhd.http.Connector;
import cn.com.belmerio.appui.jyhd.utils.CallSystemUtils;
import cn.com.belmerio.appui.jyhd.utils.MyProgressDialog;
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

public class JieJiaZhangXiaoCheFragment extends Fragment {
    public StrokeTextView jz_yj_time;
    public StrokeTextView jz_yj_dd_weizhi;
    private TextView jiaoshiphone_jia;
    private TextView jz_js_chepai;
    private TextView jz_js_ls_name;
    private TextView jz_js_time;
    private RecyclerView list_you_er_zhan;
    public TextView wzc;
    public TextView jz_dd;
    public StrokeTextView jz_yj_dd_zhuangtai;
    private JiaZhangZhanDianAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * True until the first viewInit. The progress dialog is shown only while it is true, so later
     * builds of the view load without it.
     */
    private boolean state = true;
    /**
     * Holds the latest response. It is set in onSuccess before dataInit runs, and dataInit reads
     * the order details from it rather than from its argument.
     */
    private NewXiaoCheDTO data;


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

        // Created with no stations; dataInit supplies them through setData on every answer.
        adapter = new JiaZhangZhanDianAdapter(getActivity(), null, 1);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list_you_er_zhan.setAdapter(adapter);
        list_you_er_zhan.setLayoutManager(mLayoutManager);

        if (state) {
            MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai), getActivity());
            state = false;
        }
        // The format arguments follow the placeholder order of JZXIAOCHENEW: 1, the user's KgId,
        // then the child id. handler repeats exactly this call on each tick.
        http(String.format(Connector.JZXIAOCHENEW
                , 1, UserInfoUtils.getInstance().getUserKgId(), UserInfoUtils.getInstance().getUserChild().getChildid()
        ), NewXiaoCheDTO.class);
        // Because task is kept, later builds of the view do not add a second schedule.
        dingShi();
    }


    /**
     * onSuccess casts the parsed result to NewXiaoCheDTO whatever tClass is, so callers pass
     * NewXiaoCheDTO.class.
     */
    public <T> void http(String Url, Class<T> tClass) {
        LK_OkHttpUtil.getOkHttpUtil().get(Url, tClass, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int i) {
                // Stored in the field before dataInit, because dataInit reads the order details
                // through data.
                data = (NewXiaoCheDTO) o;
                // 10000 is the only value treated as success; any other value toasts the server
                // message. A success with a null return value leaves the screen as it was.
                if (data.getSuccess() == 10000) {
                    if (data.getRerurnValue() != null) {
                        dataInit(data.getRerurnValue());
                    }
                } else {
                    ToastUtils.getInstance().show(data.getMessage().toString() + "");
                }
                // Dismissed on every outcome, including refreshes where no dialog was shown.
                MyProgressDialog.getInstance().dismiss();
            }

            @Override
            public void onError(int i, Exception e) {
                ToastUtils.getInstance().show("错误提示：" + i);
                MyProgressDialog.getInstance().dismiss();
            }

            @Override
            public void onFailure(IOException e) {
                ToastUtils.getInstance().show("网络出现问题");
                MyProgressDialog.getInstance().dismiss();
            }
        });
    }


    /**
     * Fills the screen from one answer. Text fields whose value is null are cleared so a previous
     * refresh leaves no stale text. The planned time is the exception: it keeps its old text when
     * PlanStartTime is null.
     */
    private void dataInit(NewXiaoCheDTO.RerurnValueBean rerurnValue) {
        if (rerurnValue.getMobilePhone() != null) {
            CallSystemUtils.getInstance().phoneCall(jiaoshiphone_jia, rerurnValue.getMobilePhone() + "", 0xFF0000FF);
        } else {
            jiaoshiphone_jia.setText("");
        }

        if (rerurnValue.getLicensePlate() != null) {
            jz_js_chepai.setText(rerurnValue.getLicensePlate());
        } else {
            jz_js_chepai.setText("");
        }

        if (rerurnValue.getTeacherName() != null) {
            jz_js_ls_name.setText(rerurnValue.getTeacherName() + "");
        } else {
            jz_js_ls_name.setText("");
        }

        if (rerurnValue.getPlanStartTime() != null) {
            // Shown as start~end after each passes through strToTime. Only the start is checked
            // for null.
            jz_js_time.setText(SystemUtils.getInstance().strToTime(rerurnValue.getPlanStartTime()) + "~" + SystemUtils.getInstance().strToTime(rerurnValue.getPlanEndTime()));
        }


        // The loop below reads adapter.list, so the sorted stations must be handed to the adapter
        // first.
        adapter.setData(paixu(rerurnValue.getBusLineDetailsExpands()));
        // Three cases. No StartTime means the bus has not left. StartTime without EndTime means
        // the run is under way and a position is derived. EndTime set means the run has ended.
        if (rerurnValue.getStartTime() == null) {
            jz_yj_time.setText("未发车");
        } else {
            if (rerurnValue.getEndTime() == null) {
                // The first order detail decides the child's state; with no orders it is left as it was.
                if (data.getRerurnValue().getBusOrderDetailsExpands().size() > 0)
                    yeState((NewXiaoCheDTO.RerurnValueBean.BusOrderDetailsExpandsBean) data.getRerurnValue().getBusOrderDetailsExpands().get(0));
                // Stations are walked in display order and later ones overwrite earlier ones, so
                // the last station carrying a time decides. Example: A has SendTime, B has only
                // ToStationTime, C has neither. At A the position becomes B and the time is
                // A.SendTime + A.Duration. At B the position becomes C and the time is
                // B.ToStationTime + B.Duration. C changes nothing.
                for (int i = 0; i < adapter.list.size(); i++) {
                    if (adapter.list.get(i).getToStationTime() != null) {
                        jz_yj_time.setText(SystemUtils.getInstance().timeAdd(adapter.list.get(i).getToStationTime().toString(), adapter.list.get(i).getDuration()));
                        // The last station has no next one, so the position keeps whatever an
                        // earlier step set.
                        if (i + 1 != adapter.list.size()) {
                            jz_yj_dd_weizhi.setText(adapter.list.get(i + 1).getStationName());
                        }
                    }
                    // SendTime is checked after ToStationTime, so for the same station its time
                    // replaces the one set just above.
                    if (adapter.list.get(i).getSendTime() != null) {
                        if (i + 1 != adapter.list.size()) {
                            jz_yj_dd_weizhi.setText(adapter.list.get(i + 1).getStationName());
                        }
                        jz_yj_time.setText(SystemUtils.getInstance().timeAdd(adapter.list.get(i).getSendTime().toString(), adapter.list.get(i).getDuration()));

                    } else {
                        // Applies only when the first station has no SendTime. The time is then
                        // the run's StartTime plus that station's Duration, and the position is
                        // the first station itself.
                        if (i == 0) {
                            jz_yj_time.setText(SystemUtils.getInstance().timeAdd(rerurnValue.getStartTime().toString(), adapter.list.get(i).getDuration()));
                            jz_yj_dd_weizhi.setText(adapter.list.get(i).getStationName());
                        }
                    }
                }
            } else {
                // On an ended run the status label is hidden and the time and position views are
                // shown again. This undoes any hiding yeState did on an earlier refresh.
                jz_yj_time.setText("已结束");
                jz_yj_dd_zhuangtai.setVisibility(View.GONE);
                jz_yj_time.setVisibility(View.VISIBLE);
                jz_yj_dd_weizhi.setVisibility(View.VISIBLE);
                wzc.setVisibility(View.VISIBLE);
                jz_dd.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * GetOutTime wins over GetInTime, so a child who got on and then off is shown as off. In both
     * boarded states the time and position views are hidden; otherwise they are shown and the
     * status reads not boarded.
     */
    private void yeState(NewXiaoCheDTO.RerurnValueBean.BusOrderDetailsExpandsBean busOrderDetailsExpandsBean) {
        if (busOrderDetailsExpandsBean.getGetOutTime() != null) {
            jz_yj_dd_zhuangtai.setText("已下车");
            jz_yj_dd_zhuangtai.setVisibility(View.VISIBLE);
            jz_yj_time.setVisibility(View.GONE);
            jz_yj_dd_weizhi.setVisibility(View.GONE);
            wzc.setVisibility(View.GONE);
            jz_dd.setVisibility(View.GONE);
        } else {
            if (busOrderDetailsExpandsBean.getGetInTime() != null) {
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
    }

    /**
     * Sorts the given list in place by ascending DisplayOrder and returns that same list; for
     * example, orders 3, 1, 2 become 1, 2, 3. Stations with equal orders keep their relative order
     * because Collections.sort is stable. A null list makes Collections.sort throw.
     */
    public List<NewXiaoCheDTO.RerurnValueBean.BusLineDetailsExpandsBean> paixu(List<NewXiaoCheDTO.RerurnValueBean.BusLineDetailsExpandsBean> list) {
        Comparator comp = new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                NewXiaoCheDTO.RerurnValueBean.BusLineDetailsExpandsBean p1 = (NewXiaoCheDTO.RerurnValueBean.BusLineDetailsExpandsBean) o1;
                NewXiaoCheDTO.RerurnValueBean.BusLineDetailsExpandsBean p2 = (NewXiaoCheDTO.RerurnValueBean.BusLineDetailsExpandsBean) o2;
                if (p1.getDisplayOrder() < p2.getDisplayOrder()) {
                    return -1;
                } else if (p1.getDisplayOrder() == p2.getDisplayOrder()) {
                    return 0;
                } else {
                    if (p1.getDisplayOrder() > p2.getDisplayOrder()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            }
        };
        Collections.sort(list, comp);
        return list;
    }


    /**
     * Kept so that dingShi schedules at most one task per fragment instance.
     */
    private TimerTask task;
    /**
     * The task runs on this Timer's own background thread, which is why it only posts a message
     * and does not touch views.
     */
    private Timer timer = new Timer();

    // Refreshes the bus status once a minute
    public void dingShi() {
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    // handleMessage does not read what, so any message triggers a refresh.
                    message.what = 1;
                    handler.sendMessage(message);
                }
            };
            // First run after 60 000 ms, then every 60 000 ms. A TimerTask can be scheduled only
            // once, so a view built again keeps the task of the first one.
            timer.schedule(task, 1000 * 60, 1000 * 60);
        }


    }

    /**
     * Created without a Looper, so it binds to the looper of the thread that constructs the
     * fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick starts a fresh thread to issue the GET. The answer reaches dataInit
            // through the same listener as the first load.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    http(String.format(Connector.JZXIAOCHENEW
                            , 1, UserInfoUtils.getInstance().getUserKgId(), UserInfoUtils.getInstance().getUserChild().getChildid()
                    ), NewXiaoCheDTO.class);
                }
            }).start();
            super.handleMessage(msg);
        }
    };


    @Override
    public void onDestroy() {
        Log.d("ANXU", "onDestroy");
        // After cancel the Timer accepts no new tasks, so this fragment instance cannot restart
        // its minute refresh.
        timer.cancel();
        Log.d("ANXU", "时间销毁");
        super.onDestroy();
    }
}
