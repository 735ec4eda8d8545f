package cn.com.belmerio.appui.jyhd.zhifu.utils;

/**
 * Told how a payment ended: true when it was paid.
 */
public interface ZhiFuSuccessListener {
    void ZhiFuSuccess(boolean money);
}
