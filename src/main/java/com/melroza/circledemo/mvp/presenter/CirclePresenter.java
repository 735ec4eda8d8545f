/*
 * Mediates the circle feed screen. Each action calls the matching CircleModel method with an
 * anonymous IDataRequestListener, which casts the response to the expected bean and checks Success
 * against Base.SUCCESS. It then either updates the View or toasts the server message. Publishing
 * and single-item loads show a loading indicator first and hide it in both callbacks; the feed,
 * favorite, comment and delete actions show none. Feed loads also cache the loaded user's profile
 * in preferences and may replace DatasUtil.curUser. The view reference is the only mutable field,
 * and recycle clears it, after which callbacks skip all view updates.
 */
package com.melroza.circledemo.mvp.presenter;

import android.view.View;

import com.melroza.circledemo.MyApplication;
import com.melroza.circledemo.bean.CommentConfig;
import com.melroza.circledemo.bean.CommentItem;
import com.melroza.circledemo.bean.DynamicData;
import com.melroza.circledemo.bean.FavortItem;
import com.melroza.circledemo.bean.Message;
import com.melroza.circledemo.bean.SingleDynamicMessage;
import com.melroza.circledemo.bean.User;
import com.melroza.circledemo.listener.IDataRequestListener;
import com.melroza.circledemo.mvp.contract.CircleContract;
import com.melroza.circledemo.mvp.modle.CircleModel;
import com.melroza.circledemo.utils.DatasUtil;
import com.melroza.circledemo.utils.PrefUtils;
import com.melroza.circledemo.utils.Base;
import com.melroza.circledemo.utils.ToastUtil;

import java.util.List;

public class CirclePresenter implements CircleContract.Presenter {
    private CircleModel circleModel = new CircleModel();
    /**
     * Attached view; it is null after recycle, and every callback checks that before touching it.
     */
    private CircleContract.View view;

    public CirclePresenter(CircleContract.View view) {
        this.view = view;
    }

