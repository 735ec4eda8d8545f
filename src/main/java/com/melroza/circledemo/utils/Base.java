/*
 * Holds the circle server's endpoint strings, a success status code, string keys and two shared
 * ids. Each endpoint is built by joining URL with a service path when the class initializes, so
 * reassigning URL afterwards leaves every endpoint on the old value. Most endpoints carry
 * positional Formatter placeholders such as %1$s, filled in number order; AddComment has none.
 * userId and kgId are mutable statics, shared by all code that reads them.
 */
package com.melroza.circledemo.utils;

public class Base {
    /**
     * The circle server's address, a setting: every request of the circle is made to it.
     */
    public static String URL = "http://192.168.1.88:8086";
    /**
     * Stops at "Option=", so the option name and its parameters have to be appended to it.
     */
    public static final String BaseUrl = URL + "/WebServices/DynamicService.ashx?Option=";
    //发布新动态
    public static final String PublishDynamic = URL + "/WebServices/DynamicService.ashx?Option=AddDynamic&userId=%1$s&KgId=%2$s";
    //加载动态
    public static final String loadData = URL + "/WebServices/DynamicService.ashx?Option=GetDynamicDatas&userId=%1$s&minId=%2$s&maxId=%3$s&count=%4$s&KgId=%5$s";
    //加载单个动态详情
    public static final String loadSingleData = URL + "/WebServices/DynamicService.ashx?Option=GetDynamicDatas&userId=%1$s&minId=%2$s&maxId=%3$s&count=%4$s&flag=Single&KgId=%5$s";
    //获取动态消息通知总条数
    public static final String GetMessageNotificationTotalCount = URL + "/WebServices/DynamicService.ashx?Option=GetMessageNotificationTotalCount&UserId=%1$s&KgId=%2$s";
    //获取消息内容
    public static final String GetMessageNotification = URL + "/WebServices/DynamicService.ashx?Option=GetMessageNotification&UserId=%1$s&LastAccessTime=%2$s&NowAccessTime=%3$s&PageIndex=%4$s&PageSize=%5$s&flag=%6$s&KgId=%7$s";
    //获取特定动态
    public static final String GetSingleDynamic = URL + "/WebServices/DynamicService.ashx?Option=GetSingleDynamic&DynamicId=%1$s&UserId=%2$s&KgId=%3$s";
    //添加评论
    public static final String AddComment = URL + "/WebServices/DynamicService.ashx?Option=AddComment";
    //删除评论
    public static final String DeleteComment = URL + "/WebServices/DynamicService.ashx?Option=DeleteComment&UserId=%1$s&DynamicCommentId=%2$s&KgId=%3$s";
    //添加点赞
    public static final String AddFavorite = URL + "/WebServices/DynamicService.ashx?Option=AddFavorite&UserId=%1$s&DynamicId=%2$s&KgId=%3$s";
    //添加取消点赞
    public static final String DeleteFavorite = URL + "/WebServices/DynamicService.ashx?Option=DeleteFavorite&UserId=%1$s&DynamicId=%2$s&KgId=%3$s";
    //删除动活
    public static final String DeleteDynamic = URL + "/WebServices/DynamicService.ashx?Option=DeleteDynamic&UserId=%1$s&DynamicId=%2$s&KgId=%3$s";

    public static final int SUCCESS = 10000;//表示返回结果的status值




    public static final String Last_Access_Time = "lastAccessTime";
    public static final String NOTIFICATION = "notification";
    public static final String Now_Access_Time = "NowAccessTime";
    public static final String IF_SINGLE = "ifSingle";

    public static final String DYNAMIC_ID = "DynamicId";

    public static final String USER_ID = "userId";

    /**
     * Starts at 0 and is public and non-final, so any code can overwrite it; kgId below behaves
     * the same way.
     */
    public static int userId = 0;
    public static int kgId = 0;
}
