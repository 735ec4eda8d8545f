package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * The backend stand-in's attendance services: a child's month and one day. Records are dated by
 * month from now ("monthsAgo") and day of month.
 */
class AttendanceRoutes {

    static void register(final Backend b) {
        b.route("/Weixin/ChildMonthAttendance", r -> {
            JsonObject refused = b.checkChild(r.param("username"), r.param("childId"));
            if (refused != null) return refused;
            String[] month = r.param("saDate").split("-");
            JsonArray list = new JsonArray();
            for (JsonElement element : b.all("attendance", "childid", r.param("childId"))) {
                JsonObject record = element.getAsJsonObject();
                LocalDate day = date(record);
                if (day.getYear() != Integer.parseInt(month[0]) || day.getMonthValue() != Integer.parseInt(month[1])) continue;
                JsonObject entry = fields(record);
                entry.addProperty("dateToday", day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth());
                JsonArray records = new JsonArray();
                records.add(entry);
                JsonObject days = new JsonObject();
                days.add("childAttendance", records);
                list.add(days);
            }
            JsonObject answer = Backend.ok();
            answer.add("childAttendanceList", list);
            return answer;
        });

        b.route("/Weixin/ChildAttendanceMobile", r -> {
            JsonObject refused = b.checkChild(r.param("username"), r.param("childId"));
            if (refused != null) return refused;
            String[] asked = r.param("saDate").split("-");
            LocalDate day = LocalDate.of(Integer.parseInt(asked[0]), Integer.parseInt(asked[1]), Integer.parseInt(asked[2]));
            JsonObject answer = Backend.ok();
            answer.add("childAttendanceList", new JsonObject());
            for (JsonElement element : b.all("attendance", "childid", r.param("childId"))) {
                JsonObject record = element.getAsJsonObject();
                if (!date(record).equals(day)) continue;
                JsonObject entry = fields(record);
                for (String photo : new String[]{"comeImage", "goImage"}) {
                    if (record.has(photo)) entry.addProperty(photo, b.url() + record.get(photo).getAsString());
                }
                answer.add("childAttendanceList", entry);
            }
            return answer;
        });
    }

    static LocalDate date(JsonObject record) {
        return LocalDate.now().minusMonths(record.get("monthsAgo").getAsInt()).withDayOfMonth(record.get("day").getAsInt());
    }

    private static JsonObject fields(JsonObject record) {
        JsonObject entry = new JsonObject();
        for (String field : new String[]{"comeTime", "goTime", "askForLeave"}) {
            if (record.has(field)) entry.add(field, record.get(field));
        }
        return entry;
    }
}
