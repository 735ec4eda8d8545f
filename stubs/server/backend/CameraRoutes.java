package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The backend stand-in's class cameras: the kindergarten's public cameras and the cameras of the
 * child's class, each with its stream address and viewing windows.
 */
class CameraRoutes {

    static void register(final Backend b) {
        b.route("/Weixin/GetChildLimitedVideoList", r -> {
            JsonObject child = b.find("children", "childid", r.param("childid"));
            if (child == null || !child.get("classInfoID").getAsString().equals(r.param("classid"))) {
                return Backend.refuse("幼儿不在此班级");
            }
            JsonArray cameras = new JsonArray();
            for (JsonElement element : b.all("cameras", "kgId", r.param("kgid"))) {
                JsonObject camera = element.getAsJsonObject();
                boolean isPublic = camera.get("isPublic").getAsInt() == 1;
                if (!isPublic && !camera.get("classId").getAsString().equals(r.param("classid"))) continue;
                JsonObject bean = new JsonObject();
                bean.addProperty("cameraNo", b.url() + camera.get("stream").getAsString());
                bean.add("cameraDes", camera.get("cameraDes"));
                bean.add("isPublic", camera.get("isPublic"));
                JsonArray windows = new JsonArray();
                for (JsonElement window : camera.getAsJsonArray("windows")) {
                    String[] from = window.getAsJsonObject().get("from").getAsString().split(":");
                    String[] to = window.getAsJsonObject().get("to").getAsString().split(":");
                    JsonObject time = new JsonObject();
                    time.addProperty("beginHour", Integer.parseInt(from[0]));
                    time.addProperty("beginMinute", Integer.parseInt(from[1]));
                    time.addProperty("endHour", Integer.parseInt(to[0]));
                    time.addProperty("endMinute", Integer.parseInt(to[1]));
                    windows.add(time);
                }
                bean.add("cameraTimeList", windows);
                cameras.add(bean);
            }
            JsonObject answer = Backend.ok();
            answer.addProperty("result", cameras.size() > 0);
            if (cameras.size() == 0) answer.addProperty("description", "没有可以观看的视频");
            answer.add("cameraList", cameras);
            return answer;
        });
    }
}
