/*
 * Settings page of the main screen. It shows the user's avatar and nickname, opens sub-pages for
 * settings, family members, password, child info, attendance-card binding and profile, and logs
 * the user out. All view lookup and listener setup happen in onActivityCreated, which is skipped
 * when the saved state carries the isConflict flag that onSaveInstanceState writes from
 * MainActivity. In that case the view fields stay null, which is why upAvatar checks for null.
 * Logout clears a stored access value, shows a blocking progress dialog and calls the chat helper;
 * its callbacks move back to the UI thread before touching the dialog or the activity.
 */
package cn.com.belmerio.appui.jyhd.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.belmerio.applib.controller.HXSDKHelper;
import cn.com.belmerio.appui.DemoHXSDKHelper;
import cn.com.belmerio.appui.DemoHXSDKModel;
import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.activity.LoginActivity;
import cn.com.belmerio.appui.activity.MainActivity;
import cn.com.belmerio.appui.jyhd.activity.ChangePasswordActivity;
import cn.com.belmerio.appui.jyhd.activity.ChildrenInformationActivity;
import cn.com.belmerio.appui.jyhd.activity.FunctionWebViewActivity;
import cn.com.belmerio.appui.jyhd.activity.MyInformationActivity;
import cn.com.belmerio.appui.jyhd.activity.SystemSettingsActivity;
import cn.com.belmerio.appui.jyhd.activity.UploadAvatarActivity;
import cn.com.belmerio.appui.jyhd.http.Connector;
import cn.com.belmerio.appui.jyhd.utils.AccessInfo;
import cn.com.belmerio.appui.jyhd.utils.PermissionUtils;
import cn.com.belmerio.appui.jyhd.utils.ToastUtils;
import cn.com.belmerio.appui.jyhd.utils.UserInfoUtils;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;

public class SettingFragment extends Fragment implements View.OnClickListener {

    private LinearLayout ll_set_fragment_settings;
    private RelativeLayout rl_set_myinfo_settings, rl_set_changepass, rl_set_bdkqk;
    private LinearLayout ll_youer_setting;
    private EMChatOptions chatOptions;
    DemoHXSDKModel model;
    private ImageView user_head_avatar;
    private TextView user_tv_username;
    private Button logoutBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_conversation_setting, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When a conflict flag is restored, the method returns before any view is bound, so no
        // click reaches onClick and every view field stays null.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false))
            return;
        ll_set_fragment_settings = (LinearLayout) getView().findViewById(R.id.ll_set_fragment_settings);
        rl_set_myinfo_settings = (RelativeLayout) getView().findViewById(R.id.rl_set_myinfo_settings);
        rl_set_changepass = (RelativeLayout) getView().findViewById(R.id.rl_set_changepass);
        rl_set_bdkqk = (RelativeLayout) getView().findViewById(R.id.rl_set_bdkqk);
        ll_youer_setting = (LinearLayout) getView().findViewById(R.id.ll_youer_setting);
        user_head_avatar = (ImageView) getView().findViewById(R.id.user_head_avatar);
        user_tv_username = (TextView) getView().findViewById(R.id.user_tv_username);
        // Avatar and nickname are read from UserInfoUtils once here; upAvatar repeats the avatar
        // step later.
        UserInfoUtils.getInstance().setUserAvatar(user_head_avatar);
        user_tv_username.setText(UserInfoUtils.getInstance().getUserNick());

