package cn.com.belmerio.appui.jyhd.base;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the homework articles of the child's class.
 */
public class ExtracurricularMissionList extends PostOkDTO {
    private List<ArticleListBean> articleList;

    public List<ArticleListBean> getArticleList() {
        return articleList;
    }

    /**
     * One article: media type 4 is a homework text shown in the app, another type a web page at
     * the content's address.
     */
    public static class ArticleListBean implements Serializable {
        private int articleId;
        private String title;
        private String content;
        private String author;
        private String publishDate;
        private int mediaType;

        public int getArticleId() {
            return articleId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAuthor() {
            return author;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public int getMediaType() {
            return mediaType;
        }
    }
}
