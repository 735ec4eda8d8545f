package cn.com.belmerio.appui.activity;

import testlibrary.hylk.com.loginlibrary.login.LK_LoginActivity;

/**
 * The app's login screen: the login library's form.
 */
public class LoginActivity extends LK_LoginActivity {

    @Override
    public void loginToMain(String username, String password) {
    }
}
