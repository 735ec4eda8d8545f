/*
 * Posts the typed name and password to the login address and, on an "ok" status, stores the
 * session for the rest of the app. The name and password go on the application, the login data and
 * first child go through AccessInfo, and the user id and org id go on the circle library's Base
 * statics. It then starts the contact load and fetches the granted functions, and opens
 * MainActivity only after that second request succeeds. A non-ok status, an HTTP error or a
 * network failure only shows a toast and leaves the form open.
 */
package cn.com.belmerio.appui.activity;

import android.content.Intent;

import cn.com.belmerio.appui.DemoApplication;
import cn.com.belmerio.appui.jyhd.base.LoginInfoDTO;
import cn.com.belmerio.appui.jyhd.http.Connector;
import cn.com.belmerio.appui.jyhd.utils.AccessInfo;
import cn.com.belmerio.appui.jyhd.utils.ContactListUtils;
import cn.com.belmerio.appui.jyhd.utils.PermissionUtils;
import cn.com.belmerio.appui.jyhd.utils.ToastUtils;

import com.melroza.circledemo.utils.Base;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import testlibrary.hylk.com.loginlibrary.login.LK_LoginActivity;
import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/**
 * The app's login screen: the login library's form. A login keeps the user and the first child,
 * loads the functions the user is granted and opens the main screen.
 */
public class LoginActivity extends LK_LoginActivity {

    @Override
    public void loginToMain(final String username, final String password) {
        Map<String, String> param = new HashMap<>();
        param.put("username", username);
        param.put("password", password);
        // The library parses the reply into LoginInfoDTO, which is why result can be cast to that
        // type in onSuccess.
        LK_OkHttpUtil.getOkHttpUtil().post(Connector.LOGIN, param, LoginInfoDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object result, int statusCode) {
                LoginInfoDTO info = (LoginInfoDTO) result;
                // Any status other than exactly "ok", a null one included, counts as a refused
                // login; a null description shows an empty toast.
                if (!"ok".equals(info.getStatus())) {
                    ToastUtils.getInstance().show(info.getDescription() != null ? info.getDescription().toString() : "");
                    return;
                }
                DemoApplication.getInstance().setUserName(username);
                DemoApplication.getInstance().setPassword(password);
                AccessInfo.getInstance().saveInfo(AccessInfo.USER, info);
                Base.userId = info.getUserinfo().getSysUserid();
                Base.kgId = info.getOrgId();
                // Only the first child is saved as the current one; a login with no children saves
                // no child at all.
                if (info.getChildinfolist() != null && !info.getChildinfolist().isEmpty()) {
                    AccessInfo.getInstance().saveInfo(AccessInfo.CHILD, info.getChildinfolist().get(0));
                }
                ContactListUtils.getInstance().initializeContacts();
                // MainActivity opens only when the granted functions load. On error the user stays
                // on this screen with a toast, and the data saved above remains stored.
                PermissionUtils.getInstance().getHttpPermission(new PermissionUtils.Permission() {
                    @Override
                    public void onSuccess() {
                        PermissionUtils.getInstance().addPermissionView();
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        // Finishing the login screen means Back from the main screen does not lead
                        // back to this form.
                        finish();
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.getInstance().show(error);
                    }
                });
            }

            @Override
            public void onError(int statusCode, Exception exception) {
                ToastUtils.getInstance().show("错误提示：" + statusCode);
            }

            @Override
            public void onFailure(IOException e) {
                ToastUtils.getInstance().show("网络出现问题");
            }
        });
    }
}
