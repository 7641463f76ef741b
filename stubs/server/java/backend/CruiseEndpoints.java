package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in back-end endpoints for property rounds: floors, departments and their staff (do.ashx getdep/getemp),
 * storing a record with its photos (served back under /qfiles/), the record search, counts, a record's handling
 * history, the to-do list and one pushed record.
 */
final class CruiseEndpoints implements Endpoint {

    private static final String NO_PARENT = "00000000-0000-0000-0000-000000000000";

    private final Store store;
    private final Map<String, byte[]> photos = new HashMap<>();
    private StubServer server;

    CruiseEndpoints(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        this.server = server;
        for (String name : new String[]{"getFloor", "uploadFile", "uploadNotFile", "getQTaskSearchList",
                "getAllDetailReport", "getTdRelationList", "getQTaskList", "getQTask"}) {
            server.api(name, this);
        }
        server.action("getdep", this);
        server.action("getemp", this);
    }

    @Override
    public void handle(Call call) throws IOException {
        if (call.name.startsWith("/")) {
            call.bytes("image/jpeg", photos.get(call.name));
            return;
        }
        if (call.name.equals("getdep") || call.name.equals("getemp")) {
            staffList(call);
            return;
        }
        if (call.name.startsWith("upload")) {
            upload(call);
            return;
        }
        if (store.find("staff", "empGuid", call.str("empGuid")) == null) {
            call.fail("请先登录");
            return;
        }
        JsonObject reply = new JsonObject();
        switch (call.name) {
            case "getFloor":
                reply.add("propertys", Store.page(store.filter("propertys", "ptyType", "floor"), 0, Integer.MAX_VALUE));
                break;
            case "getQTaskSearchList":
                reply.add("taskBeans", search(call));
                break;
            case "getAllDetailReport":
                report(reply);
                break;
            case "getTdRelationList":
                reply.add("relations", relations(call.str("tskGuid")));
                break;
            case "getQTaskList":
                JsonArray beans = new JsonArray();
                for (JsonObject detail : store.filter("qTaskDetails", "tskdEmpGuid", call.str("empGuid"),
                        "tskdComplete", call.str("status"))) {
                    JsonObject bean = new JsonObject();
                    bean.add("task", store.find("qTasks", "tskGuid", Store.str(detail, "tskdTskGuid")).deepCopy());
                    bean.add("taskDetail", detail.deepCopy());
                    beans.add(bean);
                }
                reply.add("taskBeans", beans);
                break;
            case "getQTask":
                JsonObject detail = store.find("qTaskDetails", "tskdGuid", call.str("tskGuid"));
                if (detail == null) {
                    call.fail("记录不存在");
                    return;
                }
                reply.add("qTask", row(detail));
                break;
        }
        call.ok(reply);
    }

    /** getdep: the departments of the projects named in ptyguid; getemp: the staff of depguid. */
    private void staffList(Call call) throws IOException {
        JsonArray list = new JsonArray();
        if (call.name.equals("getdep")) {
            for (String project : call.str("ptyguid").split(",")) {
                for (JsonObject dep : store.filter("departments", "depPtyGuid", project)) {
                    String guid = Store.str(dep, "depGuid");
                    boolean hasStaff = !store.filter("staff", "empDepGuid", guid).isEmpty();
                    list.add(entry((hasStaff ? "1_" : "-1_") + guid, Store.str(dep, "depCnName")));
                }
            }
        } else {
            for (JsonObject emp : store.filter("staff", "empDepGuid", call.str("depguid"))) {
                list.add(entry(Store.str(emp, "empGuid"), Store.str(emp, "empCnName")));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        call.result(reply);
    }

    private static JsonObject entry(String guid, String name) {
        JsonObject e = new JsonObject();
        e.addProperty("guid", guid);
        e.addProperty("name", name);
        return e;
    }

    /**
     * Stores a record: a new task and detail are added; a detail already stored is being handled, so it takes the
     * new state and counts as done (and its task too when the state is 已完成). An assignment (taskDetail1) becomes
     * the assignee's open to-do. uploadFile also needs every listed photo among the uploaded files.
     */
    private void upload(Call call) throws IOException {
        JsonObject p = call.fields();
        if (call.staff(store) == null) return;
        JsonArray files = p.has("files") ? p.getAsJsonArray("files") : new JsonArray();
        Map<String, byte[]> sent = new HashMap<>();
        for (Call.Upload upload : call.files) sent.put(upload.field, upload.data);
        for (JsonElement f : files) {
            if (call.name.equals("uploadFile") && !sent.containsKey(Store.str(f.getAsJsonObject(), "tfFileName"))) {
                call.fail("图片上传失败");
                return;
            }
        }
        JsonObject task = dated(p.getAsJsonObject("task"));
        if (store.find("qTasks", "tskGuid", Store.str(task, "tskGuid")) == null) {
            task.addProperty("tskAutoId", store.all("qTasks").size() + 1);
            store.add("qTasks", task);
        }
        JsonObject detail = dated(p.getAsJsonObject("taskDetail"));
        String guid = Store.str(detail, "tskdGuid");
        if (store.find("qTaskDetails", "tskdGuid", guid) == null) {
            store.add("qTaskDetails", detail);
        } else {
            JsonObject changes = new JsonObject();
            for (String field : new String[]{"tskdState", "tskdIstate", "tskdRemark", "tskdCompleteTime"}) {
                changes.add(field, detail.get(field));
            }
            changes.addProperty("tskdComplete", 1);
            store.update("qTaskDetails", "tskdGuid", guid, changes);
            if (Store.str(detail, "tskdState").equals("已完成")) {
                store.find("qTasks", "tskGuid", Store.str(detail, "tskdTskGuid")).addProperty("tskComplete", 1);
            }
        }
        if (p.has("taskDetail1") && p.get("taskDetail1").isJsonObject()) {
            JsonObject assigned = dated(p.getAsJsonObject("taskDetail1"));
            assigned.addProperty("tskdComplete", -1);
            store.add("qTaskDetails", assigned);
        }
        for (JsonElement f : files) {
            JsonObject file = dated(f.getAsJsonObject());
            String path = "/qfiles/" + Store.str(file, "tfGuid") + ".jpg";
            file.addProperty("url", call.base() + path);
            photos.put(path, sent.get(Store.str(file, "tfFileName")));
            server.page(path, this);
            store.add("qTaskFiles", file);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("tskdGuid", guid);
        call.ok(reply);
    }

    /** A copy whose times read yyyy/MM/dd HH:mm:ss, the form the app's lists parse. */
    private static JsonObject dated(JsonObject record) {
        JsonObject copy = record.deepCopy();
        for (Map.Entry<String, JsonElement> e : record.entrySet()) {
            if (e.getKey().endsWith("Time") && e.getValue().isJsonPrimitive()) {
                copy.addProperty(e.getKey(), e.getValue().getAsString().replace('-', '/'));
            }
        }
        return copy;
    }

    /** The records (their first detail), newest first, filtered by area, project, department, dates and state. */
    private JsonArray search(Call call) {
        List<JsonObject> found = new ArrayList<>();
        String from = call.str("starDate").replace('-', '/');
        String to = call.str("endDate").replace('-', '/');
        for (JsonObject detail : store.filter("qTaskDetails", "tskdParentGuid", NO_PARENT)) {
            JsonObject task = store.find("qTasks", "tskGuid", Store.str(detail, "tskdTskGuid"));
            JsonObject event = store.find("qProEvents", "peGuid", Store.str(task, "tskPeGuid"));
            String day = Store.str(detail, "tskdAddTime");
            day = day.length() < 10 ? day : day.substring(0, 10);
            if (matches(task, "tskPtyGuid", call.str("parentDepGuid")) && matches(task, "tskProjectGuid", call.str("projectGuid"))
                    && (call.str("depName").isEmpty() || event != null && Store.str(event, "peDepCnName").equals(call.str("depName")))
                    && (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)
                    && matches(task, "tskComplete", call.str("stat"))) {
                found.add(row(detail));
            }
        }
        found.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "completeTime")).reversed());
        return Store.page(found, Integer.parseInt(call.str("startRow")), Integer.parseInt(call.str("pageSize")));
    }

