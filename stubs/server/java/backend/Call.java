package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request to the stand-in back-end: its parameters (query, form or multipart fields, or the members of a
 * JSON body), uploaded files, and the reply shapes the app parses.
 */
public final class Call {

    /** An uploaded file of a multipart request. */
    public static final class Upload {
        public final String field;
        public final String fileName;
        public final byte[] data;

        Upload(String field, String fileName, byte[] data) {
            this.field = field;
            this.fileName = fileName;
            this.data = data;
        }
    }

    /** The tyInf interface name, the do.ashx action or the page path. */
    public final String name;
    public final JsonObject params = new JsonObject();
    public final List<Upload> files = new ArrayList<>();
    private final HttpExchange exchange;

    Call(HttpExchange exchange, String name) throws IOException {
        this.exchange = exchange;
        byte[] body = exchange.getRequestBody().readAllBytes();
        addForm(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            addMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0 && body[0] == '{') {
            JsonObject json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                params.add(e.getKey(), e.getValue());
            }
        } else {
            addForm(new String(body, StandardCharsets.UTF_8));
        }
        this.name = name != null ? name : str("action");
    }

    /** A parameter as text, "" when absent. */
    public String str(String key) {
        return Store.str(params, key);
    }

    /** The request's fields: a file upload carries them as JSON in the form field "paramters". */
    public JsonObject fields() {
        return params.has("paramters") ? JsonParser.parseString(str("paramters")).getAsJsonObject() : params;
    }

    /** The staff member the fields' empGuid names; null, with the call failed as 请先登录, when there is none. */
    public JsonObject staff(Store store) throws IOException {
        JsonObject staff = store.find("staff", "empGuid", Store.str(fields(), "empGuid"));
        if (staff == null) fail("请先登录");
        return staff;
    }

    /** "http://host:port" as the client addressed this server. */
    public String base() {
        return "http://" + exchange.getRequestHeaders().getFirst("Host");
    }

    /** ApiRequest success: the reply's own fields plus code 000000 and a content message. */
    public void ok(JsonObject reply) throws IOException {
        reply.addProperty("code", "000000");
        if (!reply.has("content")) reply.addProperty("content", "操作成功");
        send(200, "application/json", reply.toString());
    }

    /** ApiRequest failure: another code with the message in content. */
    public void fail(String message) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "000001");
        reply.addProperty("content", message);
        send(200, "application/json", reply.toString());
    }

    /** ResultRequest success: the reply's own fields plus Result [{state 1}]. */
    public void result(JsonObject reply) throws IOException {
        reply.add("Result", resultRow("1", ""));
        send(200, "application/json", reply.toString());
    }

    /** ResultRequest failure: Result [{state 0, error}]. */
    public void resultFail(String error) throws IOException {
        JsonObject reply = new JsonObject();
        reply.add("Result", resultRow("0", error));
        send(200, "application/json", reply.toString());
    }

    public void page(String html) throws IOException {
        send(200, "text/html", html);
    }

    /** Sends a file's bytes as they are (an image, a download). */
    void bytes(String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, data.length);
        OutputStream out = exchange.getResponseBody();
        out.write(data);
        out.close();
    }

    void send(int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static JsonArray resultRow(String state, String error) {
        JsonObject row = new JsonObject();
        row.addProperty("state", state);
        row.addProperty("error", error);
        JsonArray rows = new JsonArray();
        rows.add(row);
        return rows;
    }

    /** Adds the pairs of a=1&b=2. */
    private void addForm(String raw) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private void addMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0 && pos + delimiter.length + 2 <= body.length && body[pos + delimiter.length] != '-') {
            int start = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int dataStart = indexOf(body, headEnd, start) + 4;
            if (next < 0 || dataStart < 4) return;
            String head = new String(body, start, dataStart - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, dataStart, next - 2);
            String field = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName == null) {
                params.addProperty(field, new String(data, StandardCharsets.UTF_8));
            } else {
                files.add(new Upload(field, fileName, data));
            }
            pos = next;
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = from; i <= data.length - part.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) j++;
            if (j == part.length) return i;
        }
        return -1;
    }
}
