package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the servers that the app names and that can't be had here: the ?url= API of
 * community-portal.example and app-backend.example, and the media host media-bucket.example, which
 * takes S3 uploads. It holds the tables in memory and answers from them,
 * {"SUCCESS": count, "RS": [rows]}, and stores what is put on the media host under a folder.
 * The app keeps its URLs: start() points the JVM's proxy setting at this server.
 */
public class StandInServer implements HttpHandler {

    final Map<String, List<JSONObject>> tables = new HashMap<>();
    final File media;
    HttpServer server;

    public StandInServer(File media) {
        this.media = media;
    }

    public StandInServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
        System.setProperty("http.proxyHost", server.getAddress().getHostString());
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** Stores the row in the table with the next ID. */
    public synchronized JSONObject save(String table, Map<String, String> values) throws JSONException {
        JSONObject row = new JSONObject(values);
        row.put("ID", rows(table).size() + 1);
        rows(table).add(row);
        return row;
    }

    public synchronized List<JSONObject> rows(String table) {
        return tables.computeIfAbsent(table, name -> new ArrayList<>());
    }

    /** The rows of the table that hold each of the values. */
    synchronized List<JSONObject> match(String table, Map<String, String> values) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : rows(table)) {
            if (values.entrySet().stream().allMatch(value -> value.getValue().equals(String.valueOf(row.opt(value.getKey()))))) {
                found.add(row);
            }
        }
        return found;
    }

    List<JSONObject> select(String url, Map<String, String> form) throws JSONException {
        if (url.startsWith("db_in/save/")) {
            return List.of(save(url.substring("db_in/save/".length()), form));
        } else if (url.startsWith("event/event_list_api/")) {
            return rows("EVENTS");
        } else if (url.startsWith("plant/plant_by_users/")) {
            return match("PLANT_LIST", Map.of("USER_ID", url.substring("plant/plant_by_users/".length())));
        } else if (url.equals("users/sign_in")) {
            return match("USERS", form);
        }
        return null;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            // Any PUT is stored here without checking its signature. Real S3 checks the
            // Authorization header and the declared x-amz-content-sha256, and rejects a mismatch
            // with an error, so uploads S3 would refuse still succeed here.
            if (exchange.getRequestMethod().equals("PUT")) {
                String sha = exchange.getRequestHeaders().getFirst("x-amz-content-sha256");
                store(exchange, sha != null && sha.startsWith("STREAMING") ? unchunk(body) : body);
                return;
            }
            List<JSONObject> rows = select(decode(exchange.getRequestURI().getRawQuery()).getOrDefault("url", ""),
                    decode(new String(body, StandardCharsets.UTF_8)));
            if (rows == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] reply = new JSONObject().put("SUCCESS", rows.size()).put("RS", new JSONArray(rows))
                    .toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        } catch (Exception e) {
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    /** Stores an object put on the media host at its path, /bucket/key, under the folder. */
    void store(HttpExchange exchange, byte[] data) throws Exception {
        File file = new File(media, exchange.getRequestURI().getPath());
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), data);
        StringBuilder etag = new StringBuilder("\"");
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            etag.append(String.format("%02x", b));
        }
        exchange.getResponseHeaders().set("ETag", etag.append('"').toString());
        exchange.sendResponseHeaders(200, -1);
    }

    /** The data of an aws-chunked body: frames of "size-in-hex;chunk-signature=...\r\n" data "\r\n". */
    static byte[] unchunk(byte[] body) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        int at = 0;
        while (true) {
            int end = at;
            while (body[end] != '\r') {
                end++;
            }
            // The chunk signature after the semicolon is dropped without a check, whereas S3
            // verifies the signature of each chunk.
            int size = Integer.parseInt(new String(body, at, end - at, StandardCharsets.US_ASCII).split(";")[0], 16);
            if (size == 0) {
                return data.toByteArray();
            }
            data.write(body, end + 2, size);
            at = end + 2 + size + 2;
        }
    }

    static Map<String, String> decode(String form) {
        if (form == null || form.isEmpty()) {
            return Collections.emptyMap();
        }
        Map<String, String> values = new HashMap<>();
        for (String pair : form.split("&")) {
            String[] keyValue = pair.split("=", 2);
            values.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                    keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
        }
        return values;
    }
}
