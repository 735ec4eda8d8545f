/*
 * Shows the attendance detail for a single day: arrival and departure times, any leave type, and
 * arrival and departure photos. The day string arrives as the "TIME" extra from the month
 * calendar. It is sent in the request together with the user name and the child id. An "ok" reply
 * is copied into the views by data().
 */
package cn.com.belmerio.appui.jyhd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belmerio.appui.DemoApplication;
import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.activity.BaseActivity;
import cn.com.belmerio.appui.jyhd.base.PatriarchDayAttendanceDTO;
import cn.com.belmerio.appui.jyhd.http.Connector;
import cn.com.belmerio.appui.jyhd.utils.MyProgressDialog;
import cn.com.belmerio.appui.jyhd.utils.ToastUtils;
import cn.com.belmerio.appui.jyhd.utils.UserInfoUtils;

import java.io.IOException;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/**
 * Description：家长端 考勤记录
 */
public class PatriarchDeykqActivity extends BaseActivity {

    private TextView youer_name, R_lai_time, R_li_time, R_qj_time;
    private String time;
    private PatriarchDayAttendanceDTO dayAttendanceDTO;
    private ImageView lai_img, li_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patriarch_deykq);
        // Read before viewInit because httpData uses it both as the request parameter and as the
        // prefix of the displayed times.
        time = getIntent().getExtras().getString("TIME");
        viewInit();
    }

    private void viewInit() {
        R_lai_time = (TextView) findViewById(R.id.R_lai_time);
        R_li_time = (TextView) findViewById(R.id.R_li_time);
        R_qj_time = (TextView) findViewById(R.id.R_qj_time);
        youer_name = (TextView) findViewById(R.id.youer_title);
        youer_name.setText(UserInfoUtils.getInstance().getUserChild().getChildname() + "考勤");
        lai_img = (ImageView) findViewById(R.id.lai_img);
        li_img = (ImageView) findViewById(R.id.li_img);
        httpData();
    }

    public void httpData() {
        /**显示加载框*/
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai), this);
        // The progress dialog is dismissed in every callback. On a non-"ok" status the server's
        // description is shown and the views keep their layout defaults.
        LK_OkHttpUtil.getOkHttpUtil().get(String.format(Connector.PATRIARCHDAYATTENDANCE, DemoApplication.getInstance().getUserName(), UserInfoUtils.getInstance().getUserChild().getChildid(), time), PatriarchDayAttendanceDTO.class, new LK_OkHttpUtil.OnRequestListener() {

            @Override
            public void onSuccess(Object o, int i) {
                dayAttendanceDTO = (PatriarchDayAttendanceDTO) o;
                if (dayAttendanceDTO.getStatus().equals("ok")) {
                    data();
                } else {
                    ToastUtils.getInstance().show(dayAttendanceDTO.getDescription().toString());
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

    private void data() {
        // getChildAttendanceList returns one record here, not a list. Each missing time is shown
        // as "--:--"; a present time is shown after the day string, separated by two spaces.
        if (dayAttendanceDTO.getChildAttendanceList().getComeTime() != null) {
            R_lai_time.setText(time + "  " + dayAttendanceDTO.getChildAttendanceList().getComeTime());
        } else {
            R_lai_time.setText("--:--");
        }
        if (dayAttendanceDTO.getChildAttendanceList().getGoTime() != null) {
            R_li_time.setText(time + "  " + dayAttendanceDTO.getChildAttendanceList().getGoTime());
        } else {
            R_li_time.setText("--:--");
        }
        if (dayAttendanceDTO.getChildAttendanceList().getAskForLeave() != null) {
            // A leave value of "1" is shown as 病假 (sick leave), and any other non-null value as 事假
            // (personal leave).
            if (dayAttendanceDTO.getChildAttendanceList().getAskForLeave().equals("1")) {
                R_qj_time.setText("病假");
            } else {
                R_qj_time.setText("事假");
            }
        } else {
            R_qj_time.setText("--:--");
        }

        // A photo is shown only when the value is non-null, non-empty and not the literal text
        // "null". Otherwise the view is set to GONE, so it takes no layout space.
        if (dayAttendanceDTO.getChildAttendanceList().getComeImage() != null && !dayAttendanceDTO.getChildAttendanceList().getComeImage().equals("") && !dayAttendanceDTO.getChildAttendanceList().getComeImage().equals("null")) {
            lai_img.setVisibility(View.VISIBLE);
            UserInfoUtils.getInstance().setImage(this, lai_img, dayAttendanceDTO.getChildAttendanceList().getComeImage());
        } else {
            lai_img.setVisibility(View.GONE);
        }

        // Same check as for the arrival photo, applied to the departure photo.
        if (dayAttendanceDTO.getChildAttendanceList().getGoImage() != null && !dayAttendanceDTO.getChildAttendanceList().getGoImage().equals("") && !dayAttendanceDTO.getChildAttendanceList().getGoImage().equals("null")) {
            li_img.setVisibility(View.VISIBLE);
            UserInfoUtils.getInstance().setImage(this, li_img, dayAttendanceDTO.getChildAttendanceList().getGoImage());
        } else {
            li_img.setVisibility(View.GONE);
        }
    }
}
