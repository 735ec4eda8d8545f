/*
 * Registers logon, function-list, profile and contact routes on a Backend, each answering with a
 * JsonObject from Backend.ok or Backend.refuse over records looked up by find, all or userByName.
 * Logon returns the user's ids and kindergarten, a summary of each child, and the distinct classes
 * of those children. The function list is refused unless kgId matches and appType is "2", and
 * answers only status "VersionInvalid" when checkVer is "true" and appVer is lower than
 * minAppVersion. Versions are compared by packing each dotted part into three digits, so "1.10"
 * gives 1010, "2.0.1" gives 2000001 and a non-numeric part counts as 0. GetUserInfo,
 * ChangeChildInfo and ChangeUserInfo first pass checkChild, then read or change the records in
 * place; the contact list pairs each classmate with every guardian who lists that child.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The backend stand-in's account services: logon and the functions a parent is granted.
 */
class AccountRoutes {

    static void register(final Backend b) {
        b.route("/Weixin/AppLogon", r -> {
            JsonObject user = b.userByName(r.param("username"));
            if (user == null || !user.get("password").getAsString().equals(r.param("password"))) {
                return Backend.refuse("用户名或密码错误");
            }
            JsonObject kg = b.find("kindergartens", "kgId", user.get("kgId").getAsInt());
            JsonObject answer = Backend.ok();
            answer.addProperty("orgId", kg.get("kgId").getAsInt());
            JsonObject info = new JsonObject();
            info.addProperty("sysUserid", user.get("userid").getAsInt());
            info.addProperty("sysManUserid", user.get("manUserid").getAsInt());
            info.addProperty("usertype", user.get("usertype").getAsInt());
            info.addProperty("kgname", kg.get("kgname").getAsString());
            info.addProperty("kgdomainname", kg.get("kgdomainname").getAsString());
            info.add("headimage", user.get("headimage"));
            info.add("nickname", user.get("nickname"));
            answer.add("userinfo", info);
            JsonArray children = new JsonArray();
            JsonArray classes = new JsonArray();
            for (JsonElement id : user.getAsJsonArray("children")) {
                JsonObject child = b.find("children", "childid", id.getAsInt());
                JsonObject bean = new JsonObject();
                bean.add("childid", child.get("childid"));
                bean.add("childname", child.get("childname"));
                bean.add("classInfoID", child.get("classInfoID"));
                children.add(bean);
                JsonObject cls = b.find("classes", "classinfoid", child.get("classInfoID").getAsInt());
                if (!classes.contains(cls)) classes.add(cls);
            }
            answer.add("childinfolist", children);
            answer.add("classinfolist", classes);
            return answer;
        });

        b.route("/Weixin/GetGuardianFunctionList", r -> {
            JsonObject user = b.find("users", "userid", r.param("userId"));
            if (user == null || !user.get("kgId").getAsString().equals(r.param("kgId"))) return Backend.refuse("没有此用户");
            if (!"2".equals(r.param("appType"))) return Backend.refuse("不是家长端");
            if ("true".equals(r.param("checkVer")) && version(r.param("appVer")) < version(b.data.get("minAppVersion").getAsString())) {
                JsonObject answer = new JsonObject();
                answer.addProperty("status", "VersionInvalid");
                return answer;
            }
            JsonObject answer = Backend.ok();
            JsonArray functions = new JsonArray();
            for (JsonElement code : user.getAsJsonArray("functions")) {
                JsonObject function = new JsonObject();
                function.add("functionCode", code);
                functions.add(function);
            }
            answer.add("guardianFunctionList", functions);
            return answer;
        });
    }

