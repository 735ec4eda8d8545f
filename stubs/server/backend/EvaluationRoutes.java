package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;

/**
 * The backend stand-in's evaluations: a child's day rated on the kindergarten's items, type 1 by
 * the teacher, type 2 by the parent, who can submit their own.
 */
class EvaluationRoutes {

    static void register(final Backend b) {
        b.route("/Weixin/BehaviorCommentCustomMobile", r -> {
            JsonObject refused = b.checkChild(r.param("username"), r.param("child"));
            if (refused != null) return refused;
            JsonObject record = find(b, r.param("child"), r.param("type"), r.param("newdate"));
            JsonObject behavior = new JsonObject();
            behavior.addProperty("childBehaviorId", record == null ? "" : record.get("id").getAsString());
            if (record != null) behavior.add("behaviorComment", record.get("comment"));
            JsonArray items = new JsonArray();
            for (JsonElement element : b.data.getAsJsonArray("evaluationItems")) {
                JsonObject item = element.getAsJsonObject().deepCopy();
                JsonElement score = record == null ? null : record.getAsJsonObject("scores").get(item.get("itemId").getAsString());
                item.addProperty("score", score == null ? "0" : score.getAsString());
                items.add(item);
            }
            behavior.add("itemList", items);
            JsonObject answer = Backend.ok();
            answer.add("teacherBehaviorList", behavior);
            return answer;
        });

        b.route("/Weixin/BehaviorCommentMobileCustom", r -> {
            JsonObject refused = b.checkChild(r.param("username"), r.param("child"));
            if (refused != null) return refused;
            if (!"2".equals(r.param("type"))) return Backend.refuse("家长只能提交家长评价");
            JsonObject sent = JsonParser.parseString(r.param("childBehavior")).getAsJsonObject();
            JsonObject record = find(b, r.param("child"), "2", r.param("commentTime"));
            if (record == null) {
                record = new JsonObject();
                record.addProperty("id", "2-" + r.param("child") + "-" + r.param("commentTime"));
                record.addProperty("childid", Integer.parseInt(r.param("child")));
                record.addProperty("type", 2);
                record.addProperty("date", r.param("commentTime"));
                b.data.getAsJsonArray("evaluations").add(record);
            }
            JsonObject scores = new JsonObject();
            for (JsonElement item : sent.getAsJsonArray("itemList")) {
                scores.add(item.getAsJsonObject().get("itemId").getAsString(), item.getAsJsonObject().get("score"));
            }
            record.add("scores", scores);
            record.add("comment", sent.get("behaviorComment"));
            return Backend.ok();
        });
    }

    /** The evaluation of a child of a type on a day ("yyyy-MM-dd"); seeded ones are dated by daysAgo. */
    private static JsonObject find(Backend b, String child, String type, String day) {
        for (JsonElement element : b.all("evaluations", "childid", child)) {
            JsonObject record = element.getAsJsonObject();
            String date = record.has("date") ? record.get("date").getAsString()
                    : LocalDate.now().minusDays(record.get("daysAgo").getAsInt()).toString();
            if (record.get("type").getAsString().equals(type) && date.equals(day)) return record;
        }
        return null;
    }
}
