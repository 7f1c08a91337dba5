package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.TreeSet;

/**
 * Stand-in for the app's HTTP backend, which is not in this code: a small server on loopback that
 * holds its state in memory, seeded from a data file (a line of one number registers a user, a line
 * of two registers both as friends). It answers the calls of com.hc.friendtrack.net.Api and prints
 * each push it would send. Run: java stubs/backend/Backend.java stubs/backend.txt 8808
 */
public class Backend {

    public final Set<String> users = new TreeSet<>();
    public final Map<String, Set<String>> friends = new HashMap<>();
    /** Pending requests as "from>to". */
    public final Set<String> friendRequests = new TreeSet<>();
    public final Set<String> locationRequests = new TreeSet<>();
    /** Replies to location requests: "from>to" of the request, then the status. */
    public final Map<String, String> locationReplies = new HashMap<>();
    private HttpServer server;

    public Backend(Path data) throws IOException {
        for (String line : Files.readAllLines(data)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] numbers = line.trim().split("\\s+");
            users.addAll(List.of(numbers));
            if (numbers.length == 2) {
                friendsOf(numbers[0]).add(numbers[1]);
                friendsOf(numbers[1]).add(numbers[0]);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        new Backend(Paths.get(args[0])).start(Integer.parseInt(args[1]));
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
            }
            byte[] body = answer(exchange.getRequestURI().getPath(), query).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private Set<String> friendsOf(String user) {
        return friends.computeIfAbsent(user, k -> new TreeSet<>());
    }

    synchronized String answer(String path, Map<String, String> query) {
        String user = query.get("user");
        String name = query.get("name");
        switch (path) {
            case "/friend/list":
                List<String> all = new ArrayList<>(friendsOf(user));
                int size = Integer.parseInt(query.get("size"));
                int from = Math.min(Integer.parseInt(query.get("page")) * size, all.size());
                StringJoiner rows = new StringJoiner(",");
                for (String friend : all.subList(from, Math.min(from + size, all.size()))) {
                    rows.add("{\"friendUsername\":\"" + friend + "\"}");
                }
                return ok("{\"pageInfo\":{\"list\":[" + rows + "]}}");
            case "/friend/check":
                return ok("{\"check\":" + (!users.contains(name) ? 0 : friendsOf(user).contains(name) ? 1 : 2) + "}");
            case "/friend/add":
                if (!users.contains(name) || friendsOf(user).contains(name)) {
                    return fail(name + "不能添加为好友");
                }
                friendRequests.add(user + ">" + name);
                return push(name, "TITLE_ADD_FRIEND", user);
            case "/location/request":
                if (!friendsOf(user).contains(name)) {
                    return fail(name + "不是您的好友");
                }
                locationRequests.add(user + ">" + name);
                return push(name, "TITLT_FRIEND_LOCATION_REQUEST", user);
            case "/location/deal":
                if (!locationRequests.remove(name + ">" + user)) {
                    return fail("没有" + name + "的位置请求");
                }
                locationReplies.put(name + ">" + user, query.get("status"));
                return push(name, "TITLE_ACCEPT_FRIEND_LOCATION_REQUEST", user + "," + query.get("status"));
            default:
                return fail("未知请求 " + path);
        }
    }

    private String push(String alias, String title, String message) {
        System.out.println("push to alias " + alias + ": title " + title + ", message " + message);
        return ok("null");
    }

    private static String ok(String data) {
        return "{\"code\":0,\"data\":" + data + "}";
    }

    private static String fail(String message) {
        return "{\"code\":1,\"message\":\"" + message + "\"}";
    }
}
