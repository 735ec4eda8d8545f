package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * The backend stand-in's health checks: a child's checks on a day (type 1 morning, 2 noon, 3
 * evening, 4 extra), dated by days before today.
 */
class CheckRoutes {

    static void register(final Backend b) {
        b.route("/WebServices/MedicalRecordsService.ashx?Option=GetExaminationlistByChildId", r -> {
            JsonObject child = b.find("children", "childid", r.param("childId"));
            JsonObject answer = new JsonObject();
            if (child == null || !r.param("kgId").equals(b.find("classes", "classinfoid", child.get("classInfoID").getAsInt()).get("kgId").getAsString())) {
                answer.addProperty("Success", 10001);
                answer.addProperty("Message", "幼儿不在此幼儿园");
                return answer;
            }
            JsonArray checks = new JsonArray();
            for (JsonElement element : b.all("checks", "childid", r.param("childId"))) {
                JsonObject record = element.getAsJsonObject();
                String day = LocalDate.now().minusDays(record.get("daysAgo").getAsInt()).toString();
                if (!day.equals(r.param("CheckTime"))) continue;
                JsonObject check = new JsonObject();
                check.add("CheckType", record.get("type"));
                check.addProperty("CheckTime", day + " " + record.get("time").getAsString() + ":00");
                check.add("Temperature", record.get("temperature"));
                if (record.getAsJsonArray("photos").size() > 0) check.add("MonningCheckPhotoList", record.get("photos"));
                if (record.getAsJsonArray("symptoms").size() > 0) check.add("ExaminationSymptomList", record.get("symptoms"));
                checks.add(check);
            }
            answer.addProperty("Success", 10000);
            answer.addProperty("Message", "");
            answer.add("RerurnValue", checks);
            return answer;
        });
    }
}
