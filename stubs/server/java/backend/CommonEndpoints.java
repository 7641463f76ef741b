package backend;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Stand-in back-end endpoints for the common screens: messages, password change, feedback, staff sign-in, the
 * push client id, the web pages, the guide images (from a folder given at the start) and the update download.
 */
final class CommonEndpoints implements Endpoint {

    private final Store store;
    private final File guideDir;

    CommonEndpoints(Store store, String guideDir) {
        this.store = store;
        this.guideDir = guideDir == null ? null : new File(guideDir);
    }

    void register(StubServer server) {
        server.api("getMessageList", this);
        server.api("modifyPwd", this);
        server.api("saveProblem", this);
        server.api("empSignIn", this);
        server.api("getEmpOnJob", this);
        server.page("/push/savePushInfo.shtml", this);
        server.page("/doaction.aspx", this);
        server.page("/xuncha/standard1.aspx", this);
        server.page("/xuncha/Standard3.aspx", this);
        if (guideDir != null) {
            for (File image : guideDir.listFiles()) {
                server.page("/tyInf/img/" + image.getName(), this);
            }
        }
        for (JsonObject version : store.all("versions")) {
            if (Store.str(version, "vsUrl").startsWith("/")) server.page(Store.str(version, "vsUrl"), this);
        }
    }

    @Override
    public void handle(Call call) throws IOException {
        JsonObject staff = store.find("staff", "empGuid", call.str("empGuid"));
        switch (call.name) {
            case "getMessageList":
                messages(call, staff);
                break;
            case "modifyPwd":
                modifyPassword(call, staff);
                break;
            case "saveProblem":
                saveProblem(call, staff);
                break;
            case "empSignIn":
                signIn(call, staff);
                break;
            case "getEmpOnJob":
                onJob(call, staff);
                break;
            case "/push/savePushInfo.shtml":
                savePushInfo(call);
                break;
            default:
                if (call.name.startsWith("/tyInf/img/")) {
                    byte[] image = Files.readAllBytes(new File(guideDir, call.name.substring(11)).toPath());
                    call.bytes(URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(image)), image);
                } else if (call.name.endsWith(".apk")) {
                    download(call);
                } else {
                    page(call);
                }
        }
    }

    /** The caller's messages, newest first, paged by startRow and pageSize. */
    private void messages(Call call, JsonObject staff) throws IOException {
        if (staff == null) {
            call.fail("请先登录");
            return;
        }
        List<JsonObject> list = store.filter("messages", "msgEmpGuid", Store.str(staff, "empGuid"));
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Store.str(b, "msgAddTime").compareTo(Store.str(a, "msgAddTime"));
            }
        });
        JsonObject reply = new JsonObject();
        reply.add("sentLogs", Store.page(list, Integer.parseInt(call.str("startRow")),
                Integer.parseInt(call.str("pageSize"))));
        call.ok(reply);
    }

    /** oldPwd must be the MD5 stored for the caller; newPwd (an MD5 too) takes its place. */
    private void modifyPassword(Call call, JsonObject staff) throws IOException {
        if (staff == null) {
            call.fail("请先登录");
        } else if (!Store.str(staff, "pwdHash").equalsIgnoreCase(call.str("oldPwd"))) {
            call.fail("原密码错误");
        } else {
            staff.addProperty("pwdHash", call.str("newPwd"));
            call.ok(new JsonObject());
        }
    }

    private void saveProblem(Call call, JsonObject staff) throws IOException {
        if (staff == null) {
            call.fail("请先登录");
            return;
        }
        JsonObject problem = new JsonObject();
        problem.addProperty("proGuid", Store.newGuid());
        problem.addProperty("proEmpGuid", Store.str(staff, "empGuid"));
        for (String field : new String[]{"proType", "proContent", "proLink", "proLinkMan"}) {
            problem.addProperty(field, call.str(field));
        }
        problem.addProperty("proAddTime", now());
        store.add("problems", problem);
        call.ok(new JsonObject());
    }

    /** onJobType 0 signs on duty at the property ptyGuid; 1 signs off, which needs the caller to be on duty. */
    private void signIn(Call call, JsonObject staff) throws IOException {
        String type = call.str("onJobType");
        JsonObject last = staff == null ? null : lastSignIn(staff);
        if (staff == null) {
            call.fail("请先登录");
        } else if (type.equals("0") && store.find("propertys", "ptyGuid", call.str("ptyGuid")) == null) {
            call.fail("找不到项目");
        } else if (type.equals("1") && (last == null || !Store.str(last, "onJob").equals("0"))) {
            call.fail("尚未签到");
        } else {
            JsonObject record = new JsonObject();
            record.addProperty("empGuid", Store.str(staff, "empGuid"));
            record.addProperty("onJob", Integer.parseInt(type));
            record.addProperty("signTime", now());
            record.addProperty("signPtyGuid", call.str("ptyGuid"));
            store.add("signIns", record);
            call.ok(new JsonObject());
        }
    }

    /** The caller's last sign-in or sign-off; onJob -1 when there is none. */
    private void onJob(Call call, JsonObject staff) throws IOException {
        if (staff == null) {
            call.fail("请先登录");
            return;
        }
        JsonObject last = lastSignIn(staff);
        JsonObject reply = last == null ? new JsonObject() : last.deepCopy();
        if (last == null) reply.addProperty("onJob", -1);
        call.ok(reply);
    }

    private JsonObject lastSignIn(JsonObject staff) {
        List<JsonObject> records = store.filter("signIns", "empGuid", Store.str(staff, "empGuid"));
        return records.isEmpty() ? null : records.get(records.size() - 1);
    }

    /** Keeps the push client id of a device, with the employee logged in on it. */
    private void savePushInfo(Call call) throws IOException {
        JsonObject info = new JsonObject();
        info.addProperty("purClientid", call.str("purClientid"));
        info.addProperty("purEmpGuid", call.str("empGuid"));
        if (store.update("pushInfos", "purClientid", call.str("purClientid"), info) == null) {
            store.add("pushInfos", info);
        }
        call.ok(new JsonObject());
    }

    /** A plain page naming the page asked for, its parameters and the staff member or event they point at. */
    private void page(Call call) throws IOException {
        StringBuilder html = new StringBuilder("<html><body><h1>" + call.name + "</h1>");
        for (String key : call.params.keySet()) {
            html.append("<p>").append(escape(key)).append(" = ").append(escape(call.str(key))).append("</p>");
        }
        JsonObject staff = store.find("staff", "empGuid", call.str("emp_guid"));
        if (staff != null) html.append("<p>").append(Store.str(staff, "empCnName")).append("</p>");
        JsonObject event = store.find("qProEvents", "peGuid", call.str("peguid"));
        if (event != null) {
            html.append("<p>").append(Store.str(event, "peName")).append(": ").append(Store.str(event, "peStandard"))
                    .append("</p>");
        }
        call.page(html.append("</body></html>").toString());
    }

    /** The update package of the version whose vsUrl was asked for: 64 KB naming that version. */
    private void download(Call call) throws IOException {
        JsonObject version = store.find("versions", "vsUrl", call.name);
        StringBuilder text = new StringBuilder();
        while (text.length() < 65536) {
            text.append("stand-in package ").append(Store.str(version, "vsName")).append('\n');
        }
        call.bytes("application/vnd.android.package-archive", text.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
