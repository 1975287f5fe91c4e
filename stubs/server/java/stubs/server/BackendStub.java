package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * Stands in for the app's backend REST server (every POST path of
 * com.bridadex.bridadex.data.remote.ApiServices), on 127.0.0.1. Answers with the envelope
 * {"ResponseCode","Message","Data"} from state kept in memory, seeded from stubs/server/seed.json.
 * Also serves the PDFs, banner images and uploads it makes (GET /files/NAME). Account calls are in AccountApi,
 * money in WalletApi, matches and the draft room in ContestApi; events go out through SocketStub.
 * Keys in Data follow the app's convention: the model's property name with its first letter upper case.
 */
public final class BackendStub {
    interface Handler { JsonElement handle(Call call); }

    /** One request: its fields as strings, the signed-in user (or null), uploaded files. */
    static final class Call {
        final JsonObject params; final Map<String, byte[]> files; JsonObject user; String sessionKey = "", message = "Success";
        Call(JsonObject params, Map<String, byte[]> files) { this.params = params; this.files = files; }
        String str(String key) {
            JsonElement e = params.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }
        int num(String key, int fallback) {
            try { return Integer.parseInt(str(key)); } catch (NumberFormatException e) { return fallback; }
        }
    }

    /** A refusal: the code and message go into the envelope. */
    static final class ApiError extends RuntimeException {
        final int code; final JsonElement data;
        ApiError(int code, String message) { this(code, message, JsonNull.INSTANCE); }
        ApiError(int code, String message, JsonElement data) { super(message); this.code = code; this.data = data; }
    }

