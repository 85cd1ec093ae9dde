// Stand-in for the app's settings server (getData.php), house-ads server (show/, click/), ad-status server
// (adstatus/) and push server (api/v1/delivered, api/v1/subscribe): one HTTP server on 127.0.0.1 that answers
// from the form-encoded request and the settings and ads its caller gave it, serves each ad's image at
// img/<index>, and records every request. queue(context) or rewriter(baseUrl) sends the code's https urls here.
//
// File format for load(file), image paths relative to the file:
// {"settings": {"<package name>": {"<key>": "<value>", ...}},
//  "ads": [{"id": "1", "url": "<opened on click>", "image": "ad.png",
//           "set_package": "<optional>", "set_packages": "<optional, comma separated>"}]}
package localserver;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocalServer {
    public record Received(String path, Map<String, String> params) {}

    private record Ad(String id, String url, byte[] image, String setPackage, String setPackages) {}

    private final Map<String, Map<String, ?>> settings = new ConcurrentHashMap<>();
    private final List<Ad> ads = new CopyOnWriteArrayList<>();
    private final List<Received> received = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String baseUrl;

    // Starts on a free port; returns the base url, e.g. http://127.0.0.1:40123
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    public void putSettings(String packageName, Map<String, ?> values) {
        settings.put(packageName, new LinkedHashMap<>(values));
    }

    // setPackage and setPackages may be null.
    public void addAd(String id, String url, byte[] image, String setPackage, String setPackages) {
        ads.add(new Ad(id, url, image, setPackage, setPackages));
    }

    public List<Received> getRequests() {
        return new ArrayList<>(received);
    }

    public void load(File file) throws Exception {
        JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        JSONObject packages = json.optJSONObject("settings");
        for (Iterator<String> it = packages != null ? packages.keys() : Collections.<String>emptyIterator(); it.hasNext(); ) {
            String name = it.next();
            JSONObject values = packages.getJSONObject(name);
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, values.get(key));
            }
            putSettings(name, map);
        }
        JSONArray list = json.optJSONArray("ads");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject ad = list.getJSONObject(i);
            byte[] image = Files.readAllBytes(new File(file.getAbsoluteFile().getParentFile(), ad.getString("image")).toPath());
            addAd(ad.getString("id"), ad.getString("url"), image, ad.optString("set_package", null), ad.optString("set_packages", null));
        }
    }

    // Maps https://any-host/path?query to baseUrl/path?query; other urls are left as they are.
    public static HurlStack.UrlRewriter rewriter(final String baseUrl) {
        return url -> {
            if (!url.startsWith("https://"))
                return url;
            URI uri = URI.create(url);
            return baseUrl + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
        };
    }

    // A Volley queue sending the code's urls to this server, for RequestSender.useQueue.
    public RequestQueue queue(Context context) {
        return Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(rewriter(baseUrl)));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            received.add(new Received(path, params));
            if (path.startsWith("/img/")) {
                int index = Integer.parseInt(path.substring(5));
                if (index < 0 || index >= ads.size())
                    reply(exchange, 404, "application/octet-stream", new byte[0]);
                else
                    reply(exchange, 200, "application/octet-stream", ads.get(index).image());
                return;
            }
            JSONObject answer = new JSONObject();
            int code = 200;
            if (path.endsWith("/getData.php")) {
                Map<String, ?> values = settings.get(String.valueOf(params.get("Package_Name")));
                if (values != null)
                    answer.put("setDbKeyValue", new JSONObject(values).toString());
            } else if (path.endsWith("/show/")) {
                if (!ads.isEmpty()) {
                    int index = Math.floorMod(Integer.parseInt(params.getOrDefault("clickCount", "0")), ads.size());
                    Ad ad = ads.get(index);
                    JSONObject json = new JSONObject();
                    json.put("id", ad.id());
                    json.put("url", ad.url());
                    json.put("img", baseUrl + "/img/" + index);
                    json.put("adsCount", String.valueOf(ads.size()));
                    if (ad.setPackage() != null)
                        json.put("set_package", ad.setPackage());
                    if (ad.setPackages() != null)
                        json.put("set_packages", ad.setPackages());
                    answer.put("myAds", json.toString());
                }
            } else if (path.endsWith("/click/") || path.endsWith("/adstatus/")
                    || path.endsWith("/api/v1/delivered") || path.endsWith("/api/v1/subscribe")) {
                answer.put("status", "ok");
                answer.put("path", path);
                answer.put("received", new JSONObject(params));
            } else {
                code = 404;
            }
            reply(exchange, code, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            reply(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new LinkedHashMap<>();
        if (form == null || form.isEmpty())
            return params;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
