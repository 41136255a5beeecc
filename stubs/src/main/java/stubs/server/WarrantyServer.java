package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the warranty servers the registration app calls: register, register query,
 * agreement query, user-info submit, insurance validation and the protection detail text that
 * the instruction page loads. One HTTPS listener (443) and one HTTP listener (80) on this machine
 * answer every host the app names; the app reaches them through a hosts file and a trust store
 * that hold this server's certificate. Registrations live in memory for as long as the server
 * runs. Signed requests ("s") are checked the way the app signs them, keyed by the IMEI.
 * Settings (system properties): warranty.keystore and warranty.keystore.password (PKCS12 with the
 * server's key), warranty.offer.models (models offered screen protection, comma separated),
 * warranty.offer.days (days the offer stays open after registering, 3 by default),
 * warranty.sms.uplink and warranty.sms.downlink (the SMS numbers registration hands out).
 * The shop answers unpaid: protection is bought only by a caller's own POST to /shop/protection/pay.
 */
public class WarrantyServer {

    /** A registered phone. */
    static final class Device {
        String model;
        String registerMethod;
        long registeredAt;
        Map<String, String> userInfo;
        long protectedSince;
    }

    private static WarrantyServer running;

    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    private final Set<String> offeredModels = new HashSet<>(
            Arrays.asList(System.getProperty("warranty.offer.models", "").split(",")));
    private final int offerDays = Integer.getInteger("warranty.offer.days", 3);
    private final String uplinkNumber = System.getProperty("warranty.sms.uplink", "10690000001");
    private final String downlinkNumber = System.getProperty("warranty.sms.downlink", "10690000002");

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("warranty stand-in server on ports 443 and 80");
    }

    /** Starts the server once; one that already holds the ports is taken as this server. */
    public static synchronized void start() throws Exception {
        if (running != null) {
            return;
        }
        WarrantyServer server = new WarrantyServer();
        HttpsServer https;
        HttpServer http;
        try {
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        } catch (BindException e) {
            running = server;
            return;
        }
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", server::handle);
        http.createContext("/", server::handle);
        https.start();
        http.start();
        running = server;
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("warranty.keystore.password").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("warranty.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parse(exchange.getRequestURI().getRawQuery());
        form.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String path = exchange.getRequestURI().getPath();
        String imei = form.getOrDefault("imei", "");
        Device device = devices.get(imei);
        String reply;
        if (path.startsWith("/warranty/v3/") && !path.endsWith("/agreement/query") && !signed(form)) {
            reply = json("respCode", 403, "msg", "bad signature");
        } else if (path.equals("/warranty/v3/register")) {
            reply = register(imei, form);
        } else if (path.equals("/warranty/v3/register/query")) {
            int activate = device == null ? 0 : device.userInfo == null ? 1 : 2;
            reply = json("respCode", 200, "activate", String.valueOf(activate),
                    "modelQualify", offeredModels.contains(form.get("model")));
        } else if (path.equals("/warranty/v3/userinfo/submit")) {
            reply = submitUserInfo(device, form);
        } else if (path.equals("/machinfo/machInfoValidate/validateInsur4Client.oo")) {
            reply = validateInsurance(imei, device, form.get("model"));
        } else if (path.equals("/warranty/v3/agreement/query")) {
            reply = page("User agreement", "Registering " + form.getOrDefault("model", "this phone")
                    + " starts its warranty. The phone's IMEI and model are kept to serve it. (locale "
                    + form.getOrDefault("locale", "") + ")");
        } else if (path.equals("/shop/protection/pay") && device != null) {
            device.protectedSince = System.currentTimeMillis();
            reply = json("result", true);
        } else if (path.equals("/protection/detail") || path.equals("/shop/protection")) {
            reply = page("Screen protection", device == null ? "This phone is not registered."
                    : "Model " + device.model + ", registered " + day(device.registeredAt) + ". "
                            + (device.protectedSince > 0 ? "Protected until " + deadline(device) + "."
                            : "Not bought; the offer is open for " + daysLeft(device) + " more days."));
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                (reply.startsWith("{") ? "application/json" : "text/html") + "; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String register(String imei, Map<String, String> form) {
        if (imei.isEmpty() || "0".equals(imei)) {
            return json("respCode", 400, "msg", "no imei");
        }
        Device device = devices.computeIfAbsent(imei, key -> new Device());
        if (device.registeredAt == 0) {
            device.model = form.get("model");
            device.registerMethod = form.getOrDefault("registerMethod", "2");
            device.registeredAt = System.currentTimeMillis();
        }
        return json("respCode", 200, "uplink_number", uplinkNumber, "downlink_number", downlinkNumber);
    }

    private String submitUserInfo(Device device, Map<String, String> form) {
        if (device == null) {
            return json("respCode", 404, "msg", "not registered");
        }
        if (form.getOrDefault("username", "").isEmpty()) {
            return json("respCode", 400, "msg", "no name");
        }
        Map<String, String> info = new TreeMap<>();
        for (String key : new String[] {"username", "sex", "birthday", "phone"}) {
            info.put(key, form.getOrDefault(key, ""));
        }
        device.userInfo = info;
        return json("respCode", 200);
    }

    /** Whether the phone may still buy screen protection, and the protection it has. */
    private String validateInsurance(String imei, Device device, String model) {
        if (imei.isEmpty()) {
            return json("result", false, "msg", "No IMEI.");
        }
        long daysLeft = device == null ? offerDays : daysLeft(device);
        boolean bought = device != null && device.protectedSince > 0;
        String base = "https://warranty-service.example/";
        Map<String, Object> qualify = new LinkedHashMap<>();
        qualify.put("haveQualify", offeredModels.contains(model) && daysLeft > 0);
        qualify.put("dateLeft", daysLeft);
        qualify.put("purchaseUrl", base + "shop/protection?imei=" + imei);
        qualify.put("purchaseUrl2", base + "shop/protection?direct=1&imei=" + imei);
        qualify.put("validDay", offerDays);
        Map<String, Object> protection = new LinkedHashMap<>();
        protection.put("haveProtection", bought);
        protection.put("validDate", bought ? day(device.protectedSince) : "");
        protection.put("deadLine", bought ? deadline(device) : "");
        protection.put("detailUri", base + "protection/detail?imei=" + imei);
        return json("result", true, "qualify", qualify, "protection", protection);
    }

    private long daysLeft(Device device) {
        long days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - device.registeredAt);
        return Math.max(0, offerDays - days);
    }

    /** The app's rule: md5 of the sorted non-empty fields as a query, "&", and md5 of the key. */
    private static boolean signed(Map<String, String> form) {
        Map<String, String> fields = new TreeMap<>();
        form.forEach((key, value) -> {
            if (!value.isEmpty() && !key.equals("s") && !key.equalsIgnoreCase("signature")
                    && !key.equalsIgnoreCase("signMethod")) {
                fields.put(key, value);
            }
        });
        StringBuilder query = new StringBuilder();
        fields.forEach((key, value) -> query.append(query.length() > 0 ? "&" : "").append(key).append('=').append(value));
        return md5(query + "&" + md5(form.getOrDefault("imei", ""))).equals(form.get("s"));
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return fields;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static String json(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return value(map);
    }

    private static String value(Object value) {
        if (value instanceof Map) {
            StringBuilder out = new StringBuilder("{");
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                out.append(out.length() > 1 ? "," : "").append(value(entry.getKey())).append(':').append(value(entry.getValue()));
            }
            return out.append('}').toString();
        }
        if (value instanceof String) {
            return "\"" + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        }
        return String.valueOf(value);
    }

    private static String page(String title, String text) {
        return "<html><body><h3>" + title + "</h3><p>" + text.replace("<", "&lt;") + "</p></body></html>";
    }

    private static String deadline(Device device) {
        return day(device.protectedSince + TimeUnit.DAYS.toMillis(365));
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }
}
