package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in back-end endpoints for equipment maintenance: the standards, the task list of an employee, taking
 * tasks from the pool, a task's items and history, uploading the carried-out work and the records search.
 * Seed tasks without a period run from the start of the server's day for tskPeRepairCycleHour hours.
 */
final class MaintenanceEndpoints implements Endpoint {

    private final Store store;
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    MaintenanceEndpoints(Store store) {
        this.store = store;
        long day = System.currentTimeMillis() / 86400000L * 86400000L;
        for (JsonObject task : store.all("pTasks")) {
            if (!task.has("tskStartTime")) {
                task.addProperty("tskStartTime", format.format(new Date(day)));
                task.addProperty("tskEndTime", format.format(new Date(day + task.get("tskPeRepairCycleHour").getAsLong() * 3600000L - 1000)));
                task.addProperty("tskAddTime", format.format(new Date()));
            }
        }
        for (JsonObject item : store.all("pTaskItems")) {
            if (!item.has("tskiAddTime")) item.addProperty("tskiAddTime", format.format(new Date()));
        }
    }

    void register(StubServer server) {
        for (String name : new String[]{"getPTaskBaseInfo", "getPTaskList", "pTaskReceiv", "getPTaskDetailRelation",
                "uploadMaintainFile", "uploadMaintainNotFile", "pTaskQueryList"}) {
            server.api(name, this);
        }
    }

    @Override
    public void handle(Call call) throws IOException {
        JsonObject p = call.fields();
        JsonObject staff = call.staff(store);
        if (staff == null) return;
        JsonObject reply = new JsonObject();
        switch (call.name) {
            case "getPTaskBaseInfo":
                reply.add("pStands", Store.page(store.all("pStands"), 0, Integer.MAX_VALUE));
                reply.add("pStandItems", Store.page(store.all("pStandItems"), 0, Integer.MAX_VALUE));
                break;
            case "getPTaskList":
                taskList(staff, reply);
                break;
            case "pTaskReceiv":
                reply.add("results", receive(staff, p.getAsJsonArray("taskGuids")));
                break;
            case "getPTaskDetailRelation":
                String guid = call.str("tskGuid");
                if (store.find("pTasks", "tskGuid", guid) == null) {
                    call.fail("任务不存在");
                    return;
                }
                reply.add("items", Store.page(store.filter("pTaskItems", "tskiTskGuid", guid), 0, Integer.MAX_VALUE));
                reply.add("taskDetails", Store.page(store.filter("pTaskDetails", "tskdTskGuid", guid), 0, Integer.MAX_VALUE));
                reply.add("taskFiles", Store.page(store.filter("pTaskFiles", "tfGroupGuid", guid), 0, Integer.MAX_VALUE));
                break;
            case "pTaskQueryList":
                reply.add("pTasks", search(call));
                break;
            default:
                String error = upload(call, staff, p);
                if (error != null) {
                    call.fail(error);
                    return;
                }
                reply.addProperty("tskdGuid", Store.str(p, "tskGuid"));
        }
        call.ok(reply);
    }

    /** The open tasks of the employee's project and the tasks the employee took, with their items. */
    private void taskList(JsonObject staff, JsonObject reply) {
        List<JsonObject> tasks = new ArrayList<>();
        Set<String> guids = new HashSet<>();
        for (JsonObject task : store.all("pTasks")) {
            if (task.get("tskComplete").getAsInt() < 3 && (Store.str(task, "tskEmpGuid").equals(Store.str(staff, "empGuid"))
                    || Store.str(task, "tskProjectGuid").equals(Store.str(staff, "empPtyGuid")))) {
                tasks.add(task);
                guids.add(Store.str(task, "tskGuid"));
            }
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : store.all("pTaskItems")) {
            if (guids.contains(Store.str(item, "tskiTskGuid"))) items.add(item);
        }
        reply.add("pTasks", Store.page(tasks, 0, tasks.size()));
        reply.add("pTaskItems", Store.page(items, 0, items.size()));
    }

    /** Gives each pool task (and its devices) to the employee; a task taken already or unknown is refused. */
    private JsonArray receive(JsonObject staff, JsonArray taskGuids) {
        JsonArray results = new JsonArray();
        for (JsonElement g : taskGuids) {
            JsonObject task = store.find("pTasks", "tskGuid", g.getAsString());
            JsonObject result = new JsonObject();
            result.addProperty("parentTskGuid", g.getAsString());
            if (task == null || task.get("tskComplete").getAsInt() != 1) {
                result.addProperty("respCode", "0001");
                result.addProperty("respMsg", task == null ? "任务不存在" : "任务已被接单");
            } else {
                JsonArray children = new JsonArray();
                take(task, staff);
                for (JsonObject child : store.filter("pTasks", "tskParentGuid", g.getAsString())) {
                    take(child, staff);
                    children.add(Store.str(child, "tskGuid"));
                    addDetail(child, staff, "已接单");
                }
                result.addProperty("tskName", Store.str(task, "tskPkName"));
                result.add("tskGuid", children);
                result.addProperty("respCode", "0000");
                result.addProperty("respMsg", "接单成功");
            }
            results.add(result);
        }
        return results;
    }

