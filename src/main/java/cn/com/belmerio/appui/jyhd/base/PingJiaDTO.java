/*
 * Holds an evaluation answer: on top of PostOkDTO's fields, one behavior record with an id, a
 * comment and rated items. The comment, the item list and each item's score have setters, so the
 * record read from the server can be edited in place before it is written back.
 */
package cn.com.belmerio.appui.jyhd.base;

import java.util.List;

/**
 * An evaluation of the child for a day: the rated items and the comment. It is sent back whole,
 * as JSON, when the parent submits their own.
 */
public class PingJiaDTO extends PostOkDTO {
    private TeacherBehaviorListBean teacherBehaviorList;

    public TeacherBehaviorListBean getTeacherBehaviorList() {
        return teacherBehaviorList;
    }

    public static class TeacherBehaviorListBean {
        private String childBehaviorId;
        private String behaviorComment;
        private List<ItemListBean> itemList;

        public String getChildBehaviorId() {
            return childBehaviorId;
        }

        public String getBehaviorComment() {
            return behaviorComment;
        }

        public void setBehaviorComment(String behaviorComment) {
            this.behaviorComment = behaviorComment;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        public static class ItemListBean {
            /**
             * itemId has no getter yet stays on the item, so writing the whole record back keeps
             * it alongside the edited score.
             */
            private String itemId;
            private String itemName;
            private String imageUrl;
            /**
             * Kept as a String, not a number, both when read and when set.
             */
            private String score;

            public String getItemName() {
                return itemName;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }
        }
    }
}
