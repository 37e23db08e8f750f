package feiba.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/** Start and account endpoints: version check, start page, banners, login, cities, session, logout. */
public class AccountArea {
    private final Store store;
    private final PrivateKey key;
    /** The corp start pages and app banners the app shows; empty unless a test adds some. */
    public final JsonArray startPages = new JsonArray();
    public final JsonArray banners = new JsonArray();

    AccountArea(Store store) {
        this.store = store;
        this.key = readKey();
    }

    void routes(Router r) {
        r.open("GET", "/app/version", req -> store.app);
        r.open("GET", "/marketEvent/getCorpStartPage", req -> startPages);
        r.open("GET", "/event/banner/app", req -> banners);
        r.open("POST", "/auth/login", this::login);
        r.open("GET", "/app/city", req -> store.cities);
        r.add("GET", "/auth/refresh/session", req -> record(req.user, req.header("token")));
        r.add("GET", "/auth/logout", req -> {
            store.logout(req.header("token"));
            return new JsonObject();
        });
    }

    private Object login(Req req) {
        Store.User u = store.findUser(req.str("corpCode"), req.str("userPhone"));
        if (u == null || !u.password.equals(decrypt(req.str("passWord")))) {
            throw new ApiError(400, "1001", "账号或密码错误");
        }
        return record(u, store.login(u));
    }

    /** The login record (LoginUserString) of a user with the session's token. */
    public static JsonObject record(Store.User u, String token) {
        JsonObject o = u.record.deepCopy();
        o.addProperty("token", token);
        return o;
    }

    private String decrypt(String base64) {
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, key);
            return new String(c.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static PrivateKey readKey() {
        try (java.io.InputStream in = AccountArea.class.getResourceAsStream("rsa-private-key.txt")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            StringBuilder b64 = new StringBuilder();
            for (String line : text.split("\n")) if (!line.startsWith("#")) b64.append(line.trim());
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(b64.toString())));
        } catch (Exception e) {
            throw new IllegalStateException("rsa-private-key.txt", e);
        }
    }
}
