/*
 * Holds one circle post: its author, text, creation time, a type code, images, link or video
 * fields, and the lists of favors and comments shown under it. The TYPE_ constants are the string
 * codes listed for DynamicType. hasFavort, hasComment and getCurUserFavortId all read the
 * DynamicFavors and DynamicComments lists, which the setters can replace at any time.
 */
package com.melroza.circledemo.bean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CircleItem extends BaseBean {
    private static final long serialVersionUID = 1L;
    /**
     * These codes are strings, so compare them with equals. An item whose DynamicType is null or
     * any other string matches none of them.
     */
    public static final String TYPE_URL = "1";
    public static final String TYPE_IMG = "2";
    public static final String TYPE_VIDEO = "3";

    public String LinkUrl;

    private int DynamicId;

    private String ContentText;

    private String CreateTime;

    private User DynamicUser;

    /**
     * Unlike the favor and comment lists, this list starts as null and stays null until
     * setDynamicImages is called, so callers must check it before iterating.
     */
    private List<PhotoInfo> DynamicImages;

    /**
     * 动态的类型
     * 1.内容文本(url)
     * 2.多张图片
     * 3.视频
     */
    private String DynamicType;

    /**
     * The favor and comment lists start empty, so a new item reports no favors and no comments.
     * setDynamicFavors and setDynamicComments can still store null, which is why hasFavort and
     * hasComment test for null as well as size.
     */
    private List<FavortItem> DynamicFavors = new ArrayList<>();

    private List<CommentItem> DynamicComments = new ArrayList<>();

    private String LinkImg;

    private String LinkTitle;

    /**
     * 视频
     */
    private String VideoUrl;

    /**
     * 视频图片
     */
    private String VideoImg;

    /**
     * 朋友圈详情页 评论
     */
    private boolean isExpand;

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public int getDynamicId() {
        return DynamicId;
    }

    public void setDynamicId(int dynamicId) {
        DynamicId = dynamicId;
    }

    public String getContentText() {
        return ContentText;
    }

    public void setContentText(String contentText) {
        ContentText = contentText;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getDynamicType() {
        return DynamicType;
    }

    public void setDynamicType(String dynamicType) {
        DynamicType = dynamicType;
    }

    public List<FavortItem> getDynamicFavors() {
        return DynamicFavors;
    }

    public void setDynamicFavors(List<FavortItem> dynamicFavors) {
        DynamicFavors = dynamicFavors;
    }

    public List<CommentItem> getDynamicComments() {
        return DynamicComments;
    }

    public void setDynamicComments(List<CommentItem> dynamicComments) {
        DynamicComments = dynamicComments;
    }

    public String getLinkImg() {
        return LinkImg;
    }

    public void setLinkImg(String linkImg) {
        LinkImg = linkImg;
    }

    public String getLinkTitle() {
        return LinkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        LinkTitle = linkTitle;
    }

    public List<PhotoInfo> getDynamicImages() {
        return DynamicImages;
    }

    public void setDynamicImages(List<PhotoInfo> dynamicImages) {
        DynamicImages = dynamicImages;
    }

    public User getDynamicUser() {
        return DynamicUser;
    }

    public void setDynamicUser(User dynamicUser) {
        DynamicUser = dynamicUser;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public String getVideoImg() {
        return VideoImg;
    }

    public void setVideoImg(String videoImg) {
        VideoImg = videoImg;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public boolean hasFavort() {
        return DynamicFavors != null && DynamicFavors.size() > 0;
    }

    public boolean hasComment() {
        return DynamicComments != null && DynamicComments.size() > 0;
    }

    /**
     * Scans the favors in order and returns the id of the first one whose user id equals
     * curUserId. It returns -1 when there is no match or there are no favors. For example, with
     * favors by users 5 and 7 whose ids are 30 and 31, curUserId 7 gives 31 and curUserId 9 gives
     * -1. Each favor must carry a user, because getUser() is dereferenced.
     */
    public int getCurUserFavortId(int curUserId) {
        int favortid = -1;
        if (hasFavort()) {
            for (FavortItem item : DynamicFavors) {
                if (curUserId == item.getUser().getId()) {
                    favortid = item.getId();
                    break;
                }
            }
        }
        return favortid;
    }


}
