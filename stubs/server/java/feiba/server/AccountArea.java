package feiba.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

/**
 * Start and account endpoints: version check, start page, banners, login (password or SMS code, with a
 * company to pick when the phone belongs to several), cities, session, forgotten password, password
 * change, company account requests, logout. Codes are "sent" by logging them; tests read them with
 * {@link #sentCode}.
 */
public class AccountArea {
    private final Store store;
    private final PrivateKey key;
    /** The app banners the app shows; empty unless a test adds some. */
    public final JsonArray banners = new JsonArray();

    /** Users of the group's other companies (account.json): a phone may belong to several companies. */
    private final List<Store.User> otherUsers = new ArrayList<>();
    /** Verification codes sent, by verifyType + ":" + phone or e-mail. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** One-time sign codes handed out by /verifycode/checkLoginSmsCode, one per company of the phone. */
    private final Map<String, Store.User> signCodes = new ConcurrentHashMap<>();
    private final java.util.Random random = new java.util.Random();

    AccountArea(Store store) {
        this.store = store;
        this.key = readKey();
        JsonObject data = Store.read("account.json").getAsJsonObject();
        for (com.google.gson.JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            for (com.google.gson.JsonElement c : data.getAsJsonArray("corps")) {
                if (c.getAsJsonObject().get("corpCode").equals(u.get("corpCode"))) otherUsers.add(Store.User.of(u, c.getAsJsonObject()));
            }
        }
    }

    /** For tests: the last code "sent" to a phone or e-mail (by SMS or e-mail), or null. */
    public String sentCode(String phoneOrEmail) {
        for (Map.Entry<String, String> e : codes.entrySet()) {
            if (e.getKey().endsWith(":" + phoneOrEmail)) return e.getValue();
        }
        return null;
    }

    private List<Store.User> allUsers() {
        List<Store.User> all = new ArrayList<>(store.users);
        all.addAll(otherUsers);
        return all;
    }

    /** The user of a company by phone or e-mail. */
    private Store.User find(String corpCode, String phoneOrEmail) {
        for (Store.User u : allUsers()) {
            if (u.get("corpCode").equalsIgnoreCase(corpCode)
                    && (u.get("userPhone").equals(phoneOrEmail) || u.get("userEmail").equalsIgnoreCase(phoneOrEmail))) return u;
        }
        return null;
    }

    void routes(Router r) {
        r.open("GET", "/app/version", req -> store.app);
        r.open("GET", "/app/download/{version}", this::download);
        // the start pages of the caller's company (its "startPages" in the data); none before a login
        r.open("GET", "/marketEvent/getCorpStartPage", req -> req.user != null && req.user.record.has("startPages") ? req.user.record.get("startPages") : new JsonArray());
        r.open("GET", "/event/banner/app", req -> banners);
        r.open("POST", "/auth/login", this::login);
        r.open("POST", "/verifycode/sms", req -> sendCode(req, req.str("userPhone")));
        r.open("POST", "/verifycode/email", req -> sendCode(req, req.str("userEmail")));
        r.open("POST", "/verifycode/check", req -> checkCode(req, req.str("userPhone")));
        r.open("POST", "/verifycode/checkByEmail", req -> checkCode(req, req.str("userEmail")));
        r.open("POST", "/auth/retrieve", this::retrieve);
        r.open("POST", "/verifycode/checkLoginSmsCode", this::checkLoginSmsCode);
        r.open("POST", "/auth/loginBySignCode", this::loginBySignCode);
        r.open("POST", "/auth/corp/reg", this::applyForCorp);
        r.add("PUT", "/auth/password", this::changePassword);
        r.open("GET", "/app/city", req -> store.cities);
        r.add("GET", "/auth/refresh/session", req -> record(req.user, req.header("token")));
        r.add("GET", "/auth/logout", req -> {
            store.logout(req.header("token"));
            return new JsonObject();
        });
    }

    /** The published version's package (a placeholder file, feiba.apk); 404 for any other version. */
    private Object download(Req req) {
        if (!store.app.get("version").getAsString().equals(req.param("version"))) throw new ApiError(404, "1201", "版本不存在");
        try (java.io.InputStream in = AccountArea.class.getResourceAsStream("feiba.apk")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("feiba.apk", e);
        }
    }

