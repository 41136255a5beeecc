package stubs.server.space;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the servers the main app (com.vivo.space) calls. One HTTPS listener (443) and one
 * HTTP listener (80) on this machine answer every host the app names; the app reaches them through
 * the hosts file and the trust store that the build writes (002_com/target/stand-in). A request
 * goes to the first area that serves its host and path; each area keeps its state in memory,
 * seeded from the plain data files under space/ in this module's resources. Image paths are
 * answered with a placeholder picture made here. Settings (system properties): space.keystore and
 * space.keystore.password (PKCS12 with the server's key), space.address (the loopback address it
 * listens on, 127.0.0.1 unless set; the hosts file names the same).
 */
public class SpaceServer {

    private static SpaceServer running;

    private final List<Area> areas = new ArrayList<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    SpaceServer() {
        areas.add(new Images());
        areas.add(new HomeArea());
        areas.add(new ForumArea());
        areas.add(new WidgetArea());
        areas.add(new SearchArea());
        areas.add(new AccountArea());
        areas.add(new MessageArea());
        areas.add(new WarrantyArea());
        areas.add(new ShopArea());
        areas.add(new ServiceArea());
        areas.add(new PayArea());
        areas.add(new HardwareArea());
        areas.add(new LiveArea());
        areas.add(new PeopleArea());
        areas.add(new MediaArea());
        areas.add(new PublishArea());
        areas.add(new ImArea());
        areas.add(new UpgradeArea());
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("space stand-in server on ports 443 and 80");
    }

    /**
     * Starts the server once and returns it; when another process already holds the ports, that
     * one is taken as this server and the state returned here stays unused.
     */
    public static synchronized SpaceServer start() throws Exception {
        if (running != null) {
            return running;
        }
        SpaceServer server = new SpaceServer();
        HttpsServer https;
        HttpServer http;
        String address = System.getProperty("space.address", "127.0.0.1");
        try {
            https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
            http = HttpServer.create(new InetSocketAddress(address, 80), 0);
        } catch (BindException e) {
            running = server;
            return server;
        }
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", server::handle);
        http.createContext("/", server::handle);
        https.setExecutor(Executors.newCachedThreadPool());
        http.setExecutor(Executors.newCachedThreadPool());
        https.start();
        http.start();
        running = server;
        return server;
    }

    /** The area of the given type, for a caller that looks at what the server holds. */
    public <T extends Area> T area(Class<T> type) {
        for (Area area : areas) {
            if (type.isInstance(area)) {
                return type.cast(area);
            }
        }
        throw new IllegalArgumentException(type.getName());
    }

    /** "METHOD host/path" of each request answered so far, oldest first. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("space.keystore.password").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("space.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange);
            requests.add(call.method + " " + call.host + call.path);
            for (Area area : areas) {
                if (area.answer(call)) {
                    return;
                }
            }
            call.status(404, "text/plain", new byte[0]);
        } catch (Exception e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }
}
