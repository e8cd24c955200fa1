package com.js.cjyh.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The stand-in backend: one HTTP server for every host the app names, routed by path alone.
 * State lives in memory, seeded from seed.json on the classpath. Each area registers its paths
 * in its own XxxRoutes class, constructed below. Replies are {"code","msg","data"}, or
 * {"errorCode","errorMsg","data"} under /lottery/ and /merchant/.
 */
public class Backend {

    public interface Route {
        Object handle(Call call);
    }

    /** Thrown by a route: the reply carries this code and message. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A route's reply sent as it is, without the envelope (the Qiniu upload host's form). */
    public static class Bare {
        final Object body;

        public Bare(Object body) {
            this.body = body;
        }
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final JsonObject seed;
    public final List<JsonObject> users;
    final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    /** Uploaded files by the path of their URL. */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The paths of the picture URLs the seed names, served from the few pictures beside it. */
    private final Set<String> seedPictures = new HashSet<>();
    private static final String[] PICTURES = {"blue-circle", "green-square", "orange-triangle", "purple-diamond"};
    private HttpServer server;
    private int counter = 1000;

    public Backend() {
        seed = GSON.fromJson(new InputStreamReader(Backend.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8), JsonObject.class);
        users = seedList("users");
        Matcher m = Pattern.compile("\"https?://[^/\"]+/([^\"?]+\\.(png|jpg))\"").matcher(seed.toString());
        while (m.find()) {
            seedPictures.add(normalize(m.group(1)));
        }
        new AccountRoutes(this);
        new NewsRoutes(this);
        new NewsDetailRoutes(this);
        new StartRoutes(this);
        new ExposureRoutes(this);
        new MineRoutes(this);
        new MallRoutes(this);
        new CommunityRoutes(this);
        new ServiceRoutes(this);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Backend " + new Backend().start(args.length > 0 ? Integer.parseInt(args[0]) : 8900));
    }

    /** Starts on 127.0.0.1 with a free port; returns the base URL for api.host. */
    public String start() throws IOException {
        return start(0);
    }

    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code sent to the phone, or null. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public void route(String path, Route route) {
        if (routes.put(normalize(path), route) != null) {
            throw new IllegalStateException("Path routed twice: " + path);
        }
    }

    static String normalize(String path) {
        return path.replaceAll("/+", "/").replaceAll("^/", "");
    }

    private void serve(HttpExchange ex) throws IOException {
        // From the raw target: a path like //merchant/… would otherwise parse as a host.
        String path = normalize(ex.getRequestURI().toString().replaceAll("\\?.*", ""));
        boolean hui313 = path.startsWith("lottery/") || path.startsWith("merchant/");
        int code = 0;
        String msg = "成功";
        Object data = null;
        if (!routes.containsKey(path) && path.matches(".*/[^/]+\\.\\w+")) {
            // The file host: a file uploaded before, a picture the seed names or a QR code, else not found.
            byte[] file = file(path);
            ex.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(file == null ? new byte[0] : file);
            }
            return;
        }
        try {
            Route route = routes.get(path);
            if (route == null) {
                throw new Fail(404, "接口不存在：" + path);
            }
            data = route.handle(new Call(this, ex));
        } catch (Fail f) {
            code = f.code;
            msg = f.getMessage();
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            msg = "服务器错误：" + e;
        }
        System.out.println(ex.getRequestMethod() + " /" + path + " -> " + code + (code == 0 ? "" : " " + msg));
        JsonObject reply = new JsonObject();
        reply.addProperty(hui313 ? "errorCode" : "code", code);
        reply.addProperty(hui313 ? "errorMsg" : "msg", msg);
        if (data != null) {
            reply.add("data", GSON.toJsonTree(data));
        }
        byte[] out = (data instanceof Bare ? GSON.toJson(((Bare) data).body) : reply.toString()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private byte[] file(String path) throws IOException {
        if (files.containsKey(path)) {
            return files.get(path);
        }
        if (seedPictures.contains(path)) {
            String name = PICTURES[Math.floorMod(path.hashCode(), PICTURES.length)];
            try (InputStream in = Backend.class.getResourceAsStream("/pictures/" + name + ".png")) {
                return in.readAllBytes();
            }
        }
        Matcher qr = Pattern.compile("qr/(\\w+)\\.png").matcher(path);
        for (JsonObject u : users) {
            if (qr.matches() && qr.group(1).equals(str(u, "inviteCodeHost"))) {
                return qrPng(inviteLink(qr.group(1)));
            }
        }
        return null;
    }

    /** The invite link of the code: the Me tab's home reply shares it, and its QR code holds it. */
    static String inviteLink(String code) {
        return "https://app.example/invite?code=" + code;
    }

    /** A black-on-white QR code of the text, as a PNG. */
    static byte[] qrPng(String text) throws IOException {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        } catch (WriterException e) {
            throw new IOException(e);
        }
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- seed and JSON helpers ----

    /** A fresh copy of a seed array of objects ([] when the key is absent). */
    public List<JsonObject> seedList(String key) {
        List<JsonObject> list = new ArrayList<>();
        if (seed.has(key)) {
            for (JsonElement e : seed.getAsJsonArray(key)) {
                list.add(e.getAsJsonObject().deepCopy());
            }
        }
        return list;
    }

    /** A JSON object from name/value pairs; null values are left out. */
    public static JsonObject obj(Object... nameValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < nameValues.length; i += 2) {
            if (nameValues[i + 1] != null) {
                o.add((String) nameValues[i], GSON.toJsonTree(nameValues[i + 1]));
            }
        }
        return o;
    }

    /** The string value of a key, or null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public static boolean contains(JsonArray array, String value) {
        return array != null && array.contains(GSON.toJsonTree(value));
    }

    /** Page pageNo (from 1) of pageSize items; [] past the end. */
    public static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + pageSize, all.size())));
    }

    public synchronized String nextId(String prefix) {
        return prefix + (++counter);
    }

    // ---- users and tokens ----

    public JsonObject userById(String userId) {
        for (JsonObject u : users) {
            if (userId != null && userId.equals(str(u, "userId"))) {
                return u;
            }
        }
        return null;
    }

    public JsonObject userByPhone(String phone) {
        for (JsonObject u : users) {
            if (phone != null && phone.equals(str(u, "phone"))) {
                return u;
            }
        }
        return null;
    }

    /** The user's one points balance: the quiz adds to it, the mall spends it. */
    public static int points(JsonObject user) {
        return user.has("integral") ? user.get("integral").getAsInt() : 0;
    }

    /** A new token for the user; the token header of later requests finds the user again. */
    public String issueToken(JsonObject user) {
        String token = nextId("token-") + "-" + Long.toHexString(System.nanoTime());
        tokens.put(token, user);
        return token;
    }
}
