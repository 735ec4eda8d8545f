package cn.com.belmerio.appui;

/**
 * The app's model of the chat data.
 */
public class DemoHXSDKModel {
}
