package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;
import java.util.Random;

/**
 * Stand-in back-end endpoints for the app's start: repair role check, SMS login code, login, base data and
 * version check.
 */
final class StartEndpoints implements Endpoint {

    /** The base data collections, named as the reply's arrays. */
    private static final String[] BASE_DATA = {"rStates", "rMaintainCates", "propertys", "departments",
            "qProEvents", "qProPositions", "qProEventTypes"};

    private final Store store;
    private final Random random = new Random();

    StartEndpoints(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.api("getPhoneRole", this);
        server.api("sentSmsMsg", this);
        server.api("TlEmployee001", this);
        server.api("getAllBaseInfo", this);
        server.api("TlVersion001", this);
    }

    @Override
    public void handle(Call call) throws IOException {
        switch (call.name) {
            case "getPhoneRole":
                phoneRole(call);
                break;
            case "sentSmsMsg":
                sendCode(call);
                break;
            case "TlEmployee001":
                login(call);
                break;
            case "getAllBaseInfo":
                baseInfo(call);
                break;
            case "TlVersion001":
                version(call);
                break;
        }
    }

    /** Succeeds when the calling employee holds the role roleCode (1 = repair). */
    private void phoneRole(Call call) throws IOException {
        JsonObject staff = store.find("staff", "empGuid", call.str("empGuid"));
        if (staff != null && staff.has("roles")) {
            for (JsonElement role : staff.getAsJsonArray("roles")) {
                if (role.getAsString().equals(call.str("roleCode"))) {
                    call.ok(new JsonObject());
                    return;
                }
            }
        }
        call.fail("无此角色权限");
    }

    /** Stands in for the SMS gateway: keeps a new 6-digit code for the phone and prints it. */
    private void sendCode(Call call) throws IOException {
        String phone = call.str("sPhone");
        JsonObject code = new JsonObject();
        code.addProperty("phone", phone);
        code.addProperty("code", String.format("%06d", random.nextInt(1000000)));
        if (store.update("smsCodes", "phone", phone, code) == null) store.add("smsCodes", code);
        System.out.println("SMS to " + phone + ": code " + Store.str(code, "code"));
        call.ok(new JsonObject());
    }

    /** Name, company and phone must name one staff member, and checkCode must be the code sent to that phone. */
    private void login(Call call) throws IOException {
        String phone = call.str("userPhone");
        JsonObject staff = store.find("staff", "empMobile", phone);
        JsonObject sent = store.find("smsCodes", "phone", phone);
        if (staff == null || !Store.str(staff, "empCnName").equals(call.str("userName"))
                || !Store.str(staff, "comName").equals(call.str("userCom"))) {
            call.fail("用户信息不存在");
        } else if (sent == null || Store.str(sent, "code").isEmpty()
                || !Store.str(sent, "code").equals(call.str("checkCode"))) {
            call.fail("验证码错误");
        } else {
            sent.addProperty("code", "");
            staff.addProperty("token", Store.newGuid().replace("-", ""));
            JsonObject reply = staff.deepCopy();
            reply.remove("pwdHash");
            reply.remove("roles");
            call.ok(reply);
        }
    }

    /** All base data, for a logged-in employee. */
    private void baseInfo(Call call) throws IOException {
        if (store.find("staff", "empGuid", call.str("empGuid")) == null) {
            call.fail("请先登录");
            return;
        }
        JsonObject reply = new JsonObject();
        for (String name : BASE_DATA) {
            List<JsonObject> records = store.all(name);
            reply.add(name, Store.page(records, 0, records.size()));
        }
        call.ok(reply);
    }

    /** Offers the newest version of the app when it is newer than vsCode; vsUrl paths point at this server. */
    private void version(Call call) throws IOException {
        JsonObject newest = null;
        for (JsonObject v : store.filter("versions", "vsAppCode", call.str("vsAppCode"))) {
            if (newest == null || v.get("vsCode").getAsInt() > newest.get("vsCode").getAsInt()) newest = v;
        }
        if (newest == null || newest.get("vsCode").getAsInt() <= Integer.parseInt(call.str("vsCode"))) {
            call.fail("已是最新版本");
            return;
        }
        JsonObject reply = newest.deepCopy();
        if (Store.str(reply, "vsUrl").startsWith("/")) reply.addProperty("vsUrl", call.base() + Store.str(reply, "vsUrl"));
        call.ok(reply);
    }
}
