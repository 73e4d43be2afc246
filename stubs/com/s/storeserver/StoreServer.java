package com.s.storeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

/**
 * Stand-in for the theme store's server (plain Java, run outside the app). It serves, on
 * 127.0.0.1, lists built from the files of one folder, and the files themselves:
 * <ul>
 * <li>GET /wallpapers: {"wallpapers":[{"title","image","preview"}]}, one per image file
 * (.jpg, .jpeg, .png) that no theme names as its preview;</li>
 * <li>GET /themes/KIND (locker, launcher or app): {"themes":[{"package_name","theme_name_en",
 * "theme_preview","new_hot_tag"}]}, one per NAME.theme file of that kind, a properties file with
 * package, name, preview (an image file of the folder), kind (default locker) and hot (0 or 1);</li>
 * <li>GET /files/NAME: the file NAME of the folder.</li>
 * </ul>
 * Start: java -cp target/classes com.s.storeserver.StoreServer FOLDER PORT
 */
public final class StoreServer implements HttpHandler {
    private final File folder;
    private HttpServer server;

    public StoreServer(File folder) {
        this.folder = folder;
    }

    public static void main(String[] args) throws IOException {
        StoreServer server = new StoreServer(new File(args[0]));
        server.start(Integer.parseInt(args[1]));
        System.out.println("Serving " + args[0] + " at http://127.0.0.1:" + server.getPort() + "/");
    }

    /** Port 0 takes a free port. */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/";
        byte[] body = null;
        String type = "application/json";
        if (path.equals("/wallpapers")) {
            body = wallpapers(base).getBytes("UTF-8");
        } else if (path.startsWith("/themes/")) {
            body = themes(base, path.substring("/themes/".length())).getBytes("UTF-8");
        } else if (path.startsWith("/files/")) {
            File file = new File(folder, path.substring("/files/".length()));
            if (file.isFile() && file.getParentFile().equals(folder)) {
                body = Files.readAllBytes(file.toPath());
                type = file.getName().endsWith(".png") ? "image/png" : "image/jpeg";
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
        exchange.close();
    }

    private String[] names() {
        String[] names = folder.list();
        names = names == null ? new String[0] : names;
        Arrays.sort(names);
        return names;
    }

    private Properties theme(String name) throws IOException {
        Properties theme = new Properties();
        InputStream in = new FileInputStream(new File(folder, name));
        try {
            theme.load(in);
        } finally {
            in.close();
        }
        return theme;
    }

    String wallpapers(String base) throws IOException {
        Set<String> previews = new HashSet<String>();
        for (String name : names()) {
            if (name.endsWith(".theme")) {
                previews.add(theme(name).getProperty("preview", ""));
            }
        }
        StringBuilder json = new StringBuilder("{\"wallpapers\":[");
        for (String name : names()) {
            if (name.matches("(?i).+\\.(jpe?g|png)") && !previews.contains(name)) {
                String url = base + URLEncoder.encode(name, "UTF-8");
                json.append(json.charAt(json.length() - 1) == '[' ? "" : ",").append("{\"title\":").append(quote(name.substring(0, name.lastIndexOf('.'))))
                        .append(",\"image\":").append(quote(url)).append(",\"preview\":").append(quote(url)).append('}');
            }
        }
        return json.append("]}").toString();
    }

    String themes(String base, String kind) throws IOException {
        StringBuilder json = new StringBuilder("{\"themes\":[");
        for (String name : names()) {
            if (name.endsWith(".theme")) {
                Properties theme = theme(name);
                if (theme.getProperty("kind", "locker").equals(kind)) {
                    json.append(json.charAt(json.length() - 1) == '[' ? "" : ",")
                            .append("{\"package_name\":").append(quote(theme.getProperty("package", "")))
                            .append(",\"theme_name_en\":").append(quote(theme.getProperty("name", "")))
                            .append(",\"theme_preview\":").append(quote(base + URLEncoder.encode(theme.getProperty("preview", ""), "UTF-8")))
                            .append(",\"new_hot_tag\":").append(Integer.parseInt(theme.getProperty("hot", "0"))).append('}');
                }
            }
        }
        return json.append("]}").toString();
    }

    static String quote(String text) {
        StringBuilder quoted = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                quoted.append('\\').append(c);
            } else if (c < ' ') {
                quoted.append(String.format("\\u%04x", (int) c));
            } else {
                quoted.append(c);
            }
        }
        return quoted.append('"').toString();
    }
}
