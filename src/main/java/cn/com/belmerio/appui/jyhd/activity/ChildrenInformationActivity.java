/*
 * Shows the profile of the currently selected child. It takes the profile from the AccessInfo
 * cache under USERGX when an entry exists and otherwise fetches it with httpData. httpData shows a
 * progress dialog and requests the profile by user name and child id. On status "ok" it caches the
 * result, fills the views through dataInit and clears gg; any other status shows the server's
 * description in a toast. Choosing a child in the popup fetches again, xiugai opens the edit
 * screen with the loaded child info, and onRestart fetches again only while the static gg flag is
 * true.
 */
package cn.com.belmerio.appui.jyhd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.belmerio.appui.DemoApplication;
import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.activity.BaseActivity;
import cn.com.belmerio.appui.jyhd.base.MyInformationDTO;
import cn.com.belmerio.appui.jyhd.http.Connector;
import cn.com.belmerio.appui.jyhd.utils.AccessInfo;
import cn.com.belmerio.appui.jyhd.utils.MyProgressDialog;
import cn.com.belmerio.appui.jyhd.utils.PopupWindowUtils;
import cn.com.belmerio.appui.jyhd.utils.ToastUtils;
import cn.com.belmerio.appui.jyhd.utils.UserInfoUtils;

import java.io.IOException;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

public class ChildrenInformationActivity extends BaseActivity {

    // 个人信息数据传输
    private MyInformationDTO informationDTO;

    private TextView user_username_ye;
    private TextView sex_yezl;
    private TextView birth_yezl;
    private TextView health_yezl;
    private TextView drugallergy_yezl;
    private TextView ifinsurance_yezl;
    private TextView attention_yezl;
    private TextView hobby_yezl;
    private TextView presentaddress_yezl;
    private TextView class_yezl;
    private TextView class_select;

