// A small stand-in for the market-data server the app reads, which can't be had here. It serves the
// coins of stubs/coins.csv by market cap, a page at a time (GET /coins?page=N&per_page=M, pages from 0)
// or the ones asked for (GET /coins?ids=a,b), and a placeholder image a coin (GET /images/<id>.png).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public final class MarketServer {
    record Coin(String id, String symbol, String name, double price, double change, double marketCap, int colour) {}

    private MarketServer() {}

    /** Starts serving on 127.0.0.1 (port 0: any free one). */
    public static HttpServer start(int port) throws IOException {
        List<Coin> coins = Files.readAllLines(Path.of("stubs/coins.csv")).stream().skip(1)
                .map(line -> line.split(","))
                .map(f -> new Coin(f[0], f[1], f[2], Double.parseDouble(f[3]), Double.parseDouble(f[4]),
                        Double.parseDouble(f[5]), Integer.parseInt(f[6], 16)))
                .sorted(Comparator.comparingDouble(Coin::marketCap).reversed())
                .toList();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/coins", exchange -> {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            List<Coin> answer;
            if (query.containsKey("ids")) {
                Set<String> ids = Set.of(query.get("ids").split(","));
                answer = coins.stream().filter(coin -> ids.contains(coin.id())).toList();
            } else {
                int perPage = Integer.parseInt(query.getOrDefault("per_page", "10"));
                int from = Math.min(coins.size(), Integer.parseInt(query.getOrDefault("page", "0")) * perPage);
                answer = coins.subList(from, Math.min(coins.size(), from + perPage));
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            String json = answer.stream().map(coin -> String.format(Locale.US,
                    "{\"id\":\"%s\",\"symbol\":\"%s\",\"name\":\"%s\",\"image\":\"http://%s/images/%s.png\","
                            + "\"current_price\":%s,\"price_change_percentage_24h\":%s,\"market_cap\":%s}",
                    coin.id(), coin.symbol(), coin.name(), host, coin.id(), coin.price(), coin.change(), coin.marketCap()))
                    .collect(Collectors.joining(",", "[", "]"));
            send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/images/", exchange -> {
            String id = exchange.getRequestURI().getPath().replaceAll("^/images/|\\.png$", "");
            Coin coin = coins.stream().filter(c -> c.id().equals(id)).findFirst().orElse(null);
            if (coin == null) {
                send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
            Graphics2D graphics = image.createGraphics();
            graphics.setColor(new Color(coin.colour()));
            graphics.fillOval(0, 0, 32, 32);
            graphics.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(exchange, 200, "image/png", png.toByteArray());
        });
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable);
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        return server;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> fields = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            Arrays.stream(raw.split("&")).map(pair -> pair.split("=", 2)).forEach(pair -> fields.put(
                    URLDecoder.decode(pair[0], StandardCharsets.UTF_8),
                    pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : ""));
        }
        return fields;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
