package cn.com.belmerio.appui.jyhd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.activity.BaseActivity;
import cn.com.belmerio.appui.jyhd.http.ConnectorUtils;
import cn.com.belmerio.appui.jyhd.utils.PermissionUtils;

/**
 * 通用设置: the parent's own information, and the app's version; a tap on the version switches
 * between the production and the test servers.
 */
public class SystemSettingsActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_version;
    private String version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_settings);
        version = PermissionUtils.getInstance().getVersion();
        tv_version = (TextView) findViewById(R.id.tv_version);
        tv_version.setText(version);
        tv_version.setOnClickListener(this);
        findViewById(R.id.rl_my_information).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_version) {
            ConnectorUtils.getInstance().getUrl(tv_version, version);
        } else if (v.getId() == R.id.rl_my_information) {
            startActivity(new Intent(this, MyInformationActivity.class));
        }
    }
}
