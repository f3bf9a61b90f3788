/*
 * Stand-in for the tracker server the app talks to (the real one is not available).
 * It is a small in-memory server for tests and local runs: users come from stubs/users.json,
 * everything else (day in, passcodes, logouts, uploaded days) lives in this instance only.
 */
package tracker;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TrackerServer {

    static final String PHP_PATH = "/api/desktop_tracking/web/v1/index/index"; // CmdConstants.PHP_MAIN_URL
    static final String SERVICE_PATH = "/service/ProjectTracker.svc/";         // CmdConstants.BASE_URL
    static final DateTimeFormatter DATE_PART = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss"); // Constant.DateFormatServerTime
    static final DateTimeFormatter UTC_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");  // a logout's TimeStamp

    /** One user as stubs/users.json holds it. */
    static class User {
        long id;
        String user_name, password, first_name, last_name, email, avatar, type, in_time, out_time;
        long company_id;
    }

    /** A stored day: its bounds and its rows keyed by package_name + start_time. */
    static class Day {
        String startTime, endTime, deviceType = "a";
        long trno;                                         // the store's number for the day's last upload
        final Map<String, JsonObject> rows = new LinkedHashMap<>();
    }

    /** Thrown for a body that cannot be read as the expected JSON; answered with 400. */
    static class BadRequest extends RuntimeException {
        private static final long serialVersionUID = 1L;
        BadRequest(String msg) { super(msg); }
    }

    private final Gson gson = new Gson();
    private final List<User> users;
    private final Map<Long, Instant> dayIn = new HashMap<>();            // user id -> start of the day in
    private final Map<Long, Integer> passcodes = new HashMap<>();
    private final List<Map<String, Object>> logouts = new ArrayList<>();
    private final Map<Long, TreeMap<String, Day>> days = new HashMap<>(); // user id -> date -> day
    private long lastTrno;                                              // numbers each stored upload of a day
    private Clock clock = Clock.systemDefaultZone();
    private HttpServer http;
    private ExecutorService pool;

    private TrackerServer(List<User> users) { this.users = users; }

    /** Loads stubs/users.json, binds 127.0.0.1 on a free port and starts serving. */
    public static TrackerServer start() {
        try {
            String text = Files.readString(Paths.get("stubs", "users.json"), StandardCharsets.UTF_8);
            JsonArray list = new JsonParser().parse(text).getAsJsonObject().getAsJsonArray("users");
            TrackerServer s = new TrackerServer(new Gson().fromJson(list, new TypeToken<List<User>>() {}.getType()));
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            s.pool = Executors.newFixedThreadPool(4);
            s.http.setExecutor(s.pool);
            s.http.createContext("/", s::handle);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- state for tests ----

    public synchronized List<Map<String, Object>> logouts() {
        List<Map<String, Object>> copy = new ArrayList<>();
        for (Map<String, Object> m : logouts) copy.add(new LinkedHashMap<>(m));
        return copy;
    }

    public synchronized Integer passcodeOf(long userId) { return passcodes.get(userId); }

    public synchronized boolean isDayIn(long userId) {
        Instant start = dayIn.get(userId);
        return start != null && LocalDate.now(clock).equals(start.atZone(clock.getZone()).toLocalDate());
    }

    /** The server's clock: its day ins, logins' DatePart and "today" follow it. */
    public synchronized void setClock(Clock clock) { this.clock = clock; }

    public synchronized void putDay(long userId, String date, List<Map<String, Object>> applicationData) {
        JsonObject day = new JsonObject();
        day.addProperty("date", date);
        for (Map<String, Object> row : applicationData) { // the day spans its rows
            day.addProperty("start_time", pick(str(day, "start_time"), Objects.toString(row.get("start_time"), null), true));
            day.addProperty("end_time", pick(str(day, "end_time"), Objects.toString(row.get("end_time"), null), false));
        }
        day.add("application_data", gson.toJsonTree(applicationData));
        storeDay(userId, day, "a");
    }

    /** The user's stored days, newest first, in the shape get_application_data_new1 answers. */
    public synchronized List<Map<String, Object>> daysOf(long userId) {
        JsonArray out = daysBetween(userId, "0000-00-00", "9999-99-99");
        return gson.fromJson(out, new TypeToken<List<Map<String, Object>>>() {}.getType());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String cmd = "-";
        int code = 200;
        String answer;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (!"POST".equals(ex.getRequestMethod())) {
                code = 405;
                answer = "POST only";
            } else if (path.equals(PHP_PATH)) {
                JsonObject o = parseCommand(formData(body));
                cmd = str(o, "cmd");
                answer = php(o);
            } else if (path.startsWith(SERVICE_PATH)) {
                cmd = path.substring(SERVICE_PATH.length());
                boolean form = ctype.contains("x-www-form-urlencoded") || body.startsWith("data=");
                answer = service(cmd, parseCommand(form ? formData(body) : body));
                if (answer == null) {
                    code = 404;
                    answer = "Unknown command: " + cmd;
                }
            } else {
                code = 404;
                answer = "Not found: " + path;
            }
        } catch (BadRequest | IllegalStateException | com.google.gson.JsonParseException | java.time.format.DateTimeParseException e) {
            code = 400;
            answer = "Bad request: " + e.getMessage();
        } catch (RuntimeException e) {
            code = 500;
            answer = "Server error: " + e;
        }
        System.out.println("[tracker] " + ex.getRequestMethod() + " " + path + " cmd=" + cmd + " -> " + code);
        // JSON answers as application/json; the bare passcode number and error texts as text/plain
        boolean json = code == 200 && (answer.startsWith("{") || answer.startsWith("["));
        ex.getResponseHeaders().set("Content-Type", (json ? "application/json" : "text/plain") + "; charset=utf-8");
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    /** The value of the form field data: raw JSON as the app's DesktopLogin sends it, else URL-decoded. */
    static String formData(String body) {
        int at = body.startsWith("data=") ? 0 : body.indexOf("&data=") + 1;
        if (at == 0 && !body.startsWith("data=")) throw new BadRequest("no data field");
        String value = body.substring(at + "data=".length()).trim();
        if (value.startsWith("{") || value.startsWith("[")) return value;
        int amp = value.indexOf('&');
        return URLDecoder.decode(amp < 0 ? value : value.substring(0, amp), StandardCharsets.UTF_8);
    }

    /** A command object; a one-element array (Cmd.toJSONArray) gives its first object. */
    static JsonObject parseCommand(String json) {
        JsonElement e = new JsonParser().parse(json);
        if (e.isJsonArray() && e.getAsJsonArray().size() > 0) e = e.getAsJsonArray().get(0);
        if (!e.isJsonObject()) throw new BadRequest("expected a JSON object");
        return e.getAsJsonObject();
    }

    // ---- commands ----

    private synchronized String php(JsonObject o) {
        JsonObject out = new JsonObject();
        if (!"login".equals(str(o, "cmd"))) {
            out.addProperty("status", "error");
            out.addProperty("status_code", "UnknownCommand");
            return out.toString();
        }
        User u = signIn(str(o, "username"), str(o, "password"));
        if (u == null) {
            out.addProperty("status", "error");
            out.addProperty("status_code", "InvalidUsernameOrPassword");
            return out.toString();
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", u.id);
        data.addProperty("first_name", u.first_name);
        data.addProperty("last_name", u.last_name);
        data.addProperty("email", u.email);
        data.addProperty("avatar", u.avatar == null ? "" : u.avatar);
        data.addProperty("company_id", u.company_id);
        data.addProperty("type", u.type);
        out.addProperty("status", "ok");
        out.add("data", data);
        return out.toString();
    }

    /** Answers a service command, or null for an unknown name. */
    private synchronized String service(String name, JsonObject o) {
        switch (name) {
            case "managedayin": {
                User u = byName(str(o, "UserName"));
                String status = u == null ? "InvalidUser" : isDayIn(u.id) ? "Success" : "DayOut";
                return status(status, null);
            }
            case "UserLoginWithKey/demo":
                return serviceLogin(o);
            case "AddVarificationCode": {
                User u = byId(o, "UserId");
                if (u == null) return "0";
                int code = number(o, "VarificationCode").intValue();
                passcodes.put(u.id, code);
                return String.valueOf(code);
            }
            case "ForgotPassword": {
                String email = str(o, "EmailId");
                for (User u : users)
                    if (u.email.equalsIgnoreCase(String.valueOf(email)))
                        return status("Success", "A new password has been sent to " + u.email);
                return status("Failure", "No user is registered with " + email);
            }
            case "UpdateUserStatus": {
                User u = byId(o, "UserId");
                if (u == null) return status("Failure", null);
                LocalDateTime at = LocalDateTime.parse(String.valueOf(str(o, "TimeStamp")), UTC_TIME);
                Map<String, Object> logout = new LinkedHashMap<>();
                logout.put("UserId", u.id);
                logout.put("TimeStamp", str(o, "TimeStamp"));
                logout.put("TrackStatus", str(o, "TrackStatus"));
                logouts.add(logout);
                Instant start = dayIn.get(u.id);
                if (start != null && !at.toInstant(ZoneOffset.UTC).isBefore(start.truncatedTo(ChronoUnit.SECONDS))) {
                    dayIn.remove(u.id); // the day in ends; a logout from before it (in whole seconds) leaves it open
                }
                return status("Success", null);
            }
            case "get_application_data_new1":
                return applicationData(o);
            default:
                return null;
        }
    }

    /** The service sign-in: the user as a one-object array, or [] for a wrong name or password. */
    private String serviceLogin(JsonObject o) {
        User u = signIn(str(o, "UserName"), str(o, "Password"));
        if (u == null) return "[]";
        JsonObject user = new JsonObject();
        user.addProperty("UserId", u.id);
        user.addProperty("UserFirstName", u.first_name);
        user.addProperty("UserLastName", u.last_name);
        user.addProperty("Email", u.email);
        user.addProperty("CompanyId", u.company_id);
        user.addProperty("UserType", u.type);
        user.addProperty("UserName", u.user_name);
        user.addProperty("Password", u.password);
        user.addProperty("InTime", u.in_time);
        user.addProperty("OutTime", u.out_time);
        user.addProperty("DatePart", DATE_PART.format(clock.instant().atOffset(ZoneOffset.UTC)));
        if (passcodes.containsKey(u.id)) user.addProperty("VarificationCode", passcodes.get(u.id));
        JsonArray a = new JsonArray();
        a.add(user);
        return a.toString();
    }

    /** Stores the uploaded days, then answers the user's days from from_date to to_date, newest first. */
    private String applicationData(JsonObject o) {
        User u = byId(o, "user_id");
        if (u == null) return "[]";
        String from = date(str(o, "from_date")), to = date(str(o, "to_date"));
        String deviceType = o.has("device_type") ? str(o, "device_type") : "a";
        JsonElement up = o.get("application_data");
        if (up != null && up.isJsonPrimitive()) up = new JsonParser().parse(up.getAsString()); // JSON sent as a string
        if (up != null && up.isJsonArray())
            for (JsonElement d : up.getAsJsonArray()) {
                if (!d.isJsonObject()) throw new BadRequest("a day must be an object");
                storeDay(u.id, d.getAsJsonObject(), deviceType);
            }
        else if (up != null && !up.isJsonNull()) throw new BadRequest("application_data must be an array");
        return daysBetween(u.id, from, to).toString();
    }

    /** Merges one day into the store: rows with the same package_name + start_time are replaced. */
    private void storeDay(long userId, JsonObject d, String deviceType) {
        String date = date(str(d, "date"));
        Day day = days.computeIfAbsent(userId, k -> new TreeMap<>()).computeIfAbsent(date, k -> new Day());
        day.startTime = pick(day.startTime, str(d, "start_time"), true);  // the day spans both uploads
        day.endTime = pick(day.endTime, str(d, "end_time"), false);
        if (deviceType != null) day.deviceType = deviceType;
        day.trno = ++lastTrno;
        JsonElement rows = d.get("application_data");
        if (rows == null || rows.isJsonNull()) return;
        if (!rows.isJsonArray()) throw new BadRequest("a day's application_data must be an array");
        for (JsonElement r : rows.getAsJsonArray()) {
            if (!r.isJsonObject()) throw new BadRequest("a row must be an object");
            JsonObject row = r.getAsJsonObject().deepCopy();
            day.rows.put(str(row, "package_name") + "|" + str(row, "start_time"), row);
        }
    }

    private JsonArray daysBetween(long userId, String from, String to) {
        JsonArray out = new JsonArray();
        TreeMap<String, Day> mine = days.getOrDefault(userId, new TreeMap<>());
        for (Map.Entry<String, Day> e : mine.descendingMap().entrySet()) {
            if (e.getKey().compareTo(from) < 0 || e.getKey().compareTo(to) > 0) continue;
            Day day = e.getValue();
            JsonObject o = new JsonObject();
            o.addProperty("user_id", String.valueOf(userId));
            o.addProperty("date", e.getKey());
            o.addProperty("start_time", day.startTime);
            o.addProperty("end_time", day.endTime);
            o.addProperty("device_type", day.deviceType);
            o.addProperty("status", "synced");
            o.addProperty("server_tag_data_trno", day.trno);
            JsonArray rows = new JsonArray();
            for (JsonObject r : day.rows.values()) rows.add(r.deepCopy());
            o.add("application_data", rows);
            out.add(o);
        }
        return out;
    }

    // ---- helpers ----

    /** [{"Status":..}] with an optional "Message". */
    private static String status(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", status);
        if (message != null) o.addProperty("Message", message);
        JsonArray a = new JsonArray();
        a.add(o);
        return a.toString();
    }

    /** The user with that name and password, whose day in starts now; null for a wrong one. */
    private User signIn(String name, String password) {
        User u = byName(name);
        if (u == null || !u.password.equals(password)) return null;
        dayIn.put(u.id, clock.instant());
        return u;
    }

    private User byName(String name) {
        for (User u : users) if (u.user_name.equals(name)) return u;
        return null;
    }

    /** The user whose id is in field key (number or numeric string), or null. */
    private User byId(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonPrimitive()) return null;
        try {
            long id = e.getAsLong();
            for (User u : users) if (u.id == id) return u;
        } catch (NumberFormatException ignored) { }
        return null;
    }

    private static Number number(JsonObject o, String key) {
        try {
            return o.getAsJsonPrimitive(key).getAsBigDecimal();
        } catch (RuntimeException e) {
            throw new BadRequest(key + " must be a number");
        }
    }

    /** A field as text, or null when missing or null. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Checks a yyyy-MM-dd date and gives it back. */
    private static String date(String s) {
        try {
            return LocalDate.parse(s).toString();
        } catch (RuntimeException e) {
            throw new BadRequest("bad date: " + s);
        }
    }

    /** Of two times in the same text format the earlier (min=true) or the later; null counts as absent. */
    private static String pick(String a, String b, boolean min) {
        if (a == null) return b;
        if (b == null) return a;
        return (a.compareTo(b) <= 0) == min ? a : b;
    }
}