    final JsonObject seed;
    final JsonObject settings;
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final Set<String> deletedSessions = new HashSet<>();
    final Map<String, String> otps = new HashMap<>();
    final Map<String, Integer> otpsSent = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final PaymentStub payments = new PaymentStub();
    final Map<String, Handler> routes = new HashMap<>();
    final Set<String> publicPaths = new HashSet<>();
    final AccountApi accounts;
    final WalletApi wallet;
    final ContestApi contests;
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private final int port;
    /** Serves every HttpServer this stand-in opens, so resume() starts no second pool. */
    private final ExecutorService pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "backend-stub"); t.setDaemon(true); return t; });
    private int nextId = 1000;
    SocketStub socket;

    public BackendStub(int port) throws IOException {
        try (InputStream in = BackendStub.class.getResourceAsStream("/stubs/server/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        settings = seed.getAsJsonObject("Settings");
        for (JsonElement u : seed.getAsJsonArray("Users")) {
            JsonObject user = u.getAsJsonObject().deepCopy();
            users.put(user.get("UserGUID").getAsString(), user);
        }
        // The seed's banner images (MediaURL names a file here): a plain image of one colour each.
        int[] colours = {0xFF1565C0, 0xFFF9A825, 0xFF2E7D32, 0xFFC62828};
        JsonArray banners = seed.getAsJsonArray("Banners");
        for (int i = 0; i < banners.size(); i++)
            files.put(banners.get(i).getAsJsonObject().get("MediaURL").getAsString(), solidPng(720, 280, colours[i % colours.length]));
        accounts = new AccountApi(this);
        wallet = new WalletApi(this);
        contests = new ContestApi(this);
        http = open(port);
        this.port = http.getAddress().getPort();
    }

    private HttpServer open(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(pool);
        server.createContext("/", this::serve);
        return server;
    }

    void route(String path, boolean isPublic, Handler handler) {
        routes.put(path, handler);
        if (isPublic) publicPaths.add(path);
    }

    public void start() { http.start(); }

    public void stop() { contests.stop(); http.stop(0); }

    /** Stops answering, as an unreachable backend: its port refuses connections until resume(). */
    public synchronized void pause() { http.stop(0); }

    /** Answers again on the same port, with the data it held. */
    public synchronized void resume() throws IOException { http = open(port); http.start(); }

    public int port() { return port; }

    /** The Retrofit base URL, ending with '/'. */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /** Connects the socket stand-in the contest events go out through. */
    public void attachSocket(SocketStub socket) { this.socket = socket; }

    /** The OTP last issued to this phone number, or null; the same code is printed on the console. */
    public synchronized String otpFor(String phoneNumber) { return otps.get(phoneNumber); }

    /** How many OTPs have been issued to this phone number. */
    public synchronized int otpsSentTo(String phoneNumber) { return otpsSent.getOrDefault(phoneNumber, 0); }

    /** Marks a wallet/add transaction paid at the payment stand-in; wallet/paymentConfirm then credits it. */
    public void markPaid(String transactionId) { payments.markPaid(transactionId); }

    /** Moves a match to Pending, Running or Completed; Completed settles its contests. */
    public synchronized void setMatchStatus(String matchGUID, String status) { contests.setMatchStatus(matchGUID, status); }

    /** Sets a contest's join waiting and turn times (seconds); a running turn with more left is cut to the new time. */
    public synchronized void setDraftTimes(String contestGUID, int joinSeconds, int turnSeconds) {
        ContestApi.Room room = contests.rooms.get(contestGUID);
        room.def.addProperty("ContestJoinWaitingTime", joinSeconds);
        room.def.addProperty("PlayerSelectionWaitingTime", turnSeconds);
        room.remaining = Math.min(room.remaining, turnSeconds);
    }

    /** Opens a contest (a definition in the seed's form, as JSON) for its match, as the admin panel does. */
    public synchronized void openContest(String json) { contests.open(JsonParser.parseString(json).getAsJsonObject()); }

    /** Publishes an Android app version: its number, its apk (served under /files, none gives no address) and whether updating is mandatory. */
    public synchronized void publishAppVersion(int version, byte[] apk, boolean mandatory) {
        publishAppVersionAt(version, apk == null ? "" : storeFile("app-" + version + ".apk", apk), mandatory);
    }

    /** Publishes an Android app version whose address is a page (a store's, say) rather than an apk. */
    public synchronized void publishAppVersionAt(int version, String address, boolean mandatory) {
        JsonObject v = seed.getAsJsonObject("AppVersion");
        v.addProperty("AndroidAppVersion", version);
        v.addProperty("AndroidAppUrl", address);
        v.addProperty("IsAndroidAppUpdateMandatory", mandatory ? "Yes" : "No");
    }

    String newGuid() { return UUID.randomUUID().toString(); }

    synchronized String newId() { return String.valueOf(++nextId); }

    String newOtp(String phone) {
        String otp = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        otps.put(phone, otp);
        otpsSent.merge(phone, 1, Integer::sum);
        System.out.println("[backend-stub] OTP for " + phone + ": " + otp);
        return otp;
    }

    /** The backend's date-time format: India time (Asia/Kolkata), as the server the app reads writes it. */
    static SimpleDateFormat dateTimeFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
        return format;
    }

    static String now() { return dateTimeFormat().format(new Date()); }

    JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) if (phone.equals(u.get("PhoneNumber").getAsString())) return u;
        return null;
    }

    JsonObject userByField(String key, String value) {
        for (JsonObject u : users.values()) if (u.has(key) && value.equalsIgnoreCase(u.get(key).getAsString())) return u;
        return null;
    }

    /** A PNG of one colour, width by height pixels. */
    static byte[] solidPng(int width, int height, int rgb) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(image, "png", out); } catch (IOException e) { throw new UncheckedIOException(e); }
        return out.toByteArray();
    }

    String fileUrl(String name) { return baseUrl() + "files/" + name; }

    String storeFile(String name, byte[] bytes) { files.put(name, bytes); return fileUrl(name); }

    /** Sends an event to the socket clients of these users (UserGUIDs); no socket attached, no event. */
    void emit(Iterable<String> userGuids, String event, JsonElement payload) {
        if (socket != null) for (String guid : userGuids) socket.sendToUser(guid, event, payload);
    }

    void emitAll(String event, JsonElement payload) { if (socket != null) socket.sendToAll(event, payload); }

    /** True when this UserID belongs to a signed-in user; the socket stand-in admits only those. */
    synchronized String signedInGuidForUserId(String userId) {
        for (String guid : sessions.values()) {
            JsonObject u = users.get(guid);
            if (u != null && (userId.equals(u.get("UserID").getAsString()) || userId.equals(guid))) return guid;
        }
        return null;
    }

    static JsonObject page(JsonArray all, Call call) {
        int size = Math.max(1, call.num("PageSize", 20)), pageNo = Math.max(1, call.num("PageNo", 1));
        JsonArray records = new JsonArray();
        for (int i = (pageNo - 1) * size; i < Math.min(all.size(), pageNo * size); i++) records.add(all.get(i));
        JsonObject out = new JsonObject();
        out.add("Records", records);
        out.addProperty("TotalRecords", String.valueOf(all.size()));
        return out;
    }

    static JsonArray pageArray(JsonArray all, Call call) { return page(all, call).getAsJsonArray("Records"); }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        try {
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("files/")) {
                byte[] bytes;
                synchronized (this) { bytes = files.get(path.substring(6)); }
                if (bytes == null) { send(ex, 404, "application/json", "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8)); return; }
                send(ex, 200, path.endsWith(".pdf") ? "application/pdf" : path.endsWith(".png") ? "image/png" : path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream", bytes);
                return;
            }
            int code = 200; String message; JsonElement data;
            Handler handler = routes.get(path);
            if (handler == null || !"POST".equals(ex.getRequestMethod())) {
                send(ex, 404, "application/json", envelope(404, "No such endpoint: " + path, JsonNull.INSTANCE));
                return;
            }
            Call call = parse(ex);
            try {
                synchronized (this) {
                    authorize(call, path, ex.getRequestHeaders().getFirst("Authorization"));
                    data = handler.handle(call);
                    message = call.message;
                }
            } catch (ApiError e) {
                code = e.code; message = e.getMessage(); data = e.data;
            }
            send(ex, 200, "application/json", envelope(code, message, data == null ? JsonNull.INSTANCE : data));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", envelope(500, String.valueOf(e.getMessage()), JsonNull.INSTANCE));
        }
    }

    /**
     * 204 for an app older than the minimum, and for the version check while the published version is
     * below the minimum (that release is not published yet); 501 for a deleted user's key, 502 for an unknown one.
     */
    private void authorize(Call call, String path, String authorization) {
        int version = call.num("app_version", Integer.MAX_VALUE), minimum = settings.get("MinAndroidAppVersion").getAsInt();
        if (version < minimum) throw new ApiError(204, "Please update the app to continue");
        if (path.equals("utilities/getAppVersionDetails") && seed.getAsJsonObject("AppVersion").get("AndroidAppVersion").getAsInt() < minimum)
            throw new ApiError(204, "No app version published yet");
        String key = call.str("SessionKey");
        if (key.isEmpty() && authorization != null) key = authorization.trim();
        String guid = sessions.get(key);
        if (guid != null) { call.user = users.get(guid); call.sessionKey = key; }
        if (call.user != null || publicPaths.contains(path)) return;
        if (deletedSessions.contains(key)) throw new ApiError(501, "This account has been deleted");
        throw new ApiError(502, "Your session has expired, please sign in again");
    }

    private static byte[] envelope(int code, String message, JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("ResponseCode", code);
        out.addProperty("Message", message);
        out.add("Data", data);
        return out.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** Reads a JSON, form-encoded or multipart body into string fields (and files). */
    private static Call parse(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        JsonObject params = new JsonObject();
        Map<String, byte[]> files = new LinkedHashMap<>();
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), params, files);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.addProperty(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        } else if (!text.isBlank()) {
            JsonElement json = JsonParser.parseString(text);
            if (json.isJsonObject()) params = json.getAsJsonObject();
        }
        return new Call(params, files);
    }

    /** Text parts become fields, parts with a filename become files (keyed by part name). */
    private static void parseMultipart(byte[] body, String boundary, JsonObject params, Map<String, byte[]> files) {
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) files.put(files.containsKey(name.group(1)) ? name.group(1) + files.size() : name.group(1), bytes);
            else params.addProperty(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }
}
