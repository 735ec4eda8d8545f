/*
 * Edits a child's profile: the current values arrive as a serializable extra and are copied into
 * editable fields, and onOk posts the edited fields to the server. Sex and birthday are not typed
 * but chosen through a list dialog and a date picker, which onClick opens. The child's name and id
 * come from UserInfoUtils rather than from the passed record, both for display and in the request.
 * A progress dialog covers the whole save and is dismissed on a validation failure and in each
 * network callback; an ok status closes the screen and sets ChildrenInformationActivity.gg.
 */
package cn.com.belmerio.appui.jyhd.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.belmerio.appui.DemoApplication;
import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.activity.BaseActivity;
import cn.com.belmerio.appui.jyhd.base.MyInformationDTO;
import cn.com.belmerio.appui.jyhd.base.PostOkDTO;
import cn.com.belmerio.appui.jyhd.http.Connector;
import cn.com.belmerio.appui.jyhd.utils.MyProgressDialog;
import cn.com.belmerio.appui.jyhd.utils.ToastUtils;
import cn.com.belmerio.appui.jyhd.utils.UserInfoUtils;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/**
 *
 * 说明: 修改孩子信息
 *
 */

public class ChangeChildrenInformationActivity extends BaseActivity implements View.OnClickListener {
    TextView user_username_xg, user_class;
    EditText xb_ed, sr_ed, gm_ed, jk_ed, bx_ed, zz_ed, xq_ed, zy_ed;
    private MyInformationDTO.MychildinfoBean myChildInfo;
    /**
     * Captured once in onCreate, so the birthday picker's start date and its year limits use the
     * time this screen was opened.
     */
    private Calendar calendar;
    private DatePickerDialog datePickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_children_information);
        calendar = Calendar.getInstance();
        // Must run before viewInit, because dataInit reads myChildInfo; the caller has to put a
        // MychildinfoBean under CHILDINFO.
        myChildInfo = (MyInformationDTO.MychildinfoBean) getIntent().getExtras().getSerializable("CHILDINFO");
        viewInit();

    }

    private void viewInit() {
        user_username_xg = (TextView) findViewById(R.id.user_username_xg);
        user_class = (TextView) findViewById(R.id.user_class);
        xb_ed = (EditText) findViewById(R.id.xb_ed);
        sr_ed = (EditText) findViewById(R.id.sr_ed);
        gm_ed = (EditText) findViewById(R.id.gm_ed);
        jk_ed = (EditText) findViewById(R.id.jk_ed);
        bx_ed = (EditText) findViewById(R.id.bx_ed);
        zz_ed = (EditText) findViewById(R.id.zz_ed);
        xq_ed = (EditText) findViewById(R.id.xq_ed);
        zy_ed = (EditText) findViewById(R.id.zy_ed);
        // Only these two fields open pickers on click; the other fields are edited as normal text.
        xb_ed.setOnClickListener(this);
        sr_ed.setOnClickListener(this);
        dataInit();
    }

    private void dataInit() {
        user_username_xg.setText(UserInfoUtils.getInstance().getUserChild().getChildname());
        user_class.setText(UserInfoUtils.getInstance().getUserClassName());
        // Sex 0 shows 女 and any other value shows 男; onOk reverses this, sending 1 only for the
        // exact text 男 and 0 for anything else.
        if (myChildInfo.getSex() == 0) {
            xb_ed.setText("女");
        } else {
            xb_ed.setText("男");
        }
        // Null fields are skipped, so their edit text stays empty; if a getter or toString throws,
        // the catch ends the filling and every field after that one stays empty.
        try {
            if (myChildInfo.getBirthday() != null) {
                sr_ed.setText(myChildInfo.getBirthday());
            }
            if (myChildInfo.getHealdes() != null) {
                jk_ed.setText(myChildInfo.getHealdes().toString());
            }
            if (myChildInfo.getTakecare() != null) {
                zy_ed.setText(myChildInfo.getTakecare().toString());
            }
            if (myChildInfo.getHobby() != null) {
                xq_ed.setText(myChildInfo.getHobby());
            }
            if (myChildInfo.getDrugallergy() != null) {
                gm_ed.setText(myChildInfo.getDrugallergy().toString());
            }
            if (myChildInfo.getIfinsurance() != null) {
                bx_ed.setText(myChildInfo.getIfinsurance().toString());
            }
            if (myChildInfo.getPresentaddress() != null) {
                zz_ed.setText(myChildInfo.getPresentaddress());
            }
        } catch (Exception e) {
        }

    }

    public void xbDialog() {
        final String[] sexes = new String[]{"男", "女"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("您要修改的性别：");
        builder.setItems(sexes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println(which);
                // which is the tapped row, so 0 writes 男 and 1 writes 女; the text is only turned
                // back into a number in onOk.
                xb_ed.setText(sexes[which]);
            }
        });
        builder.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xb_ed:
                xbDialog();
                break;
            case R.id.sr_ed:
                selecttime();
                break;
        }
    }

    /**
     * The picker opens on today's month and day six years back. A year after the current one, or
     * more than ten years before it, is refused with a toast and the field is left as it was; with
     * current year Y, only years Y-10 to Y are accepted.
     */
    public void selecttime() {
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (year > calendar.get(Calendar.YEAR)) {
                    ToastUtils.getInstance().show("您年份都超过今年了！");
                } else if (year < calendar.get(Calendar.YEAR) - 10) {
                    ToastUtils.getInstance().show("您年份选的太早了！");

                } else {
                    // monthOfYear is zero-based, hence the +1; the parts are not zero-padded, so
                    // day 5 of the third month in year Y gives Y-3-5.
                    String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                    sr_ed.setText(date);
                }
            }
        }, calendar.get(Calendar.YEAR) - 6, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    public void onOk(View view) {
        // The progress dialog is shown before validation, so the empty-field branch has to dismiss
        // it itself.
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai), this);
        if (xb_ed.getText().toString().equals("") || sr_ed.getText().toString().equals("")) {
            // Only the first empty field is reported, because sex is checked before birthday.
            if (xb_ed.getText().toString().isEmpty()) {
                Toast.makeText(this, "性别不能为空！", Toast.LENGTH_LONG).show();
            } else if (sr_ed.getText().toString().isEmpty()) {
                Toast.makeText(this, "生日不能为空！", Toast.LENGTH_LONG).show();
            }
            MyProgressDialog.getInstance().dismiss();
        } else {
            int sex;
            if (xb_ed.getText().toString().equals("男")) {
                sex = 1;
            } else {
                sex = 0;
            }
            // Every edit field is sent, empty ones as empty strings; name and childid come from
            // UserInfoUtils' child, not from myChildInfo.
            Map<String, String> params = new HashMap<>();
            params.put("username", DemoApplication.getInstance().getUserName());
            params.put("childid", UserInfoUtils.getInstance().getUserChild().getChildid() + "");
            params.put("name", UserInfoUtils.getInstance().getUserChild().getChildname());
            params.put("sex", sex + "");
            Log.d("ANXU", sr_ed.getText().toString() + gm_ed.getText().toString() + jk_ed.getText().toString() + bx_ed.getText().toString());
            params.put("birthday", sr_ed.getText().toString());
            params.put("drugallergy", gm_ed.getText().toString());
            params.put("healdes", jk_ed.getText().toString());
            params.put("ifinsurance", bx_ed.getText().toString());
            params.put("presentaddress", zz_ed.getText().toString());
            params.put("hobby", xq_ed.getText().toString());
            params.put("takecare", zy_ed.getText().toString());
            LK_OkHttpUtil.getOkHttpUtil().post(Connector.MODIFYMYINFORMATION, params, PostOkDTO.class, new LK_OkHttpUtil.OnRequestListener() {
                @Override
                public void onSuccess(Object o, int code) {
                    PostOkDTO ok = (PostOkDTO) o;
                    // Any status other than ok keeps the screen open and shows the server's
                    // description; the dialog is dismissed in every branch.
                    if (ok.getStatus().equals("ok")) {
                        finish();
                        ChildrenInformationActivity.gg = true;
                    } else {
                        ToastUtils.getInstance().show(ok.getDescription().toString());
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


    }
}
