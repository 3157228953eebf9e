// Stand-in for the shop's backend (WebRequest.BASE_URL), which can't be had: a small working HTTP
// server answering the app's ApiService calls from in-memory state seeded from stubs/shop-seed.json.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import shopserver.ShopState.ApiError;

/**
 * The stand-in shop server. Start it with {@link #start(String, int)} (tests) or {@link #main}
 * (by hand); the app reaches it through the system property {@code api.base.url} set to
 * {@link #baseUrl()}. Every call except the log-in ones needs the session token from a log-in
 * response in the {@code authkey} header, else it answers 401.
 */
public class ShopServer {

    /** The path every API call starts with; ApiService's paths are relative to it. */
    static final String API_PREFIX = "/api/v2/";
    static final String IMAGES_PREFIX = "/images/";

    private final HttpServer server;
    private final ShopState state;
    private final Path imagesDir;
    private final String host;
    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private ShopServer(HttpServer server, ShopState state, Path imagesDir, String host) {
        this.server = server;
        this.state = state;
        this.imagesDir = imagesDir;
        this.host = host;
        registerRoutes();
        server.createContext("/", this::handle);
    }

    /**
     * Starts a server on the host and port (0 picks a free port), seeded from the file named by
     * the system property {@code shop.seed}, else {@code stubs/shop-seed.json} under the working
     * directory; images are served from the {@code images} folder beside the seed file.
     */
    public static ShopServer start(String host, int port) {
        String seedProperty = System.getProperty("shop.seed");
        Path seedFile = Paths.get(seedProperty != null && !seedProperty.trim().isEmpty()
                ? seedProperty.trim() : "stubs/shop-seed.json").toAbsolutePath();
        try {
            Seed seed = ShopState.readSeed(seedFile);
            HttpServer http = HttpServer.create(new InetSocketAddress(host, port), 0);
            ShopServer shop = new ShopServer(http, new ShopState(seed), seedFile.getParent().resolve("images"), host);
            http.start();
            return shop;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://" + host + ":" + port() + API_PREFIX;
    }

    public void stop() {
        server.stop(0);
    }

    /** The OTP last issued for the phone (the server also prints it, standing in for the SMS). */
    public String lastOtp(String phone) {
        synchronized (state) {
            return state.lastOtp(phone);
        }
    }

    /** Arguments: host and port, by default 127.0.0.1 and 8080. */
    public static void main(String[] args) {
        String host = args.length > 0 ? args[0] : "127.0.0.1";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        ShopServer shop = start(host, port);
        System.out.println("Shop server running. Base URL: " + shop.baseUrl());
        System.out.println("Start the app with -Dapi.base.url=" + shop.baseUrl());
    }

    // ------------------------------------------------------------------ HTTP plumbing

    /** One incoming call, as the handlers see it. */
    static class Req {
        String method;
        Map<String, String> path = new HashMap<>();
        Map<String, List<String>> query = new LinkedHashMap<>();
        JsonObject body = new JsonObject();
        ShopState.User user;
        String token;
        /** Where images are reached from, e.g. http://127.0.0.1:8080 (from the Host header). */
        String origin;

        String path(String name) {
            return path.get(name);
        }

        String query(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> queryAll(String name) {
            List<String> v = query.get(name);
            return v == null ? Collections.<String>emptyList() : v;
        }

        int page() {
            try {
                String p = query("page");
                return p == null ? 1 : Math.max(1, Integer.parseInt(p.trim()));
            } catch (NumberFormatException e) {
                return 1;
            }
        }

        /** A body value as text, whatever JSON type Gson gave it; null when absent. */
        String str(String name) {
            JsonElement e = body.get(name);
            if (e == null || e.isJsonNull()) {
                return null;
            }
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        boolean bool(String name) {
            JsonElement e = body.get(name);
            if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
                return false;
            }
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isBoolean()) {
                return p.getAsBoolean();
            }
            String s = p.getAsString();
            return "true".equalsIgnoreCase(s) || "1".equals(s);
        }

        double num(String name) {
            String s = str(name);
            try {
                return s == null ? 0 : Double.parseDouble(s.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int integer(String name) {
            return (int) num(name);
        }
    }

    interface Handler {
        JsonElement handle(Req r);
    }

    private static class Route {
        final String method;
        final String[] parts;
        final boolean open;
        final Handler handler;

        Route(String method, String pattern, boolean open, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.open = open;
            this.handler = handler;
        }

        /** Fills the path parameters and returns true when the segments match. */
        boolean matches(String method, String[] segments, Map<String, String> params) {
            if (!this.method.equals(method) || segments.length != parts.length) {
                return false;
            }
            Map<String, String> found = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    found.put(parts[i].substring(1, parts[i].length() - 1), segments[i]);
                } else if (!parts[i].equals(segments[i])) {
                    return false;
                }
            }
            params.putAll(found);
            return true;
        }
    }

    /** A route anyone may call (the log-in calls). */
    private void open(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern, true, h));
    }

