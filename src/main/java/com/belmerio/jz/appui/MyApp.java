/*
 * Application subclass that runs the parent's startup first, then sets a version-check file name
 * and an app type.
 */
package com.belmerio.jz.appui;

import cn.com.belmerio.appui.DemoApplication;

public class MyApp extends DemoApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        setCheckVersion("ReleaseList_LKJYHD_JZ.xml");
        setAppType("2");

    }
}
