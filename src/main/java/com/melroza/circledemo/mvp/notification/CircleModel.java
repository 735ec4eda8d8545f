/*
 * Builds GET URLs for the notification web service, sends them through LK_OkHttpUtil and maps its
 * three response callbacks onto an IDataRequestListener. getNotification first stores its paging
 * and time arguments in instance fields and then calls request, which reads them back while
 * formatting the URL, so each instance holds only the most recent query. getNotificationCount
 * needs only the user id and Base.kgId. The load type picks both the URL and the bean class the
 * response is parsed into, NotificationMessage or NotificationCountMessage.
 */
package com.melroza.circledemo.mvp.notification;

import android.util.Log;

import com.melroza.circledemo.bean.NotificationCountMessage;
import com.melroza.circledemo.bean.NotificationMessage;
import com.melroza.circledemo.listener.IDataRequestListener;
import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;
import com.melroza.circledemo.utils.Base;

import java.io.IOException;

public class CircleModel {



    /**
     * Query state written by getNotification and read by request; each later getNotification call
     * overwrites it.
     */
    private String nowTime;
    private String lastTime;
    private int index;
    private int flag;
    /**
     * Sent as PageSize on every notification query, so pageIndex 3 yields PageIndex=3&PageSize=10.
     */
    public static final int PAGE_SIZE = 10;

    public static final int TYPE_GET_NOTIFICATION = 1;
    public static final int TYPE_GET_NOTIFICATION_Count = 2;
    public void getNotification(int userId, String lastAccessTime, String nowAccessTime, int pageIndex, int Flag, IDataRequestListener listener) {
        this.lastTime = lastAccessTime;
        this.nowTime = nowAccessTime;
        this.index = pageIndex;
        this.flag = Flag;
        request(TYPE_GET_NOTIFICATION,userId,listener);

    }

    public void getNotificationCount(int userId, IDataRequestListener listener) {
        request(TYPE_GET_NOTIFICATION_Count,userId,listener);
    }


    public void request(final int loadType,final int userId, final IDataRequestListener listener) {


        String url = "";
        Class clz = null;
        switch (loadType) {
            case TYPE_GET_NOTIFICATION:
                // Positional specifiers %1$s to %7$s take userId, the stored last and now times,
                // the page index, PAGE_SIZE, flag and Base.kgId in that order.
                url = String.format(Base.URL + "/WebServices/DynamicService.ashx?Option=GetMessageNotification&UserId=%1$s&LastAccessTime=%2$s&NowAccessTime=%3$s&PageIndex=%4$s&PageSize=%5$s&flag=%6$s&KgId=%7$s"
                        ,userId, lastTime,nowTime,index,PAGE_SIZE,flag,Base.kgId) ;
                clz = NotificationMessage.class;
                break;
            case TYPE_GET_NOTIFICATION_Count:
                url = String.format(Base.URL + "/WebServices/DynamicService.ashx?Option=GetMessageNotificationTotalCount&UserId=%1$s&KgId=%2$s",
                        userId,Base.kgId);
                clz = NotificationCountMessage.class;
                break;
            default:
                break;
        }
        Log.d("net-----","url---:"+url);

        LK_OkHttpUtil.getOkHttpUtil().get(url, clz, new LK_OkHttpUtil.OnRequestListener() {

            @Override
            public void onSuccess(Object object, int tag) {
                listener.loadSuccess(object);
            }

            @Override
            public void onError(int code, Exception e) {
                listener.loadFail(code,e.toString());
            }

            @Override
            public void onFailure(IOException e) {
                // Transport failures carry no status code, so -1 is reported in its place.
                listener.loadFail(-1,e.toString());
            }

        });
    }

}
