/*
 * Changes the login password: the old, new and confirm entries are checked locally by PanDuan,
 * then the stored user name, the stored password and the new password are posted to the server. An
 * ok reply closes the screen and logs out through DemoHXSDKHelper, which on success finishes
 * MainActivity.main and starts LoginActivity. Other replies and network errors only show a toast
 * and leave the screen open.
 */
package cn.com.belmerio.appui.jyhd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.com.belmerio.appui.DemoApplication;
import cn.com.belmerio.appui.DemoHXSDKHelper;
import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.activity.BaseActivity;
import cn.com.belmerio.appui.activity.LoginActivity;
import cn.com.belmerio.appui.activity.MainActivity;
import cn.com.belmerio.appui.jyhd.base.PostOkDTO;
import cn.com.belmerio.appui.jyhd.http.Connector;
import cn.com.belmerio.appui.jyhd.utils.MyProgressDialog;
import cn.com.belmerio.appui.jyhd.utils.ToastUtils;

import com.easemob.EMCallBack;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/**
 *
 * 说明: 修改密码
 *
 */

public class ChangePasswordActivity extends BaseActivity {
    private EditText etjiu,etxin,etque;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        viewInit();
    }
    private void viewInit(){
        etjiu= (EditText) findViewById(R.id.et_change_pass1);
        etxin= (EditText) findViewById(R.id.et_change_pass2);
        etque= (EditText) findViewById(R.id.et_change_pass3);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public  void  onOk(View v){
        String username= DemoApplication.getInstance().getUserName();
        // The stored password from DemoApplication is the reference for the old-password check,
        // and it is also what goes to the server as password.
        String userpass= DemoApplication.getInstance().getPassword();
        String jiupass=etjiu.getText().toString();
        String xinpass=etxin.getText().toString();
        String quepass=etque.getText().toString();
        boolean panDuan=PanDuan(userpass,jiupass,xinpass,quepass);
        if(panDuan){
            Map<String,String> param=new HashMap<>();
            param.put("username",username);
            param.put("password",userpass);
            param.put("newPassword",xinpass);
            // The dialog is shown only after the local checks pass, so a failed check needs no
            // dismiss.
            MyProgressDialog.getInstance().show(getResources().getString(R.string.shujushangchuan),this);
            LK_OkHttpUtil.getOkHttpUtil().post(Connector.CHANGEPASSWORD, param, PostOkDTO.class, new LK_OkHttpUtil.OnRequestListener() {
                @Override
                public void onSuccess(Object o, int code) {
                    PostOkDTO ok= (PostOkDTO) o;
                    // Dismissed first, so that logout's own dialog stays shown.
                    MyProgressDialog.getInstance().dismiss();
                    if(ok.getStatus().equals("ok")){
                        // finish() only schedules closing, so logout still runs on this activity
                        // and can show its dialog and start LoginActivity from it.
                        finish();
                        logout();
                    }
                    else{
                        ToastUtils.getInstance().show(ok.getDescription().toString());
                    }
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
    /**
     * Checks run in order, and the first failure shows its toast and returns false: old empty, old
     * not equal to the stored password, new empty, confirm not equal to new. Example: correct old,
     * new abc and confirm abd give the mismatch toast and false.
     */
    private boolean PanDuan(String userpass,String jiupass,String xinpass,String quepass){
        boolean panDuan=false;
        if(jiupass.isEmpty()){
            ToastUtils.getInstance().show("旧密码不能为空");
        }else if(!userpass.equals(jiupass)){
            ToastUtils.getInstance().show("旧密码输入错误");
        }else if(xinpass.isEmpty()){
            ToastUtils.getInstance().show("新密码不能为空");
        }else if(!quepass.equals(xinpass)){
            ToastUtils.getInstance().show("确认密码与新密码不相符");
        }else{
            panDuan=true;
        }
        return panDuan;
    }
    /**
     * Shows a logout dialog, then asks DemoHXSDKHelper to log out with true; both result callbacks
     * switch to the UI thread with runOnUiThread before dismissing the dialog, and onProgress does
     * nothing.
     */
    void logout() {
        MyProgressDialog.getInstance().show(getResources().getString(R.string.Are_logged_out),this);
        DemoHXSDKHelper.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyProgressDialog.getInstance().dismiss();
                        // Needs MainActivity.main to be non-null; it is finished so the main
                        // screen does not stay beneath the login screen.
                        MainActivity.main.finish();
                        startActivity(new Intent(ChangePasswordActivity.this,LoginActivity.class));

                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed logout only dismisses the dialog and shows a toast; this screen
                        // is already finishing and no login screen is opened.
                        MyProgressDialog.getInstance().dismiss();
                        ToastUtils.getInstance().show("unbind devicetokens failed");
                    }
                });
            }
        });
    }
}
