package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The backend stand-in's homework list of a class, a page at a time, and its web pages: a web
 * article, the growth record, the amusement articles, the family members and the attendance cards.
 */
class HomeworkRoutes {
    private static final int PAGE = 5;

    static void register(final Backend b) {
        b.route("/weixin/GetCmsHomeWorkList", r -> {
            JsonArray page = new JsonArray();
            int after = r.intParam("articleId");
            List<JsonObject> articles = new ArrayList<>();
            for (JsonElement element : b.all("homework", "classId", r.param("classId"))) articles.add(element.getAsJsonObject());
            // newest first
            articles.sort((x, y) -> y.get("articleId").getAsInt() - x.get("articleId").getAsInt());
            for (JsonObject article : articles) {
                if (!article.get("kgId").getAsString().equals(r.param("kgId"))) continue;
                if (after > 0 && article.get("articleId").getAsInt() >= after) continue;
                if (page.size() == PAGE) break;
                JsonObject bean = article.deepCopy();
                bean.remove("classId");
                bean.remove("kgId");
                page.add(bean);
            }
            JsonObject answer = Backend.ok();
            answer.add("articleList", page);
            return answer;
        });

        b.route("/MobileSite/ArticleView", r -> {
            JsonObject article = b.find("homework", "articleId", r.param("articleId"));
            List<String> lines = new ArrayList<>();
            lines.add(article.get("author").getAsString() + " " + article.get("publishDate").getAsString());
            lines.add(article.get("text").getAsString());
            return Backend.page(article.get("title").getAsString(), lines);
        });

        b.route("/Weixin/GroupUpHistory", r -> {
            List<String> lines = new ArrayList<>();
            for (JsonElement album : b.data.getAsJsonArray("albums")) lines.add(album.getAsJsonObject().get("albumname").getAsString());
            return Backend.page("成长档案", lines);
        });

        b.route("/MobileSite/KnowledgeList", r -> {
            List<String> lines = new ArrayList<>();
            for (JsonElement article : b.data.getAsJsonArray("knowledge")) lines.add(article.getAsString());
            return Backend.page("乐学乐园", lines);
        });

        b.route("/WeiXin/GuardianShowFamilyMember", r -> Backend.page("家庭成员", family(b, r.param("UserId"), false)));

        b.route("/Weixin/GetChildrenAndGuardiansByMainUserId", r -> Backend.page("绑定考勤卡", family(b, r.param("mainuserId"), true)));
    }

    /** The user's children and every guardian who shares one of them, with their card numbers if asked. */
    private static List<String> family(Backend b, String userId, boolean cards) {
        List<String> lines = new ArrayList<>();
        JsonObject user = b.find("users", "userid", userId);
        if (user == null) return lines;
        for (JsonElement id : user.getAsJsonArray("children")) {
            JsonObject child = b.find("children", "childid", id.getAsInt());
            lines.add(child.get("childname").getAsString());
            for (JsonElement element : b.data.getAsJsonArray("users")) {
                JsonObject guardian = element.getAsJsonObject();
                if (guardian.has("children") && guardian.getAsJsonArray("children").contains(id)) {
                    String card = cards && guardian.has("card") ? " 卡号 " + guardian.get("card").getAsString() : "";
                    lines.add("　" + guardian.get("relationship").getAsString() + " " + guardian.get("nickname").getAsString() + card);
                }
            }
        }
        return lines;
    }
}
