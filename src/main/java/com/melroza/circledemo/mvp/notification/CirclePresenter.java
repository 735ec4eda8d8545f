/*
 * Drives the notification screen: each request goes through a CircleModel, and the parsed result
 * is unpacked and pushed to the attached View. A reply counts as usable only when Success equals
 * Base.SUCCESS and RerurnValue is non-null; otherwise the server's Message is toasted. Every view
 * access is guarded against null, so after recycle the callbacks still run but only toasts appear.
 */
package com.melroza.circledemo.mvp.notification;

import com.melroza.circledemo.bean.NotificationCountMessage;
import com.melroza.circledemo.bean.NotificationMessage;
import com.melroza.circledemo.listener.IDataRequestListener;
import com.melroza.circledemo.utils.Base;
import com.melroza.circledemo.utils.ToastUtil;

public class CirclePresenter implements CircleContract.Presenter {
    private CircleModel circleModel = new CircleModel();
    private CircleContract.View view;
    public CirclePresenter(CircleContract.View view) {
        this.view = view;

    }

    @Override
    public void getNotification(int userId, String lastTime, String nowTime, int index, int flag) {
        if (view != null) {
            view.showLoading("加载中...");
        }

        circleModel.getNotification(userId, lastTime, nowTime, index, flag, new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                if (view != null) {
                   view.hideLoading();
                    NotificationMessage message= (NotificationMessage) object;
                        if (message.Success == Base.SUCCESS && message.RerurnValue!=null) {
                            // The flag passed to getNotification is captured by this callback and
                            // handed back, so the view can tell which load the list answers.
                            view.update2GetNotification(message.RerurnValue,flag);
                        }else {
                            // Concatenating with an empty string turns a null Message into the
                            // text "null" instead of throwing.
                            ToastUtil.showShort(message.Message+"");
                        }


                }
            }

            @Override
            public void loadFail(int errorCode, String exception) {
                if (view!=null){
                    view.hideLoading();
                }
                ToastUtil.showLong("网络出现问题\nerrorCode: " + errorCode + "\nexception:" + exception);
            }
        });
    }

    @Override
    public void getNotificationCount(int userId) {
        // Unlike getNotification, the count request shows and hides no loading indicator.
        circleModel.getNotificationCount(userId, new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                if (view != null) {
                    NotificationCountMessage countMessage= (NotificationCountMessage) object;
                    if (countMessage.Success == Base.SUCCESS && countMessage.RerurnValue!=null) {
                        view.update2getNotificationCount(countMessage.RerurnValue.TotalCount,
                                countMessage.RerurnValue.LastAccessTime,countMessage.RerurnValue.NowAccessTime);
                    }else {
                        ToastUtil.showShort(countMessage.Message+"");
                    }
                }

            }

            @Override
            public void loadFail(int errorCode, String exception) {
                ToastUtil.showLong("网络出现问题\nerrorCode: " + errorCode + "\nexception: " + exception);

            }
        });
    }

    public void recycle() {
        // Detaches the view; pending callbacks check for null and skip their view updates.
        this.view = null;
    }
}
