/*
 * Abstract login screen built on AppCompatActivity. onCreate inflates lk_activity_login, looks up
 * the two input fields and the login button, and makes the activity the button's click listener.
 * On a click, both inputs are trimmed and checked. An empty one produces a toast and ends the
 * attempt; otherwise the trimmed username and password are stored and passed to loginToMain, whose
 * subclass implementation does the real login.
 */
package testlibrary.hylk.com.loginlibrary.login;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import testlibrary.hylk.com.loginlibrary.R;
import testlibrary.hylk.com.loginlibrary.utils.LK_ToastUtil;

public abstract class LK_LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private ProgressDialog mProgressDialog;
    private EditText mEtUsername;
    private EditText mEtPassword;
    private Button mBtLogin;
    private String passWord;
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With adjust-pan, the keyboard shifts the window up rather than shrinking the layout,
        // keeping the focused input visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.lk_activity_login);
        // Runs after setContentView because the view lookups need the inflated layout; earlier
        // they return null and registering the listener fails.
        initView();
    }

    private void initView() {
        mEtUsername = findViewById(R.id.lk_username);
        mEtPassword = findViewById(R.id.lk_password);
        mBtLogin = findViewById(R.id.lk_bt_login);
        mBtLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Every click routes here regardless of the view; the login button is the only view given
        // this listener.
        login();
    }

    private void login() {
        String name = mEtUsername.getText().toString().trim();
        String pwd = mEtPassword.getText().toString().trim();
        // Input is trimmed before this test, so whitespace-only entries are rejected, and
        // surrounding spaces never reach loginToMain.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
            LK_ToastUtil.show("用户名或密码不能为空");
            return;
        }
        userName = name;
        passWord = pwd;
        loginToMain(userName,passWord);
    }

    public abstract void loginToMain(String username, String password);

    private void showProgress() {
        mProgressDialog = new ProgressDialog(LK_LoginActivity.this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的形式为圆形转动的进度条
        mProgressDialog.setTitle("请稍候");// 设置ProgressDialog 标题
        mProgressDialog.setMessage("正在登录中...");// 设置ProgressDialog提示信息
        mProgressDialog.setIndeterminate(false);// 设置ProgressDialog 的进度条是否不明确
        mProgressDialog.setCancelable(false);// 设置ProgressDialog 是能够取消
        mProgressDialog.show();// 显示进度条
    }
}