    /** verifyType 8: a login code, to any phone of a company's user; 1: a password reset code, to a user of corpCode. */
    private Object sendCode(Req req, String account) {
        String type = req.str("verifyType");
        boolean known = false;
        for (Store.User u : allUsers()) {
            boolean mine = u.get("userPhone").equals(account) || u.get("userEmail").equalsIgnoreCase(account);
            if (mine && ("8".equals(type) || u.get("corpCode").equalsIgnoreCase(req.str("code")))) known = true;
        }
        if (account.isEmpty() || !known) throw new ApiError(400, "1002", "该账号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(type + ":" + account, code);
        System.out.println("[stand-in] verification code " + code + " sent to " + account);
        return new JsonObject();
    }

    private void requireCode(String type, String account, String code) {
        String sent = codes.get(type + ":" + account);
        if (sent == null || !sent.equals(code)) throw new ApiError(400, "1003", "验证码错误");
    }

    private Object checkCode(Req req, String account) {
        requireCode(req.str("verifyType"), account, req.str("verifyCode"));
        return new JsonObject();
    }

    /** The new password for the account the code was sent to; the code is used up. */
    private Object retrieve(Req req) {
        String account = req.str("userPhone");
        requireCode(req.str("verifyType"), account, req.str("verifyCode"));
        Store.User u = find(req.str("corpCode"), account);
        String password = decrypt(req.str("resetPassWord"));
        if (u == null || password == null) throw new ApiError(400, "1002", "该账号未注册");
        u.password = password;
        codes.remove(req.str("verifyType") + ":" + account);
        return new JsonObject();
    }

    /** The companies the phone belongs to, each with a one-time sign code to log in with. */
    private Object checkLoginSmsCode(Req req) {
        String phone = req.str("userPhone");
        requireCode("8", phone, req.str("verifyCode"));
        codes.remove("8:" + phone);
        JsonArray corps = new JsonArray();
        for (Store.User u : allUsers()) {
            if (!u.get("userPhone").equals(phone)) continue;
            String sign = java.util.UUID.randomUUID().toString().replace("-", "");
            signCodes.put(sign, u);
            JsonObject c = new JsonObject();
            c.addProperty("corpName", u.get("corpName"));
            c.addProperty("corpImageUrl", "");
            c.addProperty("signCode", sign);
            corps.add(c);
        }
        return corps;
    }

    private Object loginBySignCode(Req req) {
        Store.User u = signCodes.remove(req.str("signCode"));
        if (u == null) throw new ApiError(400, "1004", "登录码已失效，请重新获取验证码");
        signCodes.values().removeIf(other -> other.get("userPhone").equals(u.get("userPhone")));
        return record(u, store.login(u));
    }

    /** A company's request for an account, kept in "corpApplications" for the TMC to call back. */
    private Object applyForCorp(Req req) {
        String corpName = req.str("corpName").trim();
        if (corpName.isEmpty() || req.str("contactName").trim().isEmpty() || !req.str("contactPhone").matches("1\\d{10}")) {
            throw ApiError.bad("请填写企业名称、联系人和正确的手机号");
        }
        for (JsonObject a : store.table("corpApplications").values()) {
            if (a.get("corpName").getAsString().equals(corpName)) throw new ApiError(400, "1005", "该企业已提交过申请，请等待专员联系");
        }
        JsonObject a = new JsonObject();
        String id = String.valueOf(store.nextId());
        a.addProperty("id", id);
        a.addProperty("corpName", corpName);
        a.addProperty("contactName", req.str("contactName").trim());
        a.addProperty("contactPhone", req.str("contactPhone"));
        a.addProperty("status", "submitted");
        store.table("corpApplications").put(id, a);
        return new JsonObject();
    }

    /** The new password replaces the old one, which must match; an initial password no longer needs changing. */
    private Object changePassword(Req req) {
        String old = decrypt(req.str("oldPassWord"));
        String password = decrypt(req.str("newPassWord"));
        if (old == null || !old.equals(req.user.password)) throw new ApiError(400, "1006", "原密码错误");
        if (password == null || password.length() < 6 || password.length() > 20) throw ApiError.bad("请输入6-20位的密码");
        req.user.password = password;
        req.user.record.addProperty("forceModifyPwd", "0");
        return new JsonObject();
    }

    /** For tests: an administrator gives the user an initial password, which the app asks to change after login. */
    public void setInitialPassword(Store.User u, String password) {
        u.password = password;
        u.record.addProperty("forceModifyPwd", "1");
    }

    private Object login(Req req) {
        Store.User u = find(req.str("corpCode"), req.str("userPhone"));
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
