package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * The backend stand-in's class circle (DynamicService.ashx): pages of posts (all, or one user's),
 * one post, likes, comments and replies, deletions, and the notifications of what others did on a
 * user's posts since the user last looked.
 */
class CircleRoutes {
    static final String SERVICE = "/WebServices/DynamicService.ashx?Option=";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(final Backend b) {
        b.route(SERVICE + "GetDynamicDatas", r -> {
            int userId = r.intParam("userId"), minId = r.intParam("minId"), maxId = r.intParam("maxId"), count = r.intParam("count");
            List<JsonObject> posts = posts(b, r.param("KgId"));
            JsonArray page = new JsonArray();
            for (JsonObject post : posts) {
                int id = post.get("id").getAsInt();
                if (maxId > 0 && id >= maxId || minId > 0 && id <= minId) continue;
                if ("Single".equals(r.param("flag")) && post.get("creator").getAsInt() != userId) continue;
                if (page.size() == count) break;
                page.add(item(b, post));
            }
            JsonObject user = user(b, userId);
            JsonObject value = new JsonObject();
            value.addProperty("UserId", userId);
            value.add("UserName", user.get("Name"));
            value.add("LogoImage", user.get("HeadImage"));
            value.add("BackgroundImage", user.get("HeadImage"));
            value.add("Data", page);
            return answer(value);
        });

        b.route(SERVICE + "AddDynamic", r -> {
            String type = r.param("type");
            if (b.find("users", "userid", r.param("userId")) == null) return refuse("没有此用户");
            if (type.equals("1") && (r.param("LinkTitle").isEmpty() || r.param("LinkUrl").isEmpty())) return refuse("链接不完整");
            if (type.equals("3") && !r.files.containsKey("video")) return refuse("没有视频");
            JsonObject post = new JsonObject();
            int id = b.data.getAsJsonArray("posts").asList().stream().mapToInt(p -> p.getAsJsonObject().get("id").getAsInt()).max().orElse(0) + 1;
            post.addProperty("id", id);
            post.addProperty("kgId", r.intParam("KgId"));
            post.addProperty("creator", r.intParam("userId"));
            post.addProperty("type", type);
            post.addProperty("content", r.param("content"));
            post.addProperty("time", LocalDateTime.now().format(TIME));
            JsonArray images = new JsonArray();
            for (int i = 1; r.files.containsKey("photo" + i); i++) {
                String path = "/img/upload/post_" + id + "_" + i + ".jpg";
                b.uploads.put(path, r.files.get("photo" + i));
                images.add(path);
            }
            post.add("images", images);
            if (type.equals("1")) {
                post.addProperty("LinkTitle", r.param("LinkTitle"));
                post.addProperty("LinkUrl", r.param("LinkUrl"));
                if (images.size() > 0) post.add("LinkImg", images.get(0));
            }
            if (r.files.containsKey("video")) {
                String path = "/video/upload/post_" + id + ".mp4";
                b.uploads.put(path, r.files.get("video"));
                post.addProperty("VideoUrl", path);
            }
            post.add("favors", new JsonArray());
            post.add("comments", new JsonArray());
            b.data.getAsJsonArray("posts").add(post);
            JsonObject answer = answer(null);
            answer.addProperty("Message", "发布成功");
            return answer;
        });

        b.route(SERVICE + "GetSingleDynamic", r -> {
            JsonObject post = b.find("posts", "id", r.param("DynamicId"));
            return post == null ? refuse("动态不存在") : answer(item(b, post));
        });

        b.route(SERVICE + "AddFavorite", r -> {
            JsonObject post = b.find("posts", "id", r.param("DynamicId"));
            if (post == null) return refuse("动态不存在");
            for (JsonElement favor : post.getAsJsonArray("favors")) {
                if (favor.getAsJsonObject().get("user").getAsString().equals(r.param("UserId"))) return refuse("已经赞过了");
            }
            JsonObject favor = new JsonObject();
            favor.addProperty("id", next(b));
            favor.addProperty("user", r.intParam("UserId"));
            favor.addProperty("time", LocalDateTime.now().format(TIME));
            post.getAsJsonArray("favors").add(favor);
            return answer(null);
        });

        b.route(SERVICE + "DeleteFavorite", r -> {
            JsonObject post = b.find("posts", "id", r.param("DynamicId"));
            if (post == null) return refuse("动态不存在");
            JsonArray favors = post.getAsJsonArray("favors");
            for (int i = 0; i < favors.size(); i++) {
                if (favors.get(i).getAsJsonObject().get("user").getAsString().equals(r.param("UserId"))) {
                    favors.remove(i);
                    return answer(null);
                }
            }
            return refuse("还没有赞过");
        });

        b.route(SERVICE + "AddComment", r -> {
            JsonObject post = b.find("posts", "id", r.param("DynamicId"));
            if (post == null) return refuse("动态不存在");
            if (r.param("ContentText").trim().isEmpty()) return refuse("评论不能为空");
            JsonObject comment = new JsonObject();
            int id = next(b);
            comment.addProperty("id", id);
            comment.addProperty("user", r.intParam("UserId"));
            comment.addProperty("reply", r.intParam("ReplyUserId"));
            comment.addProperty("content", r.param("ContentText"));
            comment.addProperty("time", LocalDateTime.now().format(TIME));
            post.getAsJsonArray("comments").add(comment);
            JsonObject answer = answer(null);
            answer.addProperty("RerurnValue", id);
            return answer;
        });

        b.route(SERVICE + "DeleteComment", r -> {
            for (JsonElement element : b.data.getAsJsonArray("posts")) {
                JsonArray comments = element.getAsJsonObject().getAsJsonArray("comments");
                for (int i = 0; i < comments.size(); i++) {
                    JsonObject comment = comments.get(i).getAsJsonObject();
                    if (!comment.get("id").getAsString().equals(r.param("DynamicCommentId"))) continue;
                    if (!comment.get("user").getAsString().equals(r.param("UserId"))) return refuse("只能删除自己的评论");
                    comments.remove(i);
                    return answer(null);
                }
            }
            return refuse("评论不存在");
        });

        b.route(SERVICE + "DeleteDynamic", r -> {
            JsonObject post = b.find("posts", "id", r.param("DynamicId"));
            if (post == null) return refuse("动态不存在");
            if (!post.get("creator").getAsString().equals(r.param("UserId"))) return refuse("只能删除自己的动态");
            b.data.getAsJsonArray("posts").remove(post);
            JsonObject answer = answer(null);
            answer.addProperty("Message", "删除成功");
            return answer;
        });

        b.route(SERVICE + "GetMessageNotificationTotalCount", r -> {
            String last = lastAccess(b, r.param("UserId"));
            String now = LocalDateTime.now().format(TIME);
            JsonObject value = new JsonObject();
            value.addProperty("TotalCount", notifications(b, r.param("UserId"), last, now).size());
            value.addProperty("LastAccessTime", last);
            value.addProperty("NowAccessTime", now);
            return answer(value);
        });

        b.route(SERVICE + "GetMessageNotification", r -> {
            // flag 0: the new ones, between the two access times, which the user has now seen; else all
            boolean onlyNew = "0".equals(r.param("flag"));
            List<JsonObject> all = notifications(b, r.param("UserId"), onlyNew ? r.param("LastAccessTime") : "", r.param("NowAccessTime"));
            if (onlyNew) b.data.getAsJsonObject("circleAccess").addProperty(r.param("UserId"), r.param("NowAccessTime"));
            int size = r.intParam("PageSize"), from = (r.intParam("PageIndex") - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(from + size, all.size()); i++) page.add(all.get(i));
            return answer(page);
        });
    }

