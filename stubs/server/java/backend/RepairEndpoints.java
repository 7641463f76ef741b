package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in back-end endpoints for repair work orders. An order (rTasks) moves through the states of rStates:
 * 1 waiting (a new order, in the grab pool while no one holds it), 2 dispatched or grabbed, 3 accepted,
 * 4 rejected or cancelled, 5 finished, 7 closed out. Each step is a detail (rTaskDetails) of one employee,
 * open (tskdComplete -1) while it is theirs to handle; photos (rTaskFiles) are served back under /rfiles/.
 */
final class RepairEndpoints implements Endpoint {

    private final Store store;
    private final Map<String, byte[]> photos = new HashMap<>();
    private StubServer server;

    RepairEndpoints(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        this.server = server;
        for (String name : new String[]{"getRTaskListNew", "getRTaskDetailRelation", "repairSingleFile",
                "repairSingleNotFile", "changeTaskComplete", "uploadRepairFile", "uploadRepairNotFile", "taskpaid",
                "getEmpAffList", "getRTaskTotalReport", "qTaskQueryList", "repairTaskAdd", "repairTaskFileAdd",
                "getRTaskVeriList", "repairTaskVerif", "repairTaskFileVerifAdd", "getRTaskGrabList", "getRTaskDetail",
                "taskGrap"}) {
            server.api(name, this);
        }
    }

    @Override
    public void handle(Call call) throws IOException {
        if (call.name.startsWith("/rfiles/")) {
            call.bytes("image/jpeg", photos.get(call.name));
            return;
        }
        JsonObject p = call.fields();
        JsonObject staff = call.staff(store);
        if (staff == null) return;
        JsonObject reply = new JsonObject();
        switch (call.name) {
            case "getRTaskListNew":
                // Every step the caller holds or held, and each order once, so the phone's copy follows the server.
                JsonArray tasks = new JsonArray();
                JsonArray details = new JsonArray();
                List<String> seen = new ArrayList<>();
                for (JsonObject detail : store.filter("rTaskDetails", "tskdEmpGuid", Store.str(staff, "empGuid"))) {
                    details.add(detail.deepCopy());
                    String guid = Store.str(detail, "tskdTskGuid");
                    if (!seen.contains(guid)) {
                        seen.add(guid);
                        tasks.add(task(guid).deepCopy());
                    }
                }
                reply.add("taskBeans", tasks);
                reply.add("detailBeans", details);
                break;
            case "getRTaskDetailRelation":
                reply.add("relations", relations(Store.str(p, "tskGuid")));
                break;
            case "getEmpAffList":
                reply.add("employeeAffs", Store.page(store.filter("employeeAffs", "eaPtyGuid", Store.str(p, "ptyGuid")),
                        0, Integer.MAX_VALUE));
                break;
            case "getRTaskTotalReport":
                report(reply);
                break;
            case "qTaskQueryList":
                reply.add("RTasks", search(p));
                break;
            case "getRTaskVeriList":
                JsonArray beans = new JsonArray();
                for (JsonObject task : store.filter("rTasks", "tskEmpGuid", Store.str(staff, "empGuid"))) {
                    if (state(task) == 5 || state(task) == 6) {
                        JsonObject bean = new JsonObject();
                        bean.add("taskBean", task.deepCopy());
                        beans.add(bean);
                    }
                }
                reply.add("taskListBeans", beans);
                break;
            case "getRTaskGrabList":
                reply.add("sentLogs", pool(staff));
                break;
            case "getRTaskDetail":
                JsonObject task = task(Store.str(p, "tskGuid"));
                JsonObject detail = store.find("rTaskDetails", "tskdGuid", Store.str(p, "taskGuid"));
                if (task == null) {
                    call.fail("工单不存在");
                    return;
                }
                reply.add("taskBean", task.deepCopy());
                if (detail != null) reply.add("taskDetailBean", detail.deepCopy());
                break;
            case "repairTaskAdd":
            case "repairTaskFileAdd":
                reply.addProperty("tskGuid", add(call, p, staff));
                break;
            default:
                String error = change(call, p, staff, reply);
                if (error != null) {
                    call.fail(error);
                    return;
                }
        }
        call.ok(reply);
    }

