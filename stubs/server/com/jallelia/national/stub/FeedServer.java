// Stand-in for the app's feed servers (tvfeeds.example, backend.example, content-server.example, prameyanews.com, sambad.in, m.odishareporter.in:11002), reached as an HTTP proxy and answering from stubs/feeds.
package com.jallelia.national.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class FeedServer {

    private static final Path FEEDS = Paths.get("stubs/feeds");
    private static final Pattern ZODIAC = Pattern.compile("/(\\w+)/mobile_api/(category_list|today_zodica)\\.php");
    private static final String NO_DATA = "{\"status\":0}";
    private static HttpServer server;

    public static int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", FeedServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static void stop() {
        server.stop(0);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceAll(":.*", "");
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        if (exchange.getRequestURI().getRawQuery() != null) {
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        Matcher zodiac = ZODIAC.matcher(path);
        Path file = FEEDS.resolve(host + path);
        // Every png, jpg or gif path on any host gets a local picture labelled image/png, unlike a
        // real server, which sends the stored image.
        if (path.matches(".*\\.(png|jpe?g|gif)")) {
            send(exchange, 200, "image/png", placeholder(path.substring(path.lastIndexOf('/') + 1)));
        } else if (host.equals("content-server.example") && zodiac.matches() && zodiac.group(2).equals("category_list")) {
            send(exchange, 200, categories(zodiac.group(1)));
        } else if (host.equals("backend.example") && zodiac.matches() && zodiac.group(2).equals("today_zodica")) {
            send(exchange, 200, today(zodiac.group(1), Integer.parseInt(query.get("type_id"))));
        } else if (path.startsWith("/wp-json/wp/v2/") && Files.isRegularFile(Paths.get(file + ".json"))) {
            int page = Integer.parseInt(query.getOrDefault("page", "1"));
            // per_page is not range-checked, unlike WordPress, which rejects values outside 1 to
            // 100 with a 400.
            int perPage = Integer.parseInt(query.getOrDefault("per_page", "10"));
            List<String> posts = parts(read(Paths.get(file + ".json")));
            if (page > 1 && (page - 1) * perPage >= posts.size()) {
                send(exchange, 400, "{\"code\":\"rest_post_invalid_page_number\",\"message\":\"The page number requested is larger than the number of pages available.\",\"data\":{\"status\":400}}");
            } else {
                // Only Content-Type is set, unlike WordPress, which also sends X-WP-Total and
                // X-WP-TotalPages headers with a post list.
                send(exchange, 200, posts(host, posts.subList((page - 1) * perPage, Math.min(page * perPage, posts.size()))));
            }
        } else if (path.equals("/postDetails") && exchange.getRequestMethod().equals("POST")) {
            String postId = inner(get(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "postId"));
            String content = null;
            for (String post : parts(read(FEEDS.resolve("prameyanews.com/wp-json/wp/v2/posts.json")))) {
                if (inner(get(post, "id")).equals(postId)) {
                    content = get(post, "content");
                }
            }
            if (content == null) {
                send(exchange, 404, "{}");
            } else {
                send(exchange, 200, "{\"postContent\":" + content + "}");
            }
        } else if (Files.isRegularFile(file)) {
            send(exchange, 200, read(file));
        } else {
            send(exchange, 404, "{}");
        }
    }

    private static String categories(String lang) throws IOException {
        String zodiac = read(FEEDS.resolve("zodiac.json"));
        String language = get(get(zodiac, "languages"), lang);
        if (language == null) {
            return NO_DATA;
        }
        List<String> names = parts(get(language, "names"));
        List<String> icons = parts(get(zodiac, "icons"));
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < names.size(); i++) {
            data.append(i == 0 ? "" : ",").append("{\"id\":\"").append(i + 1).append("\",\"name\":")
                    .append(names.get(i)).append(",\"icon\":").append(icons.get(i)).append("}");
        }
        return "{\"status\":1,\"data\":[" + data + "]}";
    }

    private static String today(String type, int id) throws IOException {
        String language = get(get(read(FEEDS.resolve("zodiac.json")), "languages"), type);
        if (language == null || id < 1 || id > parts(get(language, "names")).size()) {
            return NO_DATA;
        }
        LocalDate date = LocalDate.now();
        List<String> texts = parts(get(language, "today"));
        String text = inner(parts(get(language, "names")).get(id - 1)) + " (" + date + "): "
                + inner(texts.get((id + date.getDayOfYear()) % texts.size()));
        return "{\"status\":1,\"data\":[{\"today\":\"" + text + "\"}]}";
    }

    /**
     * _embedded is always added and posts carry only these fields, unlike WordPress, which embeds
     * media only when the request has _embed and lists many more fields.
     */
    private static String posts(String host, List<String> posts) {
        StringBuilder out = new StringBuilder();
        for (String post : posts) {
            String id = get(post, "id");
            out.append(out.length() == 0 ? "" : ",")
                    .append("{\"id\":").append(id).append(",\"date\":").append(get(post, "date"))
                    .append(",\"link\":\"http://").append(host).append("/?p=").append(inner(id))
                    .append("\",\"title\":{\"rendered\":").append(get(post, "title"))
                    .append("},\"content\":{\"rendered\":").append(get(post, "content"))
                    .append("},\"_embedded\":{\"wp:featuredmedia\":[{\"source_url\":\"http://").append(host)
                    .append("/wp-content/uploads/").append(inner(get(post, "image"))).append("\"}]}}");
        }
        return "[" + out + "]";
    }

    // The raw text of a key's value in a JSON object, or null.
    private static String get(String object, String key) {
        List<String> parts = parts(object);
        for (int i = 0; i < parts.size(); i += 2) {
            if (parts.get(i).equals("\"" + key + "\"")) {
                return parts.get(i + 1);
            }
        }
        return null;
    }

    // The raw texts of a JSON array's items, or of an object's keys and values in turn.
    private static List<String> parts(String json) {
        List<String> parts = new ArrayList<>();
        String s = json.trim();
        int i = 1;
        while (true) {
            while (" \t\r\n,:".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            if (s.charAt(i) == ']' || s.charAt(i) == '}') {
                return parts;
            }
            int start = i;
            int depth = 0;
            boolean string = false;
            for (; ; i++) {
                char c = s.charAt(i);
                if (string) {
                    if (c == '\\') {
                        i++;
                    } else if (c == '"') {
                        string = false;
                        if (depth == 0) {
                            i++;
                            break;
                        }
                    }
                } else if (c == '"') {
                    string = true;
                } else if (c == '{' || c == '[') {
                    depth++;
                } else if (c == '}' || c == ']') {
                    if (depth-- == 0) {
                        break;
                    }
                    if (depth == 0) {
                        i++;
                        break;
                    }
                } else if (depth == 0 && (c == ',' || c == ':')) {
                    break;
                }
            }
            parts.add(s.substring(start, i).trim());
        }
    }

    private static String inner(String value) {
        return value.replaceAll("^\"|\"$", "");
    }

    private static String read(Path file) throws IOException {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    // One of the solid-colour pictures in stubs/feeds/images, picked by the requested file name.
    private static byte[] placeholder(String name) throws IOException {
        List<Path> images;
        try (Stream<Path> files = Files.list(FEEDS.resolve("images"))) {
            images = files.sorted().collect(Collectors.toList());
        }
        return Files.readAllBytes(images.get(Math.floorMod(name.hashCode(), images.size())));
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        send(exchange, code, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
