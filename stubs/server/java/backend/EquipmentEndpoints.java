package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in back-end endpoints for equipment patrol: the task pool and taking tasks, the standards and device
 * register, uploading a patrol's results and photos (a fault sent for repair opens a repair order), the patrol
 * records with their counts, and the duty rosters.
 */
final class EquipmentEndpoints implements Endpoint {

    private final Store store;
    private StubServer server;
    /** Uploaded photos by their path on this server. */
    private final Map<String, byte[]> photos = new HashMap<>();

    EquipmentEndpoints(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        this.server = server;
        for (String name : new String[]{"getSTaskNewList", "sTaskReceiv", "getSTaskDetailRelation", "getSTaskBaseInfo",
                "uploadDeviceFile", "uploadDeviceNotFile", "getSTotalReport", "sTaskQueryList", "getSchedulingList"}) {
            server.api(name, this);
        }
    }

    @Override
    public void handle(Call call) throws IOException {
        if (photos.containsKey(call.name)) {
            call.bytes("image/jpeg", photos.get(call.name));
            return;
        }
        JsonObject p = call.fields();
        JsonObject staff = call.staff(store);
        if (staff == null) return;
        JsonObject reply = new JsonObject();
        switch (call.name) {
            case "getSTaskNewList":
                openTasks(staff, reply);
                break;
            case "sTaskReceiv":
                JsonArray results = new JsonArray();
                for (JsonElement guid : call.params.getAsJsonArray("taskGuids")) {
                    results.add(take(guid.getAsString(), staff));
                }
                reply.add("results", results);
                break;
            case "getSTaskDetailRelation":
                detailRelation(call, reply);
                break;
            case "getSTaskBaseInfo":
                String[] names = call.str("getType").equals("GETDEVICE")
                        ? new String[]{"deviceInfos", "sDeviceInfos", "factoryInfos", "sDeviceFactoryInfos", "setupInfos",
                        "sDeviceSetupInfos", "remarks", "sDeviceRemarks", "deviceFiles", "sDeviceFiles"}
                        : new String[]{"sStands", "sStands", "sStandItems", "sStandItems", "sSystemParams", "sSystemParams"};
                for (int i = 0; i < names.length; i += 2) {
                    reply.add(names[i], Store.page(store.all(names[i + 1]), 0, Integer.MAX_VALUE));
                }
                break;
            case "uploadDeviceFile":
            case "uploadDeviceNotFile":
                if (!upload(call, p, staff, reply)) return;
                break;
            case "getSTotalReport":
                report(staff, reply);
                break;
            case "sTaskQueryList":
                reply.add("sTasks", Store.page(queryTasks(call), row(call), size(call)));
                break;
            case "getSchedulingList":
                reply.add("schedulings", Store.page(schedulings(call), row(call), size(call)));
                break;
        }
        call.ok(reply);
    }

    private static int row(Call call) {
        return Integer.parseInt(call.str("startRow"));
    }

