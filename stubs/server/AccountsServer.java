// A plain stand-in for the sign-in service the app uses, which can't be had here. It keeps accounts in
// memory and answers POST /<call> with form fields, always as JSON with "success" (and "message" when
// refused): signup, login, user, trade, trades, watchlist/add, watchlist/remove, forgot, reset, delete.
// A forgotten password mails a one-time code: the mail is only logged, in MAILS.
package server;

import com.finance.trade_learn.utils.Secrets;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

public final class AccountsServer {
    static final class Account {
        final String email;
        final String nameAndSurname;
        String password;
        String code;
        final Map<String, Double> balances = new LinkedHashMap<>();
        final Set<String> watchlist = new LinkedHashSet<>();
        final List<String> trades = new ArrayList<>();

        Account(String email, String nameAndSurname, String password) {
            this.email = email;
            this.nameAndSurname = nameAndSurname;
            this.password = password;
            balances.put("tether", Secrets.GIFT_AMOUNT);
        }
    }

    private static final Map<String, Account> ACCOUNTS = new ConcurrentHashMap<>();
    private static final Map<String, Account> TOKENS = new ConcurrentHashMap<>();
    /** The mails sent, each {to, text}. */
    public static final List<String[]> MAILS = new CopyOnWriteArrayList<>();
    /** The code of the last mail. */
    public static volatile String lastCode;
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountsServer() {}

    /** Starts serving on 127.0.0.1 (port 0: any free one). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> form = MarketServer.query(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String answer;
            synchronized (AccountsServer.class) {
                answer = answer(exchange.getRequestURI().getPath().substring(1), form);
            }
            MarketServer.send(exchange, 200, "application/json", answer.getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        return server;
    }

    private static String answer(String call, Map<String, String> form) {
        String email = form.getOrDefault("email", "").trim().toLowerCase(Locale.ROOT);
        Account byEmail = ACCOUNTS.get(email);
        Account user = TOKENS.get(form.getOrDefault("token", ""));
        switch (call) {
            case "signup":
                if (byEmail != null) return refuse("This e-mail already has an account");
                ACCOUNTS.put(email, new Account(email, form.get("nameAndSurname"), form.get("password")));
                return "{\"success\":true,\"message\":\"Account created\"}";
            case "login":
                if (byEmail == null || !byEmail.password.equals(form.get("password"))) return refuse("Wrong e-mail or password");
                String token = UUID.randomUUID().toString();
                TOKENS.put(token, byEmail);
                return "{\"success\":true,\"token\":\"" + token + "\"}";
            case "forgot":
                if (byEmail == null) return refuse("No account has this e-mail");
                byEmail.code = lastCode = String.format("%06d", RANDOM.nextInt(1_000_000));
                MAILS.add(new String[] {email, "Your code to reset your password: " + byEmail.code});
                return "{\"success\":true,\"message\":\"A code was sent\"}";
            case "reset":
                if (byEmail == null || byEmail.code == null || !byEmail.code.equals(form.get("code"))) return refuse("Wrong code");
                byEmail.password = form.get("password");
                byEmail.code = null;
                return "{\"success\":true,\"message\":\"Password changed\"}";
            default:
        }
        if (user == null || ACCOUNTS.get(user.email) != user) return refuse("Please log in");
        switch (call) {
            case "user":
                return String.format("{\"success\":true,\"email\":%s,\"nameAndSurname\":%s,\"balances\":[%s],\"watchlist\":[%s]}",
                        quote(user.email), quote(user.nameAndSurname),
                        user.balances.entrySet().stream().map(b -> "{\"itemName\":" + quote(b.getKey()) + ",\"amount\":" + b.getValue() + "}")
                                .collect(Collectors.joining(",")),
                        user.watchlist.stream().map(AccountsServer::quote).collect(Collectors.joining(",")));
            case "trade":
                String coin = form.get("coin");
                double amount = Double.parseDouble(form.get("amount"));
                double price = Double.parseDouble(form.get("price"));
                double tether = user.balances.getOrDefault("tether", 0.0) - amount * price;
                double owned = user.balances.getOrDefault(coin, 0.0) + amount;
                if (tether < -1e-9) return refuse("Not enough balance");
                if (owned < -1e-9) return refuse("Not enough " + coin);
                if (!coin.equals("tether")) {
                    user.balances.put("tether", tether);
                    if (owned > 1e-12) user.balances.put(coin, owned); else user.balances.remove(coin);
                }
                user.trades.add(String.format(Locale.US,
                        "{\"coinName\":%s,\"operation\":\"%s\",\"amount\":%s,\"price\":%s,\"total\":%s,\"date\":%d}",
                        quote(coin), amount > 0 ? "buy" : "sell", Math.abs(amount), price, Math.abs(amount) * price, System.currentTimeMillis()));
                return "{\"success\":true}";
            case "trades":
                return "{\"success\":true,\"trades\":[" + String.join(",", user.trades) + "]}";
            case "watchlist/add":
                user.watchlist.add(form.get("coin"));
                return "{\"success\":true}";
            case "watchlist/remove":
                user.watchlist.remove(form.get("coin"));
                return "{\"success\":true}";
            case "delete":
                ACCOUNTS.remove(user.email);
                TOKENS.values().removeIf(account -> account == user);
                return "{\"success\":true}";
            default:
                return refuse("No such call: " + call);
        }
    }

    private static String refuse(String message) {
        return "{\"success\":false,\"message\":" + quote(message) + "}";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
