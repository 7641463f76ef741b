package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in back-end endpoints for training and exams: courses and sign-ups, course files (each seeded file served by
 * its URL), the training sign-in by the course's code, exam papers with their questions, and marking a submitted paper
 * against the seed's keys.
 */
final class TrainingEndpoints implements Endpoint {

    private final Store store;

    TrainingEndpoints(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        for (String name : new String[]{"getKCourseList", "kCourseSign", "getCourseFile", "getMyKCourseList",
                "kCourseStar", "getKExamTitleList", "getKExamItemList", "examResultCommit"}) {
            server.api(name, this);
        }
        for (JsonObject file : store.all("kCourseFiles")) {
            if (Store.str(file, "cfUrl").startsWith("/")) server.page(Store.str(file, "cfUrl"), this);
        }
    }

    @Override
    public void handle(Call call) throws IOException {
        if (call.name.startsWith("/")) {
            // A seeded course file: a small body that names it.
            JsonObject file = store.find("kCourseFiles", "cfUrl", call.name);
            String type = URLConnection.guessContentTypeFromName(call.name);
            call.bytes(type == null ? "application/octet-stream" : type,
                    ("stand-in course file " + Store.str(file, "cfFileName") + "\n").getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (call.name.equals("getCourseFile")) {
            JsonArray files = Store.page(store.filter("kCourseFiles", "cfCsGuid", call.str("csGuid")), 0, Integer.MAX_VALUE);
            for (JsonElement file : files) {
                JsonObject f = file.getAsJsonObject();
                if (Store.str(f, "cfUrl").startsWith("/")) f.addProperty("cfUrl", call.base() + Store.str(f, "cfUrl"));
            }
            reply(call, "courseFileList", files);
            return;
        }
        if (call.name.equals("getKExamTitleList")) {
            reply(call, "titleList", Store.page(store.all("kExamTitles"), row(call), size(call)));
            return;
        }
        if (call.name.equals("getKExamItemList")) {
            examItems(call);
            return;
        }
        JsonObject staff = store.find("staff", "empGuid", call.str("empGuid"));
        if (staff == null) {
            call.fail("请先登录");
            return;
        }
        switch (call.name) {
            case "getKCourseList":
                List<JsonObject> open = new ArrayList<>();
                for (JsonObject course : store.all("kCourses")) {
                    if (store.filter("kCourseSigns", "csiCsGuid", Store.str(course, "csGuid"),
                            "csiEmpGuid", Store.str(staff, "empGuid")).isEmpty()) open.add(course);
                }
                reply(call, "courseList", Store.page(open, row(call), size(call)));
                break;
            case "kCourseSign":
                signUp(call, staff);
                break;
            case "getMyKCourseList":
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject sign : store.filter("kCourseSigns", "csiEmpGuid", Store.str(staff, "empGuid"))) {
                    JsonObject bean = store.find("kCourses", "csGuid", Store.str(sign, "csiCsGuid")).deepCopy();
                    for (String field : new String[]{"csiGuid", "csiState", "csiScore"}) bean.add(field, sign.get(field));
                    mine.add(bean);
                }
                reply(call, "courseSignList", Store.page(mine, row(call), size(call)));
                break;
            case "kCourseStar":
                signIn(call, staff);
                break;
            case "examResultCommit":
                mark(call, staff);
                break;
        }
    }

    private static int row(Call call) {
        return Integer.parseInt(call.str("startRow"));
    }

    private static int size(Call call) {
        return Integer.parseInt(call.str("pageSize"));
    }

    private static void reply(Call call, String key, JsonArray rows) throws IOException {
        JsonObject reply = new JsonObject();
        reply.add(key, rows);
        call.ok(reply);
    }

    /** Signs the employee up for an open course, once; the sign-up waits for the training's sign-in (state -1). */
    private void signUp(Call call, JsonObject staff) throws IOException {
        JsonObject course = store.find("kCourses", "csGuid", call.str("csGuid"));
        if (course == null) {
            call.fail("课程不存在");
        } else if (!Store.str(course, "csIsOpen").equals("1")) {
            call.fail("未开启报名");
        } else if (!store.filter("kCourseSigns", "csiCsGuid", call.str("csGuid"),
                "csiEmpGuid", Store.str(staff, "empGuid")).isEmpty()) {
            call.fail("已报名该课程");
        } else {
            JsonObject sign = new JsonObject();
            sign.addProperty("csiGuid", Store.newGuid());
            sign.addProperty("csiCsGuid", call.str("csGuid"));
            sign.addProperty("csiEmpGuid", Store.str(staff, "empGuid"));
            sign.addProperty("csiEmpName", Store.str(staff, "empCnName"));
            sign.addProperty("csiState", -1);
            sign.addProperty("csiScore", "");
            store.add("kCourseSigns", sign);
            call.ok(new JsonObject());
        }
    }

    /** The scanned course code must be the sign-up's course; only a started, not yet signed-in training is signed. */
    private void signIn(Call call, JsonObject staff) throws IOException {
        JsonObject sign = store.find("kCourseSigns", "csiGuid", call.str("csiGuid"));
        if (sign == null || !Store.str(sign, "csiEmpGuid").equals(Store.str(staff, "empGuid"))
                || !Store.str(sign, "csiCsGuid").equals(call.str("csGuid"))) {
            call.fail("签到信息不存在");
        } else if (Store.str(sign, "csiState").equals("1")) {
            call.fail("已签到");
        } else if (!Store.str(sign, "csiState").equals("-1")) {
            call.fail("培训未开启");
        } else {
            sign.addProperty("csiState", 1);
            call.ok(new JsonObject());
        }
    }

    /** The questions of an exam that is on, each with its options; the keys stay on the server. */
    private void examItems(Call call) throws IOException {
        JsonObject exam = store.find("kExamTitles", "etGuid", call.str("etGuid"));
        if (exam == null || !Store.str(exam, "etState").equals("1")) {
            call.fail("考试未开始");
            return;
        }
        JsonArray beans = new JsonArray();
        for (JsonElement e : Store.page(store.filter("kExamTopics", "etcEtGuid", call.str("etGuid")), row(call), size(call))) {
            JsonObject topic = e.getAsJsonObject();
            topic.remove("etcAnswer");
            JsonObject bean = new JsonObject();
            bean.add("topic", topic);
            bean.add("items", Store.page(store.filter("kExamItems", "eimEtcGuid", Store.str(topic, "etcGuid")), 0, Integer.MAX_VALUE));
            beans.add(bean);
        }
        reply(call, "itemBeans", beans);
    }

    /**
     * Marks each question of the paper: the chosen options (erEimGuid, comma-separated) must be exactly the key's
     * (etcAnswer, option values); a right one scores the question's etcScore. Keeps the answers and the score.
     */
    private void mark(Call call, JsonObject staff) throws IOException {
        Map<String, JsonObject> answers = new HashMap<>();
        for (JsonElement e : call.params.getAsJsonArray("results")) {
            JsonObject answer = e.getAsJsonObject();
            answers.put(Store.str(answer, "erEtcGuid"), answer);
            answer.addProperty("erEtGuid", call.str("etGuid"));
            store.add("kExamResults", answer);
        }
        int score = 0;
        JsonArray beans = new JsonArray();
        for (JsonObject topic : store.filter("kExamTopics", "etcEtGuid", call.str("etGuid"))) {
            JsonObject answer = answers.get(Store.str(topic, "etcGuid"));
            List<String> chosen = Arrays.asList((answer == null ? "" : Store.str(answer, "erEimGuid")).split(","));
            List<String> key = Arrays.asList(Store.str(topic, "etcAnswer").split(","));
            StringBuilder my = new StringBuilder(), myItem = new StringBuilder();
            StringBuilder right = new StringBuilder(), rightItem = new StringBuilder();
            for (JsonObject option : store.filter("kExamItems", "eimEtcGuid", Store.str(topic, "etcGuid"))) {
                if (chosen.contains(Store.str(option, "eimGuid"))) append(my, myItem, option);
                if (key.contains(Store.str(option, "eimRemark"))) append(right, rightItem, option);
            }
            if (my.toString().equals(right.toString())) score += topic.get("etcScore").getAsInt();
            JsonObject bean = new JsonObject();
            bean.addProperty("examTitle", Store.str(topic, "etcTitle"));
            bean.addProperty("myAnwser", my.toString());
            bean.addProperty("myAnwserItem", myItem.toString());
            bean.addProperty("rightAnwser", right.toString());
            bean.addProperty("rightAnwserItem", rightItem.toString());
            beans.add(bean);
        }
        JsonObject record = new JsonObject();
        record.addProperty("etGuid", call.str("etGuid"));
        record.addProperty("etTitle", call.str("etTitle"));
        record.addProperty("empGuid", Store.str(staff, "empGuid"));
        record.addProperty("score", score);
        store.add("kExamScores", record);
        JsonObject reply = new JsonObject();
        reply.addProperty("myScore", String.valueOf(score));
        reply.add("resultDataBeans", beans);
        call.ok(reply);
    }

    private static void append(StringBuilder values, StringBuilder titles, JsonObject option) {
        values.append(values.length() == 0 ? "" : ",").append(Store.str(option, "eimRemark"));
        titles.append(titles.length() == 0 ? "" : "；").append(Store.str(option, "eimTitle"));
    }
}
