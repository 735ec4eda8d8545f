package cn.com.belmerio.appui;

import android.content.Context;

import com.melroza.circledemo.MyApplication;

/**
 * Base application of the app (and of its circle): keeps the instance and context that the helpers
 * reach statically, the logged-in name and password, and the app type and version-check file set
 * by the concrete application.
 */
public class DemoApplication extends MyApplication {

    public static Context applicationContext;
    private static DemoApplication instance;

    private String userName;
    private String password;
    private String checkVersion;
    private String appType;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = this;
        instance = this;
        new DemoHXSDKHelper();
    }

    public static DemoApplication getInstance() {
        return instance;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCheckVersion(String checkVersion) {
        this.checkVersion = checkVersion;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }
}