    // 修改属性重置确定
    public static boolean gg = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_children_information);

        // 视图 初始化
        viewInit();

        // 数据 初始化
        informationDTO = (MyInformationDTO) AccessInfo.getInstance().queryInfo(AccessInfo.USERGX);
        // The cache lookup uses only the USERGX key, with no child id, so a cached entry is shown
        // whichever child is currently selected.
        if(informationDTO == null){
            httpData();
        }else{
            dataInit(informationDTO.getMychildinfo());
        }

    }

    // 界面赋值
    private void dataInit(MyInformationDTO.MychildinfoBean data) {
        user_username_ye.setText(data.getName());
        class_yezl.setText(UserInfoUtils.getInstance().getUserClassName());
        // Only 0 shows 女; every other value shows 男.
        if(data.getSex() == 0){
            sex_yezl.setText("女");
        }else{
            sex_yezl.setText("男");
        }
        // Null fields are set to empty text instead of being skipped, so values left from a
        // previously shown child are cleared; any exception here silently stops the remaining
        // fields from being set.
        try {
            if(data.getBirthday() != null){
                birth_yezl.setText(data.getBirthday());
            }else {
                birth_yezl.setText("");
            }
            if(data.getHealdes() != null){
                health_yezl.setText(data.getHealdes().toString());
            }else{
                health_yezl.setText("");
            }
            if(data.getTakecare() != null){
                attention_yezl.setText(data.getTakecare().toString());
            }else {
                attention_yezl.setText("");
            }
            if(data.getHobby() != null){
                hobby_yezl.setText(data.getHobby());
            }else {
                hobby_yezl.setText("");
            }
            if(data.getDrugallergy() != null){
                drugallergy_yezl.setText(data.getDrugallergy().toString());
                Log.d("AppDebug", "data: "+data.getDrugallergy());
            }else {
                drugallergy_yezl.setText("");
            }
            if(data.getIfinsurance() != null){
                ifinsurance_yezl.setText(data.getIfinsurance().toString());
            }else {
                ifinsurance_yezl.setText("");
            }
            if(data.getPresentaddress() != null){
                presentaddress_yezl.setText(data.getPresentaddress());
            }else {
                presentaddress_yezl.setText("");
            }
        }catch (Exception e){}

    }

    // 视图初始化
    private void viewInit() {
        // 找id
        user_username_ye = (TextView) findViewById(R.id.user_username_ye);
        sex_yezl = (TextView) findViewById(R.id.sex_yezl);
        birth_yezl = (TextView) findViewById(R.id.birth_yezl);
        health_yezl = (TextView) findViewById(R.id.health_yezl);
        drugallergy_yezl = (TextView) findViewById(R.id.drugallergy_yezl);
        ifinsurance_yezl = (TextView) findViewById(R.id.ifinsurance_yezl);
        attention_yezl = (TextView) findViewById(R.id.attention_yezl);
        hobby_yezl = (TextView) findViewById(R.id.hobby_yezl);
        presentaddress_yezl = (TextView) findViewById(R.id.presentaddress_yezl);
        class_yezl = (TextView) findViewById(R.id.class_yezl);
        class_select = (TextView) findViewById(R.id.class_select);

        // Also set in dataInit, so the class name appears before any profile data arrives.
        class_yezl.setText(UserInfoUtils.getInstance().getUserClassName());
        // 当前孩子
        class_select.setText(UserInfoUtils.getInstance().getUserChild().getChildname());
        // Replaces this screen's listener on the shared popup helper; picking a child there
        // fetches that child's profile.
        PopupWindowUtils.getInstance().setClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 刷新页面数据
                httpData();
            }
        });

    }

    // 弹出孩子选择窗口
    public void popupWindow(View view) {
        // The clicked view must be a TextView, since it serves both as the popup anchor and as the
        // label passed in.
        PopupWindowUtils.getInstance().showPopupWindow(this,view, UserInfoUtils.getInstance().getUserChildList(), (TextView) view);
    }

    // 网络请求
    private void httpData() {

        // Every one of the three callbacks below dismisses this dialog, so it cannot stay on
        // screen after a response or failure.
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai),this);
        // User name and child id are formatted into the MYINFORMATION URL in that order, and the
        // response is parsed into MyInformationDTO.
        LK_OkHttpUtil.getOkHttpUtil().get(String.format(Connector.MYINFORMATION,
                DemoApplication.getInstance().getUserName(), UserInfoUtils.getInstance().getUserChild().getChildid()), MyInformationDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object data, int code) {
                informationDTO = (MyInformationDTO) data;
                // Only the exact status "ok" counts as success; the cache, the views and gg change
                // only on this path.
                if (informationDTO.getStatus().equals("ok")){
                    // 保存当前个人信息
                    AccessInfo.getInstance().saveInfo(AccessInfo.USERGX,informationDTO);
                    // 界面赋值
                    dataInit(informationDTO.getMychildinfo());
                    // 下一次进入不要刷新数据
                    gg = false;
                }else{
                    ToastUtils.getInstance().show(informationDTO.getDescription().toString());
                }

                // Placed after both branches, so the dialog closes for success and for
                // server-reported errors alike.
                MyProgressDialog.getInstance().dismiss();
            }


            @Override
            public void onError(int code, Exception e) {
                MyProgressDialog.getInstance().dismiss();
                // The HTTP-level error code is added to the message; onFailure below has no code
                // to show.
                ToastUtils.getInstance().show("请求失败："+code);
            }

            @Override
            public void onFailure(IOException e) {
                MyProgressDialog.getInstance().dismiss();
                ToastUtils.getInstance().show("请求失败");
            }
        });
    }


    // 修改
    public void xiugai(View view) {

        // Until a profile has been loaded from cache or server, the edit button does nothing.
        if(informationDTO != null && informationDTO.getMychildinfo() != null){
            startActivity(new Intent(this,ChangeChildrenInformationActivity.class).putExtra("CHILDINFO",informationDTO.getMychildinfo()));
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // gg is cleared after each successful fetch, so a return to this screen triggers one
        // refetch only if gg has been set true since then.
        if(gg){
            httpData();
        }
    }


}