        logoutBtn = (Button) getView().findViewById(R.id.btn_logout);
        // The logout text is replaced only when the chat manager reports a logged-in user;
        // otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(EMChatManager.getInstance().getCurrentUser())) {
            logoutBtn.setText(getString(R.string.button_logout));
        }
        user_head_avatar.setOnClickListener(this);
        user_tv_username.setOnClickListener(this);
        logoutBtn.setOnClickListener(this);
        ll_set_fragment_settings.setOnClickListener(this);
        rl_set_myinfo_settings.setOnClickListener(this);
        rl_set_changepass.setOnClickListener(this);
        rl_set_bdkqk.setOnClickListener(this);
        ll_youer_setting.setOnClickListener(this);
        // chatOptions and model are stored here but are not read anywhere in this class.
        chatOptions = EMChatManager.getInstance().getChatOptions();
        model = (DemoHXSDKModel) HXSDKHelper.getInstance().getModel();

    }

    @Override
    public void onClick(View v) {
        // One listener serves every clickable view, so the branch is chosen by view id; an id not
        // listed here does nothing.
        int id = v.getId();
        if (id == R.id.btn_logout) {//"退出登录"
            logout();
        } else if (id == R.id.ll_set_fragment_settings) {//"通用设置"
            startActivity(new Intent(getActivity(), SystemSettingsActivity.class));
        } else if (id == R.id.rl_set_myinfo_settings) {//"家庭成员"
            // Family members open in a web page whose address is built from getUserID; the
            // attendance-card page below uses getManUserID instead.
            startActivity(new Intent(getActivity(), FunctionWebViewActivity.class).putExtra("TITLE", "家庭成员").putExtra
                    ("URL", String.format(Connector.GUARDIANSHOWFAMILYMEMBER, UserInfoUtils.getInstance().getUserID())));
        } else if (id == R.id.rl_set_changepass) {//"修改密码"
            startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
        } else if (id == R.id.ll_youer_setting) {//"幼儿信息"
            startActivity(new Intent(getActivity(), ChildrenInformationActivity.class));
        } else if (id == R.id.rl_set_bdkqk) {
            // The card page opens only when the view permission "JZ_BindCard" is granted;
            // otherwise a toast says the feature is not permitted.
            if (PermissionUtils.getInstance().getPermissionView("JZ_BindCard")) {//绑定卡 查看权限
                startActivity(new Intent(getActivity(), FunctionWebViewActivity.class).putExtra("TITLE", "绑定考勤卡").putExtra
                        ("URL", String.format(Connector.GETCHILDANDGUARDIANINFOBYUSERID, UserInfoUtils.getInstance().getManUserID())));
            } else {
                ToastUtils.getInstance().show("您还没有此功能的权限");
            }
        } else if (id == R.id.user_head_avatar) {//"用户头像"
            startActivity(new Intent(getActivity(), UploadAvatarActivity.class));
        } else if (id == R.id.user_tv_username) {//"我的信息"
            startActivity(new Intent(getActivity(), MyInformationActivity.class));
        }

    }

    void logout() {
        // The stored USERGX value is cleared before the logout call, so it is gone even if the
        // chat logout then fails.
        AccessInfo.getInstance().saveInfo(AccessInfo.USERGX, null);
        final ProgressDialog pd = new ProgressDialog(getActivity());
        String st = getResources().getString(R.string.Are_logged_out);
        pd.setMessage(st);
        // Touching outside does not dismiss the dialog; only the success or error callback below
        // dismisses it.
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        // Both callbacks pass their work to runOnUiThread, which runs it on the UI thread where
        // the dialog and the activity are touched.
        DemoHXSDKHelper.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        // 重新显示登陆页面
                        pd.dismiss();
                        // The host activity is finished and the login screen is started, so the
                        // user cannot return to this screen with Back.
                        getActivity().finish();
                        startActivity(new Intent(getActivity(), LoginActivity.class));

                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        pd.dismiss();
                        // On error the user stays on this screen still logged in; only the dialog
                        // closes and a short toast appears.
                        Toast.makeText(getActivity(), "unbind devicetokens failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The host must be MainActivity, or the cast throws. A conflict wins over a removed
        // account: when both hold, only isConflict is written, and only isConflict is read back in
        // onActivityCreated.
        if (((MainActivity) getActivity()).isConflict) {
            outState.putBoolean("isConflict", true);
        } else if (((MainActivity) getActivity()).getCurrentAccountRemoved()) {
            outState.putBoolean("account_removed", true);
        }
    }

    public void upAvatar() {
        // Null until onActivityCreated has bound the views, and it stays null when that method
        // returned early on a conflict.
        if (user_head_avatar != null) {

            UserInfoUtils.getInstance().setUserAvatar(user_head_avatar);
        }
    }

}
