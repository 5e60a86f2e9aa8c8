package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the karaoke server: the PHP back end under /fixpro/karaoke/ that the app calls over
 * HTTP, which can't be had here. POST form parameters in, {"success", "message", "content"} JSON
 * out, from the data files beside it (songs, languages, categories, rooms, settings). Each room's
 * queue lives here and is shared with the room's RoomPlayer. main() starts it on 127.0.0.1 and a
 * player for each room; the app reaches it through the JVM's proxy setting.
 */
public class KaraokeServer {
    static final String[] SONG_FIELDS = {"kode_lagu", "judul", "artist", "bahasa", "kategori"};

    final List<Map<String, String>> songs, languages, categories, rooms, settings;
    final Map<String, List<String>> queues = new HashMap<>();
    final List<RoomPlayer> players = new ArrayList<>();
    HttpServer http;

    public KaraokeServer(String dataDir) throws IOException {
        songs = read(dataDir, "songs.tsv");
        languages = read(dataDir, "languages.tsv");
        categories = read(dataDir, "categories.tsv");
        rooms = read(dataDir, "rooms.tsv");
        settings = read(dataDir, "settings.tsv");
        for (Map<String, String> room : rooms) {
            queues.put(room.get("room"), new ArrayList<>());
        }
    }

    /** Starts the HTTP server on 127.0.0.1:port and one player per room address. */
    public static KaraokeServer start(String dataDir, int port) throws IOException {
        KaraokeServer server = new KaraokeServer(dataDir);
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/fixpro/karaoke/", server::serve);
        server.http.start();
        for (Map<String, String> room : server.rooms) {
            RoomPlayer player = new RoomPlayer(server, room.get("room"), room.get("ip"));
            server.players.add(player);
            player.start();
        }
        return server;
    }

    public void stop() {
        http.stop(0);
        for (RoomPlayer player : players) {
            player.close();
        }
    }

    public RoomPlayer player(String room) {
        for (RoomPlayer player : players) {
            if (player.room.equals(room)) {
                return player;
            }
        }
        return null;
    }

    public List<String> queue(String room) {
        return queues.get(room);
    }

    static List<Map<String, String>> read(String dir, String name) throws IOException {
        List<String> lines = Files.readAllLines(Paths.get(dir, name), StandardCharsets.UTF_8);
        String[] header = lines.get(0).split("\t");
        List<Map<String, String>> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            if (line.isEmpty()) {
                continue;
            }
            String[] cells = line.split("\t");
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < header.length; i++) {
                row.put(header[i], cells[i]);
            }
            rows.add(row);
        }
        return rows;
    }

    void serve(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        Path page = Paths.get(exchange.getRequestURI().getPath()).getFileName();
        Map<String, Object> reply = answer(page == null ? "" : page.toString(), params);
        byte[] out = (reply == null ? "not found" : json(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    synchronized Map<String, Object> answer(String page, Map<String, String> p) {
        switch (page) {
            case "token.php":
                for (Map<String, String> room : rooms) {
                    if (room.get("token").equals(p.get("token"))) {
                        Map<String, Object> content = new LinkedHashMap<>();
                        content.put("ip", room.get("ip"));
                        content.put("room", room.get("room"));
                        return reply(true, "login berhasil", content);
                    }
                }
                return reply(false, "token tidak dikenal", null);
            case "setting.php":
                for (Map<String, String> setting : settings) {
                    if (setting.get("mode").equals(p.get("mode"))) {
                        return reply(true, "", List.of(Map.of("val", setting.get("val"))));
                    }
                }
                return reply(false, "setting tidak dikenal", null);
            case "bahasa.php":
                return reply(true, "", languages);
            case "category.php":
                return reply(true, "", categories);
            case "top.php": {
                List<Map<String, String>> top = filter("", "", "", p.get("bahasa"));
                top.sort(Comparator.comparing((Map<String, String> s) -> Integer.parseInt(s.get("plays"))).reversed());
                return reply(true, "", songs(top));
            }
            case "lagu.php":
                return reply(true, "", songs(filter(p.getOrDefault("judul", ""), p.getOrDefault("artist", ""),
                        p.getOrDefault("kategori", ""), p.get("bahasa"))));
            case "getplaylist.php": {
                List<String> queue = queues.get(p.get("room"));
                if (queue == null) {
                    return reply(false, "room tidak dikenal", null);
                }
                List<Map<String, String>> list = new ArrayList<>();
                for (String code : queue) {
                    list.add(song(code));
                }
                return reply(true, "", songs(list));
            }
            case "playlist.php": {
                List<String> queue = queues.get(p.get("room"));
                if (queue == null) {
                    return reply(false, "room tidak dikenal", null);
                }
                queue.clear();
                queue.addAll(Arrays.asList(p.getOrDefault("playlist", "").split("\\|")));
                queue.remove("");
                return reply(true, "playlist disimpan", List.of());
            }
            default:
                return null;
        }
    }

    List<Map<String, String>> filter(String judul, String artist, String kategori, String bahasa) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> s : songs) {
            if (s.get("judul").toLowerCase().contains(judul.toLowerCase())
                    && s.get("artist").toLowerCase().contains(artist.toLowerCase())
                    && (kategori.isEmpty() || s.get("kategori").equals(kategori))
                    && s.get("bahasa").equals(bahasa)) {
                found.add(s);
            }
        }
        return found;
    }

    Map<String, String> song(String code) {
        for (Map<String, String> s : songs) {
            if (s.get("kode_lagu").equals(code)) {
                return s;
            }
        }
        return Map.of("kode_lagu", code, "judul", code, "artist", "", "bahasa", "", "kategori", "");
    }

    synchronized void played(String code) {
        Map<String, String> s = song(code);
        if (s.containsKey("plays")) {
            s.put("plays", String.valueOf(Integer.parseInt(s.get("plays")) + 1));
        }
    }

    static List<Map<String, String>> songs(List<Map<String, String>> rows) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : rows) {
            Map<String, String> song = new LinkedHashMap<>();
            for (String field : SONG_FIELDS) {
                song.put(field, row.get(field));
            }
            out.add(song);
        }
        return out;
    }

    static Map<String, Object> reply(boolean success, String message, Object content) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", success);
        reply.put("message", message);
        reply.put("content", content);
        return reply;
    }

    static String json(Object value) {
        if (value instanceof Map) {
            StringBuilder out = new StringBuilder("{");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.append(out.length() > 1 ? "," : "").append(json(e.getKey())).append(':').append(json(e.getValue()));
            }
            return out.append('}').toString();
        }
        if (value instanceof List) {
            StringBuilder out = new StringBuilder("[");
            for (Object item : (List<?>) value) {
                out.append(out.length() > 1 ? "," : "").append(json(item));
            }
            return out.append(']').toString();
        }
        if (value instanceof String) {
            return "\"" + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        }
        return String.valueOf(value);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18250;
        KaraokeServer server = start(args.length > 1 ? args[1] : "stubs", port);
        System.out.println("karaoke server on 127.0.0.1:" + port + ", room players on UDP "
                + RoomPlayer.PORT + " at each room's address (" + server.rooms.size() + " rooms)");
    }
}
