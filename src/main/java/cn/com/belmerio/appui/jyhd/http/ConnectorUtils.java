/*
 * Toggles the shared Connector base hosts between two fixed pairs, relabels the given TextView and
 * shows a toast, then calls Connector.upUrl() so the derived endpoints use the new hosts.
 */
package cn.com.belmerio.appui.jyhd.http;

import android.widget.TextView;

import cn.com.belmerio.appui.jyhd.utils.ToastUtils;

/**
 * 版本辅助类
 */
public class ConnectorUtils {

    private static ConnectorUtils instance;

    public static ConnectorUtils getInstance() {
        if (instance == null) {
            synchronized (ConnectorUtils.class) {
                instance = new ConnectorUtils();
            }
        }
        return instance;
    }

    /**
     * 在正式版与测试版地址之间切换，并刷新网络地址
     */
    public void switchUrl(TextView textView,String banben) {
        // Only an exact match with the production literal selects the test pair; any other value
        // of URL switches back to production.
        if(Connector.URL.equals("https://wx.kids-portal.example")){
            Connector.URL = "http://192.168.1.66:82";
            Connector.URLS = "http://192.168.1.66:81";
            textView.setText(banben+"(测试)");
            ToastUtils.getInstance().show("开启测试版");
        }else{
            Connector.URL = "https://wx.kids-portal.example";
            Connector.URLS = "https://manage.kids-portal.example";
            ToastUtils.getInstance().show("开启正式版");
            textView.setText(banben);
        }

        // Without this call, the derived endpoints keep the previous hosts.
        Connector.upUrl();
    }
}