    /** A route that needs a live session token in the authkey header. */
    private void auth(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern, false, h));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            if (rawPath.startsWith(IMAGES_PREFIX) && "GET".equals(ex.getRequestMethod())) {
                serveImage(ex, decode(rawPath.substring(IMAGES_PREFIX.length())));
                return;
            }
            if (!rawPath.startsWith(API_PREFIX)) {
                send(ex, 404, error("Not found."));
                return;
            }
            String rest = rawPath.substring(API_PREFIX.length());
            while (rest.endsWith("/")) {
                rest = rest.substring(0, rest.length() - 1);
            }
            String[] segments = rest.split("/", -1);
            for (int i = 0; i < segments.length; i++) {
                segments[i] = decode(segments[i]);
            }
            Req req = new Req();
            req.method = ex.getRequestMethod();
            Route route = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                Map<String, String> params = new HashMap<>();
                if (r.matches(req.method, segments, params)) {
                    route = r;
                    req.path = params;
                    break;
                }
                if (r.matches(r.method, segments, new HashMap<String, String>())) {
                    pathKnown = true;
                }
            }
            if (route == null) {
                send(ex, pathKnown ? 405 : 404, error(pathKnown ? "Method not allowed." : "Not found."));
                return;
            }
            req.query = parseQuery(ex.getRequestURI().getRawQuery());
            req.body = parseBody(ex.getRequestBody());
            String hostHeader = ex.getRequestHeaders().getFirst("Host");
            req.origin = "http://" + (hostHeader != null && !hostHeader.isEmpty() ? hostHeader : host + ":" + port());
            req.token = ex.getRequestHeaders().getFirst("authkey");
            JsonElement answer;
            synchronized (state) {
                req.user = state.userForToken(req.token);
                if (!route.open && req.user == null) {
                    send(ex, 401, error("Unauthenticated. Please log in again."));
                    return;
                }
                answer = route.handler.handle(req);
            }
            send(ex, 200, answer);
        } catch (ApiError e) {
            send(ex, e.status, error(e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, error("Something went wrong on the server."));
        } finally {
            ex.close();
        }
    }

    private void serveImage(HttpExchange ex, String name) throws IOException {
        Path file = imagesDir.resolve(name).normalize();
        if (name.contains("/") || name.contains("\\") || !file.startsWith(imagesDir) || !Files.isRegularFile(file)) {
            send(ex, 404, error("Not found."));
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        byte[] bytes = gson.toJson(body == null ? JsonNull.INSTANCE : body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The error body the app reads as APIErrorModel. */
    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        o.addProperty("message", message);
        return o;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = queryDecode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : queryDecode(pair.substring(eq + 1));
            List<String> list = out.get(k);
            if (list == null) {
                list = new ArrayList<>();
                out.put(k, list);
            }
            list.add(v);
        }
        return out;
    }

    private static String queryDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject parseBody(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buf.write(chunk, 0, n);
        }
        String text = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(400, "The request body is not valid JSON.");
        }
    }

    // ------------------------------------------------------------------ answer helpers

    /**
     * One page of a list, in the paging fields the app's list models read: current_page,
     * last_page, per_page, total, from, to and the rows under "data".
     */
    <T> JsonObject page(List<T> all, int page, Mapper<T> mapper, Req r) {
        int size = Math.max(1, state.seed.page_size);
        int total = all.size();
        int last = Math.max(1, (total + size - 1) / size);
        JsonArray rows = new JsonArray();
        int from = (page - 1) * size;
        for (int i = from; i < Math.min(total, from + size); i++) {
            rows.add(mapper.map(all.get(i), r));
        }
        JsonObject o = new JsonObject();
        o.addProperty("current_page", page);
        o.addProperty("last_page", last);
        o.addProperty("per_page", size);
        o.addProperty("total", total);
        o.addProperty("from", rows.size() == 0 ? 0 : from + 1);
        o.addProperty("to", rows.size() == 0 ? 0 : from + rows.size());
        o.add("data", rows);
        return o;
    }

    interface Mapper<T> {
        JsonElement map(T item, Req r);
    }

    /** The absolute URL of an image the server serves. */
    static String image(Req r, String file) {
        return file == null || file.isEmpty() ? null : r.origin + IMAGES_PREFIX + file;
    }

    static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        o.addProperty("message", message);
        return o;
    }

    /** Builds a JSON object from name/value pairs; values may be text, numbers, booleans, JSON or null. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            String k = (String) pairs[i];
            Object v = pairs[i + 1];
            if (v == null) {
                o.add(k, JsonNull.INSTANCE);
            } else if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else {
                o.addProperty(k, v.toString());
            }
        }
        return o;
    }

    static <T> JsonArray array(List<T> items, Mapper<T> mapper, Req r) {
        JsonArray a = new JsonArray();
        for (T t : items) {
            a.add(mapper.map(t, r));
        }
        return a;
    }

    // ------------------------------------------------------------------ routes

    private void registerRoutes() {
        // ---- log-in
        open("POST", "login/phone", this::loginPhone);
        open("POST", "login/phone/verify", this::verifyOtp);
        open("POST", "login/fb/mobile", this::facebookMobile);
        open("POST", "login/account-kit", this::facebookLogin);
        open("POST", "login", this::passwordLogin);
        open("POST", "login/truecaller", this::truecallerLogin);
        auth("POST", "logout", this::logout);
        auth("POST", "register/supplier", this::registerSupplier);

        // ---- profile, bank, wallet, referral
        auth("GET", "profile", r -> profile(r.user));
        auth("PUT", "profile", this::updateProfile);
        auth("GET", "profile/validate/address", r -> obj("status", "ok", "valid", state.profileComplete(r.user)));
        auth("GET", "profile/bank", r -> bank(r.user.bank));
        auth("PUT", "profile/bank", this::updateBank);
        auth("GET", "profile/wallet", this::walletBalance);
        auth("POST", "profile/referral/apply", this::applyReferral);

        // ---- addresses
        auth("GET", "addresses", r -> page(state.addressesOf(r.user), r.page(), ShopServer::address, r));
        auth("POST", "addresses", r -> address(state.saveAddress(r.user, addressFrom(r)), r));
        auth("PUT", "addresses/{id}", r -> address(state.editAddress(r.user, r.path("id"), addressFrom(r)), r));
        auth("DELETE", "addresses/{id}", r -> {
            state.deleteAddress(r.user, r.path("id"));
            return ok("The address has been deleted.");
        });

        // ---- cart and checkout
        auth("POST", "carts", this::addToCart);
        auth("GET", "carts", r -> page(state.cartOf(r.user), r.page(), this::cartItem, r));
        auth("DELETE", "carts/{id}", r -> {
            state.removeFromCart(r.user, r.path("id"));
            return ok("The item has been removed from your cart.");
        });
        auth("GET", "carts/{cart_id}/verify-shipment/{address_id}", this::verifyShipment);
        auth("POST", "carts/{cart_id}/create-order", this::createOrder);

        // ---- orders
        auth("GET", "orders", r -> page(state.ordersOf(r.user), r.page(), this::orderItem, r));
        auth("GET", "orders/cancel-reasons", r -> obj("data", array(state.seed.cancel_reasons,
                (Seed.Reason x, Req q) -> obj("id", x.id, "reason", x.reason), r)));
        auth("GET", "orders/{id}", r -> orderDetail(state.order(r.user, r.path("id")), r));
        auth("PUT", "orders/{id}/cancel", this::cancelOrder);
        auth("PUT", "orders/{order_id}/request-return", this::requestReturn);
        auth("GET", "orders/{id}/track", r -> track(state.order(r.user, r.path("id"))));

        // ---- support queries
        auth("POST", "queries", this::newQuery);
        auth("GET", "queries", r -> obj("data", array(queriesOf(r.user), this::query, r)));
        auth("GET", "queries/{id}", r -> query(queryOf(r.user, r.path("id")), r));
        auth("POST", "queries/{id}/comments", this::reply);

        // ---- catalogue
        auth("GET", "products/categories", r -> obj("status", "ok", "data",
                array(new ArrayList<>(state.categories.values()), this::category, r)));
        auth("GET", "products/vendors", r -> withStatus(page(new ArrayList<>(state.suppliers.values()), r.page(),
                this::supplier, r)));
        auth("GET", "products", r -> withStatus(page(state.search(r.query("q"), r.queryAll("category[]"),
                r.queryAll("vendor[]"), r.query("price_range")), r.page(), this::productItem, r)));
        auth("GET", "products/shared", r -> withStatus(page(state.sharedProducts(r.user), r.page(), this::productItem, r)));
        auth("PUT", "products/shared", this::updateShared);
        auth("GET", "products/{id}", r -> productDetail(state.product(r.path("id")), r));
        auth("GET", "products/{id}/shipment/availability", r -> {
            state.product(r.path("id"));
            String pincode = r.query("pincode");
            if (pincode == null || !pincode.trim().matches("[0-9]{6}")) {
                throw new ApiError(422, "Please enter a valid 6-digit pincode.");
            }
            Seed.PincodeRule rule = state.pincodeRule(pincode);
            return availability(rule, rule != null, pincode.trim());
        });

        // ---- wishlist
        auth("POST", "wishlists", this::toggleWish);
        auth("GET", "wishlists", r -> withStatus(page(wishlistOf(r.user), r.page(), this::productItem, r)));

        // ---- notifications, payments, referral, help
        auth("GET", "notifications", r -> {
            state.ordersOf(r.user);
            return obj("status", "ok", "notifications", array(state.notificationsOf(r.user), ShopServer::notification, r));
        });
        auth("GET", "reports/payments/home", this::payments);
        auth("GET", "referral/tips", r -> obj("data", strings(state.seed.referral == null
                ? Collections.<String>emptyList() : state.seed.referral.tips)));
        auth("GET", "referral/refers", r -> page(referredBy(r.user), r.page(), this::referral, r));
        auth("GET", "referral/redeems", r -> page(state.walletOf(r.user), r.page(), ShopServer::walletTxn, r));
        auth("GET", "referral/banners", r -> obj("data", array(state.seed.referral == null
                ? Collections.<Seed.Banner>emptyList() : state.seed.referral.banners,
                (Seed.Banner b, Req q) -> obj("title", b.title, "path", image(q, b.image)), r)));
        auth("GET", "faqs", r -> obj("data", array(state.seed.faqs,
                (Seed.Faq f, Req q) -> obj("que", f.question, "ans", f.answer), r)));
        // one unpaged answer: every video, and "total" is the page count the screen reads (1)
        auth("GET", "tutorials", r -> obj("total", 1, "data", array(state.seed.tutorials,
                (Seed.Tutorial t, Req q) -> obj("title", t.title, "media", "https://www.youtube.com/watch?v=" + t.youtube_id,
                        "duration", t.duration), r)));
        auth("GET", "version", this::version);
    }

    // ------------------------------------------------------------------ log-in

    private JsonElement loginPhone(Req r) {
        String phone = r.str("phone");
        state.checkReferralCode(r.str("referral_code"), phone);
        ShopState.Otp otp = state.issueOtp(phone, null);
        printOtp(otp);
        return ok("An OTP has been sent to +91 " + otp.phone + ".");
    }

    private void printOtp(ShopState.Otp otp) {
        System.out.println("[SMS] OTP for +91 " + otp.phone + ": " + otp.code);
        System.out.flush();
    }

    private JsonElement verifyOtp(Req r) {
        ShopState.User u = state.verifyOtp(r.str("phone"), r.str("otp"), r.str("referral_code"));
        return obj("status", "ok", "message", "You are logged in.", "user", userdata(u), "token", state.openSession(u));
    }

    /** After a Facebook sign-in without a number: sends an OTP that will link the number. */
    private JsonElement facebookMobile(Req r) {
        ShopState.Otp otp = state.issueOtp(r.str("phone"), r.user == null ? null : r.user.id);
        printOtp(otp);
        return ok("An OTP has been sent to +91 " + otp.phone + ".");
    }

    private JsonElement facebookLogin(Req r) {
        ShopState.User u = state.loginWithFacebook(r.str("access_token"));
        return loginResponse(u);
    }

    private JsonElement passwordLogin(Req r) {
        return loginResponse(state.loginWithPassword(r.str("email"), r.str("password")));
    }

    /** The answer of the Facebook and e-mail log-ins; mobile "0" asks the app for a number. */
    private JsonObject loginResponse(ShopState.User u) {
        return obj("status", "ok", "message", "You are logged in.", "user", userdata(u),
                "access_token", state.openSession(u), "mobile", ShopState.isEmpty(u.phone) ? "0" : u.phone);
    }

    private JsonElement truecallerLogin(Req r) {
        ShopState.User u = state.loginWithTruecaller(r.str("phone_number"), r.str("first_name"), r.str("last_name"),
                r.str("email"), r.str("referral_code"));
        return obj("status", "ok", "message", "You are logged in.", "user", userdata(u), "token", state.openSession(u));
    }

    private JsonElement logout(Req r) {
        state.closeSession(r.token);
        return ok("You have been logged out.");
    }

    private JsonElement registerSupplier(Req r) {
        ShopState.SupplierApplication a = state.registerSupplier(r.user, r.str("name"), r.str("phone"),
                r.str("email"), r.str("password"));
        return obj("status", "ok", "message", "Thank you for registering as a supplier. Our team will contact you"
                        + " soon. You can now also log in with " + a.email + " and your password.",
                "data", obj("id", a.id, "name", a.name, "email", a.email, "phone", a.phone));
    }

    /** The user as the log-in answers carry it (tutorial/Userdata). */
    private static JsonObject userdata(ShopState.User u) {
        return obj("id", u.id, "name", u.name, "email", u.email, "phone", u.phone, "referral_code", u.referralCode);
    }

    // ------------------------------------------------------------------ profile, bank, wallet

    private JsonObject profile(ShopState.User u) {
        JsonElement address = JsonNull.INSTANCE;
        ShopState.Address b = u.billing;
        if (b != null) {
            address = obj("address", b.address, "mobile", b.phone, "street", b.street, "colony", b.colony,
                    "landmark", b.landmark, "city", b.city, "state", b.state, "country", b.country,
                    "pincode", b.pincode, "type", b.type);
        }
        return obj("id", u.id, "name", u.name, "email", u.email, "phone", u.phone,
                "referral_code", u.referralCode, "address", address,
                "wallet", obj("credit", state.walletBalance(u), "updated_at", state.walletUpdatedAt(u)));
    }

    private JsonElement updateProfile(Req r) {
        ShopState.Address b = new ShopState.Address();
        b.name = r.str("name");
        b.phone = r.str("phone");
        b.email = r.str("email");
        b.address = r.str("address");
        b.street = r.str("street");
        b.colony = r.str("colony");
        b.landmark = r.str("landmark");
        b.city = r.str("city");
        b.state = r.str("state");
        b.country = r.str("country");
        b.pincode = r.str("pincode");
        b.type = r.str("type");
        boolean anyAddress = !ShopState.isEmpty(b.address) || !ShopState.isEmpty(b.city)
                || !ShopState.isEmpty(b.state) || !ShopState.isEmpty(b.pincode);
        if (anyAddress && (ShopState.isEmpty(b.pincode) || !b.pincode.trim().matches("[0-9]{6}"))) {
            throw new ApiError(422, "Please enter a valid 6-digit pincode.");
        }
        state.updateProfile(r.user, r.str("name"), r.str("email"), r.str("phone"), anyAddress ? b : null);
        return obj("status", "ok", "message", "Your profile has been updated.", "data", profile(r.user));
    }

    private static JsonObject bank(ShopState.Bank b) {
        if (b == null) {
            return obj("account_number", null, "account_holder_name", null, "bank_name", null, "ifsc_code", null);
        }
        return obj("account_number", b.accountNumber, "account_holder_name", b.holderName,
                "bank_name", b.bankName, "ifsc_code", b.ifsc, "updated_at", b.updatedAt);
    }

    private JsonElement updateBank(Req r) {
        state.updateBank(r.user, r.str("account_number"), r.str("name"), r.str("bank_name"), r.str("ifsc"));
        return obj("status", "ok", "message", "Your bank details have been saved.", "data", bank(r.user.bank));
    }

    private JsonElement walletBalance(Req r) {
        double credit = state.walletBalance(r.user);
        return obj("credit", credit, "redeemable", credit,
                "rate", state.seed.wallet == null ? null : state.seed.wallet.rate,
                "updated_at", state.walletUpdatedAt(r.user));
    }

    private JsonElement applyReferral(Req r) {
        String code = r.str("referral_code");
        if (ShopState.isEmpty(code)) {
            throw new ApiError(422, "Please enter a referral code.");
        }
        state.creditReferral(r.user, code.trim());
        double credit = state.seed.referral == null ? 0 : state.seed.referral.referee_credit;
        return ok("The referral code has been applied. \u20b9" + ShopState.money(credit)
                + " has been added to your Jallelin money.");
    }

    // ------------------------------------------------------------------ addresses

    private static ShopState.Address addressFrom(Req r) {
        ShopState.Address a = new ShopState.Address();
        a.name = r.str("name");
        a.phone = r.str("phone");
        a.email = r.str("email");
        a.address = r.str("address");
        a.street = r.str("street");
        a.colony = r.str("colony");
        a.landmark = r.str("landmark");
        a.city = r.str("city");
        a.state = r.str("state");
        a.country = r.str("country");
        a.pincode = r.str("pincode") == null ? null : r.str("pincode").trim();
        a.type = r.str("type");
        return a;
    }

    private static JsonObject address(ShopState.Address a, Req r) {
        return obj("id", a.id, "user_id", a.userId, "name", a.name, "email", a.email, "phone", a.phone,
                "address", a.address, "street", a.street, "colony", a.colony, "landmark", a.landmark,
                "city", a.city, "state", a.state, "country", a.country, "pincode", a.pincode, "type", a.type,
                "status", a.status, "created_at", a.createdAt, "updated_at", a.updatedAt);
    }

    // ------------------------------------------------------------------ cart and checkout

    private JsonElement addToCart(Req r) {
        ShopState.CartItem c = state.addToCart(r.user, r.str("product_id"), r.str("color"), r.str("size"),
                r.str("quantity"), r.str("payment_mode"), r.str("edited_amount"));
        return obj("status", "ok", "message", "The product has been added to your cart.", "cart", cartItem(c, r));
    }

    private JsonObject cartItem(ShopState.CartItem c, Req r) {
        Seed.Product p = state.products.get(c.productId);
        JsonObject product = productItem(p, r);
        // A row is for one size and colour: its product's quantity is the stock of that variant.
        product.addProperty("quantity", p.variants.isEmpty() ? state.totalStock(p) : state.stockOf(p.id, c.color, c.size));
        return obj("id", c.id, "user_id", c.userId, "product_id", c.productId, "quantity", String.valueOf(c.quantity),
                "color", c.color, "size", c.size, "status", c.status,
                "payment_mode", c.paymentMode, "created_at", c.createdAt, "updated_at", c.updatedAt,
                "product", product, "media", media(p, r));
    }

    private JsonElement verifyShipment(Req r) {
        Seed.PincodeRule rule = state.verifyShipment(r.user, r.path("cart_id"), r.path("address_id"));
        ShopState.Address a = state.address(r.user, r.path("address_id"));
        return availability(state.pincodeRule(a.pincode), rule != null, a.pincode);
    }

    private JsonElement createOrder(Req r) {
        ShopState.Order o = state.createOrder(r.user, r.path("cart_id"), r.str("address_id"), r.str("payment_id"),
                r.str("amount"), r.str("quantity"), r.bool("is_redeem"), r.num("jallelin_cash_redeemed"));
        return obj("status", "ok", "message", "Your order " + o.number + " has been placed.", "order_id", o.id);
    }

    // ------------------------------------------------------------------ orders

    /**
     * An order row (MyOrderItemModel). "price" is what the goods cost the reseller (quantity times
     * the unit price; the list adds shipping to it), "amount" the reseller's selling price per
     * piece (the detail multiplies it by the quantity).
     */
    private JsonObject orderItem(ShopState.Order o, Req r) {
        Seed.Product p = state.products.get(o.productId);
        JsonArray addresses = new JsonArray();
        addresses.add(orderAddress(o.address));
        String firstImage = p == null || p.images.isEmpty() ? null : image(r, p.images.get(0));
        return obj("id", o.id, "order_number", o.number, "name", p == null ? null : p.name, "status", o.status,
                "price", ShopState.money(o.unitPrice * o.quantity),
                "amount", ShopState.money(o.sellingAmount / o.quantity),
                "quantity", String.valueOf(o.quantity), "size", o.size, "color", o.color,
                "shipping_charge", ShopState.money(o.shippingCharge), "payment_method", o.paymentMode,
                "shipment_id", o.shipmentId, "created_at", o.createdAt, "updated_at", o.updatedAt,
                "returnable", state.returnable(o), "cancelable", ShopState.cancelable(o),
                "order", obj("id", o.id, "addresses", addresses),
                "item", obj("name", p == null ? null : p.name, "photo", obj("thumb", firstImage)),
                "product", productData(p, r));
    }

    private static JsonObject orderAddress(ShopState.Address a) {
        return obj("name", a.name, "mobile", a.phone, "street", a.street, "colony", a.colony,
                "address_line_1", a.address, "address_line_2", a.landmark, "city", a.city, "state", a.state,
                "pincode", a.pincode);
    }

    /**
     * An order (OrderdetailModel): "price" is the billing amount (what the customer pays),
     * "amount" the order total the reseller owes the shop (goods and shipping), of which
     * "redeemed_amount" was paid with wallet cash.
     */
    private JsonObject orderDetail(ShopState.Order o, Req r) {
        JsonArray items = new JsonArray();
        items.add(orderItem(o, r));
        JsonArray shipping = new JsonArray();
        shipping.add(orderAddress(o.address));
        return obj("id", o.id, "order_number", o.number, "status", o.status,
                "price", ShopState.money(o.sellingAmount), "amount", ShopState.money(o.cost()),
                "redeemed_amount", o.redeemed, "payment_method", o.paymentMode, "payment_id", o.paymentId,
                "created_at", o.createdAt, "items", items, "shipping_address", shipping);
    }

    private JsonElement cancelOrder(Req r) {
        String reasonId = r.str("reason_id");
        String reason = r.str("reason");
        Seed.Reason listed = state.cancelReason(reasonId);
        if (listed != null) {
            reason = listed.reason;
        }
        ShopState.Order o = state.cancel(r.user, r.path("id"), reason);
        String message = "Your order " + o.number + " has been cancelled.";
        return obj("status", "ok", "message", message, "response_message", message);
    }

    private JsonElement requestReturn(Req r) {
        ShopState.Order o = state.requestReturn(r.user, r.path("order_id"), r.str("reason"));
        String message = "Your return request for order " + o.number + " has been received.";
        return obj("status", "ok", "message", message, "response_message", message);
    }

    private JsonObject track(ShopState.Order o) {
        JsonArray events = new JsonArray();
        for (ShopState.Event e : o.events) {
            // "status" is what happened, in words; "code" the order status it led to
            events.add(obj("status", e.message, "code", e.status, "location", e.location, "date", e.at));
        }
        return obj("order_id", o.number, "shipment_id", o.shipmentId, "status", o.status, "events", events);
    }

    // ------------------------------------------------------------------ catalogue

    static JsonObject withStatus(JsonObject o) {
        o.addProperty("status", "ok");
        return o;
    }

    private static JsonArray strings(List<String> list) {
        JsonArray a = new JsonArray();
        for (String x : list) {
            a.add(x);
        }
        return a;
    }

    private JsonObject category(Seed.Category c, Req r) {
        String url = image(r, c.image);
        return obj("id", c.id, "name", c.name, "media", obj("thumb", url, "large", url));
    }

    private JsonObject supplier(Seed.Supplier s, Req r) {
        String url = image(r, s.image);
        return obj("id", s.id, "name", s.name, "email", s.email, "phone", s.phone, "city", s.city,
                "state", s.state, "about", s.about, "rating", s.rating, "media", obj("thumb", url, "large", url));
    }

    /** The product's images, large and thumbnail (the server has one size of each). */
    private JsonArray media(Seed.Product p, Req r) {
        JsonArray a = new JsonArray();
        if (p == null) {
            return a;
        }
        for (String file : p.images) {
            String url = image(r, file);
            a.add(obj("large", url, "thumb", url));
        }
        return a;
    }

    /** The fields every product answer shares (HomeProductDataItem, ProductDataItem, details). */
    private JsonObject productBase(Seed.Product p, Req r) {
        Seed.Supplier s = state.suppliers.get(p.supplier);
        String ownPrice = r.user == null ? null : r.user.ownPrices.get(p.id);
        boolean wished = r.user != null && r.user.wishlist.contains(p.id);
        return obj("id", p.id, "name", p.name, "sku", p.sku, "weight", p.weight,
                "description", p.description, "specification", specification(p),
                "amount", ShopState.money(p.price), "min_price", ShopState.money(p.min_price),
                "max_price", ShopState.money(p.max_price), "shipping_charge", ShopState.money(p.shipping_charge),
                "quantity", state.totalStock(p), "redeemable", (int) Math.floor(p.redeemable),
                "user_id", p.supplier, "brand_id", p.supplier, "brand_name", p.brand, "brand", obj("name", p.brand),
                "organization", s == null ? null : obj("id", s.id, "name", s.name, "city", s.city, "state", s.state),
                "rating", obj("rating", p.rating), "attributes", attributes(p),
                "user_product", ownPrice == null ? null : obj("amount", ownPrice),
                "wishlist", wished ? "1" : "0",
                "wishlists", wished ? obj("id", p.id, "product", p.id) : null);
    }

    /** A product in the grids (HomeProductDataItem): media is its first image. */
    private JsonObject productItem(Seed.Product p, Req r) {
        if (p == null) {
            return null;
        }
        JsonObject o = productBase(p, r);
        String first = p.images.isEmpty() ? null : image(r, p.images.get(0));
        o.add("media", obj("large", first, "thumb", first));
        return o;
    }

    /** A product inside an order (ProductDataItem): media is the list of images. */
    private JsonObject productData(Seed.Product p, Req r) {
        if (p == null) {
            return null;
        }
        JsonObject o = productBase(p, r);
        o.add("media", media(p, r));
        return o;
    }

    /** A product with everything the details screen shows (ProductDetailResponse). */
    private JsonObject productDetail(Seed.Product p, Req r) {
        JsonObject o = productData(p, r);
        Seed.Supplier s = state.suppliers.get(p.supplier);
        o.add("user", s == null ? null : obj("id", s.id, "name", s.name));
        JsonArray categories = new JsonArray();
        Seed.Category c = state.categories.get(p.category);
        if (c != null) {
            categories.add(category(c, r));
        }
        o.add("product", obj("id", p.id, "categories", categories));
        return o;
    }

    /** The specification as text, one "name: value" line each. */
    private static String specification(Seed.Product p) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : p.specification.entrySet()) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(e.getKey()).append(": ").append(e.getValue());
        }
        return sb.toString();
    }

    /**
     * The variants as the details screen reads them: one parent per colour whose children are the
     * sizes with their stock, or one row per size (or colour) when the product has only one of them.
     */
    private JsonArray attributes(Seed.Product p) {
        JsonArray out = new JsonArray();
        Map<String, JsonArray> byColor = new LinkedHashMap<>();
        for (Seed.Variant v : p.variants) {
            int left = state.stockOf(p.id, v.color, v.size);
            boolean hasColor = !ShopState.isEmpty(v.color);
            boolean hasSize = !ShopState.isEmpty(v.size);
            if (hasColor && hasSize) {
                JsonArray children = byColor.get(v.color);
                if (children == null) {
                    children = new JsonArray();
                    byColor.put(v.color, children);
                    out.add(obj("attr_id", "color", "name", "color", "title", p.name + " - " + v.color, "value", v.color, "quantity", 0,
                            "price", ShopState.money(p.price), "children", children));
                }
                children.add(obj("attr_id", "size", "name", "size", "title", p.name + " - " + v.size, "value", v.size, "quantity", left,
                        "price", ShopState.money(p.price)));
            } else if (hasColor || hasSize) {
                out.add(obj("attr_id", hasColor ? "color" : "size", "name", hasColor ? "color" : "size",
                        "title", p.name + " - " + (hasColor ? v.color : v.size),
                        "value", hasColor ? v.color : v.size, "quantity", left,
                        "price", ShopState.money(p.price), "children", new JsonArray()));
            }
        }
        for (JsonElement e : out) {
            JsonObject parent = e.getAsJsonObject();
            JsonArray children = parent.getAsJsonArray("children");
            if (children.size() > 0) {
                int sum = 0;
                for (JsonElement ch : children) {
                    sum += ch.getAsJsonObject().get("quantity").getAsInt();
                }
                parent.addProperty("quantity", sum);
            }
        }
        return out;
    }

    private JsonObject availability(Seed.PincodeRule rule, boolean shipment, String pincode) {
        String message;
        if (rule == null) {
            message = "Sorry, we do not deliver to pincode " + pincode + " yet.";
        } else if (!shipment) {
            message = "Delivery to pincode " + pincode + " is not available for this payment mode.";
        } else {
            message = "Delivery to pincode " + pincode + " in " + rule.days + " days.";
        }
        return obj("status", "ok", "message", message, "shipment", shipment, "cod", rule != null && rule.cod,
                "prepaid", rule != null && rule.prepaid);
    }

    private JsonElement toggleWish(Req r) {
        Seed.Product p = state.product(r.str("product"));
        boolean added = state.toggleWish(r.user, p.id);
        return obj("status", "ok", "message", added ? p.name + " has been added to your wishlist."
                        : p.name + " has been removed from your wishlist.",
                "wishlist", added ? obj("id", p.id, "product", p.id) : null);
    }

    private List<Seed.Product> wishlistOf(ShopState.User u) {
        List<Seed.Product> out = new ArrayList<>();
        List<String> ids = new ArrayList<>(u.wishlist);
        Collections.reverse(ids);
        for (String id : ids) {
            out.add(state.products.get(id));
        }
        return out;
    }

    private JsonElement updateShared(Req r) {
        ShopState.Share share = state.recordShare(r.user, r.str("product_id"), r.integer("flag"));
        return obj("status", "ok", "message", "Shared.", "data", obj("product_id", share.productId,
                "count", share.count, "updated_at", share.updatedAt));
    }

    // ------------------------------------------------------------------ notifications, payments, referral

    private static JsonObject notification(ShopState.Notification n, Req r) {
        return obj("id", n.id, "message", obj("id", n.orderId, "subject", n.title, "message", n.message,
                "type", n.type), "created_at", n.createdAt, "updated_at", n.createdAt);
    }

    private JsonElement payments(Req r) {
        long now = System.currentTimeMillis();
        double received = 0;
        double pending = 0;
        long lastAt = 0;
        double lastAmount = 0;
        long next = 0;
        int count = 0;
        JsonArray rows = new JsonArray();
        boolean hasBank = r.user.bank != null;
        for (ShopState.Order o : state.ordersOf(r.user)) {
            if ("cancelled".equals(o.status) || "failed".equals(o.status)) {
                continue;
            }
            count++;
            double due = ShopState.payout(o);
            long at = state.payoutAt(o, r.user);
            String status;
            if (state.payoutReleased(o, r.user)) {
                status = "paid";
                received += due;
                if (at > lastAt) {
                    lastAt = at;
                    lastAmount = due;
                }
            } else if (o.returnRequestedAtMillis > 0) {
                status = "on hold";
            } else {
                status = "pending";
                pending += due;
                if (at > now && (next == 0 || at < next)) {
                    next = at;
                }
            }
            rows.add(obj("order_id", o.number, "amount", ShopState.money(due), "status", status,
                    "date", at > 0 ? ShopState.format(at) : null));
        }
        JsonObject o = obj("hasBank", hasBank, "totalReceived", ShopState.money(received),
                "totalOrders", String.valueOf(count), "pending", ShopState.money(pending),
                "nextPaymentDate", next > 0 ? ShopState.format(next) : null,
                "lastReceived", lastAt > 0 ? obj("amount", ShopState.money(lastAmount),
                        "created_at", ShopState.format(lastAt)) : null);
        o.add("notes", strings(state.seed.payments == null ? Collections.<String>emptyList() : state.seed.payments.notes));
        o.add("data", rows);
        return o;
    }

    private List<ShopState.User> referredBy(ShopState.User u) {
        List<ShopState.User> out = new ArrayList<>();
        for (ShopState.User x : state.users.values()) {
            if (u.id.equals(x.referredBy)) {
                out.add(x);
            }
        }
        Collections.reverse(out);
        return out;
    }

    private JsonObject referral(ShopState.User x, Req r) {
        return obj("user_data", obj("id", x.id, "name", x.name, "phone", x.phone), "referral_status", "Credited",
                "amount", x.referrerReward, "created_at", x.createdAt);
    }

    private static JsonObject walletTxn(ShopState.WalletTxn t, Req r) {
        return obj("id", t.id, "transaction_type", t.type, "amount", t.amount, "item", t.item,
                "order_id", t.orderId, "created_at", t.createdAt);
    }

    private JsonElement version(Req r) {
        Seed.AppVersion v = state.seed.app_version;
        if (v == null) {
            throw new ApiError(404, "No version information.");
        }
        int current = 0;
        try {
            current = Integer.parseInt(r.query("versioncode") == null ? "0" : r.query("versioncode").trim());
        } catch (NumberFormatException e) {
            current = 0;
        }
        boolean newer = v.version_code > current;
        return obj("version", v.version_code, "version_name", v.version_name, "force", newer && v.force,
                "update", newer, "message", newer ? v.message : "You have the latest version.");
    }

    // ------------------------------------------------------------------ support queries

    /** The support desk (none here) answers a query: a reply from support, and the new status ("close" closes it). */
    public void answerQuery(String queryId, String message, String status) {
        synchronized (state) {
            ShopState.Query q = state.queries.get(queryId);
            ShopState.Reply x = new ShopState.Reply();
            x.id = state.nextId("reply");
            x.queryId = q.id;
            x.message = message;
            x.createdAt = ShopState.now();
            q.replies.add(x);
            q.status = status;
            q.updatedAt = x.createdAt;
        }
    }

    private List<ShopState.Query> queriesOf(ShopState.User u) {
        List<ShopState.Query> out = new ArrayList<>();
        for (ShopState.Query q : state.queries.values()) {
            if (q.userId.equals(u.id)) {
                out.add(q);
            }
        }
        Collections.reverse(out);
        return out;
    }

    private ShopState.Query queryOf(ShopState.User u, String id) {
        ShopState.Query q = id == null ? null : state.queries.get(id.trim());
        if (q == null || !q.userId.equals(u.id)) {
            throw new ApiError(404, "The query was not found.");
        }
        return q;
    }

    private JsonElement newQuery(Req r) {
        String subject = r.str("subject");
        String message = r.str("message");
        if (ShopState.isEmpty(subject)) {
            throw new ApiError(422, "Please enter a subject.");
        }
        if (ShopState.isEmpty(message)) {
            throw new ApiError(422, "Please enter your message.");
        }
        ShopState.Query q = new ShopState.Query();
        q.id = state.nextId("query");
        q.userId = r.user.id;
        q.subject = subject.trim();
        q.message = message.trim();
        q.status = "open";
        q.createdAt = ShopState.now();
        q.updatedAt = q.createdAt;
        state.queries.put(q.id, q);
        JsonObject o = query(q, r);
        o.addProperty("status", "ok");
        o.addProperty("message", "Your query has been sent. Our team will reply soon.");
        o.add("data", query(q, r));
        return o;
    }

    private JsonObject query(ShopState.Query q, Req r) {
        JsonArray replies = new JsonArray();
        for (ShopState.Reply x : q.replies) {
            replies.add(replyJson(q, x));
        }
        return obj("id", q.id, "subject", q.subject, "message", q.message, "status", q.status,
                "created_at", q.createdAt, "updated_at", q.updatedAt, "replies", replies);
    }

    private JsonObject replyJson(ShopState.Query q, ShopState.Reply x) {
        ShopState.User author = state.users.get(x.userId);
        String type = x.userId == null ? "admin" : "user";
        return obj("id", x.id, "message", x.message, "subject", q.subject, "created_at", x.createdAt,
                "updated_at", x.createdAt,
                "user", obj("id", x.userId, "name", author == null ? "Support" : author.name, "type", type));
    }

    private JsonElement reply(Req r) {
        ShopState.Query q = queryOf(r.user, r.path("id"));
        String message = r.str("message");
        if (ShopState.isEmpty(message)) {
            throw new ApiError(422, "Please enter your message.");
        }
        if ("close".equalsIgnoreCase(q.status)) {
            throw new ApiError(422, "This query has been closed.");
        }
        ShopState.Reply x = new ShopState.Reply();
        x.id = state.nextId("reply");
        x.queryId = q.id;
        x.userId = r.user.id;
        x.message = message.trim();
        x.createdAt = ShopState.now();
        q.replies.add(x);
        q.updatedAt = x.createdAt;
        return replyJson(q, x);
    }
}