    private static boolean matches(JsonObject record, String field, String value) {
        return value.isEmpty() || Store.str(record, field).equals(value);
    }

    /** One detail with its task and event, in the shape of the app's TaskSearchData. */
    private JsonObject row(JsonObject detail) {
        JsonObject task = store.find("qTasks", "tskGuid", Store.str(detail, "tskdTskGuid"));
        JsonObject event = store.find("qProEvents", "peGuid", Store.str(task, "tskPeGuid"));
        JsonObject row = new JsonObject();
        for (String field : new String[]{"tskGuid", "tskDepGuid", "tskDepCnName", "tskBuildingName", "tskFloorGuid",
                "tskFloorName", "tskProjectGuid", "tskPeGuid", "tskPeName"}) {
            row.add(field, task.get(field));
        }
        for (String field : new String[]{"tskdGuid", "tskdPpGuid", "tskdPpName", "tskdState", "tskdComplete"}) {
            row.add(field, detail.get(field));
        }
        row.add("tskdTitle", task.get("tskTitle"));
        row.add("completeTime", detail.get("tskdAddTime"));
        if (event != null) {
            row.add("depCnName", event.get("peDepCnName"));
            row.add("peType", event.get("peType"));
            row.add("peName", event.get("peName"));
        }
        return row;
    }

    /** Counts of all records and by the state found. */
    private void report(JsonObject reply) {
        int all = 0, normal = 0, problem = 0, correct = 0;
        for (JsonObject task : store.all("qTasks")) {
            all++;
            String state = Store.str(task, "tskState");
            if (state.equals("正常")) normal++;
            else if (state.equals("有问题")) problem++;
            else if (state.equals("需整改")) correct++;
        }
        reply.addProperty("allCount", all);
        reply.addProperty("normalCount", normal);
        reply.addProperty("problemCount", problem);
        reply.addProperty("correctCount", correct);
        reply.addProperty("otherCount", all - normal - problem - correct);
    }

    /** Every detail of the task in order, each with its photos and the employee who holds it. */
    private JsonArray relations(String taskGuid) {
        List<JsonObject> details = store.filter("qTaskDetails", "tskdTskGuid", taskGuid);
        details.sort(Comparator.comparing((JsonObject d) -> Store.str(d, "tskdAddTime")));
        JsonArray relations = new JsonArray();
        for (JsonObject detail : details) {
            JsonObject relation = new JsonObject();
            relation.add("taskDetail", detail.deepCopy());
            relation.add("files", Store.page(store.filter("qTaskFiles", "tfGroupGuid", Store.str(detail, "tskdGuid")),
                    0, Integer.MAX_VALUE));
            JsonObject emp = store.find("staff", "empGuid", Store.str(detail, "tskdEmpGuid"));
            if (emp != null) {
                JsonObject employee = emp.deepCopy();
                employee.remove("pwdHash");
                employee.remove("roles");
                employee.remove("token");
                relation.add("employee", employee);
            }
            relations.add(relation);
        }
        return relations;
    }
}
