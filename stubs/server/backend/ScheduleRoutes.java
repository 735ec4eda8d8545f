package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The backend stand-in's course schedule of a class and recipes of a kindergarten.
 */
class ScheduleRoutes {

    static void register(final Backend b) {
        b.route("/Weixin/ChildCourseArrageMobile", r -> {
            JsonObject refused = b.checkChild(r.param("username"), r.param("childId"));
            if (refused != null) return refused;
            // classId 0: the class of the child
            String classId = r.param("classId");
            if (classId.isEmpty() || classId.equals("0")) {
                classId = b.find("children", "childid", r.param("childId")).get("classInfoID").getAsString();
            }
            JsonArray courses = new JsonArray();
            for (JsonElement element : b.all("courses", "classId", classId)) {
                JsonObject course = element.getAsJsonObject().deepCopy();
                course.remove("classId");
                courses.add(course);
            }
            JsonObject answer = Backend.ok();
            answer.add("courselist", courses);
            return answer;
        });

        b.route("/weixin/RecipesList", r -> {
            if (b.find("kindergartens", "kgId", r.param("kgId")) == null) return Backend.refuse("没有此幼儿园");
            JsonArray meals = new JsonArray();
            for (JsonElement element : b.all("recipes", "kgId", r.param("kgId"))) {
                JsonObject meal = element.getAsJsonObject().deepCopy();
                meal.remove("kgId");
                meals.add(meal);
            }
            JsonObject answer = Backend.ok();
            answer.add("dailylDishList", meals);
            return answer;
        });
    }
}