    /** The steps that change an order; returns the refusal, or null when done. */
    private String change(Call call, JsonObject p, JsonObject staff, JsonObject reply) {
        switch (call.name) {
            case "repairSingleFile":
            case "repairSingleNotFile": {
                // Accepting keeps the detail open for the finish; the order takes the chosen category and count.
                JsonObject detail = open(Store.str(p, "tskdGuid"));
                JsonObject task = task(Store.str(p, "tskGuid"));
                if (detail == null || task == null || state(task) != 2) return "工单状态已变更";
                for (String field : new String[]{"tskMcGuid1", "tskMcName1", "tskMcGuid2", "tskMcName2", "tskStandTime"}) {
                    task.add(field, p.get(field));
                }
                task.addProperty("tskCount", Integer.parseInt(Store.str(p, "tskCount")));
                task.addProperty("tskComplete", 3);
                detail.addProperty("tskdState", "接单");
                saveFiles(call, p, Store.str(detail, "tskdGuid"));
                reply.addProperty("tskGuid", Store.str(task, "tskGuid"));
                reply.addProperty("tskdGuid", Store.str(detail, "tskdGuid"));
                return null;
            }
            case "changeTaskComplete": {
                JsonObject detail = open(Store.str(p, "taskDetailGuid"));
                if (detail == null) return "工单状态已变更";
                close(detail, "1".equals(Store.str(p, "type")) ? "拒单" : "取消", Store.str(p, "contents"));
                task(Store.str(p, "taskGuid")).addProperty("tskComplete", 4);
                return null;
            }
            case "uploadRepairFile":
            case "uploadRepairNotFile": {
                JsonObject other = p.getAsJsonObject("taskOther");
                JsonObject detail = open(Store.str(other, "tskoTskdGuid"));
                if (detail == null) return "工单状态已变更";
                // The helpers (协助人) are shown on the step as its second employee.
                List<String> helpers = new ArrayList<>();
                for (JsonElement e : p.getAsJsonArray("users")) {
                    JsonObject user = e.getAsJsonObject();
                    store.add("rTaskRepairUsers", user.deepCopy());
                    if (Store.str(user, "truTskType").equals("协助人")) helpers.add(Store.str(user, "truEmpCnName"));
                }
                detail.addProperty("tskdEmpCnName1", String.join(",", helpers));
                close(detail, "完成", Store.str(other, "tskoDesc"));
                JsonObject task = task(Store.str(other, "tskoTskGuid"));
                task.addProperty("tskComplete", 5);
                task.addProperty("tskCompleteTime", now());
                other.addProperty("tskoComplete", 1);
                store.add("rTaskOthers", other.deepCopy());
                saveFiles(call, p, Store.str(detail, "tskdGuid"));
                reply.addProperty("tskGuid", Store.str(task, "tskGuid"));
                reply.addProperty("tskdGuid", Store.str(detail, "tskdGuid"));
                reply.addProperty("tskoGuid", Store.str(other, "tskoGuid"));
                return null;
            }
            case "taskpaid": {
                // Dispatching hands the order to the chosen employee (with an optional second one) as a new step.
                JsonObject detail = open(Store.str(p, "tskdGuid"));
                JsonObject task = task(Store.str(p, "tskGuid"));
                if (detail == null || task == null || state(task) != 1) return "工单状态已变更";
                close(detail, "派单", "");
                task.add("tskMcGuid", p.get("tskMcGuid"));
                task.add("tskMcName", p.get("tskMcName"));
                task.add("tskDesc", p.get("tskDesc"));
                task.addProperty("tskComplete", 2);
                JsonObject next = step(task, "待接单", Store.str(p, "tskEmpGuid"), Store.str(p, "tskEmpName"), staff);
                next.addProperty("tskdEmpGuid1", Store.str(p, "tskEmpGuid1"));
                next.addProperty("tskdEmpCnName1", Store.str(p, "tskEmpName1"));
                return null;
            }
            case "taskGrap": {
                // The first to grab a pooled order gets it; it then waits for their acceptance.
                JsonObject task = task(Store.str(p, "taskGuid"));
                if (task == null || state(task) != 1) return "该单已被抢";
                task.addProperty("tskComplete", 2);
                step(task, "抢单", Store.str(staff, "empGuid"), Store.str(staff, "empCnName"), staff);
                return null;
            }
            default: {
                // repairTaskVerif / repairTaskFileVerifAdd: the creator closes out a finished order.
                JsonObject task = task(Store.str(p, "tskGuid"));
                if (task == null || state(task) < 5 || state(task) > 6) return "工单状态已变更";
                task.addProperty("tskComplete", 7);
                task.addProperty("tskSatisfaction", Store.str(p, "satisfaction"));
                JsonObject detail = step(task, "销单", Store.str(staff, "empGuid"), Store.str(staff, "empCnName"), staff);
                close(detail, "销单", Store.str(p, "comments"));
                detail.addProperty("tskdRemark", Store.str(p, "record"));
                saveFiles(call, p, Store.str(detail, "tskdGuid"));
                reply.addProperty("tskGuid", Store.str(task, "tskGuid"));
                return null;
            }
        }
    }

