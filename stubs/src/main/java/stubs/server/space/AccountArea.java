package stubs.server.space;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The account (passport) server that the app's own login screens call, a plain stand-in: a phone
 * number asks for a code, which the server logs and accepts once for that number (an unknown
 * number gets a new account); a password account that the server holds (seeded from
 * space/account/accounts.json) logs in by its phone or name. A login issues a token; logout and
 * account removal end it. An account seeded with a simple password is asked to change it at login:
 * the server hands out a random number that a password reset must bring back, once. An account
 * with no phone is asked to bind one at login: the random number it gets brings back, once, the
 * phone and the code sent to it, and the account is then logged in. An account seeded as on a new
 * device verifies its identity at login: a code sent to its phone, brought back with the
 * verification's random number, once.
 */
public final class AccountArea implements Area {

    private static final String HOST = "passport.example";
    /** The member service: a signed-in user's daily experience. */
    private static final String MEMBER = "member.example";
    private static final int DAILY_EXPERIENCE = 5;

    /** One account: what the login answer carries, and the password it was seeded with. */
    public static final class Account {
        public String openid;
        public String phone;
        public String name;
        public String nickName;
        public String password;
        /** The seeded password is too simple: a password login asks for a new one first. */
        public boolean simplePwd;
        /** A login from a new device: a password login verifies the identity first. */
        public boolean newDevice;
        /** How many times the password was reset. */
        public int passwordResets;
        /** The token of the running login; null while logged out. */
        public String token;
        /** The member's experience (seeded), and the day it last grew. */
        public int experience;
        public String experienceDay;
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    /** The random numbers handed out for a password reset, each to its account's phone. */
    private final Map<String, String> resets = new HashMap<>();
    /** The random numbers handed out for binding a phone, each to its account. */
    private final Map<String, Account> binds = new HashMap<>();
    /** The random numbers handed out for an identity verification, each to its account. */
    private final Map<String, Account> verifies = new HashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final SecureRandom random = new SecureRandom();
    private int nextId = 2000001;
    private Account lastLogin;

    AccountArea() {
        for (JsonElement element : Call.seed("space/account/accounts.json").getAsJsonArray()) {
            Account account = Call.GSON.fromJson(element, Account.class);
            accounts.put(account.phone != null ? account.phone : account.name, account);
        }
    }

    @Override
    public synchronized boolean answer(Call call) throws Exception {
        if (call.is(MEMBER, "/memberAPI/experience/add")) {
            addExperience(call);
            return true;
        }
        if (call.is("account.example", "/auth/user/validateToken")) {
            // A signed-in screen (the chat) checks its token: valid (stat 200) while its login runs.
            String token = call.param("access_token", "");
            boolean valid = accounts.values().stream().anyMatch(account -> token.equals(account.token));
            JsonObject answer = new JsonObject();
            answer.addProperty("stat", valid ? 200 : 20002);
            answer.addProperty("msg", valid ? "success" : "token invalid");
            call.json(answer);
            return true;
        }
        if (!call.is(HOST, "/v3/")) {
            return false;
        }
        switch (call.path) {
            case "/v3/verify-code/send":
                sendCode(call);
                return true;
            case "/v3/register/verify":
                loginByCode(call);
                return true;
            case "/v3/login/password":
                loginByPassword(call);
                return true;
            case "/v3/verify-code/commit":
                if (call.params.containsKey("verifyCode")) {
                    verifyIdentity(call);
                } else {
                    bindPhone(call);
                }
                return true;
            case "/v3/password/reset":
                resetPassword(call);
                return true;
            case "/v3/logout":
            case "/v3/account/remove":
                logout(call);
                return true;
            default:
                return false;
        }
    }

    /** The codes sent so far, oldest first: "phone code". */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** The code last sent to the phone that is still waiting to be used, or null. */
    public synchronized String code(String phone) {
        return codes.get(phone);
    }

    /** The account of the phone, or null. */
    public synchronized Account account(String phone) {
        return accounts.get(phone);
    }

    /** The account whose login ran last, while it runs (the device's signed-in user), or null. */
    public synchronized Account signedIn() {
        return lastLogin != null && lastLogin.token != null ? lastLogin : null;
    }

