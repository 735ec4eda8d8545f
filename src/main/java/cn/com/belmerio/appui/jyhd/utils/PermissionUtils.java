/*
 * Keeps a table that maps guardian feature codes to on/off flags, and fetches those flags from the
 * server. getHttpPermission sends the kindergarten, user ID, app type, app version and device
 * details. It stores an "ok" response in AccessInfo and reports through the Permission callback.
 * addPermissionView then rebuilds the table from that stored response, and getPermissionView
 * answers per code. Flags are kept as the strings "0" and "1" and read back with Integer.parseInt.
 */
package cn.com.belmerio.appui.jyhd.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import cn.com.belmerio.appui.DemoApplication;
import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.jyhd.base.PermissionBase;
import cn.com.belmerio.appui.jyhd.http.Connector;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

public class PermissionUtils {

    private static PermissionUtils instance = null;
    public static PermissionUtils getInstance() {
        if (instance == null) {
            synchronized (PermissionUtils.class) {
                instance = new PermissionUtils();
            }
        }
        return instance;
    }

    public PermissionUtils() {
        // Every new instance starts with all fifteen known codes off.
        newMap();
    }

    private Map<String, String> map;

    /**
     * Reuses the existing map when there is one, clearing it so codes added by earlier calls do
     * not carry over.
     */
    private void newMap() {
        if (map == null)
            map = new HashMap<>();
        else
            map.clear();
        map.put("JZ_Notice", "0");
        map.put("JZ_ChildAttendance", "0");
        map.put("JZ_ChildBodyCheck", "0");
        map.put("JZ_ClassPicture", "0");
        map.put("JZ_Video", "0");
        map.put("JZ_BehaviorComment", "0");
        map.put("JZ_Menu", "0");
        map.put("JZ_CourseSchedure", "0");
        map.put("JZ_GrowUp", "0");
        map.put("JZ_SchoolBus", "0");
        map.put("JZ_Fee", "0");
        map.put("JZ_LekangFee", "0");
        map.put("JZ_Amusement", "0");
        map.put("JZ_Homework", "0");
        map.put("JZ_BindCard", "0");
    }

    public void setPermissionView(String code) {
        // An empty code is ignored; a non-empty code outside the seeded list is added with value
        // "1".
        if (!code.equals(""))
            map.put(code, "1");
    }

    public boolean getPermissionView(String code) {
        // The code must be a key in the map: for any other code map.get yields null, and
        // Integer.parseInt(null) throws NumberFormatException.
        return Integer.parseInt(map.get(code)) != 0;
    }

    public void addPermissionView() {
        // Reads the PermissionBase that getHttpPermission saves on an "ok" response, so this
        // depends on that request having succeeded first.
        PermissionBase base = (PermissionBase) AccessInfo.getInstance().queryInfo(AccessInfo.PERMISSION);
        // All flags go back to "0" first, so a feature missing from the new list is turned off
        // even if it was on before; an empty or absent list leaves everything off.
        newMap();
        if (base.getGuardianFunctionList() == null || base.getGuardianFunctionList().size() == 0) {
            return;
        }
        for (int i = 0; i < base.getGuardianFunctionList().size(); i++) {
            setPermissionView(base.getGuardianFunctionList().get(i).getFunctionCode());
        }
    }

    /**
     * 获取网络请求权限值
     * @param permission
     */
    public void getHttpPermission(final Permission permission) {
        // Format arguments in order: kindergarten ID, user ID, app type, version name,
        // manufacturer and model joined by two underscores, "Android" plus the OS release, and the
        // literal true.
        LK_OkHttpUtil.getOkHttpUtil().get(String.format(Connector.PERMISSION, UserInfoUtils.getInstance().getUserKgId(), UserInfoUtils.getInstance().getUserID()
                        , DemoApplication.getInstance().getAppType(), getVersion(), Build.MANUFACTURER + "__" + Build.MODEL, "Android" + Build.VERSION.RELEASE, true)
                , PermissionBase.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object result, int statusCode) {
                PermissionBase base = (PermissionBase) result;
                if (base.getStatus().equals("ok")) {
                    AccessInfo.getInstance().saveInfo(AccessInfo.PERMISSION, base);
                    permission.onSuccess();
                } else if (base.getStatus().equals("VersionInvalid")) {
                    ToastUtils.getInstance().show("版本不可用！请更新版本");
                } else {
                    // Any other status reports the server description, or an empty string when it
                    // is null.
                    permission.onError(base.getDescription() != null ? base.getDescription().toString() : "");
                }
            }

            @Override
            public void onError(int statusCode, Exception exception) {
                ToastUtils.getInstance().show("错误提示：" + statusCode);
                permission.onError("错误提示：" + statusCode);
            }

            @Override
            public void onFailure(IOException e) {
                // Network failures reach only the callback, without the toast that onError shows.
                permission.onError("网络出现问题");
            }
        });
    }

    /**
     * 获取版本号
     * @return
     */
    public String getVersion() {
        // Starts with the resource text, so that text is returned when the package lookup fails.
        String st = DemoApplication.applicationContext.getResources().getString(R.string.Version_number_is_wrong);
        PackageManager pm = DemoApplication.applicationContext.getPackageManager();
        try {
            PackageInfo packinfo = pm.getPackageInfo(DemoApplication.applicationContext.getPackageName(), 0);
            st = packinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return st;
    }

    /**
     * Callback for getHttpPermission: onSuccess once the "ok" response is stored, and onError with
     * a text for other statuses except "VersionInvalid", for HTTP errors and for network failures.
     */
    public interface Permission {
        void onSuccess();
        void onError(String error);
    }
}