    @Override
    public void publishImageDynamic(String content,List<String> thumbs) {
        if (view != null) {
            view.showLoading("正在发布，请稍候...");
        }
        // The model receives 2 with the image list and a null video path, while
        // publishVideoDynamic passes 3 with no images and the video path.
        circleModel.publishOwnDynamic(2,content, thumbs, null, new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                if (view != null) {
                    view.hideLoading();
                    Message message = (Message) object;
                    // The server message is toasted whatever the outcome, but the view refreshes
                    // only on success.
                    ToastUtil.showShort(message.Message+"");
                    if (message.Success == Base.SUCCESS) {
                        view.update2PublishOwnDynamic();
                    }

                }
            }

            @Override
            public void loadFail(int errorCode, String exception) {
                if (view!=null){
                    view.hideLoading();
                }
                // Network and HTTP errors are toasted even after recycle, since the toast sits
                // outside the view check.
                ToastUtil.showLong("网络出现问题\nerrorCode: " + errorCode + "\nexception:" + exception);
            }
        });
    }
    @Override
    public void publishUrlDynamic(String content,String title,String url,List<String> thumbs) {
        if (view != null) {
            view.showLoading("正在发布，请稍候...");
        }
        // Link posts go through a separate model method that takes a title and url besides the
        // thumbnails.
        circleModel.publishUrlDynamic(content,title,url, thumbs, new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                if (view != null) {
                    view.hideLoading();
                    Message message = (Message) object;
                    ToastUtil.showShort(message.Message+"");
                    if (message.Success == Base.SUCCESS) {
                        view.update2PublishOwnDynamic();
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
    public void publishVideoDynamic(String content,String videoPath) {
        if (view != null) {
            view.showLoading("正在发布，请稍候...");
        }
        circleModel.publishOwnDynamic(3,content,  null, videoPath, new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                if (view != null) {
                    view.hideLoading();
                    Message message = (Message) object;
                    ToastUtil.showShort(message.Message+"");
                    if (message.Success == Base.SUCCESS) {
                        view.update2PublishOwnDynamic();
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
    public void GetSingleDynamic(int circleId) {
        if (view != null) {
            view.showLoading("加载中...");
        }
        circleModel.getSingleDynamic(circleId, new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                if (view != null) {
                    view.hideLoading();
                    SingleDynamicMessage message= (SingleDynamicMessage) object;
                        if (message.Success == Base.SUCCESS) {
                            view.update2GetSingleDynamic(message.RerurnValue);
                        }else {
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
    public void loadData(int userId, boolean isOneself,int headerCircleId, int footerCircleId,int loadType) {
        // headerCircleId and footerCircleId go to the model, while loadType is only captured and
        // handed back so the view knows which kind of load the list answers.
        circleModel.loadData(userId, isOneself,headerCircleId, footerCircleId, new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                if (view != null) {
                    DynamicData dynamicData = (DynamicData) object;
                    if (dynamicData.Success == Base.SUCCESS ) {

                        // Profile fields are cached under keys suffixed with the returned UserId,
                        // so UserId 42 stores to UserBg42, UserLogo42 and UserName42.
                        PrefUtils.putString(MyApplication.getContext(), "UserBg"+dynamicData.RerurnValue.UserId,dynamicData.RerurnValue.BackgroundImage);
                        PrefUtils.putString(MyApplication.getContext(), "UserLogo"+dynamicData.RerurnValue.UserId,dynamicData.RerurnValue.LogoImage);
                        PrefUtils.putString(MyApplication.getContext(), "UserName"+dynamicData.RerurnValue.UserId,dynamicData.RerurnValue.UserName);

                        // When isOneself is false, the static DatasUtil.curUser is replaced with a
                        // User built from the loaded id, name and logo, and any later code reading
                        // that field sees this user.
                        if (!isOneself) {
                            DatasUtil.curUser = new User(dynamicData.RerurnValue.UserId,dynamicData.RerurnValue.UserName,dynamicData.RerurnValue.LogoImage);
                        }

                        // A successful reply with null Data updates the cache but sends nothing to
                        // the view, neither update2loadData nor update2loadDataFail.
                        if (dynamicData.RerurnValue.Data!=null){
                            view.update2loadData(loadType, dynamicData.RerurnValue.Data);
                        }
                    }else {
                        ToastUtil.showShort(dynamicData.Message);
                        view.update2loadDataFail();
                    }


                }
            }

            @Override
            public void loadFail(int errorCode, String exception) {
                // Here, unlike the other actions, a network failure produces no toast once the
                // view is detached.
                if (view!=null){
                    ToastUtil.showLong("网络出现问题\nerrorCode: " + errorCode + "\nexception:" + exception);
                    view.update2loadDataFail();
                }

            }
        });
    }

    @Override
    public void addFavort(int circlePosition, int circleId) {
        circleModel.addFavort(circleId,new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                // The item comes from DatasUtil.createCurUserFavortItem before the view check, so
                // it is built even after recycle.
                FavortItem favortItem=DatasUtil.createCurUserFavortItem();
                if (view != null) {
                    Message message = (Message) object;
                    if (message.Success == Base.SUCCESS) {
                        // circlePosition locates the post in the view's list; only circleId is
                        // sent to the server.
                        view.update2AddFavorite(circlePosition,favortItem );
                    }else {
                        ToastUtil.showShort(message.Message+"");
                    }
                }
            }

            @Override
            public void loadFail(int errorCode, String exception) {
                ToastUtil.showLong("网络出现问题\nerrorCode: " + errorCode + "\nexception:" + exception);

            }
        });

    }

    @Override
    public void deleteFavort(int circlePosition, int favortId,int circleId) {
        // Only circleId reaches the server; favortId and circlePosition are used only to update
        // the view.
        circleModel.deleteFavort(circleId,new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                if (view != null) {
                    Message message = (Message) object;
                    if (message.Success == Base.SUCCESS) {
                        view.update2DeleteFavort(circlePosition,favortId);
                    }else {
                        ToastUtil.showShort(message.Message+"");
                    }
                }
            }

            @Override
            public void loadFail(int errorCode, String exception) {
                ToastUtil.showLong("网络出现问题\nerrorCode: " + errorCode + "\nexception:" + exception);
            }
        });

    }

    @Override
    public void addComment(int circleId, final String content, final CommentConfig config) {
        // A null config turns the call into a no-op, with no request and no feedback.
        if (config != null) {
            circleModel.addComment(circleId,config,content,new IDataRequestListener() {
                @Override
                public void loadSuccess(Object object) {
                    if (view != null) {
                        Message message = (Message) object;
                        if (message.Success != Base.SUCCESS) {
                            ToastUtil.showShort(message.Message+"");
                        }else {
                            // The new comment is built locally from the typed content and the
                            // server's RerurnValue. A commentType other than PUBLIC or REPLY
                            // leaves it null, and null is still passed to the view.
                            CommentItem newItem = null;
                            if (config.commentType == CommentConfig.Type.PUBLIC) {
                                newItem = DatasUtil.createPublicComment(content,message.RerurnValue);
                            } else if (config.commentType == CommentConfig.Type.REPLY) {
                                newItem = DatasUtil.createReplyComment(config.replyUser, content,message.RerurnValue);
                            }
                            // The post to update comes from config.circlePosition, while circleId
                            // was used only for the request.
                            view.update2AddComment(config.circlePosition, newItem);
                        }



                    }
                }

                @Override
                public void loadFail(int errorCode, String exception) {
                    ToastUtil.showLong("网络出现问题\nerrorCode: " + errorCode + "\nexception:" + exception);
                }
            });

        }
    }

    @Override
    public void deleteComment(int circlePosition, int commentId) {
        // Only commentId is sent; circlePosition just locates the post in the view.
        circleModel.deleteComment(commentId, new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                if (view != null) {
                    Message message = (Message) object;
                    if (message.Success == Base.SUCCESS){
                        view.update2DeleteComment(circlePosition, commentId);
                    }else {
                        ToastUtil.showShort(message.Message+"");
                    }

                }
            }

            @Override
            public void loadFail(int errorCode, String exception) {
                ToastUtil.showLong("网络出现问题\nerrorCode: " + errorCode + "\nexception:" + exception);
            }
        });

    }

    @Override
    public void deleteCircle(int id) {
        // The same id is sent to the server and then used to drop the post from the view.
        circleModel.deleteCircle(id, new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                if (view != null) {
                    Message message = (Message) object;
                    // As with publishing, the message is toasted on any reply, and the post is
                    // removed from the view only on success.
                    ToastUtil.showShort(message.Message+"");
                    if (message.Success == Base.SUCCESS) {
                        view.update2DeleteCircle(id);
                    }


                }
            }

            @Override
            public void loadFail(int errorCode, String exception) {
                ToastUtil.showLong("网络出现问题\nerrorCode: " + errorCode + "\nexception:" + exception);
            }
        });
    }

    /**
     * Shows the comment input area with the given config, if a view is attached.
     */
    public void showEditTextBody(CommentConfig commentConfig) {
        if (view != null) {
            view.updateEditTextBodyVisible(View.VISIBLE, commentConfig);
        }
    }

    public void recycle() {
        // Clears the view so that in-flight callbacks skip their view updates.
        this.view = null;
    }
}
