/*
 * Builds HTTP requests for a post feed (loading posts, liking, commenting, publishing and
 * deleting) and forwards each outcome to an IDataRequestListener. Each public operation stores its
 * arguments in instance fields or in the map or map_publish maps, then calls request with an
 * operation code. request picks a URL template, a response class and a transport (GET, form POST
 * or multipart upload), formats the URL from those fields and the static Base values, and maps the
 * callbacks onto loadSuccess or loadFail. Because parameters travel through shared fields rather
 * than arguments, request reads whatever the latest caller stored. Publishing with photos
 * compresses them first, and only the compression callback starts the upload.
 */
package com.melroza.circledemo.mvp.modle;

import android.os.AsyncTask;
import android.util.Log;

import com.melroza.circledemo.MyApplication;
import com.melroza.circledemo.bean.CommentConfig;
import com.melroza.circledemo.bean.DynamicData;
import com.melroza.circledemo.bean.Message;
import com.melroza.circledemo.bean.SingleDynamicMessage;
import com.melroza.circledemo.listener.IDataRequestListener;
import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;
import com.melroza.circledemo.photoCompress.PathUtils;
import com.melroza.circledemo.utils.Base;
import com.melroza.circledemo.utils.PhotographUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Model层实现类，向服务器发起请求，通过接口回调将请求结果传递给上层
 */
public class CircleModel {

    /**
     * Page size, sent as the count query parameter of every LOAD_DATA request.
     */
    private static final int COUNT = 10;


    public void loadData(final IDataRequestListener listener) {
        requestServer(listener);
    }


    public void addFavort(final IDataRequestListener listener) {
        requestServer(listener);
    }

    public void deleteFavort(final IDataRequestListener listener) {
        requestServer(listener);
    }

    public void addComment(final IDataRequestListener listener) {
        requestServer(listener);
    }

    public void deleteComment(final IDataRequestListener listener) {
        requestServer(listener);
    }


    private void requestServer(final IDataRequestListener listener) {
        new AsyncTask<Object, Integer, Object>() {
            @Override
            protected void onPostExecute(Object object) {
            }

            @Override
            protected Object doInBackground(Object... params) {
                return null;
            }
        }.execute();
    }

    /*****
     * 加载数据
     ***/
    public static final int LOAD_DATA = 1;
    /**
     * These four fields are read only by the LOAD_DATA case of request, which formats them into
     * the query string.
     */
    private int maxId;
    private int minId;
    private boolean single;
    private int userId;
    /**
     * Stores the paging bounds in fields because request takes only an operation code. For
     * example, userId 5, single false, minId 0 and maxId 0 give
     * "...userId=5&minId=0&maxId=0&count=10&KgId=" followed by Base.kgId; single true picks the
     * template with flag=Single.
     */
    public void loadData(int userId, boolean single,int minId, int maxId, IDataRequestListener listener) {
        this.userId = userId;
        this.single=single;
        this.minId=minId;
        this.maxId=maxId;
        request(LOAD_DATA, listener);
    }

    /*****
     * 点赞/取消赞
     ***/
    private int dynamicId;


    /**
     * dynamicId is shared by the two favorite calls and getSingleDynamic, so the most recent call
     * decides which id request formats.
     */
    public  void addFavort(int dynamicId, IDataRequestListener listener) {
        this.dynamicId = dynamicId;

        request(ADD_FAVORT, listener);
    }

    public  void deleteFavort(int dynamicId, IDataRequestListener listener) {
        this.dynamicId = dynamicId;

        request(DELETE_FAVORT, listener);
    }
    /**
     * Operation codes act as case labels in request's switch, so they must stay distinct
     * compile-time constants; DELETE_CIRCLE is 2 and sits further down.
     */
    public static final int ADD_FAVORT = 3;
    public static final int DELETE_FAVORT = 4;

    //参数map
    HashMap<String, String>  map = new HashMap<>();
    /****
     * 评论/回复
     * ***/

    //要删除的评论ID
    private int DynamicCommentId;

