package feiba.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The stand-in's data: the company's users and the cities from the data files beside this class,
 * and what the app creates while it runs (sessions, orders, approvals...), kept in memory.
 */
public class Store {
    /** A user of the company: the login record the app stores (same keys) and the password. */
    public static class User {
        public final JsonObject record;
        public String password;

        User(JsonObject record, String password) {
            this.record = record;
            this.password = password;
        }

        /** A user of a data file: the record less its password, with the company's fields it lacks. */
        static User of(JsonObject data, JsonObject corp) {
            JsonObject u = data.deepCopy();
            String password = u.remove("password").getAsString();
            for (Map.Entry<String, JsonElement> c : corp.entrySet()) {
                if (!u.has(c.getKey())) u.add(c.getKey(), c.getValue());
            }
            return new User(u, password);
        }

        public String id() {
            return record.get("userId").getAsString();
        }

        public String get(String key) {
            return record.has(key) ? record.get(key).getAsString() : "";
        }
    }

    public final List<User> users = new ArrayList<>();
    public final JsonArray cities;
    public final JsonObject app;
    private final Map<String, User> sessions = new ConcurrentHashMap<>();
    /** What the app creates (orders, approvals, applications...), by table name and record id. */
    private final Map<String, Map<String, JsonObject>> tables = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    public Store() {
        JsonObject company = read("company.json").getAsJsonObject();
        app = company.getAsJsonObject("app");
        for (JsonElement e : company.getAsJsonArray("users")) users.add(User.of(e.getAsJsonObject(), company.getAsJsonObject("corp")));
        cities = read("cities.json").getAsJsonArray();
    }

    static JsonElement read(String name) {
        try (InputStream in = Store.class.getResourceAsStream(name)) {
            if (in == null) throw new IllegalStateException("missing data file " + name);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public long nextId() {
        return ids.incrementAndGet();
    }

    public User findUser(String corpCode, String phone) {
        for (User u : users) {
            if (u.get("corpCode").equalsIgnoreCase(corpCode) && u.get("userPhone").equals(phone)) return u;
        }
        return null;
    }

    /** The name of a city of cities.json by its code; the code itself for a city not there. */
    public String cityName(String code) {
        for (JsonElement c : cities) {
            if (c.getAsJsonObject().get("cityCode").getAsString().equals(code)) return c.getAsJsonObject().get("cityName").getAsString();
        }
        return code;
    }

    public User userById(String id) {
        for (User u : users) if (u.id().equals(id)) return u;
        return null;
    }

    /** Starts a session and returns its token. */
    public String login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u);
        return token;
    }

    public void logout(String token) {
        if (token != null) sessions.remove(token);
    }

    public User userByToken(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** A table of records shared by the areas, e.g. "flightOrders"; created empty on first use. */
    public Map<String, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>()));
    }

    /** For tests: ends every session, as when the server expires tokens. */
    public void expireSessions() {
        sessions.clear();
    }
}
