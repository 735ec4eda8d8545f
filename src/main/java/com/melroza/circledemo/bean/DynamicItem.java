/*
 * Describes one circle post with its own nested bean types for users, images, favors and comments.
 * It holds DynamicType as an int where CircleItem holds a string. hasFavort and hasComment guard
 * against the lists being null. getCurUserFavortId walks DynamicFavors and matches the given user
 * id against each favor's SysUser. The nested beans are inner, non-static classes, so each
 * instance is tied to an enclosing DynamicItem and must be created through one, as in item.new
 * DynamicUserBean().
 */
package com.melroza.circledemo.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class DynamicItem extends BaseBean {

    /**
     * State appears at three levels, on the post, on each favor and on each comment, and each
     * level has its own accessors.
     */
    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    /**
     * Name and HeadImage sit here next to the DynamicUser bean. They are separate fields, so
     * updating one does not change the other.
     */
    private int DynamicId;
    private int CreatorId;
    private String CreateTime;
    private String Name;
    private String HeadImage;
    private int State;
    private String ContentText;
    private String VideoUrl;
    private String VideoImg;
    /**
     * This is an int code here, unlike the string codes in CircleItem, so the CircleItem.TYPE_
     * constants cannot be compared with it directly.
     */
    private int DynamicType;
    private String LinkUrl;
    private String LinkImg;
    private String LinkTitle;

    /**
     * 朋友圈详情页 评论
     */
    private boolean isExpand;

    /**
     * Nothing in this class sets or reads this flag apart from these two accessors.
     */
    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public String getContentText() {
        return ContentText;
    }

    public void setContentText(String ContentText) {
        this.ContentText = ContentText;
    }

    public DynamicUserBean getDynamicUser() {
        return DynamicUser;
    }

    public void setDynamicUser(DynamicUserBean DynamicUser) {
        this.DynamicUser = DynamicUser;
    }

    private DynamicUserBean DynamicUser;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public void setHeadImage(String HeadImage) {
        this.HeadImage = HeadImage;
    }

    public int getDynamicId() {
        return DynamicId;
    }

    public void setDynamicId(int DynamicId) {
        this.DynamicId = DynamicId;
    }

    public int getCreatorId() {
        return CreatorId;
    }

    public void setCreatorId(int CreatorId) {
        this.CreatorId = CreatorId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }


    public int getDynamicType() {
        return DynamicType;
    }

    public void setDynamicType(int DynamicType) {
        this.DynamicType = DynamicType;
    }

    public String getLinkImg() {
        return LinkImg;
    }

    public void setLinkImg(String LinkImg) {
        this.LinkImg = LinkImg;
    }

    public String getLinkTitle() {
        return LinkTitle;
    }

    public void setLinkTitle(String LinkTitle) {
        this.LinkTitle = LinkTitle;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String LinkUrl) {
        this.LinkUrl = LinkUrl;
    }

    public String getVideoImg() {
        return VideoImg;
    }

    public void setVideoImg(String VideoImg) {
        this.VideoImg = VideoImg;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String VideoUrl) {
        this.VideoUrl = VideoUrl;
    }

    public List<DynamicImagesBean> getDynamicImages() {
        return DynamicImages;
    }

    public void setDynamicImages(List<DynamicImagesBean> DynamicImages) {
        this.DynamicImages = DynamicImages;
    }

    /**
     * The image, favor and comment lists have no initial value and stay null until their setters
     * run. Any caller other than hasFavort and hasComment must check them for null.
     */
    private List<DynamicImagesBean> DynamicImages;

    public List<DynamicFavorsBean> getDynamicFavors() {
        return DynamicFavors;
    }

    public void setDynamicFavors(List<DynamicFavorsBean> DynamicFavors) {
        this.DynamicFavors = DynamicFavors;
    }

    private List<DynamicFavorsBean> DynamicFavors;

    public List<DynamicCommentsBean> getDynamicComments() {
        return DynamicComments;
    }

    public void setDynamicComments(List<DynamicCommentsBean> DynamicComments) {
        this.DynamicComments = DynamicComments;
    }

    private List<DynamicCommentsBean> DynamicComments;


    /**
     * Returns true only for a non-null list with at least one entry; a null list and an empty list
     * both give false.
     */
    public boolean hasFavort() {
        return DynamicFavors != null && DynamicFavors.size() > 0;
    }

    public boolean hasComment() {
        return DynamicComments != null && DynamicComments.size() > 0;
    }

    /**
     * 当前用户点过的赞的id，没有则为空串
     */
    public String getCurUserFavortId(String curUserId) {
        // The no-match result is the empty string, not a number. A blank curUserId, a null or
        // empty favor list, and a list with no match all return this same value.
        String favortid = "";
        // TextUtils.isEmpty treats both null and "" as empty, so either one skips the scan.
        if (!TextUtils.isEmpty(curUserId)) {
            if (hasFavort()) {
                // Ids are compared as text: each SysUser's int id is turned into a string and
                // tested with equals. So curUserId "7" matches user 7, but " 7" and "07" do not.
                // The first match ends the loop, and each favor needs a non-null SysUser.
                for (DynamicFavorsBean item : DynamicFavors) {
                    //遍历赞
                    if (curUserId.equals(String.valueOf(item.getSysUser().getUserId()))) {

                        // Returns DynamicFavorId, not FavorId, as text; a favor id of 31 gives
                        // "31".
                        favortid = String.valueOf(item.getDynamicFavorId());
                        break;
                    }
                }
            }
        }
        return favortid;
    }

    /**
     * One favor on the post. As a Serializable inner class, it holds a hidden reference to its
     * enclosing DynamicItem, which default Java serialization writes along with it. It carries two
     * user ids, SysUser's and its own UserId.
     */
    public class DynamicFavorsBean implements Serializable {

        private int DynamicId;
        private DynamicUserBean SysUser;

        public DynamicUserBean getSysUser() {
            return SysUser;
        }

        public void setSysUser(DynamicUserBean SysUser) {
            this.SysUser = SysUser;
        }

        private String FavorTime;
        private String Name;
        private String HeadImage;
        private int State;


        /**
         * This UserId is independent of SysUser.getUserId(). getCurUserFavortId ignores it, so
         * setting only this field does not make a favor count as the current user's.
         */
        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        private int UserId;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getHeadImage() {
            return HeadImage;
        }

        public void setHeadImage(String HeadImage) {
            this.HeadImage = HeadImage;
        }

        public int getDynamicFavorId() {
            return DynamicFavorId;
        }

        public void setDynamicFavorId(int DynamicFavorId) {
            this.DynamicFavorId = DynamicFavorId;
        }


        /**
         * Two ids are kept apart here: DynamicFavorId is the one getCurUserFavortId returns, while
         * FavorId has its own separate accessors.
         */
        private int DynamicFavorId;

        public int getDynamicId() {
            return DynamicId;
        }

        public void setDynamicId(int DynamicId) {
            this.DynamicId = DynamicId;
        }

        public int getFavorId() {
            return FavorId;
        }

        public void setFavorId(int FavorId) {
            this.FavorId = FavorId;
        }

        public String getFavorTime() {
            return FavorTime;
        }

        public void setFavorTime(String FavorTime) {
            this.FavorTime = FavorTime;
        }

        private int FavorId;

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }
    }

    /**
     * The user reference shared by the post, the favors and the comments, carrying an id, a name
     * and a head image.
     */
    public class DynamicUserBean {

        private int UserId;
        private String Name;
        private String HeadImage;

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getHeadImage() {
            return HeadImage;
        }

        public void setHeadImage(String HeadImage) {
            this.HeadImage = HeadImage;
        }
    }

    /**
     * One image attached to the post, tied to it by DynamicId.
     */
    public class DynamicImagesBean {

        private int DynamicPhotoId;
        private int DynamicId;
        private String ImageUrl;

        public int w;
        public int h;

        public int getDynamicPhotoId() {
            return DynamicPhotoId;
        }

        public void setDynamicPhotoId(int DynamicPhotoId) {
            this.DynamicPhotoId = DynamicPhotoId;
        }

        public int getDynamicId() {
            return DynamicId;
        }

        public void setDynamicId(int DynamicId) {
            this.DynamicId = DynamicId;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }
    }

    /**
     * One comment. The commenting user and the replied-to user each appear twice: as the
     * CommentUser and ReplyUser beans, and as flat id, name and head image fields. Setting one
     * form leaves the other unchanged.
     */
    public class DynamicCommentsBean implements Serializable {

        private DynamicUserBean CommentUser;
        private DynamicUserBean ReplyUser;


        public DynamicUserBean getCommentUser() {
            return CommentUser;
        }

        public void setCommentUser(DynamicUserBean CommentUser) {
            this.CommentUser = CommentUser;
        }

        public DynamicUserBean getReplyUser() {
            return ReplyUser;
        }

        public void setReplyUser(DynamicUserBean ReplyUser) {
            this.ReplyUser = ReplyUser;
        }
        /**
         * CommentUserID here and CommentUserId below differ only in letter case. They are separate
         * fields with separate getters, getCommentUserID and getCommentUserId, so the two can hold
         * different values.
         */
        private int CommentUserID;
        private String CommentUserName;
        private String CommentUserHeadImage;
        private int ReplyUserId;
        private String ReplyUserName;
        private String ReplyHeadImage;

        public int getCommentUserID() {
            return CommentUserID;
        }

        public void setCommentUserID(int CommentUserID) {
            this.CommentUserID = CommentUserID;
        }

        public String getCommentUserName() {
            return CommentUserName;
        }

        public void setCommentUserName(String CommentUserName) {
            this.CommentUserName = CommentUserName;
        }

        public String getCommentUserHeadImage() {
            return CommentUserHeadImage;
        }

        public void setCommentUserHeadImage(String CommentUserHeadImage) {
            this.CommentUserHeadImage = CommentUserHeadImage;
        }

        public int getReplyUserId() {
            return ReplyUserId;
        }

        public void setReplyUserId(int ReplyUserId) {
            this.ReplyUserId = ReplyUserId;
        }

        public String getReplyUserName() {
            return ReplyUserName;
        }

        public void setReplyUserName(String ReplyUserName) {
            this.ReplyUserName = ReplyUserName;
        }

        public String getReplyHeadImage() {
            return ReplyHeadImage;
        }

        public void setReplyHeadImage(String ReplyHeadImage) {
            this.ReplyHeadImage = ReplyHeadImage;
        }


        private int DynamicCommentId;
        private int DynamicId;
        private int CommentUserId;
        private String CommentTime;
        private int State;
        /**
         * ReplyTo is an int stored apart from ReplyUserId and from the ReplyUser bean.
         */
        private int ReplyTo;
        private String Content;

        public int getDynamicCommentId() {
            return DynamicCommentId;
        }

        public void setDynamicCommentId(int DynamicCommentId) {
            this.DynamicCommentId = DynamicCommentId;
        }

        public int getDynamicId() {
            return DynamicId;
        }

        public void setDynamicId(int DynamicId) {
            this.DynamicId = DynamicId;
        }

        public int getCommentUserId() {
            return CommentUserId;
        }

        public void setCommentUserId(int CommentUserId) {
            this.CommentUserId = CommentUserId;
        }

        public String getCommentTime() {
            return CommentTime;
        }

        public void setCommentTime(String CommentTime) {
            this.CommentTime = CommentTime;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public int getReplyTo() {
            return ReplyTo;
        }

        public void setReplyTo(int ReplyTo) {
            this.ReplyTo = ReplyTo;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }


    }

}
