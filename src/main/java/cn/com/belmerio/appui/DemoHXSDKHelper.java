package cn.com.belmerio.appui;

import cn.com.belmerio.applib.controller.HXSDKHelper;

/**
 * The app's chat helper.
 */
public class DemoHXSDKHelper extends HXSDKHelper {
    private final DemoHXSDKModel model = new DemoHXSDKModel();

    @Override
    public Object getModel() {
        return model;
    }
}