    /** The account of the openid, or null. */
    public synchronized Account byOpenid(String openid) {
        for (Account account : accounts.values()) {
            if (account.openid.equals(openid)) {
                return account;
            }
        }
        return null;
    }

    private void sendCode(Call call) throws Exception {
        String phone = call.param("phone", "");
        Account verifying = verifies.get(call.param("randomNum", ""));
        if (phone.isEmpty() && verifying != null) {
            // An identity verification: the code goes to the account's own phone.
            phone = verifying.phone;
        }
        if (!phone.matches("1\\d{10}")) {
            call.json(answer(10101, "wrong phone number", null));
            return;
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        log.add(phone + " " + code);
        System.out.println("[account] code " + code + " for " + phone);
        JsonObject data = new JsonObject();
        // A code sent within a verification (a phone binding) keeps its random number.
        data.addProperty("randomNum", call.param("randomNum", UUID.randomUUID().toString().replace("-", "")));
        call.json(answer(0, "code sent", data));
    }

    private void loginByCode(Call call) throws Exception {
        String phone = call.param("phone", "");
        String code = call.param("code", "");
        if (code.isEmpty() || !code.equals(codes.get(phone))) {
            call.json(answer(10110, "wrong verification code", null));
            return;
        }
        codes.remove(phone);
        Account account = accounts.get(phone);
        if (account == null) {
            account = new Account();
            account.openid = "op" + nextId++;
            account.phone = phone;
            account.name = "user" + phone.substring(phone.length() - 4);
            account.nickName = account.name;
            accounts.put(phone, account);
        }
        call.json(answer(0, "logged in", login(account)));
    }

    /**
     * The app sends the password encrypted with its public key, whose private half is not held
     * here: the stand-in reads it as one RSA block and can't compare it with the account's.
     */
    private void loginByPassword(Call call) throws Exception {
        String name = call.param("account", "");
        Account account = accounts.get(name);
        if (account == null) {
            for (Account each : accounts.values()) {
                if (name.equals(each.name)) {
                    account = each;
                }
            }
        }
        if (account == null || account.password == null) {
            call.json(answer(10103, "no such account", null));
            return;
        }
        byte[] pwd;
        try {
            pwd = Base64.getMimeDecoder().decode(call.param("pwd", ""));
        } catch (IllegalArgumentException e) {
            pwd = new byte[0];
        }
        if (pwd.length != 256) {
            call.json(answer(10104, "wrong password", null));
            return;
        }
        if (account.phone == null) {
            String randomNum = UUID.randomUUID().toString().replace("-", "");
            binds.put(randomNum, account);
            JsonObject data = new JsonObject();
            data.addProperty("randomNum", randomNum);
            data.addProperty("openid", account.openid);
            call.json(answer(10231, "bind a phone number first", data));
            return;
        }
        if (account.newDevice) {
            String randomNum = UUID.randomUUID().toString().replace("-", "");
            verifies.put(randomNum, account);
            JsonObject data = new JsonObject();
            data.addProperty("randomNum", randomNum);
            data.addProperty("encryptAccount", mask(account.phone));
            data.addProperty("codeType", "106");
            call.json(answer(10106, "verify your identity", data));
            return;
        }
        if (account.simplePwd) {
            String randomNum = UUID.randomUUID().toString().replace("-", "");
            resets.put(randomNum, account.phone);
            JsonObject data = new JsonObject();
            data.addProperty("randomNum", randomNum);
            data.addProperty("simplePwdFlag", true);
            data.addProperty("simplePwdNoteBox", 1);
            // No identity on record: the new password is set on the app's own screen.
            data.addProperty("idVerifyFlag", 0);
            data.addProperty("encryptAccount", mask(account.phone));
            call.json(answer(10111, "the password is too simple", data));
            return;
        }
        call.json(answer(0, "logged in", login(account)));
    }

    /**
     * A new password (encrypted as at login) for the account whose random number the request
     * brings back; the number is used once. The account is then logged in.
     */
    private void resetPassword(Call call) throws Exception {
        String phone = resets.remove(call.param("randomNum", ""));
        byte[] pwd;
        try {
            pwd = Base64.getMimeDecoder().decode(call.param("pwd", ""));
        } catch (IllegalArgumentException e) {
            pwd = new byte[0];
        }
        if (phone == null) {
            call.json(answer(10120, "the verification has expired", null));
            return;
        }
        if (pwd.length != 256) {
            call.json(answer(10104, "wrong password", null));
            return;
        }
        Account account = accounts.get(phone);
        account.simplePwd = false;
        account.passwordResets++;
        call.json(answer(0, "password changed", login(account)));
    }

    /**
     * Binds the phone, with the code sent to it, to the account whose bind number the request
     * brings back (or whose login it carries); the account is then logged in.
     */
    private void bindPhone(Call call) throws Exception {
        String phone = call.param("phone", "");
        String code = call.param("code", "");
        if (code.isEmpty() || !code.equals(codes.get(phone))) {
            call.json(answer(10110, "wrong verification code", null));
            return;
        }
        Account account = binds.remove(call.param("randomNum", ""));
        Account signedIn = byOpenid(call.param("openid", ""));
        if (account == null && signedIn != null && signedIn.token != null && signedIn.token.equals(call.param("vivotoken", ""))) {
            account = signedIn;
        }
        if (account == null) {
            call.json(answer(10120, "the verification has expired", null));
            return;
        }
        if (accounts.containsKey(phone)) {
            call.json(answer(10109, "the phone is bound to another account", null));
            return;
        }
        codes.remove(phone);
        accounts.values().remove(account);
        account.phone = phone;
        accounts.put(phone, account);
        JsonObject data = login(account);
        data.addProperty("account", phone);
        data.addProperty("encryptAccount", mask(phone));
        call.json(answer(0, "phone bound", data));
    }

    /**
     * An identity verification: the code sent to the account's phone, with the verification's
     * random number (used once). The device is then known and the account logged in.
     */
    private void verifyIdentity(Call call) throws Exception {
        Account account = verifies.get(call.param("randomNum", ""));
        if (account == null) {
            call.json(answer(10120, "the verification has expired", null));
            return;
        }
        String code = call.param("verifyCode", "");
        if (!code.equals(codes.get(account.phone))) {
            call.json(answer(10110, "wrong verification code", null));
            return;
        }
        verifies.remove(call.param("randomNum", ""));
        codes.remove(account.phone);
        account.newDevice = false;
        call.json(answer(0, "identity verified", login(account)));
    }

    /**
     * The daily experience of the member whose login the request's cookies carry (openid and
     * token), once a day.
     */
    private void addExperience(Call call) throws Exception {
        Map<String, String> cookies = new HashMap<>();
        String header = call.header("Cookie");
        for (String pair : header == null ? new String[0] : header.split(";\\s*")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                cookies.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        Account account = byOpenid(cookies.getOrDefault("userid", ""));
        if (account == null || account.token == null || !account.token.equals(cookies.get("vivotoken"))) {
            call.json(answer(20002, "not logged in", null));
            return;
        }
        String today = java.time.LocalDate.now().toString();
        if (today.equals(account.experienceDay)) {
            call.json(answer(20003, "experience already added today", null));
            return;
        }
        account.experienceDay = today;
        account.experience += DAILY_EXPERIENCE;
        JsonObject answer = answer(0, "experience added", null);
        answer.addProperty("data", DAILY_EXPERIENCE);
        call.json(answer);
    }

    private void logout(Call call) throws Exception {
        String openid = call.param("openid", "");
        String token = call.param("vivotoken", "");
        for (Account account : accounts.values()) {
            if (account.openid.equals(openid) && token.equals(account.token)) {
                account.token = null;
            }
        }
        call.json(answer(0, "logged out", null));
    }

    private JsonObject login(Account account) {
        account.token = UUID.randomUUID().toString().replace("-", "");
        lastLogin = account;
        JsonObject data = new JsonObject();
        data.addProperty("openid", account.openid);
        data.addProperty("vivotoken", account.token);
        data.addProperty("phonenum", account.phone);
        data.addProperty("encryptPhone", mask(account.phone));
        data.addProperty("name", account.name);
        data.addProperty("nickName", account.nickName);
        data.addProperty("accountNameType", "phonenum");
        data.addProperty("regionCode", "CN");
        return data;
    }

    private static String mask(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    private static JsonObject answer(int code, String msg, JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }
}