    /**
     * A PUBLIC comment sends ReplyUserId "0"; any other type sends config.replyUser's id, so
     * replyUser must be non-null then, e.g. a reply to user 42 sends "42". The fields are posted
     * as the form body of the ADD_COMMENT request.
     */
    public void addComment(int dynamicId, CommentConfig config, String content, IDataRequestListener listener) {
        int replyUserId = config.commentType == CommentConfig.Type.PUBLIC ? 0:config.replyUser.getId();
        HashMap<String, String> map_comment = new HashMap<>();
        map_comment.put("UserId", "" + Base.userId);//发表的用户id。
        map_comment.put("KgId", "" + Base.kgId);//当前用户的KgId。
        map_comment.put("DynamicId", "" + dynamicId);//要发表的动态id。
        map_comment.put("ReplyUserId", "" + replyUserId);//可选的要回复的用户的id
        map_comment.put("ContentText", content);
        // The field is replaced by a fresh map rather than updated, so keys from an earlier
        // comment never carry over.
        map = map_comment;


        request(ADD_COMMENT, listener);

    }

    /**
     * Stored for the DELETE_COMMENT URL, which request builds from this field.
     */
    public void deleteComment(int DynamicCommentId,  IDataRequestListener listener) {
        this.DynamicCommentId = DynamicCommentId;

        request(DELETE_COMMENT, listener);
    }




    public static final int ADD_COMMENT = 5;

    public static final int DELETE_COMMENT = 6;


    /****
     * 发布动态信息
     * ****/
    public static final int PUBLISH_DYNAMIC = 7;
    //参数
    HashMap<String, Object> map_publish = new HashMap<>();

    //已压缩图片计数，判断压缩完成
    int i = 0;
    /**
     * Type 2 posts text with optional photos and type 3 posts a video. Type 1 and any other type
     * match no branch and send nothing; link posts go through publishUrlDynamic instead. Type is
     * sent as a string, and the link fields are sent empty.
     */
    public void publishOwnDynamic(int type, String content, List<String> photoList,String videoPath,final IDataRequestListener listener) {
        HashMap<String, Object> map_Object = new HashMap<>();
        map_Object.put("type", "" + type);
        map_Object.put("content", content);
        map_Object.put("LinkTitle", "" );
        map_Object.put("LinkUrl", "");

        if(type!=1) {
            switch (type) {
                case 2:
                    //判断是否有图片,有，先压缩图片，压缩完成再发布，没有则直接发布

                    if (photoList == null || photoList.size() == 0) {
                        // With no photos there is nothing to compress, so the upload starts at
                        // once.
                        map_publish = map_Object;

                        request(PUBLISH_DYNAMIC, listener);
                    } else {
                        compressWithLs(photoList, map_Object, listener);
                    }
                    break;
                case 3:
                    // The video goes in as a File value for the multipart upload; a null videoPath
                    // makes new File throw NullPointerException.
                    map_Object.put("video", new File(videoPath));
                    map_publish = map_Object;
                    request(PUBLISH_DYNAMIC, listener);
                    break;
            }
        }
    }

    /*****
     * 发表连接
     * *****/
    public void publishUrlDynamic(String content,String title,String url, List<String> photoList,final IDataRequestListener listener) {
        //有图片则先压缩图片
        HashMap<String, Object> map_Object = new HashMap<>();
        // Type "1" marks a link post, with title and url filled in instead of left empty.
        map_Object.put("type", "" + 1);
        map_Object.put("content", content);
        map_Object.put("LinkTitle", title);
        map_Object.put("LinkUrl", url);
        //直接发布，没有图片
        if (photoList == null || photoList.size() == 0) {
            map_publish = map_Object;
            request(PUBLISH_DYNAMIC, listener);
        } else {
            compressWithLs(photoList, map_Object, listener);
        }
    }