    /** Stores a new order (state 1) with its first step, the report, done by the caller. */
    private String add(Call call, JsonObject p, JsonObject staff) {
        JsonObject cate = store.find("rMaintainCates", "mcAutoId", Store.str(p, "caseType"));
        JsonObject task = new JsonObject();
        int number = store.all("rTasks").size() + 1;
        String time = now();
        task.addProperty("tskAutoId", number);
        task.addProperty("tskGuid", Store.newGuid());
        task.addProperty("tskCode", "R" + time.substring(0, 10).replace("-", "") + String.format("%03d", number));
        task.addProperty("tskMcGuid", cate == null ? "" : Store.str(cate, "mcGuid"));
        task.addProperty("tskMcName", cate == null ? "" : Store.str(cate, "mcCateName"));
        String[][] fields = {{"tskPtyGuid", "parentPty"}, {"tskProjectGuid", "project"}, {"tskSource", "source"},
                {"tskCategory", "category"}, {"tskLocationName", "floor"}, {"tskAddr", "addr"}, {"tskDevice", "device"},
                {"tskDepGuid", "dep"}, {"tskDesc", "desc"}, {"tskRepairUser", "repairUser"},
                {"tskRepairPhone", "repairPhone"}};
        for (String[] field : fields) task.addProperty(field[0], Store.str(p, field[1]));
        task.addProperty("tskEmpGuid", Store.str(staff, "empGuid"));
        task.addProperty("tskEmpCnName", Store.str(staff, "empCnName"));
        task.addProperty("tskComplete", 1);
        task.addProperty("tskAddTime", time);
        task.addProperty("tskCount", 1);
        store.add("rTasks", task);
        JsonObject detail = step(task, "报修", Store.str(staff, "empGuid"), Store.str(staff, "empCnName"), staff);
        close(detail, "报修", Store.str(p, "desc"));
        saveFiles(call, p, Store.str(detail, "tskdGuid"));
        return Store.str(task, "tskGuid");
    }

    /** Adds an open step of the order for an employee, sent by the caller. */
    private JsonObject step(JsonObject task, String state, String empGuid, String empName, JsonObject from) {
        JsonObject detail = new JsonObject();
        detail.addProperty("tskdAutoId", store.all("rTaskDetails").size() + 1);
        detail.addProperty("tskdGuid", Store.newGuid());
        detail.addProperty("tskdTskGuid", Store.str(task, "tskGuid"));
        detail.addProperty("tskdDesc", "");
        detail.addProperty("tskdEmpGuid", empGuid);
        detail.addProperty("tskdEmpCnName", empName);
        detail.addProperty("tskdState", state);
        detail.addProperty("tskdComplete", -1);
        detail.addProperty("tskdFromEmpGuid", Store.str(from, "empGuid"));
        detail.addProperty("tskdFromEmpCnName", Store.str(from, "empCnName"));
        detail.addProperty("tskdCompleteTime", "");
        detail.addProperty("tskdAddTime", now());
        return store.add("rTaskDetails", detail);
    }

    private static void close(JsonObject detail, String state, String desc) {
        detail.addProperty("tskdState", state);
        detail.addProperty("tskdDesc", desc);
        detail.addProperty("tskdComplete", 1);
        detail.addProperty("tskdCompleteTime", now());
    }

    /** Keeps the listed photos that arrived with the call, each under the step it belongs to. */
    private void saveFiles(Call call, JsonObject p, String group) {
        if (!p.has("files")) return;
        Map<String, byte[]> sent = new HashMap<>();
        for (Call.Upload upload : call.files) sent.put(upload.field, upload.data);
        for (JsonElement e : p.getAsJsonArray("files")) {
            JsonObject file = e.getAsJsonObject().deepCopy();
            byte[] data = sent.get(Store.str(file, "tfFileName"));
            if (data == null) continue;
            String guid = Store.newGuid();
            String path = "/rfiles/" + guid + ".jpg";
            file.addProperty("tfGuid", guid);
            file.addProperty("tfGroupGuid", group);
            file.addProperty("tfUrl", call.base() + path);
            photos.put(path, data);
            server.page(path, this);
            store.add("rTaskFiles", file);
        }
    }

