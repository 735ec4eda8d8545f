/*
 * Callback that hands a list of NotificationDTO objects to its implementer.
 */
package cn.com.belmerio.appui.jyhd.interfaces;

import cn.com.belmerio.appui.jyhd.base.NotificationDTO;

import java.util.List;

public interface OnNotificationListener {
    void OnNotificationHttpListener(List<NotificationDTO> dto);
}