    /*
压缩图片
 */
    private void compressWithLs(final List<String> photos, final HashMap<String, Object> map_Object,final IDataRequestListener listener) {
        // Resets the shared counter that onSuccess compares against photos.size(), so a count from
        // an earlier batch cannot end this one early or late.
        i = 0;
        // Compressed copies are written to PathUtils.getPath(), and each finished file arrives
        // through onSuccess one at a time.
        Luban.with(MyApplication.getContext())
                .load(photos)
                .ignoreBy(100)
                .setTargetDir(PathUtils.getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        Log.d("wzz----Luban压缩图片Start：", "onStart");
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Keys are 1-based. With three photos the map gets photo1, photo2 and
                        // photo3, and the upload starts after the third.
                        i++;
                        Log.d("wzz----Luban压缩第" + i + "图片,path：", file.getAbsolutePath());
                        map_Object.put("photo" + i, file);
                        //压缩完成，开始上传
                        if (i == photos.size()) {
                            map_publish = map_Object;
                            request(PUBLISH_DYNAMIC, listener);
                            Log.d("wzz----Luban压缩图片：", "全部压缩完成，开始上传");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //压缩异常，开始上传
                        Log.d("wzz----Luban压缩图片中发生异常：", "" + e.getMessage());
                        // On error the map is uploaded as it stands, so it holds only the photos
                        // that finished compressing before the failure.
                        map_publish = map_Object;
                        request(PUBLISH_DYNAMIC, listener);
                        Log.d("wzz----Luban压缩图片：", "过程出现异常，开始上传");
                    }
                }).launch();
    }



    /**
     * This overload compresses each existing file in place, using the same path as source and
     * target, before adding it. Keys are 0-based and follow list positions, so a missing file
     * leaves a gap: for [a, missing, c] the keys are photo0 and photo2. A null photoList throws
     * NullPointerException at size().
     */
    public void publishOwnDynamic(String content, List<String> photoList,final IDataRequestListener listener) {
        HashMap<String, Object> map_Object = new HashMap<>();
        map_Object.put("type", "" + 2);
        map_Object.put("content", content);
        map_Object.put("LinkTitle", "");
        map_Object.put("LinkUrl", "");
        for (int i = 0; i < photoList.size(); i++) {
            String photo = photoList.get(i);
            File file = new File(photo);
            if (file.exists()) {
                //压缩图片
                PhotographUtils.compressPicture(photo, photo);
                file = new File(photo);

                map_Object.put("photo" + i, file);
                Log.d("图片url:------", photo);
            }
        }
        map_publish = map_Object;
        request(PUBLISH_DYNAMIC, listener);
    }




    /******
     * 获取
     * 单个动态消息
     * *****/

    public static final int TYPE_GET_SINGLE_DYNAMIC = 8;
    /**
     * Writes the same dynamicId field used by the favorite calls before requesting that single
     * post.
     */
    public void getSingleDynamic(int dynamicId, IDataRequestListener listener) {
        this.dynamicId = dynamicId;
        request(TYPE_GET_SINGLE_DYNAMIC, listener);
    }

    /***********
     * 从服务器中删除一条动态
     ***/

    public static final int DELETE_CIRCLE = 2;
    private int circleId;
    /**
     * circleId is read only by the DELETE_CIRCLE case, which sends it as the DynamicId parameter.
     */
    public void deleteCircle(int circleId,  IDataRequestListener listener) {
        this.circleId = circleId;
        request(DELETE_CIRCLE, listener);
    }



    /**
     * Dispatches on type, reading the field or map the matching setter filled. Flag 0 sends a GET
     * with every parameter in the URL, flag 1 POSTs map and flag 2 uploads map_publish. A type
     * that matches no case sends a GET with an empty url and a null class.
     */
    public void request(final int type, final IDataRequestListener listener) {
        /***url路径***/
        String url="";
        /**
         * 用一个标志和对应bean确定请求用哪个数据结构
         * flag：0表示get请求
         *      1表示post请求
         *      2表示文件上传
         */
        int flag=0;
        //bean
        Class cls=null;

        switch (type) {
            case LOAD_DATA:
                String url_get = Base.URL + "/WebServices/DynamicService.ashx?Option=GetDynamicDatas&userId=%1$s&minId=%2$s&maxId=%3$s&count=%4$s&KgId=%5$s";
                String url_single = Base.URL + "/WebServices/DynamicService.ashx?Option=GetDynamicDatas&userId=%1$s&minId=%2$s&maxId=%3$s&count=%4$s&flag=Single&KgId=%5$s";
                // The positional %n$s specifiers tie each argument to its slot, so the argument
                // order must match the numbering in both templates.
                url=String.format(single ? url_single: url_get, userId, minId, maxId, COUNT, Base.kgId);
                cls=DynamicData.class;
                flag=0;
                break;
            case DELETE_CIRCLE:
                url=String.format(Base.URL + "/WebServices/DynamicService.ashx?Option=DeleteDynamic&UserId=%1$s&DynamicId=%2$s&KgId=%3$s", Base.userId, circleId, Base.kgId);
                cls=Message.class;
                flag=0;
                break;
            case ADD_FAVORT:
                url=String.format(Base.URL + "/WebServices/DynamicService.ashx?Option=AddFavorite&UserId=%1$s&DynamicId=%2$s&KgId=%3$s", Base.userId, dynamicId, Base.kgId);
                cls=Message.class;
                flag=0;
                break;
            case DELETE_FAVORT:
                url=String.format(Base.URL + "/WebServices/DynamicService.ashx?Option=DeleteFavorite&UserId=%1$s&DynamicId=%2$s&KgId=%3$s", Base.userId, dynamicId, Base.kgId);
                cls=Message.class;
                flag=0;
                break;
            case PUBLISH_DYNAMIC:
                // Only the user and KgId go in the query; content, type, link fields and files
                // travel in map_publish.
                url=String.format(Base.URL + "/WebServices/DynamicService.ashx?Option=AddDynamic&userId=%1$s&KgId=%2$s",Base.userId, Base.kgId);
                cls=Message.class;
                flag=2;
                break;


            // Parameters come from map, which addComment filled, not from the URL.
            case ADD_COMMENT:
                url=Base.URL + "/WebServices/DynamicService.ashx?Option=AddComment";
                cls=Message.class;
                flag=1;
                break;
            case DELETE_COMMENT:
                url=String.format(Base.URL + "/WebServices/DynamicService.ashx?Option=DeleteComment&UserId=%1$s&DynamicCommentId=%2$s&KgId=%3$s", Base.userId, DynamicCommentId, Base.kgId);
                cls=Message.class;
                flag=0;
                break;

            case TYPE_GET_SINGLE_DYNAMIC:
                url=String.format(Base.URL + "/WebServices/DynamicService.ashx?Option=GetSingleDynamic&DynamicId=%1$s&UserId=%2$s&KgId=%3$s", dynamicId, Base.userId, Base.kgId);
                cls=SingleDynamicMessage.class;
                flag=0;
                break;
        }

        Log.d("wzz-----", "url---:" + url);

        // In each branch onSuccess passes the parsed object unchanged, onError passes the status
        // code i, and onFailure, which has no status, reports -1.
        if(flag==0){
            /**get 请求，返回单个对象*/
            LK_OkHttpUtil.getOkHttpUtil().get(url, cls, new LK_OkHttpUtil.OnRequestListener() {
                @Override
                public void onSuccess(Object o, int i) {
                    listener.loadSuccess(o);
                }
                @Override
                public void onError(int i, Exception e) {
                    listener.loadFail(i, e.toString());
                }
                @Override
                public void onFailure(IOException e) {
                    listener.loadFail(-1, e.toString());
                }
            });
        }else if(flag==1){
            /**post 请求，返回单个对象*/
            LK_OkHttpUtil.getOkHttpUtil().post(url, map, cls, new LK_OkHttpUtil.OnRequestListener() {
                @Override
                public void onSuccess(Object o, int i) {
                listener.loadSuccess(o);
                }
                @Override
                public void onError(int i, Exception e) {
                    listener.loadFail(i,e.toString());
                }
                @Override
                public void onFailure(IOException e) {
                    listener.loadFail(-1, e.toString());
                }
            });
        }else if(flag==2){
            /**文件上传请求*/
            LK_OkHttpUtil.getOkHttpUtil().upLoad(url, map_publish, cls, null, new LK_OkHttpUtil.OnRequestListener() {
                @Override
                public void onSuccess(Object o, int i) {
                    listener.loadSuccess(o);
                }

                @Override
                public void onError(int i, Exception e) {
                    listener.loadFail(i,e.toString());
                }

                @Override
                public void onFailure(IOException e) {
                    listener.loadFail(-1, e.toString());
                }
            });
        }

    }

}
