package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's back-end (the tyInf/*.shtml interface, jiekou/do.ashx and the .aspx pages), for local
 * runs and tests. It listens on 127.0.0.1 only and keeps its data in memory, loaded from a seed file. Each area
 * registers its endpoints with one line in start().
 */
public final class StubServer implements HttpHandler {

    private final HttpServer http;
    private final Store store;
    private final Map<String, Endpoint> apis = new HashMap<>();
    private final Map<String, Endpoint> actions = new HashMap<>();
    private final Map<String, Endpoint> pages = new HashMap<>();

    private StubServer(Store store, int port) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
    }

    /** Starts a server on the given port (0 = any free port) with the data of the seed file. */
    public static StubServer start(String seedFile, int port) throws IOException {
        return start(seedFile, port, null);
    }

    /** As above, also serving the guide images of the folder guideDir (null for none) under /tyInf/img/. */
    public static StubServer start(String seedFile, int port, String guideDir) throws IOException {
        StubServer server = new StubServer(Store.load(seedFile), port);
        new CommonEndpoints(server.store, guideDir).register(server);
        new StartEndpoints(server.store).register(server);
        new TrainingEndpoints(server.store).register(server);
        new CruiseEndpoints(server.store).register(server);
        new MaintenanceEndpoints(server.store).register(server);
        new EquipmentEndpoints(server.store).register(server);
        new RepairEndpoints(server.store).register(server);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args[0], Integer.parseInt(args[1]), args.length > 2 ? args[2] : null);
        System.out.println("Stand-in back-end on http://127.0.0.1:" + server.port());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    /** Answers /tyInf/name.shtml (JSON body or multipart upload). */
    void api(String name, Endpoint endpoint) {
        apis.put(name, endpoint);
    }

    /** Answers /jiekou/do.ashx?action=action. */
    void action(String action, Endpoint endpoint) {
        actions.put(action, endpoint);
    }

    /** Answers a plain page such as /doaction.aspx. */
    void page(String path, Endpoint endpoint) {
        pages.put(path, endpoint);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Call call;
        Endpoint endpoint;
        if (path.startsWith("/tyInf/") && path.endsWith(".shtml")) {
            call = new Call(exchange, path.substring(7, path.length() - 6));
            endpoint = apis.get(call.name);
        } else if (path.equals("/jiekou/do.ashx")) {
            call = new Call(exchange, null);
            endpoint = actions.get(call.name);
        } else {
            call = new Call(exchange, path);
            endpoint = pages.get(path);
        }
        System.out.println(exchange.getRequestMethod() + " " + path + " [" + call.name + "]");
        try {
            if (endpoint != null) {
                endpoint.handle(call);
            } else if (path.startsWith("/tyInf/")) {
                call.fail("no such interface: " + call.name);
            } else if (path.equals("/jiekou/do.ashx")) {
                call.resultFail("no such action: " + call.name);
            } else {
                call.send(404, "text/plain", "not found");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            call.send(500, "text/plain", e.toString());
        }
    }
}
