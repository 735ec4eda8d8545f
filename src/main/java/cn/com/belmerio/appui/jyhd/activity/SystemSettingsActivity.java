/*
 * Shows a version string in a TextView and hands each tap on that view, with the same string, to
 * the instance returned by ConnectorUtils.getInstance().
 */
package cn.com.belmerio.appui.jyhd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.activity.BaseActivity;
import cn.com.belmerio.appui.jyhd.http.ConnectorUtils;
import cn.com.belmerio.appui.jyhd.utils.PermissionUtils;

/**
 * 通用设置: the app's version; a tap on it switches between the production and the test servers.
 */
public class SystemSettingsActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_version;
    /**
     * Read once in onCreate and kept, so every later tap passes switchUrl the same string that is
     * on screen.
     */
    private String version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_settings);
        version = PermissionUtils.getInstance().getVersion();
        tv_version = (TextView) findViewById(R.id.tv_version);
        tv_version.setText(version);
        // The activity itself is the listener, and this is the only place it is attached, so
        // onClick can only run after tv_version and version are set above.
        tv_version.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ConnectorUtils.getInstance().switchUrl(tv_version, version);
    }
}
