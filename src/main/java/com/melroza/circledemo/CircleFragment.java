/*
 * Shows the circle feed in a RecyclerView and sends user actions to two presenters:
 * CirclePresenter handles posts, likes, comments and publishing, and the notification presenter
 * handles the unread count and the list. Requests go out through load and the click handlers.
 * Answers come back through the update2 callbacks, which edit the shared items list and then
 * notify the adapter. The fields shownUser, noMore, commentConfig and photos keep the screen's
 * mode between calls: whose posts are shown, whether the footer may page, what a typed comment
 * answers, and whether send publishes an image post instead.
 */
package com.melroza.circledemo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melroza.circledemo.bean.CircleItem;
import com.melroza.circledemo.bean.CommentConfig;
import com.melroza.circledemo.bean.CommentItem;
import com.melroza.circledemo.bean.FavortItem;
import com.melroza.circledemo.bean.NotificationMessage;
import com.melroza.circledemo.bean.PhotoInfo;
import com.melroza.circledemo.mvp.contract.CircleContract;
import com.melroza.circledemo.mvp.presenter.CirclePresenter;
import com.melroza.circledemo.utils.Base;
import com.melroza.circledemo.widgets.videolist.target.VideoLoadTarget;
import com.melroza.circledemo.widgets.videolist.target.VideoProgressTarget;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.test.circlepublishdemo.CirclePublishUrlActivity;
import com.test.circlepublishdemo.CirclePublishVideoActivity1;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.jyhd.utils.MyProgressDialog;

/**
 * The class circle: the posts of the kindergarten (or of one user, or the one a notification is
 * about) with their photos, link or video, likes and comments; like, comment, reply and delete;
 * refresh and load more; the notifications of what others did on the user's posts; and the
 * publishing of image, link and video posts.
 */
