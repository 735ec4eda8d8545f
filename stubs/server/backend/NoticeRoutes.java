package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The backend stand-in's notices: a page of the notices a user received (with the read flag of
 * each and the count of unread ones) or sent, newest first, from a row index.
 */
class NoticeRoutes {
    private static final int PAGE = 5;

    static void register(final Backend b) {
        b.route("/weixin/GetBizMessageListByReceiverNew", r -> list(b, r.param("receiverId"), r.intParam("startRowIndex"), true));
        b.route("/weixin/GetBizMessageListBySenderNew", r -> list(b, r.param("senderId"), r.intParam("startRowIndex"), false));
    }

    private static JsonObject list(Backend b, String userId, int start, boolean received) {
        if (b.find("users", "userid", userId) == null) return Backend.refuse("没有此用户");
        List<JsonObject> notices = new ArrayList<>();
        int unread = 0;
        for (JsonElement element : b.data.getAsJsonArray("notices")) {
            JsonObject notice = element.getAsJsonObject();
            JsonElement flag = notice.getAsJsonObject("receivers").get(userId);
            if (received ? flag != null : notice.get("senderId").getAsString().equals(userId)) notices.add(notice);
            if (flag != null && flag.getAsInt() == 0) unread++;
        }
        notices.sort((x, y) -> y.get("msgId").getAsInt() - x.get("msgId").getAsInt());
        JsonArray page = new JsonArray();
        for (JsonObject notice : notices.subList(Math.min(start, notices.size()), Math.min(start + PAGE, notices.size()))) {
            JsonObject content = new JsonObject();
            content.add("title", notice.get("title"));
            content.add("message_content", notice.get("text"));
            content.add("time", notice.get("time"));
            content.add("addresser", notice.get("senderName"));
            content.add("notifiactionType", notice.get("type"));
            JsonObject message = new JsonObject();
            message.add("MsgId", notice.get("msgId"));
            message.add("SenderId", notice.get("senderId"));
            message.add("SenderName", notice.get("senderName"));
            message.add("Title", notice.get("title"));
            message.add("SendTime", notice.get("time"));
            message.addProperty("Content", new Gson().toJson(content));
            JsonElement flag = notice.getAsJsonObject("receivers").get(userId);
            message.addProperty("ReadFlag", flag == null ? 1 : flag.getAsInt());
            page.add(message);
        }
        JsonObject answer = Backend.ok();
        answer.addProperty("unreadMessageCount", unread);
        answer.add("bizMessageList", page);
        return answer;
    }
}