    /** The posts of a kindergarten, newest first. */
    private static List<JsonObject> posts(Backend b, String kgId) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement element : b.all("posts", "kgId", kgId)) posts.add(element.getAsJsonObject());
        posts.sort((x, y) -> y.get("id").getAsInt() - x.get("id").getAsInt());
        return posts;
    }

    /** A parent or a teacher as the circle shows them. */
    static JsonObject user(Backend b, int userId) {
        JsonObject user = new JsonObject();
        user.addProperty("UserId", userId);
        JsonObject parent = b.find("users", "userid", userId);
        JsonObject teacher = b.find("teachers", "userid", userId);
        String head = parent != null ? parent.get("headimage").getAsString() : teacher != null ? teacher.get("headimage").getAsString() : "";
        user.addProperty("Name", parent != null ? parent.get("nickname").getAsString() : teacher != null ? teacher.get("name").getAsString() : "");
        user.addProperty("HeadImage", head.isEmpty() ? "" : b.url() + head);
        return user;
    }

    /** A post in the fields of the app's CircleItem. */
    static JsonObject item(Backend b, JsonObject post) {
        JsonObject item = new JsonObject();
        item.add("DynamicId", post.get("id"));
        item.add("DynamicType", post.get("type"));
        item.add("ContentText", post.get("content"));
        item.add("CreateTime", post.get("time"));
        item.add("DynamicUser", user(b, post.get("creator").getAsInt()));
        JsonArray images = new JsonArray();
        for (JsonElement path : post.getAsJsonArray("images")) {
            JsonObject image = new JsonObject();
            image.addProperty("ImageUrl", b.url() + path.getAsString());
            images.add(image);
        }
        item.add("DynamicImages", images);
        for (String field : new String[]{"LinkTitle", "LinkUrl", "LinkImg", "VideoUrl", "VideoImg"}) {
            if (!post.has(field)) continue;
            String value = post.get(field).getAsString();
            item.addProperty(field, value.startsWith("/") ? b.url() + value : value);
        }
        JsonArray favors = new JsonArray();
        for (JsonElement element : post.getAsJsonArray("favors")) {
            JsonObject favor = new JsonObject();
            favor.add("DynamicFavorId", element.getAsJsonObject().get("id"));
            favor.add("FavorUser", user(b, element.getAsJsonObject().get("user").getAsInt()));
            favors.add(favor);
        }
        item.add("DynamicFavors", favors);
        JsonArray comments = new JsonArray();
        for (JsonElement element : post.getAsJsonArray("comments")) {
            JsonObject record = element.getAsJsonObject();
            JsonObject comment = new JsonObject();
            comment.add("DynamicCommentId", record.get("id"));
            comment.add("Content", record.get("content"));
            comment.add("CommentTime", record.get("time"));
            comment.add("CommentUser", user(b, record.get("user").getAsInt()));
            comment.add("ReplyUser", record.get("reply").getAsInt() == 0 ? JsonNull.INSTANCE : user(b, record.get("reply").getAsInt()));
            comments.add(comment);
        }
        item.add("DynamicComments", comments);
        return item;
    }

    /** Likes and comments of others on the user's posts after one time and not after another, newest first. */
    private static List<JsonObject> notifications(Backend b, String userId, String after, String until) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : b.data.getAsJsonArray("posts")) {
            JsonObject post = element.getAsJsonObject();
            if (!post.get("creator").getAsString().equals(userId)) continue;
            for (String kind : new String[]{"favors", "comments"}) {
                for (JsonElement done : post.getAsJsonArray(kind)) {
                    JsonObject record = done.getAsJsonObject();
                    String time = record.get("time").getAsString();
                    if (record.get("user").getAsString().equals(userId) || time.compareTo(after) <= 0 || time.compareTo(until) > 0) continue;
                    JsonObject bean = new JsonObject();
                    bean.add("RowId", record.get("id"));
                    bean.addProperty("Flag", kind.equals("favors") ? 1 : 2);
                    bean.addProperty("MessageTime", time);
                    bean.add(kind.equals("favors") ? "FavorUser" : "CommentUser", user(b, record.get("user").getAsInt()));
                    if (kind.equals("comments")) bean.add("CommentContent", record.get("content"));
                    JsonObject model = new JsonObject();
                    model.add("DynamicId", post.get("id"));
                    bean.add("DynamicInfoModel", model);
                    bean.add("ContentText", post.get("content"));
                    list.add(bean);
                }
            }
        }
        list.sort((x, y) -> y.get("MessageTime").getAsString().compareTo(x.get("MessageTime").getAsString()));
        return list;
    }

    private static String lastAccess(Backend b, String userId) {
        JsonElement last = b.data.getAsJsonObject("circleAccess").get(userId);
        return last == null ? "1970-01-01 00:00:00" : last.getAsString();
    }

    /** A new id for a like, comment or post. */
    static int next(Backend b) {
        int id = b.data.get("circleNextId").getAsInt();
        b.data.addProperty("circleNextId", id + 1);
        return id;
    }

    static JsonObject answer(JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", 10000);
        answer.addProperty("Message", "");
        if (value != null) answer.add("RerurnValue", value);
        return answer;
    }

    static JsonObject refuse(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", 10001);
        answer.addProperty("Message", message);
        return answer;
    }
}