    /** The order's steps in the order they were taken, each with its photos; times read yyyy/MM/dd HH:mm:ss. */
    private JsonArray relations(String tskGuid) {
        List<JsonObject> details = store.filter("rTaskDetails", "tskdTskGuid", tskGuid);
        details.sort(Comparator.comparing(d -> Store.str(d, "tskdAddTime")));
        JsonArray relations = new JsonArray();
        for (JsonObject detail : details) {
            JsonObject copy = detail.deepCopy();
            String done = Store.str(detail, "tskdCompleteTime");
            copy.addProperty("tskdCompleteTime", (done.isEmpty() ? Store.str(detail, "tskdAddTime") : done).replace('-', '/'));
            JsonObject relation = new JsonObject();
            relation.add("taskDetail", copy);
            relation.add("files", Store.page(store.filter("rTaskFiles", "tfGroupGuid", Store.str(detail, "tskdGuid")),
                    0, Integer.MAX_VALUE));
            relations.add(relation);
        }
        return relations;
    }

    /** All orders, finished (5 and on), returned, added today and closed out. */
    private void report(JsonObject reply) {
        int all = 0, normal = 0, problem = 0, added = 0, closed = 0;
        String today = now().substring(0, 10);
        for (JsonObject task : store.all("rTasks")) {
            all++;
            if (state(task) >= 5) normal++;
            if (state(task) == 4) problem++;
            if (Store.str(task, "tskAddTime").startsWith(today)) added++;
            if (state(task) == 7) closed++;
        }
        reply.addProperty("allCount", all);
        reply.addProperty("normalCount", normal);
        reply.addProperty("problemCount", problem);
        reply.addProperty("addCount", added);
        reply.addProperty("verifCount", closed);
    }

    /**
     * Orders newest first, by area, project, days added (starDate to endDate) and stat (1 finished, -1 not yet),
     * paged by startRow and pageSize; times read yyyy/MM/dd HH:mm:ss.
     */
    private JsonArray search(JsonObject p) {
        List<JsonObject> found = new ArrayList<>();
        String stat = Store.str(p, "stat");
        for (JsonObject task : store.filter("rTasks", "tskPtyGuid", Store.str(p, "parentDepGuid"),
                "tskProjectGuid", Store.str(p, "projectGuid"))) {
            String day = Store.str(task, "tskAddTime").substring(0, 10);
            if (day.compareTo(Store.str(p, "starDate")) < 0 || day.compareTo(Store.str(p, "endDate")) > 0) continue;
            if (stat.equals("1") && state(task) < 5 || stat.equals("-1") && state(task) >= 5) continue;
            found.add(task);
        }
        found.sort(Comparator.comparing((JsonObject t) -> Store.str(t, "tskAddTime")).reversed());
        JsonArray rows = Store.page(found, Integer.parseInt(Store.str(p, "startRow")),
                Integer.parseInt(Store.str(p, "pageSize")));
        for (JsonElement row : rows) {
            JsonObject task = row.getAsJsonObject();
            task.addProperty("tskAddTime", Store.str(task, "tskAddTime").replace('-', '/'));
        }
        return rows;
    }

    /** The caller's project's waiting orders that no one holds, as grab notices "2|order|last step". */
    private JsonArray pool(JsonObject staff) {
        JsonArray logs = new JsonArray();
        for (JsonObject task : store.filter("rTasks", "tskProjectGuid", Store.str(staff, "empPtyGuid"))) {
            String guid = Store.str(task, "tskGuid");
            List<JsonObject> details = store.filter("rTaskDetails", "tskdTskGuid", guid);
            if (state(task) != 1 || !store.filter("rTaskDetails", "tskdTskGuid", guid, "tskdComplete", "-1").isEmpty()) {
                continue;
            }
            JsonObject log = new JsonObject();
            log.addProperty("pslTskGuid", guid);
            log.addProperty("pslType", 2);
            log.addProperty("pslTitle", "抢单：" + Store.str(task, "tskMcName"));
            log.addProperty("pslMessage", Store.str(task, "tskDesc"));
            log.addProperty("pslContent", "2|" + guid + "|" + Store.str(details.get(details.size() - 1), "tskdGuid"));
            log.addProperty("pslEmpGuid", Store.str(staff, "empGuid"));
            logs.add(log);
        }
        return logs;
    }

    private JsonObject task(String guid) {
        return store.find("rTasks", "tskGuid", guid);
    }

    /** The step with this guid while it is still open, or null. */
    private JsonObject open(String guid) {
        JsonObject detail = store.find("rTaskDetails", "tskdGuid", guid);
        return detail != null && Store.str(detail, "tskdComplete").equals("-1") ? detail : null;
    }

    private static int state(JsonObject task) {
        return task.get("tskComplete").getAsInt();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
