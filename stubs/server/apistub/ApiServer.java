package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/** Stand-in for the app's remote REST API, on 127.0.0.1: a tiny router over JDK's HttpServer, state in memory. */
public class ApiServer {
    /** One API area: registers its handlers. */
    public interface Api {
        void register(ApiServer s);
    }

    /** Answers one call with the whole response body (text starting with "<" goes out as HTML). */
    public interface Handler {
        String handle(Request r) throws Exception;
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    public final Store store = new Store();
    public final JsonObject seed;
    public final long started = System.currentTimeMillis();
    private final List<Object[]> routes = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService pool;
    private final Path files;
    private final AtomicInteger fileCount = new AtomicInteger();

    private ApiServer(int port) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(System.getProperty("api.seed", "stubs/server/seed.json"))),
                StandardCharsets.UTF_8)).getAsJsonObject();
        files = Files.createTempDirectory("apistub-files");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "apistub");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        for (Api a : new Api[]{new ConfigApi(), new BabyApi(), new AccountApi(), new GrowthApi(), new MeApi(), new WikiApi(), new AlbumApi()}) a.register(this);
        http.start();
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("API stand-in at " + start(Integer.getInteger("api.port", 8090)).baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try {
            Files.walk(files).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
        }
    }

    /** Registers a handler; in the pattern "{}" matches one path segment, read back with Request.seg(i). */
    public void on(String method, String pattern, Handler h) {
        routes.add(new Object[]{method, pattern.split("/", -1), h});
    }

    /** The seed.json area (top-level key), or an empty object. */
    public JsonObject area(String key) {
        return seed.has(key) ? seed.getAsJsonObject(key) : new JsonObject();
    }

    /** Keeps an uploaded file and returns the URL it is served back at. */
    public String save(String name, byte[] data) throws IOException {
        String file = fileCount.incrementAndGet() + "-" + new File(name).getName().replaceAll("[^\\w.-]", "_");
        Files.write(files.resolve(file), data);
        return baseUrl() + "/files/" + file;
    }

    /** {code:int, msg, data} with data as plain text (StatusMain, LoginMain). */
    public static String status(int code, String msg, String data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("data", data == null ? "" : data);
        return o.toString();
    }

    public static String error(int code, String msg) {
        return status(code, msg, "");
    }

    /** EncryptionMain: {code:0, msg:"", data: DES(json(bean))}. */
    public static String enc(Object bean) {
        return status(0, "", Des.encrypt(GSON.toJson(bean)));
    }

    /** The whole body as DES text of {code:"E00000000", data}. */
    public static String whole(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "E00000000");
        o.add("data", GSON.toJsonTree(data));
        return Des.encrypt(o.toString());
    }

    private void serve(HttpExchange ex) throws IOException {
        String type = "application/json; charset=utf-8", path = ex.getRequestURI().getRawPath();
        byte[] out;
        try {
            Path f = files.resolve(new File(path).getName());
            if (path.startsWith("/files/") && Files.isRegularFile(f)) {
                out = Files.readAllBytes(f);
                type = String.valueOf(URLConnection.guessContentTypeFromName(f.toString()));
            } else {
                Request r = new Request(ex, this);
                String res = null;
                for (Object[] rt : routes) {
                    if (match(r, (String) rt[0], (String[]) rt[1])) {
                        synchronized (store) {
                            res = ((Handler) rt[2]).handle(r);
                        }
                        break;
                    }
                }
                if (res == null) {
                    System.err.println("API stand-in: no such api " + r.method + " " + path);
                    res = error(404, "no such api");
                }
                if (res.startsWith("<")) type = "text/html; charset=utf-8";
                out = res.getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = error(500, String.valueOf(e)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static boolean match(Request r, String method, String[] parts) {
        r.args.clear();
        if (!method.equals(r.method) || parts.length != r.segs.length) return false;
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].equals("{}")) r.args.add(r.segs[i]);
            else if (!parts[i].equals(r.segs[i])) return false;
        }
        return true;
    }
}
