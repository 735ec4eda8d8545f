/*
 * Loads the current child's health-check records for one day from the server and shows them in a
 * list. The day starts as SystemUtils' current time and is kept in date, which the date picker
 * both starts from and replaces. The screen registers itself as the popup's click listener, and
 * onItemClick reloads the same day. Each load shows a progress dialog that every reply path
 * dismisses.
 */
package cn.com.belmerio.appui.jyhd.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.TextView;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.activity.BaseActivity;
import cn.com.belmerio.appui.jyhd.adapter.JiaZhangChenJianAdapter;
import cn.com.belmerio.appui.jyhd.base.JiaZhangChenJianDTO;
import cn.com.belmerio.appui.jyhd.http.Connector;
import cn.com.belmerio.appui.jyhd.utils.MyProgressDialog;
import cn.com.belmerio.appui.jyhd.utils.PopupWindowUtils;
import cn.com.belmerio.appui.jyhd.utils.SystemUtils;
import cn.com.belmerio.appui.jyhd.utils.ToastUtils;
import cn.com.belmerio.appui.jyhd.utils.UserInfoUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/**
 * 宝宝晨检: the health checks of the child on a day (today at first); the date and the child can
 * be changed.
 */
public class JiaZhangChenJianActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * date holds the last requested day. The picker splits it on "-" into year, month and day, so
     * it must keep that three-part form.
     */
    private TextView class_select, tj_date;
    private JiaZhangChenJianAdapter adapter;
    private String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jia_zhang_chen_jian);
        class_select = (TextView) findViewById(R.id.class_select);
        tj_date = (TextView) findViewById(R.id.tj_date);
        RecyclerView list = (RecyclerView) findViewById(R.id.tj_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; setData fills it when a reply succeeds.
        list.setAdapter(adapter = new JiaZhangChenJianAdapter(this, null));
        class_select.setText(UserInfoUtils.getInstance().getUserChild().getChildname());
        class_select.setOnClickListener(this);
        tj_date.setOnClickListener(this);
        PopupWindowUtils.getInstance().setClickListener(this);
        httpData(SystemUtils.getInstance().time());
    }

    private void httpData(String day) {
        // date and the shown text change before the request, so even after a failed load the
        // picker and a child switch work from the new day.
        date = day;
        tj_date.setText(day);
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai), this);
        // The org id, the current child's id and the day fill the address. They are read anew on
        // each request.
        LK_OkHttpUtil.getOkHttpUtil().get(String.format(Connector.JIAZHANGCHENJIANTONGJI, UserInfoUtils.getInstance().getUserKgId(),
                UserInfoUtils.getInstance().getUserChild().getChildid(), day), JiaZhangChenJianDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int code) {
                JiaZhangChenJianDTO dto = (JiaZhangChenJianDTO) o;
                // 10000 is the code this reply uses for success. Any other code shows the server
                // message, and a null message turns into the text "null" through the
                // concatenation.
                if (dto.getSuccess() == 10000) {
                    adapter.setData(dto.getRerurnValue());
                } else {
                    ToastUtils.getInstance().show(dto.getMessage() + "");
                }
                MyProgressDialog.getInstance().dismiss();
            }

            @Override
            public void onError(int code, Exception e) {
                ToastUtils.getInstance().show("错误提示：" + code);
                MyProgressDialog.getInstance().dismiss();
            }

            @Override
            public void onFailure(IOException e) {
                ToastUtils.getInstance().show("网络出现问题");
                MyProgressDialog.getInstance().dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.class_select) {
            PopupWindowUtils.getInstance().showPopupWindow(this, class_select, UserInfoUtils.getInstance().getUserChildList(), class_select);
        } else if (v.getId() == R.id.tj_date) {
            // A month part of 3 is passed as 2, because DatePickerDialog counts months from 0.
            String[] day = date.split("-");
            new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    Calendar picked = Calendar.getInstance();
                    // onDateSet also gives a 0-based month, which Calendar.set expects, so no
                    // adjustment is needed here; the format then writes months from 1 again.
                    picked.set(year, month, dayOfMonth);
                    httpData(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(picked.getTime()));
                }
            }, Integer.parseInt(day[0]), Integer.parseInt(day[1]) - 1, Integer.parseInt(day[2])).show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Another child was picked: its checks of the same day.
        httpData(date);
    }
}