    /** The parent's and the current child's information, and their changes. */
    static void registerProfile(final Backend b) {
        b.route("/Weixin/ChangePassword", r -> {
            JsonObject user = b.userByName(r.param("username"));
            if (user == null || !user.get("password").getAsString().equals(r.param("password"))) return Backend.refuse("旧密码错误");
            if (r.param("newPassword").isEmpty()) return Backend.refuse("新密码不能为空");
            user.addProperty("password", r.param("newPassword"));
            return Backend.ok();
        });

        b.route("/Weixin/GetUserInfo", r -> {
            JsonObject refused = b.checkChild(r.param("username"), r.param("childid"));
            if (refused != null) return refused;
            JsonObject user = b.userByName(r.param("username"));
            JsonObject child = b.find("children", "childid", r.param("childid"));
            JsonObject childInfo = new JsonObject();
            childInfo.add("name", child.get("childname"));
            for (String field : CHILD_FIELDS) {
                if (child.has(field)) childInfo.add(field, child.get(field));
            }
            JsonObject userInfo = new JsonObject();
            for (String field : new String[]{"nickname", "relationship", "phone", "email"}) userInfo.add(field, user.get(field));
            JsonObject answer = Backend.ok();
            answer.add("mychildinfo", childInfo);
            answer.add("myuserinfo", userInfo);
            return answer;
        });

        b.route("/Weixin/ChangeChildInfo", r -> {
            JsonObject refused = b.checkChild(r.param("username"), r.param("childid"));
            if (refused != null) return refused;
            JsonObject child = b.find("children", "childid", r.param("childid"));
            child.addProperty("sex", r.intParam("sex"));
            for (String field : CHILD_FIELDS) {
                if (!field.equals("sex")) child.addProperty(field, r.param(field));
            }
            return Backend.ok();
        });

        b.route("/Weixin/ChangeUserInfo", r -> {
            JsonObject refused = b.checkChild(r.param("username"), r.param("childid"));
            if (refused != null) return refused;
            int relation = r.intParam("relationshipid");
            if (relation < 1 || relation > RELATIONS.length) return Backend.refuse("关系不正确");
            JsonObject user = b.userByName(r.param("username"));
            user.addProperty("relationship", RELATIONS[relation - 1]);
            user.addProperty("phone", r.param("phone"));
            user.addProperty("email", r.param("email"));
            return Backend.ok();
        });

        b.route("/Weixin/GuardianChangeHeadImage", r -> {
            JsonObject user = b.find("users", "userid", r.param("userId"));
            byte[] image = r.files.get("file");
            if (user == null || image == null || image.length == 0) return Backend.refuse("上传失败");
            String path = "/img/upload/avatar_" + r.param("userId") + "_" + (b.uploads.size() + 1) + ".jpg";
            b.uploads.put(path, image);
            user.addProperty("headimage", path);
            JsonObject answer = Backend.ok();
            answer.addProperty("imageUrl", path);
            return answer;
        });
    }

    /** The chat contacts of a child's class: its teachers and the guardians of its children. */
    static void registerContacts(final Backend b) {
        b.route("/Weixin/GetContactList", r -> {
            JsonObject refused = b.checkChild(r.param("Username"), r.param("childid"));
            if (refused != null) return refused;
            JsonObject child = b.find("children", "childid", r.param("childid"));
            String classId = child.get("classInfoID").getAsString();
            JsonObject cls = b.find("classes", "classinfoid", classId);
            JsonArray teachers = new JsonArray();
            for (JsonElement element : b.all("teachers", "classId", classId)) {
                JsonObject teacher = element.getAsJsonObject();
                JsonObject bean = new JsonObject();
                bean.add("userid", teacher.get("userid"));
                bean.add("teachername", teacher.get("name"));
                bean.addProperty("headimage", b.url() + teacher.get("headimage").getAsString());
                bean.add("workertype", teacher.get("workertype"));
                bean.add("phone", teacher.get("phone"));
                teachers.add(bean);
            }
            JsonArray parents = new JsonArray();
            for (JsonElement element : b.all("children", "classInfoID", classId)) {
                JsonObject classmate = element.getAsJsonObject();
                for (JsonElement guardian : b.data.getAsJsonArray("users")) {
                    JsonObject user = guardian.getAsJsonObject();
                    if (!user.getAsJsonArray("children").contains(classmate.get("childid"))) continue;
                    JsonObject bean = new JsonObject();
                    bean.add("userid", user.get("userid"));
                    bean.add("childname", classmate.get("childname"));
                    bean.add("relation", user.get("relationship"));
                    bean.addProperty("headimage", user.get("headimage").getAsString().isEmpty() ? "" : b.url() + user.get("headimage").getAsString());
                    bean.add("classname", cls.get("classname"));
                    bean.add("phone", user.get("phone"));
                    parents.add(bean);
                }
            }
            JsonObject answer = Backend.ok();
            answer.add("teacherlist", teachers);
            answer.add("parentlist", parents);
            return answer;
        });
    }

    private static final String[] CHILD_FIELDS = {"sex", "birthday", "healdes", "takecare", "hobby", "drugallergy", "ifinsurance", "presentaddress"};
    private static final String[] RELATIONS = {"父亲", "母亲", "爷爷", "奶奶", "姥爷", "姥姥", "其他"};

    /** "1.2" as 1002, so that versions compare as numbers. */
    private static int version(String text) {
        int value = 0;
        for (String part : text.split("\\.")) {
            try {
                value = value * 1000 + Integer.parseInt(part.trim());
            } catch (NumberFormatException e) {
                value = value * 1000;
            }
        }
        return value;
    }
}
