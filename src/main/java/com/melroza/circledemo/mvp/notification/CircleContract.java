/*
 * Pairs the presenter calls for paged notifications and their total count with the view callbacks
 * that receive each result. The flag given to getNotification comes back unchanged in
 * update2GetNotification, and the count callback carries two access-time strings alongside the
 * total.
 */
package com.melroza.circledemo.mvp.notification;

import com.melroza.circledemo.bean.NotificationMessage;
import com.melroza.circledemo.mvp.contract.BaseView;

import java.util.List;

public interface CircleContract {

    interface Presenter extends BasePresenter {


        void getNotification(int userId,String lastAccessTime,String nowAccessTime, int pageIndex,int flag);
        void getNotificationCount(int userId);
    }

    interface View extends BaseView {
        void update2GetNotification(List<NotificationMessage.NotificationBean> notificationMessages, int flag);
        void update2getNotificationCount(int totalCount,String lastAccessTime,String nowAccessTime);
    }
}
