/*
 * Fetches the signed-in parent's profile for the current child and shows it. It keeps the returned
 * record so the edit button can pass it to ChangeMyInformationActivity in the "INFO" extra.
 * onRestart reloads only when the static gg flag is set. Every load also refreshes the avatar from
 * UserInfoUtils and shows a progress dialog that each reply path dismisses.
 */
package cn.com.belmerio.appui.jyhd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belmerio.appui.DemoApplication;
import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.activity.BaseActivity;
import cn.com.belmerio.appui.jyhd.base.MyInformationDTO;
import cn.com.belmerio.appui.jyhd.http.Connector;
import cn.com.belmerio.appui.jyhd.utils.MyProgressDialog;
import cn.com.belmerio.appui.jyhd.utils.ToastUtils;
import cn.com.belmerio.appui.jyhd.utils.UserInfoUtils;

import java.io.IOException;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/**
 * 我的信息: the parent's avatar, name, relation to the child, phone and email; the edit button
 * opens ChangeMyInformationActivity.
 */
public class MyInformationActivity extends BaseActivity {

    // 修改后返回时重新加载
    public static boolean gg = false;

    /**
     * Stays null until the first successful load, and xiugai does nothing until then, so the edit
     * screen never opens without data.
     */
    private MyInformationDTO.MyuserinfoBean myuserinfo;
    private ImageView my_avatar;
    private TextView my_nickname, my_relationship, my_phone, my_email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_information);
        my_avatar = (ImageView) findViewById(R.id.my_avatar);
        my_nickname = (TextView) findViewById(R.id.my_nickname);
        my_relationship = (TextView) findViewById(R.id.my_relationship);
        my_phone = (TextView) findViewById(R.id.my_phone);
        my_email = (TextView) findViewById(R.id.my_email);
        httpData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (gg) {
            // The flag is cleared before the request, so a later restart does not reload again
            // unless the flag is set anew.
            gg = false;
            httpData();
        }
    }

    public void xiugai(View view) {
        if (myuserinfo != null) {
            startActivity(new Intent(this, ChangeMyInformationActivity.class).putExtra("INFO", myuserinfo));
        }
    }

    private void httpData() {
        // The avatar comes from UserInfoUtils and not from this reply, so it is set before the
        // request goes out.
        UserInfoUtils.getInstance().setUserAvatar(my_avatar);
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai), this);
        // The address takes the login name kept on DemoApplication and the current child's id.
        LK_OkHttpUtil.getOkHttpUtil().get(String.format(Connector.MYINFORMATION, DemoApplication.getInstance().getUserName(),
                UserInfoUtils.getInstance().getUserChild().getChildid()), MyInformationDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object data, int code) {
                MyInformationDTO dto = (MyInformationDTO) data;
                if (dto.getStatus().equals("ok")) {
                    myuserinfo = dto.getMyuserinfo();
                    my_nickname.setText(myuserinfo.getNickname());
                    my_relationship.setText(myuserinfo.getRelationship());
                    // Phone and email may be null in the reply; they then show as empty text
                    // instead of "null".
                    my_phone.setText(myuserinfo.getPhone() == null ? "" : myuserinfo.getPhone().toString());
                    my_email.setText(myuserinfo.getEmail() == null ? "" : myuserinfo.getEmail().toString());
                } else {
                    ToastUtils.getInstance().show(dto.getDescription().toString());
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