    private static void take(JsonObject task, JsonObject staff) {
        task.addProperty("tskComplete", 2);
        task.addProperty("tskEmpGuid", Store.str(staff, "empGuid"));
        task.addProperty("tskEmpCnName", Store.str(staff, "empCnName"));
    }

    /** A history entry; its time reads yyyy/MM/dd HH:mm:ss, the form the app's detail row parses. */
    private void addDetail(JsonObject task, JsonObject staff, String state) {
        JsonObject detail = new JsonObject();
        detail.addProperty("tskdGuid", Store.newGuid());
        detail.addProperty("tskdTskGuid", Store.str(task, "tskGuid"));
        detail.addProperty("tskdState", state);
        detail.addProperty("tskdAddTime", format.format(new Date()).replace('-', '/'));
        detail.addProperty("tskdEmpGuid", Store.str(staff, "empGuid"));
        detail.addProperty("tskdEmpCnName", Store.str(staff, "empCnName"));
        store.add("pTaskDetails", detail);
    }

    /**
     * Stores the work on one device task of the caller: its items' results, its photos (uploadMaintainFile needs
     * every listed file), and the task as done; the parent is done when all its devices are. Returns an error.
     */
    private String upload(Call call, JsonObject staff, JsonObject p) {
        JsonObject task = store.find("pTasks", "tskGuid", Store.str(p, "tskGuid"));
        if (task == null) return "任务不存在";
        if (!Store.str(task, "tskEmpGuid").equals(Store.str(staff, "empGuid"))) return "这不是你的任务";
        JsonArray files = p.has("files") && p.get("files").isJsonArray() ? p.getAsJsonArray("files") : new JsonArray();
        List<JsonObject> stored = new ArrayList<>();
        for (JsonElement f : files) {
            JsonObject file = f.getAsJsonObject().deepCopy();
            for (Call.Upload upload : call.files) {
                if (upload.field.equals(Store.str(file, "tfFileName"))) file.addProperty("tfSize", upload.data.length);
            }
            if (!file.has("tfSize")) return "附件上传失败";
            file.addProperty("tfGuid", Store.newGuid());
            stored.add(file);
        }
        for (JsonObject file : stored) store.add("pTaskFiles", file);
        for (JsonElement e : p.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject changes = new JsonObject();
            for (String field : new String[]{"tskiResult", "tskiRemark", "tskiPsiGuid"}) changes.add(field, item.get(field));
            changes.addProperty("tskiState", 1);
            store.update("pTaskItems", "tskiGuid", Store.str(item, "tskiGuid"), changes);
        }
        task.addProperty("tskComplete", 3);
        task.addProperty("tskCompleteTime", format.format(new Date()));
        addDetail(task, staff, "已保养");
        JsonObject parent = store.find("pTasks", "tskGuid", Store.str(task, "tskParentGuid"));
        if (parent != null) {
            boolean done = true;
            for (JsonObject child : store.filter("pTasks", "tskParentGuid", Store.str(parent, "tskGuid"))) {
                done &= child.get("tskComplete").getAsInt() == 3;
            }
            if (done) parent.addProperty("tskComplete", 3);
        }
        return null;
    }

    /** The device tasks by area, project, a period overlapping the dates, and state (1 done, -1 not done). */
    private JsonArray search(Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject task : store.filter("pTasks", "tskLevel", "2", "tskProjectGuid", call.str("projectGuid"))) {
            JsonObject project = store.find("propertys", "ptyGuid", Store.str(task, "tskProjectGuid"));
            boolean done = task.get("tskComplete").getAsInt() == 3;
            if ((call.str("parentDepGuid").isEmpty() || project != null && Store.str(project, "ptyParentGuid").equals(call.str("parentDepGuid")))
                    && Store.str(task, "tskStartTime").substring(0, 10).compareTo(call.str("endDate")) <= 0
                    && Store.str(task, "tskEndTime").substring(0, 10).compareTo(call.str("starDate")) >= 0
                    && (call.str("stat").isEmpty() || call.str("stat").equals(done ? "1" : "-1"))) {
                found.add(task);
            }
        }
        return Store.page(found, Integer.parseInt(call.str("startRow")), Integer.parseInt(call.str("pageSize")));
    }
}
