package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The backend stand-in's albums: the albums (tag 1) and works (tag 2) of a class, and the images
 * of one album.
 */
class AlbumRoutes {

    static void register(final Backend b) {
        b.route("/Weixin/TeacherPicMobile", r -> {
            if (b.userByName(r.param("username")) == null) return Backend.refuse("没有此用户");
            JsonArray albums = new JsonArray();
            for (JsonElement element : b.all("albums", "classId", r.param("classId"))) {
                JsonObject album = element.getAsJsonObject();
                if (!album.get("albumtag").getAsString().equals(r.param("albumtag"))) continue;
                JsonObject bean = new JsonObject();
                bean.add("albumid", album.get("albumid"));
                bean.add("albumname", album.get("albumname"));
                bean.add("coverimage", album.getAsJsonArray("images").get(0));
                albums.add(bean);
            }
            JsonObject answer = Backend.ok();
            answer.add("childalbum", albums);
            return answer;
        });

        b.route("/Weixin/GetAlbumImages", r -> {
            JsonObject album = b.find("albums", "albumid", r.param("albumId"));
            if (album == null) return Backend.refuse("相册不存在");
            JsonObject answer = Backend.ok();
            answer.add("webImages", album.getAsJsonArray("images"));
            return answer;
        });
    }
}
