/*
 * Stands in for the app's own API server (the one behind the Retrofit interfaces in
 * cn.brasatra.app.api), which cannot be had. A small HTTP server on this machine only, JDK alone:
 * envelope {"code":"0","message":"...","result":...}, GET with query parameters, form POSTs for
 * /leave/add and /user/bsDelete, multipart /media/images. Api holds the answers; this class holds
 * the HTTP side and the pictures it hands out (small PNGs of one solid colour, one colour for each
 * kind of picture). It does not check `sign`.
 *
 * Run: java -cp target/test-classes stubs.server.ApiServer [port]   (port 8080 when left out)
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class ApiServer {

    /** Kinds of picture: colour, width, height. */
    static final Map<String, int[]> KINDS = Map.ofEntries(
            Map.entry("avatar", new int[]{0xE57373, 48, 48}),
            Map.entry("background", new int[]{0x90A4AE, 96, 48}),
            Map.entry("cover", new int[]{0x64B5F6, 64, 36}),
            Map.entry("step", new int[]{0x4DB6AC, 64, 36}),
            Map.entry("ask", new int[]{0x81C784, 64, 48}),
            Map.entry("tip", new int[]{0xF06292, 64, 36}),
            Map.entry("banner", new int[]{0xFFB74D, 96, 48}),
            Map.entry("ad", new int[]{0xBA68C8, 96, 48}),
            Map.entry("category", new int[]{0xA1887F, 48, 48}),
            Map.entry("shop", new int[]{0xFFD54F, 48, 48}),
            Map.entry("qrcode", new int[]{0x424242, 48, 48}));

    private final HttpServer http;
    private final Api api;
    private final boolean log;
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();

    /** Starts a server on 127.0.0.1; port 0 takes a free one. */
    public ApiServer(int port, boolean log) throws IOException {
        this.log = log;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        api = new Api(address());
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "replacement-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
    }

    /** "http://127.0.0.1:port", the root of every path it answers and of every URL it hands out. */
    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, true);
        System.out.println("Replacement server listening on " + server.address() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = new LinkedHashMap<>();
            form(exchange.getRequestURI().getRawQuery(), false, params);
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                form(new String(body, StandardCharsets.UTF_8), true, params);
            }
            String[] parts = path.split("/");
            String mime = "application/json; charset=utf-8";
            byte[] out = null;
            if (path.startsWith("/img/") && parts.length == 4 && KINDS.containsKey(parts[2])) {
                mime = "image/png";
                out = pictures.computeIfAbsent(parts[2], ApiServer::png);
            } else if (path.equals("/media/images")) {
                Object[] file = type == null ? null : multipart(type, body);
                out = (file == null ? "{\"code\":\"1\",\"message\":\"没有文件\",\"result\":null}"
                        : api.upload((String) file[0], (byte[]) file[1])).getBytes(StandardCharsets.UTF_8);
            } else {
                Object[] file = api.file(path, params.get("id"));
                if (file != null) {
                    mime = (String) file[0];
                    out = (byte[]) file[1];
                } else {
                    String json = api.call(path, params);
                    out = json == null ? null : json.getBytes(StandardCharsets.UTF_8);
                }
            }
            int status = 200;
            if (out == null) {
                status = 404;
                mime = "application/json; charset=utf-8";
                out = ("{\"code\":\"404\",\"message\":\"no such path: " + path + "\",\"result\":null}").getBytes(StandardCharsets.UTF_8);
            }
            if (log) {
                System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
            }
            exchange.getResponseHeaders().set("Content-Type", mime);
            exchange.sendResponseHeaders(status, out.length);
            exchange.getResponseBody().write(out);
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    /** Query strings keep '+' as it is (OkHttp does not encode it there); form bodies read it as a space. */
    private static void form(String raw, boolean plusIsSpace, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!plusIsSpace) {
                key = key.replace("+", "%2B");
                value = value.replace("+", "%2B");
            }
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** The part named "file" of a multipart body: {content type, bytes}, or null. */
    private static Object[] multipart(String type, byte[] body) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!boundary.find()) {
            return null;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + boundary.group(1)))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).matches("(?is).*name=\"file\".*")) {
                continue;
            }
            byte[] data = part.substring(head + 4, Math.max(head + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            String mime = data.length > 3 && (data[0] & 0xff) == 0x89 && data[1] == 'P' ? "image/png"
                    : data.length > 2 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8 ? "image/jpeg"
                    : data.length > 2 && data[0] == 'G' && data[1] == 'I' ? "image/gif" : "application/octet-stream";
            return new Object[]{mime, data};
        }
        return null;
    }

    /** A PNG of one solid colour, in the size of its kind. */
    private static byte[] png(String kind) {
        int[] k = KINDS.get(kind);
        int width = k[1];
        int height = k[2];
        byte[] rows = new byte[height * (1 + 3 * width)];
        for (int y = 0, i = 0; y < height; y++) {
            rows[i++] = 0;
            for (int x = 0; x < width; x++) {
                rows[i++] = (byte) (k[0] >> 16);
                rows[i++] = (byte) (k[0] >> 8);
                rows[i++] = (byte) k[0];
            }
        }
        try {
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            try (DeflaterOutputStream zip = new DeflaterOutputStream(packed)) {
                zip.write(rows);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[]{8, 2, 0, 0, 0}).array());
            chunk(out, "IDAT", packed.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(name);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
