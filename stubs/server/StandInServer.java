/*
 * Stand-in for the app's web server, which can't be had here: a small HTTP server (JDK HttpServer
 * plus Gson) that serves every call the app makes (api/user/... and api/voter/...), keeping users,
 * booth permissions, voter entries and payments in memory, seeded from data.json beside this file.
 * The app's URLs name hosts such as api.example; pointAppAtIt() sets the JVM's http.proxyHost and
 * http.proxyPort to this server, which routes the proxied requests by path.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public class StandInServer {
    private static final String[] ENTRY_FIELDS = {"FK_StateId", "Fk_ConstituencyId", "Fk_BoothId", "SrNo",
            "VoterId", "VoterName", "VoterS_O", "HouseNo", "Age", "Gender"};
    private static final String[] USER_FIELDS = {"Address", "ContactNumber", "EmailID", "FatherName", "Name",
            "Password", "UserName"};

    private final HttpServer http;
    private final List<JsonObject> users, states, constituencies, booths, permissions;
    private final List<JsonObject> entries = new ArrayList<>();
    private final Map<String, Integer> paid = new HashMap<>();

    private StandInServer(JsonObject data) throws IOException {
        users = list(data, "users");
        states = list(data, "states");
        constituencies = list(data, "constituencies");
        booths = list(data, "booths");
        permissions = list(data, "permissions");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server with the seed data on a free port of this machine. */
    public static StandInServer start() throws IOException {
        try (Reader in = new InputStreamReader(StandInServer.class.getResourceAsStream("data.json"),
                StandardCharsets.UTF_8)) {
            return new StandInServer(JsonParser.parseReader(in).getAsJsonObject());
        }
    }

    /** Sends the JVM's plain-HTTP requests, and so the app's, to this server. */
    public StandInServer pointAppAtIt() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(http.getAddress().getPort()));
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    private static List<JsonObject> list(JsonObject data, String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        JsonObject body = new JsonObject();
        if ("POST".equals(exchange.getRequestMethod())) {
            JsonElement parsed = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            if (parsed.isJsonObject()) {
                body = parsed.getAsJsonObject();
            }
        }
        String path = exchange.getRequestURI().getPath();
        JsonElement reply = answer(path.substring(path.lastIndexOf('/') + 1), q, body);
        byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, reply == null ? -1 : bytes.length);
        if (reply != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private JsonElement answer(String call, Map<String, String> q, JsonObject body) {
        String userid = q.getOrDefault("userid", "");
        switch (call) {
            case "GetUserLogin":
                return login(q.getOrDefault("username", ""), q.getOrDefault("password", ""));
            case "GetTotalCount": {
                JsonObject out = new JsonObject();
                out.addProperty("totalCount", String.valueOf(entriesOf(userid, null).size()));
                out.addProperty("notVerifiedCount", String.valueOf(entriesOf(userid, "0").size()));
                return out;
            }
            case "GetSate":
                return pick(states, s -> permitted(userid, "Fk_StateId", s.get("StateId")), "StateId", "StateName");
            case "GetConstituency":
                return pick(constituencies, c -> is(c, "StateId", q.get("stateid"))
                                && permitted(userid, "Fk_ConstituencyId", c.get("ConstituencyId")),
                        "ConstituencyId", "ConstituencyName");
            case "GetBooth":
                return pick(booths, b -> is(b, "ConstituencyId", q.get("constituencyid"))
                        && permitted(userid, "Fk_BoothId", b.get("BoothId")), "BoothId", "BoothNo");
            case "GetLastEntry": {
                JsonObject last = null;
                for (JsonObject e : entries) {
                    if (is(e, "FK_StateId", q.get("stateid")) && is(e, "Fk_ConstituencyId", q.get("contid"))
                            && is(e, "Fk_BoothId", q.get("boothid"))) {
                        last = e;
                    }
                }
                return last == null ? status("0", "No entry at this booth yet") : saved(last);
            }
            case "SaveVoterData":
                return saveEntry(body);
            case "UpdateVoterData": {
                JsonObject entry = find(entries, "VoterlistId", str(body, "VoterlistId"));
                if (entry == null) {
                    return status("0", "Entry not found");
                }
                copy(body, entry, ENTRY_FIELDS);
                entry.addProperty("UpdatedBy", str(body, "CreatedBy"));
                entry.addProperty("UpdatedOn", now());
                return saved(entry);
            }
            case "GetUserEntryDetails": {
                JsonObject out = new JsonObject();
                out.add("lstUserEntry", array(entriesOf(userid, "0")));
                return out;
            }
            case "VerifiedEntry": {
                List<JsonObject> open = entriesOf(userid, "0");
                for (JsonObject e : open) {
                    e.addProperty("Status", "1");
                }
                return message(open.size() + " entries verified");
            }
            case "GetAllUserByRefId": {
                JsonObject out = new JsonObject();
                out.add("lsttUserData", array(addedBy(userid)));
                return out;
            }
            case "SaveUser":
                return message(saveUser(body));
            case "UserBoothPermission":
                return message(permit(body));
            case "GetUserDataForLeader": {
                JsonArray rows = new JsonArray();
                for (JsonObject u : addedBy(userid)) {
                    JsonObject row = new JsonObject();
                    row.add("Name", u.get("Name"));
                    row.add("UserId", u.get("UserId"));
                    row.addProperty("TotalCount", String.valueOf(entriesOf(str(u, "UserId"), null).size()));
                    row.addProperty("NotVerified", String.valueOf(entriesOf(str(u, "UserId"), "0").size()));
                    rows.add(row);
                }
                JsonObject out = new JsonObject();
                out.add("lstGetUserDetailByLeader", rows);
                return out;
            }
            case "UpdatePaymentEntry":
                return message(pay(userid, q.getOrDefault("count", "")));
            default:
                return null;
        }
    }

    private JsonObject login(String username, String password) {
        JsonObject user = find(users, "UserName", username);
        JsonObject out = new JsonObject();
        boolean ok = user != null && is(user, "Password", password) && is(user, "IsActive", "1");
        out.addProperty("status", ok ? "success" : "failed");
        out.addProperty("userid", ok ? str(user, "UserId")
                : user != null && is(user, "Password", password) ? "User is not active" : "Invalid user name or password");
        out.addProperty("username", ok ? str(user, "Name") : "");
        out.addProperty("token", ok ? UUID.randomUUID().toString() : "");
        out.addProperty("UserTypeId", ok ? str(user, "UserTypeId") : "");
        return out;
    }

    private JsonObject saveEntry(JsonObject body) {
        JsonObject booth = find(booths, "BoothId", str(body, "Fk_BoothId"));
        if (booth == null || !is(booth, "ConstituencyId", str(body, "Fk_ConstituencyId"))) {
            return status("0", "Booth not found");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("VoterlistId", String.valueOf(entries.size() + 1));
        copy(body, entry, ENTRY_FIELDS);
        entry.addProperty("CreatedBy", str(body, "CreatedBy"));
        entry.addProperty("CreatedOn", now());
        entry.addProperty("Status", "0");
        entries.add(entry);
        return saved(entry);
    }

    private String saveUser(JsonObject body) {
        String id = str(body, "UserId");
        JsonObject sameName = find(users, "UserName", str(body, "UserName"));
        if (sameName != null && !is(sameName, "UserId", id)) {
            return "User name already exists";
        }
        JsonObject user = "0".equals(id) ? new JsonObject() : find(users, "UserId", id);
        if (user == null) {
            return "User not found";
        }
        copy(body, user, USER_FIELDS);
        user.addProperty("IsActive", str(body, "Status"));
        if ("0".equals(id)) {
            user.addProperty("UserId", String.valueOf(users.size() + 1));
            user.addProperty("UserTypeId", str(body, "UserTypeId"));
            user.addProperty("RefBy", str(body, "RefBy"));
            user.addProperty("RefContactNo", str(body, "RefContactNo"));
            users.add(user);
            return "User saved";
        }
        return "User updated";
    }

    private String permit(JsonObject body) {
        JsonObject booth = find(booths, "BoothId", str(body, "Fk_BoothId"));
        JsonObject constituency = find(constituencies, "ConstituencyId", str(body, "Fk_ConstituencyId"));
        if (booth == null || !is(booth, "ConstituencyId", str(body, "Fk_ConstituencyId"))
                || !is(constituency, "StateId", str(body, "Fk_StateId"))) {
            return "Please select state, constituency and booth";
        }
        if (find(users, "UserId", str(body, "Fk_UserId")) == null) {
            return "User not found";
        }
        for (JsonObject p : permissions) {
            if (is(p, "Fk_UserId", str(body, "Fk_UserId")) && is(p, "Fk_BoothId", str(body, "Fk_BoothId"))) {
                return "Permission already given";
            }
        }
        JsonObject permission = new JsonObject();
        permission.addProperty("UserPermissionId", String.valueOf(permissions.size() + 1));
        copy(body, permission, new String[]{"Fk_UserId", "Fk_StateId", "Fk_ConstituencyId", "Fk_BoothId"});
        permissions.add(permission);
        return "Permission saved";
    }

    private String pay(String userid, String count) {
        int n;
        try {
            n = Integer.parseInt(count);
        } catch (NumberFormatException e) {
            return "Invalid count";
        }
        int unpaid = entriesOf(userid, "1").size() - paid.getOrDefault(userid, 0);
        if (n <= 0 || n > unpaid) {
            return "Count must be between 1 and the " + unpaid + " verified entries not yet paid";
        }
        paid.merge(userid, n, Integer::sum);
        return "Payment saved for " + n + " entries";
    }

    /** The user's entries, all of them for a null status. */
    private List<JsonObject> entriesOf(String userid, String status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : entries) {
            if (is(e, "CreatedBy", userid) && (status == null || is(e, "Status", status))) {
                out.add(e);
            }
        }
        return out;
    }

    private List<JsonObject> addedBy(String userid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : users) {
            if (is(u, "RefBy", userid)) {
                out.add(u);
            }
        }
        return out;
    }

    /** True when the user has no booth permissions, or one whose key holds the value. */
    private boolean permitted(String userid, String key, JsonElement value) {
        boolean any = false;
        for (JsonObject p : permissions) {
            if (is(p, "Fk_UserId", userid)) {
                any = true;
                if (p.get(key).equals(value)) {
                    return true;
                }
            }
        }
        return !any;
    }

    private static JsonArray pick(List<JsonObject> rows, Predicate<JsonObject> keep, String id, String name) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            if (keep.test(row)) {
                JsonObject o = new JsonObject();
                o.add(id, row.get(id));
                o.add(name, row.get(name));
                out.add(o);
            }
        }
        return out;
    }

    private static JsonObject find(List<JsonObject> rows, String key, String value) {
        for (JsonObject row : rows) {
            if (is(row, key, value)) {
                return row;
            }
        }
        return null;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    private static void copy(JsonObject from, JsonObject to, String[] keys) {
        for (String key : keys) {
            to.addProperty(key, str(from, key));
        }
    }

    private static JsonObject saved(JsonObject entry) {
        JsonObject out = status("1", "Saved");
        out.add("sequence", entry.get("SrNo"));
        out.add("VoterId", entry.get("VoterId"));
        return out;
    }

    private static JsonObject status(String status, String message) {
        JsonObject out = message(message);
        out.addProperty("status", status);
        return out;
    }

    private static JsonObject message(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("message", message);
        return out;
    }

    private static boolean is(JsonObject row, String key, String value) {
        return row != null && value != null && value.equals(str(row, key));
    }

    private static String str(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String now() {
        return java.time.LocalDateTime.now().withNano(0).toString();
    }
}