    private static int size(Call call) {
        return Integer.parseInt(call.str("pageSize"));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Unfinished tasks (open or taken) with their details; a task is issued (gets its add time) when first listed. */
    private void openTasks(JsonObject staff, JsonObject reply) {
        List<JsonObject> tasks = new ArrayList<>();
        List<JsonObject> details = new ArrayList<>();
        for (JsonObject task : store.all("sTasks")) {
            if (task.get("tskComplete").getAsInt() == 3 || !Store.str(task, "tskEmpGuid").equals(Store.str(staff, "empGuid"))
                    && !Store.str(task, "tskProjectGuid").equals(Store.str(staff, "empPtyGuid"))) continue;
            if (Store.str(task, "tskAddTime").isEmpty()) task.addProperty("tskAddTime", now());
            tasks.add(task);
            details.addAll(store.filter("sTaskDetails", "tskdTskGuid", Store.str(task, "tskGuid")));
        }
        reply.add("sTasks", Store.page(tasks, 0, tasks.size()));
        reply.add("sTaskDetails", Store.page(details, 0, details.size()));
    }

    /** Gives an open task (state 1) to the employee (state 2); respCode 0000 when taken, 0001 when not open. */
    private JsonObject take(String guid, JsonObject staff) {
        JsonObject result = new JsonObject();
        result.addProperty("tskGuid", guid);
        JsonObject task = store.find("sTasks", "tskGuid", guid);
        if (task == null || task.get("tskComplete").getAsInt() != 1) {
            result.addProperty("respCode", "0001");
            return result;
        }
        task.addProperty("tskComplete", 2);
        task.addProperty("tskEmpGuid", Store.str(staff, "empGuid"));
        task.addProperty("tskEmpCnName", Store.str(staff, "empCnName"));
        for (JsonObject detail : store.filter("sTaskDetails", "tskdTskGuid", guid)) {
            detail.addProperty("tskdIstate", 2);
            detail.addProperty("tskdState", "已接单");
            detail.addProperty("tskdEmpGuid", Store.str(staff, "empGuid"));
            detail.addProperty("tskdEmpCnName", Store.str(staff, "empCnName"));
        }
        result.addProperty("respCode", "0000");
        return result;
    }

    /** The uploaded values of a task with their standard's name and unit, and its photos. */
    private void detailRelation(Call call, JsonObject reply) {
        JsonArray values = new JsonArray();
        for (JsonObject result : store.filter("sTaskResults", "trTskGuid", call.str("tskGuid"))) {
            JsonObject stand = store.find("sStands", "ssGuid", Store.str(result, "trSsGuid"));
            JsonObject value = new JsonObject();
            value.addProperty("tskdTitle", Store.str(result, "trTitle"));
            value.addProperty("ssName", stand == null ? "" : Store.str(stand, "ssName"));
            value.addProperty("trValue", Store.str(result, "trValue"));
            value.addProperty("ssUnit", Store.str(result, "trUnit"));
            values.add(value);
        }
        JsonArray files = Store.page(store.filter("sTaskFiles", "tfGroupGuid", call.str("tskGuid")), 0, Integer.MAX_VALUE);
        for (JsonElement file : files) {
            file.getAsJsonObject().addProperty("tfUrl", call.base() + Store.str(file.getAsJsonObject(), "tfPath"));
        }
        reply.add("detailResults", values);
        reply.add("taskFiles", files);
    }

    /**
     * Stores a patrol's results and photos and marks its task done (state 3). A result dealt with by repair
     * (dealType 3) opens a repair order waiting to be grabbed. Replies the task's guid as tskdGuid.
     */
    private boolean upload(Call call, JsonObject p, JsonObject staff, JsonObject reply) throws IOException {
        String guid = Store.str(p, "tskGuid");
        JsonObject task = store.find("sTasks", "tskGuid", guid);
        if (task == null) {
            call.fail("任务不存在");
            return false;
        }
        for (JsonElement result : p.getAsJsonArray("results")) {
            JsonObject r = result.getAsJsonObject();
            r.addProperty("trState", 1);
            store.add("sTaskResults", r);
        }
        for (Call.Upload upload : call.files) {
            JsonObject file = new JsonObject();
            file.addProperty("tfGuid", Store.newGuid());
            file.addProperty("tfGroupGuid", guid);
            file.addProperty("tfFileName", upload.fileName);
            file.addProperty("tfPath", "/tyInf/upload/" + Store.str(file, "tfGuid") + ".jpg");
            file.addProperty("tfAddTime", now());
            file.addProperty("tfFrom", Store.str(staff, "empCnName"));
            file.addProperty("tfType", "1");
            store.add("sTaskFiles", file);
            photos.put(Store.str(file, "tfPath"), upload.data);
            server.page(Store.str(file, "tfPath"), this);
        }
        task.addProperty("tskComplete", 3);
        task.addProperty("tskCompleteTime", now());
        task.addProperty("tskRemark", Store.str(p, "tskRemark"));
        if (Store.str(p, "dealType").equals("3")) repairOrder(task, p, staff);
        reply.addProperty("tskdGuid", guid);
        return true;
    }

    /**
     * A new repair order (state 1, waiting to be grabbed) for the device of a patrolled task, in the repair
     * category chosen for the fault, with its first step, the report, done by the patroller.
     */
    private void repairOrder(JsonObject task, JsonObject p, JsonObject staff) {
        JsonObject cate = store.find("rMaintainCates", "mcAutoId", Store.str(p, "mcAutoId"));
        JsonObject project = store.find("propertys", "ptyGuid", Store.str(task, "tskProjectGuid"));
        JsonObject order = new JsonObject();
        int number = store.all("rTasks").size() + 1;
        String time = now();
        order.addProperty("tskAutoId", number);
        order.addProperty("tskGuid", Store.newGuid());
        order.addProperty("tskCode", "R" + time.substring(0, 10).replace("-", "") + String.format("%03d", number));
        order.addProperty("tskComGuid", Store.str(task, "tskComGuid"));
        order.addProperty("tskMcGuid", cate == null ? "" : Store.str(cate, "mcGuid"));
        order.addProperty("tskMcName", cate == null ? "" : Store.str(cate, "mcCateName"));
        order.addProperty("tskPtyGuid", project == null ? "" : Store.str(project, "ptyParentGuid"));
        order.addProperty("tskProjectGuid", Store.str(task, "tskProjectGuid"));
        order.addProperty("tskSource", "设备巡查");
        order.addProperty("tskLocationName", Store.str(task, "tskPtyType"));
        order.addProperty("tskAddr", Store.str(p, "addr"));
        order.addProperty("tskDevice", Store.str(task, "tskPedName"));
        order.addProperty("tskDesc", Store.str(p, "dealResult"));
        order.addProperty("tskEmpGuid", Store.str(staff, "empGuid"));
        order.addProperty("tskEmpCnName", Store.str(staff, "empCnName"));
        order.addProperty("tskRepairUser", Store.str(staff, "empCnName"));
        order.addProperty("tskRepairPhone", Store.str(staff, "empMobile"));
        order.addProperty("tskComplete", 1);
        order.addProperty("tskAddTime", time);
        order.addProperty("tskCount", 1);
        store.add("rTasks", order);
        JsonObject step = new JsonObject();
        step.addProperty("tskdAutoId", store.all("rTaskDetails").size() + 1);
        step.addProperty("tskdGuid", Store.newGuid());
        step.addProperty("tskdTskGuid", Store.str(order, "tskGuid"));
        step.addProperty("tskdDesc", Store.str(p, "dealResult"));
        for (String field : new String[]{"tskdEmp", "tskdFromEmp"}) {
            step.addProperty(field + "Guid", Store.str(staff, "empGuid"));
            step.addProperty(field + "CnName", Store.str(staff, "empCnName"));
        }
        step.addProperty("tskdState", "报修");
        step.addProperty("tskdComplete", 1);
        step.addProperty("tskdCompleteTime", time);
        step.addProperty("tskdAddTime", time);
        store.add("rTaskDetails", step);
    }

    /** Task counts of the employee's project, and of the tasks the employee took: all, done, not done. */
    private void report(JsonObject staff, JsonObject reply) {
        int[] counts = new int[6];
        for (JsonObject task : store.all("sTasks")) {
            int done = task.get("tskComplete").getAsInt() == 3 ? 1 : 2;
            if (Store.str(task, "tskProjectGuid").equals(Store.str(staff, "empPtyGuid"))) {
                counts[0]++;
                counts[done]++;
            }
            if (Store.str(task, "tskEmpGuid").equals(Store.str(staff, "empGuid"))) {
                counts[3]++;
                counts[3 + done]++;
            }
        }
        String[] names = {"proAllCount", "proFinishCount", "proUnFinishCount", "allCount", "finishCount", "unFinishCount"};
        for (int i = 0; i < names.length; i++) reply.addProperty(names[i], counts[i]);
    }

    /**
     * Tasks of the project (or of the area's projects) whose time window meets the dates; stat 1 keeps the done
     * tasks, 2 the others.
     */
    private List<JsonObject> queryTasks(Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject task : store.filter("sTasks", "tskProjectGuid", call.str("projectGuid"))) {
            JsonObject project = store.find("propertys", "ptyGuid", Store.str(task, "tskProjectGuid"));
            boolean done = task.get("tskComplete").getAsInt() == 3;
            if (!call.str("parentDepGuid").isEmpty()
                    && (project == null || !Store.str(project, "ptyParentGuid").equals(call.str("parentDepGuid")))) continue;
            if (Store.str(task, "tskStartTime").compareTo(call.str("endDate") + " 23:59:59") > 0
                    || Store.str(task, "tskEndTime").compareTo(call.str("starDate")) < 0) continue;
            if (call.str("stat").equals("1") && !done || call.str("stat").equals("2") && done) continue;
            found.add(task);
        }
        return found;
    }

    /** Rosters of the month for the projects of the area (or the one project named), by part of the name. */
    private List<JsonObject> schedulings(Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : store.filter("sSchedulings", "sdYearMonth", call.str("month"),
                "sdWorkProject", call.str("projectName"))) {
            JsonObject project = store.find("propertys", "ptyName", Store.str(s, "sdWorkProject"));
            if (!call.str("ptyGuid").isEmpty()
                    && (project == null || !Store.str(project, "ptyParentGuid").equals(call.str("ptyGuid")))) continue;
            if (Store.str(s, "sdEmpName").contains(call.str("userName"))) found.add(s);
        }
        return found;
    }
}
