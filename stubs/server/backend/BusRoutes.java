package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

/**
 * The backend stand-in's school bus: the child's trip of a direction (1 pick-up, 2 drop-off) as it
 * stands at the time of the request. A trip that started some minutes ago has reached each
 * station after the durations of the stations before it; the child gets on and off at the stations
 * of their order.
 */
class BusRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(final Backend b) {
        b.route("/WebServices/MobileAttendanceService.ashx?Option=GetBusOrderExpandByChildId", r -> {
            JsonObject line = null;
            for (JsonElement element : b.all("buslines", "shuttleType", r.param("shuttleType"))) {
                JsonObject candidate = element.getAsJsonObject();
                if (candidate.get("kgId").getAsString().equals(r.param("kgId")) && candidate.getAsJsonObject("orders").has(r.param("childId"))) {
                    line = candidate;
                }
            }
            JsonObject answer = new JsonObject();
            if (line == null) {
                answer.addProperty("Success", 10001);
                answer.addProperty("Message", "今天没有乘车班次");
                return answer;
            }
            LocalDateTime now = LocalDateTime.now();
            LocalDateTime start = line.has("startedMinutesAgo") ? now.minusMinutes(line.get("startedMinutesAgo").getAsInt()) : null;
            JsonObject trip = new JsonObject();
            trip.add("BusScheduleName", line.get("name"));
            trip.add("LicensePlate", line.get("plate"));
            trip.add("TeacherName", line.get("teacher"));
            trip.add("MobilePhone", line.get("phone"));
            trip.addProperty("PlanStartTime", now.with(LocalTime.parse(line.get("planStart").getAsString())).withSecond(0).format(TIME));
            trip.addProperty("PlanEndTime", now.with(LocalTime.parse(line.get("planEnd").getAsString())).withSecond(0).format(TIME));
            trip.add("StartTime", time(start, now));
            JsonArray stations = new JsonArray();
            JsonObject reached = new JsonObject();
            LocalDateTime arrival = start;
            JsonArray records = new JsonArray();
            line.getAsJsonArray("stations").asList().stream()
                    .sorted((x, y) -> x.getAsJsonObject().get("order").getAsInt() - y.getAsJsonObject().get("order").getAsInt())
                    .forEach(records::add);
            for (int i = 0; i < records.size(); i++) {
                JsonObject record = records.get(i).getAsJsonObject();
                JsonObject station = new JsonObject();
                station.add("StationName", record.get("name"));
                station.add("DisplayOrder", record.get("order"));
                station.add("Duration", record.get("duration"));
                station.add("ToStationTime", time(arrival, now));
                station.add("SendTime", i + 1 < records.size() ? time(arrival, now) : JsonNull.INSTANCE);
                reached.add(record.get("name").getAsString(), time(arrival, now));
                stations.add(station);
                if (arrival != null) arrival = arrival.plusMinutes(record.get("duration").getAsInt());
            }
            String last = records.get(records.size() - 1).getAsJsonObject().get("name").getAsString();
            trip.add("EndTime", reached.get(last));
            trip.add("BusLineDetailsExpands", stations);
            JsonArray orders = new JsonArray();
            JsonElement seat = line.getAsJsonObject("orders").get(r.param("childId"));
            if (seat.isJsonObject()) {
                JsonObject order = seat.getAsJsonObject();
                JsonObject bean = new JsonObject();
                bean.addProperty("ChildId", Integer.parseInt(r.param("childId")));
                bean.add("GetInTime", reached.get(order.get("in").getAsString()));
                bean.add("GetOutTime", reached.get(order.get("out").getAsString()));
                orders.add(bean);
            }
            trip.add("BusOrderDetailsExpands", orders);
            answer.addProperty("Success", 10000);
            answer.addProperty("Message", "");
            answer.add("RerurnValue", trip);
            return answer;
        });
    }

    /** The time if it has come, else null. */
    private static JsonElement time(LocalDateTime at, LocalDateTime now) {
        if (at == null || at.isAfter(now)) return JsonNull.INSTANCE;
        return new JsonPrimitive(at.format(TIME));
    }
}