public class CircleFragment extends Fragment implements CircleContract.View,
        com.melroza.circledemo.mvp.notification.CircleContract.View, View.OnClickListener {
    /**
     * These load types go to the presenter and come back to update2loadData: a pull refresh
     * replaces items, and an upload refresh (the next page) appends to them.
     */
    public static final int TYPE_PULLREFRESH = 1;
    public static final int TYPE_UPLOADREFRESH = 2;
    /**
     * A page answer with fewer than 10 posts means the feed has ended. For example, 7 posts sets
     * noMore, and the footer then shows no-more and has no click action.
     */
    private static final int PAGE = 10;
    /**
     * onActivityResult checks only REQUEST_IMAGES. Link and video posts come back through the
     * OnCompleteListener callbacks instead.
     */
    private static final int REQUEST_IMAGES = 1;
    private static final int REQUEST_PUBLISH = 2;

    /**
     * Both presenters are created in onActivityCreated before the first load and recycled in
     * onDestroy. Every callback below relies on them existing.
     */
    private CirclePresenter presenter;
    private com.melroza.circledemo.mvp.notification.CirclePresenter notificationPresenter;
    /**
     * Holds the posts in display order. Adapter positions map one to one onto this list, with a
     * footer row at index items.size().
     */
    private final List<CircleItem> items = new ArrayList<>();
    private final CircleAdapter adapter = new CircleAdapter();
    private SwipeRefreshLayout swipe;
    private TextView circle_notice, circle_title;
    private View circle_edit_body;
    private EditText circle_edit;
    /**
     * Non-null only while the edit body is open for a comment or reply. It is cleared when picked
     * photos take over the edit box.
     */
    private CommentConfig commentConfig;
    // whose posts are shown: 0 all, else that user's
    private int shownUser;
    private boolean noMore;
    /**
     * Both values are taken from the last notification count answer and sent back as they are when
     * the notification list is asked for. They are null until that first answer arrives.
     */
    private String lastAccessTime, nowAccessTime;
    // the photos of an image post being written
    private List<String> photos;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_circle, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The views are wired first, then the presenters are built, and only then do the first
        // page load and the unread count request run. load dereferences presenter, so this order
        // matters.
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        circle_notice = (TextView) view.findViewById(R.id.circle_notice);
        circle_title = (TextView) view.findViewById(R.id.circle_title);
        circle_edit_body = view.findViewById(R.id.circle_edit_body);
        circle_edit = (EditText) view.findViewById(R.id.circle_edit);
        swipe = (SwipeRefreshLayout) view.findViewById(R.id.circle_swipe);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.circle_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        // Pulling down reloads the first page of whichever feed shownUser selects.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load(0, TYPE_PULLREFRESH);
            }
        });
        circle_title.setOnClickListener(this);
        circle_notice.setOnClickListener(this);
        view.findViewById(R.id.circle_send).setOnClickListener(this);
        view.findViewById(R.id.circle_publish_img).setOnClickListener(this);
        view.findViewById(R.id.circle_publish_url).setOnClickListener(this);
        view.findViewById(R.id.circle_publish_video).setOnClickListener(this);
        // Each presenter takes this fragment as its view, which is why the fragment implements
        // both View contracts.
        presenter = new CirclePresenter(this);
        notificationPresenter = new com.melroza.circledemo.mvp.notification.CirclePresenter(this);
        load(0, TYPE_PULLREFRESH);
        notificationPresenter.getNotificationCount(Base.userId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.recycle();
        notificationPresenter.recycle();
    }

    /** Loads the newest page (footer 0) or the page older than the footer post. */
    private void load(int footerCircleId, int loadType) {
        // With shownUser 0, the current user's id is sent with isOneself false, which gives the
        // whole feed. Otherwise that user's id is sent with isOneself true. Example: tapping a
        // name whose id is 42 gives loadData(42, true, 0, 0, TYPE_PULLREFRESH). headerCircleId is
        // always 0 here.
        presenter.loadData(shownUser == 0 ? Base.userId : shownUser, shownUser != 0, 0, footerCircleId, loadType);
    }

    @Override
    public void onClick(View v) {
        // Branch order matters for send. With photos pending it publishes an image post. Only
        // without photos does it send a comment, and only when commentConfig is set and the text
        // is non-empty; otherwise the tap does nothing.
        int id = v.getId();
        if (id == R.id.circle_title) {
            // back to the posts of everyone
            shownUser = 0;
            circle_title.setText(R.string.circle_all);
            load(0, TYPE_PULLREFRESH);
        } else if (id == R.id.circle_notice) {
            // Asks for the notifications between the two times kept from the last count answer.
            notificationPresenter.getNotification(Base.userId, lastAccessTime, nowAccessTime, 1, 0);
        } else if (id == R.id.circle_send && photos != null) {
            presenter.publishImageDynamic(circle_edit.getText().toString(), photos);
            // Dropping photos makes the next send a comment again. The edit body is closed right
            // away, without waiting for the publish answer.
            photos = null;
            circle_edit.setText("");
            circle_edit_body.setVisibility(View.GONE);
        } else if (id == R.id.circle_send && commentConfig != null && circle_edit.getText().length() > 0) {
            // The post is found by the list index kept in commentConfig. The edit body stays open
            // until update2AddComment closes it.
            presenter.addComment(items.get(commentConfig.circlePosition).getDynamicId(), circle_edit.getText().toString(), commentConfig);
        } else if (id == R.id.circle_publish_img) {
            // Opens a multi-select picker for up to 9 images, with Glide drawing the thumbnails.
            // The picked paths come back to onActivityResult under REQUEST_IMAGES.
            ImgSelActivity.startActivity(this, new ImgSelConfig.Builder(new ImageLoader() {
                @Override
                public void displayImage(Context context, String path, ImageView imageView) {
                    Glide.with(context).load(path).into(imageView);
                }
            }).multiSelect(true).maxNum(9).build(), REQUEST_IMAGES);
        } else if (id == R.id.circle_publish_url) {
            // The link screen hands its fields back through the listener, which publishes at once.
            // The host activity's class is passed along to it.
            CirclePublishUrlActivity.startActionForResult(getActivity(), REQUEST_PUBLISH, getActivity().getClass(), new CirclePublishUrlActivity.OnCompleteListener() {
                @Override
                public void OnComplete(String content, String title, String url, List<String> list) {
                    presenter.publishUrlDynamic(content, title, url, list);
                }
            });
        } else if (id == R.id.circle_publish_video) {
            // The video screen works the same way, giving back the text and the local video path
            // to publish.
            CirclePublishVideoActivity1.startActionForResult(getActivity(), REQUEST_PUBLISH, getActivity().getClass(), new CirclePublishVideoActivity1.OnCompleteListener() {
                @Override
                public void OnComplete(String content, String videoPath) {
                    presenter.publishVideoDynamic(content, videoPath);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked photos wait for the post's text, typed in the edit body.
        if (requestCode == REQUEST_IMAGES && resultCode == Activity.RESULT_OK && data != null) {
            photos = data.getStringArrayListExtra(ImgSelActivity.INTENT_RESULT);
            // Ends any comment in progress, since the one edit box now holds the image post's
            // text. The hint shows how many photos were picked.
            commentConfig = null;
            circle_edit.setHint(getString(R.string.circle_say, photos.size()));
            circle_edit_body.setVisibility(View.VISIBLE);
        }
    }

    // ---- what the presenters tell ----

    @Override
    public void showLoading(String msg) {
        // Uses the shared progress dialog instance, shown over the host activity.
        MyProgressDialog.getInstance().show(msg, getActivity());
    }

    @Override
    public void hideLoading() {
        MyProgressDialog.getInstance().dismiss();
    }

    @Override
    public void update2PublishOwnDynamic() {
        // After a post is published, the first page is reloaded so the new post is fetched along
        // with the rest.
        load(0, TYPE_PULLREFRESH);
    }

    @Override
    public void update2GetSingleDynamic(CircleItem circleItem) {
        // The post a notification is about replaces the whole list. noMore stops the footer from
        // paging, and the title now offers the way back, since tapping it reloads everyone's
        // posts.
        items.clear();
        items.add(circleItem);
        noMore = true;
        circle_title.setText(R.string.circle_back);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void update2loadData(int loadType, List<CircleItem> data) {
        // Example: a refresh of 10 posts followed by a next page of 4 leaves 14 items and sets
        // noMore.
        if (loadType == TYPE_PULLREFRESH) items.clear();
        items.addAll(data);
        noMore = data.size() < PAGE;
        swipe.setRefreshing(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void update2loadDataFail() {
        // Only the spinner is stopped; the posts already shown are kept.
        swipe.setRefreshing(false);
    }

    @Override
    public void update2AddFavorite(int circlePosition, FavortItem addItem) {
        // Only the touched row is rebound, which reads its like state and like text again.
        items.get(circlePosition).getDynamicFavors().add(addItem);
        adapter.notifyItemChanged(circlePosition);
    }

    @Override
    public void update2DeleteFavort(int circlePosition, int favortId) {
        // Every like with that id is removed before the row is rebound.
        Iterator<FavortItem> favors = items.get(circlePosition).getDynamicFavors().iterator();
        while (favors.hasNext()) {
            if (favors.next().getId() == favortId) favors.remove();
        }
        adapter.notifyItemChanged(circlePosition);
    }

    @Override
    public void update2AddComment(int circlePosition, CommentItem addItem) {
        items.get(circlePosition).getDynamicComments().add(addItem);
        adapter.notifyItemChanged(circlePosition);
        // Clears the text and hides the edit body. Passing null also resets commentConfig, so
        // another send needs a new target.
        circle_edit.setText("");
        updateEditTextBodyVisible(View.GONE, null);
    }

    @Override
    public void update2DeleteComment(int circlePosition, int commentId) {
        Iterator<CommentItem> comments = items.get(circlePosition).getDynamicComments().iterator();
        while (comments.hasNext()) {
            if (comments.next().getId() == commentId) comments.remove();
        }
        adapter.notifyItemChanged(circlePosition);
    }

    @Override
    public void update2DeleteCircle(int circleId) {
        // Matched by post id, not by position. The whole list is notified because every index
        // after the removed post shifts.
        Iterator<CircleItem> posts = items.iterator();
        while (posts.hasNext()) {
            if (posts.next().getDynamicId() == circleId) posts.remove();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateEditTextBodyVisible(int visibility, CommentConfig config) {
        // Called back after the presenter's showEditTextBody, and locally after a comment is
        // posted. A reply hint names the user being answered; a public comment gets the generic
        // hint.
        commentConfig = config;
        circle_edit_body.setVisibility(visibility);
        if (config != null) {
            circle_edit.setHint(config.commentType == CommentConfig.Type.REPLY
                    ? getString(R.string.circle_reply, config.replyUser.getName()) : getString(R.string.circle_comment));
            circle_edit.requestFocus();
        }
    }

    @Override
    public void update2getNotificationCount(int totalCount, String lastAccessTime, String nowAccessTime) {
        // These times are kept for the next notification list request.
        this.lastAccessTime = lastAccessTime;
        this.nowAccessTime = nowAccessTime;
        circle_notice.setText(getString(R.string.circle_notice, totalCount));
        // The notice is hidden when nothing is unread.
        circle_notice.setVisibility(totalCount > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void update2GetNotification(final List<NotificationMessage.NotificationBean> notifications, int flag) {
        // One line per notification: a like when FavorUser is set, otherwise the commenter's name
        // with the comment text.
        String[] lines = new String[notifications.size()];
        for (int i = 0; i < lines.length; i++) {
            NotificationMessage.NotificationBean bean = notifications.get(i);
            lines[i] = bean.FavorUser != null ? getString(R.string.circle_notice_favor, bean.FavorUser.getName())
                    : bean.CommentUser.getName() + getString(R.string.circle_notice_comment) + bean.CommentContent;
        }
        new AlertDialog.Builder(getActivity()).setTitle(R.string.circle_notices).setItems(lines, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Tapping a line fetches that single post, which arrives in
                // update2GetSingleDynamic.
                presenter.GetSingleDynamic(notifications.get(which).DynamicInfoModel.DynamicId);
            }
        }).show();
        // After the list is shown, the count is asked for again, which also refreshes the kept
        // access times.
        notificationPresenter.getNotificationCount(Base.userId);
    }

    // ---- the rows ----

    private CommentConfig config(int position, CommentConfig.Type type, com.melroza.circledemo.bean.User replyUser) {
        // Builds what the edit body will keep: the row index, PUBLIC or REPLY, and the user being
        // replied to (null for PUBLIC).
        CommentConfig config = new CommentConfig();
        config.circlePosition = position;
        config.commentType = type;
        config.replyUser = replyUser;
        return config;
    }

    /**
     * One row per post plus a trailing footer. View type 1 is the footer, a bare TextView; type 0
     * is a post row inflated from circle_item.
     */
    private class CircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return position == items.size() ? 1 : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = viewType == 1 ? new TextView(getActivity())
                    : LayoutInflater.from(getActivity()).inflate(R.layout.circle_item, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public int getItemCount() {
            // The extra one is the footer, so an empty feed still shows a single footer row.
            return items.size() + 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (position == items.size()) {
                TextView footer = (TextView) holder.itemView;
                footer.setPadding(0, 24, 0, 24);
                footer.setGravity(android.view.Gravity.CENTER);
                footer.setText(noMore ? R.string.circle_no_more : R.string.circle_more);
                // While more posts may exist, a footer tap asks for the page after the last post's
                // id as an upload refresh.
                footer.setOnClickListener(noMore ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        load(items.get(items.size() - 1).getDynamicId(), TYPE_UPLOADREFRESH);
                    }
                });
                return;
            }
            final CircleItem item = items.get(position);
            View row = holder.itemView;
            // The avatar is cropped to a circle, with the default avatar shown while loading and
            // on error.
            Glide.with(getActivity()).load(item.getDynamicUser().getHeadImage()).apply(new RequestOptions().circleCrop().placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar))
                    .into((ImageView) row.findViewById(R.id.circle_avatar));
            TextView name = (TextView) row.findViewById(R.id.circle_name);
            name.setText(item.getDynamicUser().getName());
            // Tapping a name switches the feed to that user's posts and reloads from the first
            // page.
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the posts of this user
                    shownUser = item.getDynamicUser().getId();
                    circle_title.setText(getString(R.string.circle_of, item.getDynamicUser().getName()));
                    load(0, TYPE_PULLREFRESH);
                }
            });
            ((TextView) row.findViewById(R.id.circle_content)).setText(item.getContentText());
            ((TextView) row.findViewById(R.id.circle_time)).setText(item.getCreateTime());
            LinearLayout photos = (LinearLayout) row.findViewById(R.id.circle_photos);
            // Rows are recycled, so the previous post's thumbnails must be removed before this
            // post's are added.
            photos.removeAllViews();
            if (item.getDynamicImages() != null) {
                for (PhotoInfo photo : item.getDynamicImages()) {
                    ImageView image = new ImageView(getActivity());
                    // Each thumbnail is 72dp square; on a screen with density 3.0 that is 216
                    // pixels.
                    int size = (int) (72 * getResources().getDisplayMetrics().density);
                    image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                    image.setContentDescription(photo.getImageUrl());
                    Glide.with(getActivity()).load(photo.getImageUrl()).apply(new RequestOptions().centerCrop()).into(image);
                    photos.addView(image);
                }
            }
            TextView link = (TextView) row.findViewById(R.id.circle_link);
            // The link line shows only for URL posts. A tap opens the link address with
            // ACTION_VIEW.
            link.setVisibility(CircleItem.TYPE_URL.equals(item.getDynamicType()) ? View.VISIBLE : View.GONE);
            link.setText(item.getLinkTitle());
            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLinkUrl())));
                }
            });
            bindVideo(row, item);
            TextView delete = (TextView) row.findViewById(R.id.circle_delete);
            // Only the current user's own posts offer delete.
            delete.setVisibility(item.getDynamicUser().getId() == Base.userId ? View.VISIBLE : View.GONE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.deleteCircle(item.getDynamicId());
                }
            });
            // -1 means the current user has not liked this post. The value is read at bind time,
            // so one button both adds and removes, and each answer rebinds the row.
            final int favortId = item.getCurUserFavortId(Base.userId);
            TextView like = (TextView) row.findViewById(R.id.circle_like);
            like.setText(favortId == -1 ? R.string.circle_like : R.string.circle_unlike);
            like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (favortId == -1) presenter.addFavort(position, item.getDynamicId());
                    else presenter.deleteFavort(position, favortId, item.getDynamicId());
                }
            });
            row.findViewById(R.id.circle_comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the edit body for a comment on the post itself.
                    presenter.showEditTextBody(config(position, CommentConfig.Type.PUBLIC, null));
                }
            });
            StringBuilder favors = new StringBuilder();
            for (FavortItem favor : item.getDynamicFavors()) {
                // The first name gets the ♥ prefix and the rest a full-width comma, so likers A
                // and B give "♥ A，B".
                favors.append(favors.length() == 0 ? "♥ " : "，").append(favor.getUser().getName());
            }
            TextView favorText = (TextView) row.findViewById(R.id.circle_favors);
            favorText.setText(favors);
            // Hidden when the post has no likes.
            favorText.setVisibility(item.hasFavort() ? View.VISIBLE : View.GONE);
            LinearLayout comments = (LinearLayout) row.findViewById(R.id.circle_comments);
            // Cleared and rebuilt on each bind, like the thumbnails, so a recycled row carries no
            // comments from another post.
            comments.removeAllViews();
            for (final CommentItem comment : item.getDynamicComments()) {
                TextView text = new TextView(getActivity());
                // Each line is the writer's name, then a reply marker when the comment answers
                // someone, then a full-width colon and the text.
                text.setText(comment.getUser().getName()
                        + (comment.getToReplyUser() != null ? getString(R.string.circle_reply_to, comment.getToReplyUser().getName()) : "")
                        + "：" + comment.getContent());
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // one's own comment is deleted, another's is answered
                        if (comment.getUser().getId() == Base.userId) presenter.deleteComment(position, comment.getId());
                        else presenter.showEditTextBody(config(position, CommentConfig.Type.REPLY, comment.getUser()));
                    }
                });
                comments.addView(text);
            }
        }

        private void bindVideo(View row, final CircleItem item) {
            // Every bind shows the cover and hides the progress bar, because a recycled row may
            // still hold another video's state. The box shows only for video posts.
            View box = row.findViewById(R.id.circle_video_box);
            box.setVisibility(CircleItem.TYPE_VIDEO.equals(item.getDynamicType()) ? View.VISIBLE : View.GONE);
            final VideoView video = (VideoView) row.findViewById(R.id.circle_video);
            final CircularProgressBar progress = (CircularProgressBar) row.findViewById(R.id.circle_video_progress);
            final ImageView cover = (ImageView) row.findViewById(R.id.circle_video_img);
            cover.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
            Glide.with(getActivity()).load(item.getVideoImg()).apply(new RequestOptions().placeholder(R.drawable.video_icon).error(R.drawable.video_icon)).into(cover);
            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the cover hides it and passes the video URL to the load targets that
                    // drive the VideoView and the circular progress bar.
                    cover.setVisibility(View.GONE);
                    new VideoProgressTarget(new VideoLoadTarget(video), progress).load(item.getVideoUrl());
                }
            });
        }
    }
}
