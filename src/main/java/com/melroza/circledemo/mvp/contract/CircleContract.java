/*
 * Sets out the two sides of the circle feed. The screen calls Presenter methods, and the presenter
 * answers each request through a matching update2 method on View.
 */
package com.melroza.circledemo.mvp.contract;

import com.melroza.circledemo.bean.CircleItem;
import com.melroza.circledemo.bean.CommentConfig;
import com.melroza.circledemo.bean.CommentItem;
import com.melroza.circledemo.bean.FavortItem;

import java.util.List;

/**
 * The circle feed: what the screen asks for, and what it is told.
 */
public interface CircleContract {

    interface Presenter {
        void publishImageDynamic(String content, List<String> thumbs);

        void publishUrlDynamic(String content, String title, String url, List<String> thumbs);

        void publishVideoDynamic(String content, String videoPath);

        /**
         * Answered by update2GetSingleDynamic with the one post.
         */
        void GetSingleDynamic(int circleId);

        /**
         * In the screen shown, footerCircleId 0 asks for the newest page and a post's id asks for
         * the page after that post. loadType is handed back unchanged to update2loadData.
         */
        void loadData(int userId, boolean isOneself, int headerCircleId, int footerCircleId, int loadType);

        /**
         * circlePosition is the list index that the answer carries back, so the screen can rebind
         * just that row.
         */
        void addFavort(int circlePosition, int circleId);

        void deleteFavort(int circlePosition, int favortId, int circleId);

        /**
         * The config's circlePosition comes back in update2AddComment.
         */
        void addComment(int circleId, String content, CommentConfig config);

        void deleteComment(int circlePosition, int commentId);

        /**
         * Answered by update2DeleteCircle with the same post id.
         */
        void deleteCircle(int id);
    }

    interface View extends BaseView {
        void update2PublishOwnDynamic();

        void update2GetSingleDynamic(CircleItem circleItem);

        void update2loadData(int loadType, List<CircleItem> data);

        void update2loadDataFail();

        void update2AddFavorite(int circlePosition, FavortItem addItem);

        void update2DeleteFavort(int circlePosition, int favortId);

        void update2AddComment(int circlePosition, CommentItem addItem);

        void update2DeleteComment(int circlePosition, int commentId);

        void update2DeleteCircle(int circleId);

        /**
         * visibility is a View visibility constant. A null config means no comment target.
         */
        void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig);
    }
}
