// Stand-in for the shop's backend, which can't be had: the shop's data, held in memory and seeded
// from stubs/shop-seed.json, and the rules that change it (log-in, carts, orders, wallet, ...).
package shopserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Everything the shop knows. All methods run under the server's single lock (the HTTP handler
 * synchronises on this object), so nothing here locks by itself. Rule violations throw
 * {@link ApiError} with the message the app shows.
 */
public class ShopState {

    /** How long an OTP stays valid. */
    static final long OTP_VALID_MILLIS = 10 * 60 * 1000L;

    final Seed seed;
    final Map<String, Seed.Category> categories = new LinkedHashMap<>();
    final Map<String, Seed.Supplier> suppliers = new LinkedHashMap<>();
    final Map<String, Seed.Product> products = new LinkedHashMap<>();
    /** Stock left per product and variant key ({@link #variantKey}). */
    final Map<String, Integer> stock = new HashMap<>();

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, Otp> otps = new HashMap<>();
    /** The last code sent to each phone, kept after it is used (tests read it). */
    final Map<String, String> lastOtps = new HashMap<>();
    final Map<String, CartItem> carts = new LinkedHashMap<>();
    final Map<String, Address> addresses = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Notification> notifications = new ArrayList<>();
    final List<WalletTxn> walletTxns = new ArrayList<>();
    final Map<String, Query> queries = new LinkedHashMap<>();
    final Map<String, SupplierApplication> supplierApplications = new LinkedHashMap<>();

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Integer> counters = new HashMap<>();

    ShopState(Seed seed) {
        this.seed = seed;
        for (Seed.Category c : seed.categories) {
            categories.put(c.id, c);
        }
        for (Seed.Supplier s : seed.suppliers) {
            suppliers.put(s.id, s);
        }
        for (Seed.Product p : seed.products) {
            products.put(p.id, p);
            if (p.variants.isEmpty()) {
                stock.put(variantKey(p.id, "", ""), p.stock);
            } else {
                for (Seed.Variant v : p.variants) {
                    stock.put(variantKey(p.id, v.color, v.size), v.stock);
                }
            }
        }
    }

    static Seed readSeed(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            Seed seed = new Gson().fromJson(reader, Seed.class);
            if (seed == null) {
                throw new IOException("empty seed file " + file);
            }
            return seed;
        }
    }

    /** A refused request: the HTTP status and the message the app shows. */
    static class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    // ------------------------------------------------------------------ entities

    static class User {
        String id;
        String name;
        String email;
        String phone;
        /** Set when the user signs in through Facebook; the server keeps the token it was sent. */
        String facebookToken;
        String referralCode;
        String referredBy;
        /** What the owner of the code this user joined with was credited for it. */
        double referrerReward;
        /** E-mail log-in: the e-mail and a salted hash of the password. */
        String loginEmail;
        String passwordSalt;
        String passwordHash;
        /** The billing address kept with the profile. */
        Address billing;
        Bank bank;
        final Set<String> wishlist = new LinkedHashSet<>();
        /** The price the user last set for a product when adding it to the cart, by product id. */
        final Map<String, String> ownPrices = new HashMap<>();
        /** Products shared, newest last, with how they were shared. */
        final Map<String, Share> shared = new LinkedHashMap<>();
        String createdAt;
        String updatedAt;
    }

    static class Bank {
        String accountNumber;
        String holderName;
        String bankName;
        String ifsc;
        String updatedAt;
        /** When the user first gave bank details; payouts cannot be released before. */
        long addedAtMillis;
    }

    static class Share {
        String productId;
        int count;
        int lastFlag;
        String updatedAt;
    }

    static class Address {
        String id;
        String userId;
        String name;
        String phone;
        String email;
        String address;
        String street;
        String colony;
        String landmark;
        String city;
        String state;
        String country;
        String pincode;
        String type;
        String status;
        String createdAt;
        String updatedAt;

        Address copy() {
            Address a = new Address();
            a.id = id;
            a.userId = userId;
            a.name = name;
            a.phone = phone;
            a.email = email;
            a.address = address;
            a.street = street;
            a.colony = colony;
            a.landmark = landmark;
            a.city = city;
            a.state = state;
            a.country = country;
            a.pincode = pincode;
            a.type = type;
            a.status = status;
            a.createdAt = createdAt;
            a.updatedAt = updatedAt;
            return a;
        }
    }

    static class CartItem {
        String id;
        String userId;
        String productId;
        String color;
        String size;
        int quantity;
        String paymentMode;
        /** "active" while in the cart, "ordered" once an order was made from it. */
        String status;
        String createdAt;
        String updatedAt;
    }

    static class Order {
        String id;
        String number;
        String userId;
        String cartId;
        String productId;
        String color;
        String size;
        int quantity;
        String paymentMode;
        String paymentId;
        /** What the reseller pays per piece, at the time of the order. */
        double unitPrice;
        double shippingCharge;
        /** The price the reseller's customer pays (the whole order). */
        double sellingAmount;
        /** Wallet cash spent on the order. */
        double redeemed;
        Address address;
        String shipmentId;
        String status;
        String cancelReason;
        String returnReason;
        long placedAtMillis;
        /** When the order reached "delivered", or 0. */
        long deliveredAtMillis;
        /** When a return was requested, or 0. */
        long returnRequestedAtMillis;
        final List<Event> events = new ArrayList<>();
        String createdAt;
        String updatedAt;

        /** What the reseller pays the shop for the goods and shipping. */
        double cost() {
            return unitPrice * quantity + shippingCharge;
        }
    }

    static class Event {
        String status;
        String message;
        /** Where the parcel was: the supplier's city until it ships, then the delivery city. */
        String location;
        String at;
    }

    static class Notification {
        String id;
        String userId;
        String title;
        String message;
        String type;
        String orderId;
        String createdAt;
    }

    static class WalletTxn {
        String id;
        String userId;
        /** "credit" or "debit". */
        String type;
        double amount;
        String item;
        String orderId;
        String createdAt;
    }

    static class Query {
        String id;
        String userId;
        String subject;
        String message;
        String status;
        final List<Reply> replies = new ArrayList<>();
        String createdAt;
        String updatedAt;
    }

    static class Reply {
        String id;
        String queryId;
        String userId;
        String message;
        String createdAt;
    }

    static class SupplierApplication {
        String id;
        String userId;
        String name;
        String phone;
        String email;
        String status;
        String createdAt;
    }

    static class Otp {
        String phone;
        String code;
        long expiresAt;
        /** Set when the code confirms a number for an existing user (Facebook sign-in). */
        String userId;
    }

    // ------------------------------------------------------------------ helpers

    String nextId(String kind) {
        Integer n = counters.get(kind);
        n = n == null ? 1 : n + 1;
        counters.put(kind, n);
        return String.valueOf(n);
    }

    static String now() {
        return format(System.currentTimeMillis());
    }

    static String format(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        return f.format(new Date(millis));
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String variantKey(String productId, String color, String size) {
        return productId + "|" + (color == null ? "" : color.trim().toLowerCase(Locale.ROOT))
                + "|" + (size == null ? "" : size.trim().toLowerCase(Locale.ROOT));
    }

    /** Keeps the last ten digits of a phone number, so "+91 98765 43210" and "9876543210" match. */
    static String normalisePhone(String phone) {
        if (phone == null) {
            return "";
        }
        String digits = phone.replaceAll("[^0-9]", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    private String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    private String randomToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private String newReferralCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder("JAL");
            for (int i = 0; i < 5; i++) {
                sb.append(letters.charAt(random.nextInt(letters.length())));
            }
            if (userByReferralCode(sb.toString()) == null) {
                return sb.toString();
            }
        }
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] d = md.digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String money(double v) {
        if (v == Math.rint(v)) {
            return String.valueOf((long) v);
        }
        return String.format(Locale.US, "%.2f", v);
    }

    // ------------------------------------------------------------------ users and sessions

    User userByPhone(String phone) {
        String p = normalisePhone(phone);
        for (User u : users.values()) {
            if (!p.isEmpty() && p.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    User userByReferralCode(String code) {
        if (isEmpty(code)) {
            return null;
        }
        for (User u : users.values()) {
            if (code.trim().equalsIgnoreCase(u.referralCode)) {
                return u;
            }
        }
        return null;
    }

    User userByLoginEmail(String email) {
        if (isEmpty(email)) {
            return null;
        }
        for (User u : users.values()) {
            if (email.trim().equalsIgnoreCase(u.loginEmail)) {
                return u;
            }
        }
        return null;
    }

    User newUser() {
        User u = new User();
        u.id = nextId("user");
        u.referralCode = newReferralCode();
        u.createdAt = now();
        u.updatedAt = u.createdAt;
        users.put(u.id, u);
        return u;
    }

    String openSession(User user) {
        String token = randomToken();
        sessions.put(token, user.id);
        return token;
    }

    User userForToken(String token) {
        if (isEmpty(token)) {
            return null;
        }
        String id = sessions.get(token.trim());
        return id == null ? null : users.get(id);
    }

    void closeSession(String token) {
        if (token != null) {
            sessions.remove(token.trim());
        }
    }

    /** Issues a fresh code for the phone, replacing any earlier one, and returns it. */
    Otp issueOtp(String phone, String linkUserId) {
        String p = normalisePhone(phone);
        if (p.length() != 10) {
            throw new ApiError(422, "Please enter a valid mobile number.");
        }
        Otp otp = new Otp();
        otp.phone = p;
        otp.code = randomDigits(4);
        otp.expiresAt = System.currentTimeMillis() + OTP_VALID_MILLIS;
        otp.userId = linkUserId;
        otps.put(p, otp);
        lastOtps.put(p, otp.code);
        return otp;
    }

    String lastOtp(String phone) {
        return lastOtps.get(normalisePhone(phone));
    }

    /** Checks the code and returns the user it signs in (found, linked or created). */
    User verifyOtp(String phone, String code, String referralCode) {
        String p = normalisePhone(phone);
        Otp otp = otps.get(p);
        if (otp == null || isEmpty(code)) {
            throw new ApiError(422, "Please request a new OTP.");
        }
        if (System.currentTimeMillis() > otp.expiresAt) {
            otps.remove(p);
            throw new ApiError(422, "The OTP has expired. Please request a new one.");
        }
        if (!otp.code.equals(code.trim())) {
            throw new ApiError(422, "The OTP you entered is incorrect.");
        }
        otps.remove(p);
        User owner = userByPhone(p);
        User user;
        if (otp.userId != null && users.containsKey(otp.userId)) {
            user = users.get(otp.userId);
            if (owner != null && owner != user) {
                throw new ApiError(422, "This mobile number is already registered with another account.");
            }
            user.phone = p;
            user.updatedAt = now();
        } else if (owner != null) {
            user = owner;
        } else {
            user = newUser();
            user.phone = p;
        }
        referralAtLogin(user, referralCode);
        return user;
    }

    /** Checks a referral code before an OTP is sent, so a mistyped code is caught early. */
    void checkReferralCode(String code, String phone) {
        if (isEmpty(code)) {
            return;
        }
        User owner = userByReferralCode(code);
        if (owner == null) {
            throw new ApiError(422, "The referral code is not valid.");
        }
        if (owner.phone != null && owner.phone.equals(normalisePhone(phone))) {
            throw new ApiError(422, "You cannot use your own referral code.");
        }
    }

    /**
     * Credits both sides of a referral: the owner of the code and the user who used it. A user can
     * be referred once, and not by their own code.
     */
    void creditReferral(User user, String code) {
        if (isEmpty(code)) {
            return;
        }
        User owner = userByReferralCode(code);
        if (owner == null) {
            throw new ApiError(422, "The referral code is not valid.");
        }
        if (owner == user) {
            throw new ApiError(422, "You cannot use your own referral code.");
        }
        if (user.referredBy != null) {
            throw new ApiError(422, "A referral code has already been applied to your account.");
        }
        user.referredBy = owner.id;
        Seed.Referral r = seed.referral;
        double referee = r == null ? 0 : r.referee_credit;
        double referrer = r == null ? 0 : r.referrer_credit;
        if (referee > 0) {
            addWalletTxn(user, "credit", referee, "Referral bonus for joining with code " + owner.referralCode, null);
        }
        user.referrerReward = referrer;
        if (referrer > 0) {
            String who = !isEmpty(user.name) ? user.name : (!isEmpty(user.phone) ? user.phone : "a new user");
            addWalletTxn(owner, "credit", referrer, "Referral bonus: " + who + " joined with your code", null);
            notify(owner, "Referral bonus", "You earned \u20b9" + money(referrer) + " because " + who
                    + " joined with your referral code.", "Referral", null);
        }
    }

    /**
     * A code given with a log-in counts when the user has not been referred yet and the code is
     * someone else's; otherwise the log-in goes ahead without it.
     */
    private void referralAtLogin(User user, String code) {
        User owner = userByReferralCode(code);
        if (owner != null && owner != user && user.referredBy == null) {
            creditReferral(user, code);
        }
    }

    /** Registration as a supplier; its e-mail and password become the user's e-mail log-in. */
    SupplierApplication registerSupplier(User user, String name, String phone, String email, String password) {
        if (isEmpty(name) || isEmpty(phone) || isEmpty(email) || isEmpty(password)) {
            throw new ApiError(422, "Name, mobile number, e-mail and password are required.");
        }
        if (!email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(422, "Please enter a valid e-mail address.");
        }
        if (normalisePhone(phone).length() != 10) {
            throw new ApiError(422, "Please enter a valid mobile number.");
        }
        User holder = userByLoginEmail(email);
        if (holder != null && holder != user) {
            throw new ApiError(422, "This e-mail is already registered.");
        }
        for (SupplierApplication a : supplierApplications.values()) {
            if (a.userId.equals(user.id)) {
                throw new ApiError(422, "You have already registered as a supplier.");
            }
        }
        SupplierApplication app = new SupplierApplication();
        app.id = nextId("supplier");
        app.userId = user.id;
        app.name = name.trim();
        app.phone = normalisePhone(phone);
        app.email = email.trim();
        app.status = "pending";
        app.createdAt = now();
        supplierApplications.put(app.id, app);
        user.loginEmail = app.email;
        user.passwordSalt = randomToken().substring(0, 16);
        user.passwordHash = hash(user.passwordSalt, password);
        if (isEmpty(user.email)) {
            user.email = app.email;
        }
        if (isEmpty(user.name)) {
            user.name = app.name;
        }
        user.updatedAt = now();
        return app;
    }

    User loginWithPassword(String email, String password) {
        if (isEmpty(email) || isEmpty(password)) {
            throw new ApiError(422, "Please enter your e-mail and password.");
        }
        User u = userByLoginEmail(email);
        if (u == null || !hash(u.passwordSalt, password).equals(u.passwordHash)) {
            throw new ApiError(401, "The e-mail or password is incorrect.");
        }
        return u;
    }

    /** Facebook sign-in: the server cannot ask Facebook, so the token it was sent names the user. */
    User loginWithFacebook(String accessToken) {
        if (isEmpty(accessToken) || "null".equals(accessToken)) {
            throw new ApiError(422, "The Facebook sign-in did not give an access token.");
        }
        User found = null;
        for (User u : users.values()) {
            if (accessToken.equals(u.facebookToken)) {
                found = u;
            }
        }
        if (found == null) {
            found = newUser();
            found.facebookToken = accessToken;
        }
        return found;
    }

    /** Truecaller sign-in: the profile the app sends names the user by phone number. */
    User loginWithTruecaller(String phone, String firstName, String lastName, String email, String referralCode) {
        String p = normalisePhone(phone);
        if (p.length() != 10) {
            throw new ApiError(422, "The Truecaller profile has no valid mobile number.");
        }
        User u = userByPhone(p);
        if (u == null) {
            u = newUser();
            u.phone = p;
        }
        if (isEmpty(u.name)) {
            String n = ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
            u.name = n.isEmpty() ? null : n;
        }
        if (isEmpty(u.email) && !isEmpty(email)) {
            u.email = email;
        }
        referralAtLogin(u, referralCode);
        return u;
    }

    void updateProfile(User u, String name, String email, String phone, Address billing) {
        if (isEmpty(name)) {
            throw new ApiError(422, "Please enter your name.");
        }
        if (isEmpty(email) || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(422, "Please enter a valid e-mail address.");
        }
        String p = normalisePhone(phone);
        if (p.length() != 10) {
            throw new ApiError(422, "Please enter a valid mobile number.");
        }
        User owner = userByPhone(p);
        if (owner != null && owner != u) {
            throw new ApiError(422, "This mobile number is already registered with another account.");
        }
        u.name = name.trim();
        u.email = email.trim();
        u.phone = p;
        if (billing != null) {
            if (u.billing != null) {
                billing.id = u.billing.id;
                billing.createdAt = u.billing.createdAt;
            } else {
                billing.id = nextId("address");
                billing.createdAt = now();
            }
            billing.userId = u.id;
            billing.updatedAt = now();
            u.billing = billing;
        }
        u.updatedAt = now();
    }

    /** The profile is complete when name, e-mail, phone and billing address are there. */
    boolean profileComplete(User u) {
        Address b = u.billing;
        return !isEmpty(u.name) && !isEmpty(u.email) && !isEmpty(u.phone) && b != null
                && !isEmpty(b.address) && !isEmpty(b.city) && !isEmpty(b.state) && !isEmpty(b.pincode);
    }

    void updateBank(User u, String accountNumber, String holder, String bankName, String ifsc) {
        if (isEmpty(accountNumber) || !accountNumber.trim().matches("[0-9]{9,18}")) {
            throw new ApiError(422, "Please enter a valid account number.");
        }
        if (isEmpty(holder)) {
            throw new ApiError(422, "Please enter the account holder's name.");
        }
        if (isEmpty(bankName)) {
            throw new ApiError(422, "Please enter the bank name.");
        }
        if (isEmpty(ifsc) || !ifsc.trim().toUpperCase(Locale.ROOT).matches("[A-Z]{4}0[A-Z0-9]{6}")) {
            throw new ApiError(422, "Please enter a valid IFSC code.");
        }
        Bank b = new Bank();
        b.accountNumber = accountNumber.trim();
        b.holderName = holder.trim();
        b.bankName = bankName.trim();
        b.ifsc = ifsc.trim().toUpperCase(Locale.ROOT);
        b.updatedAt = now();
        b.addedAtMillis = u.bank == null ? System.currentTimeMillis() : u.bank.addedAtMillis;
        u.bank = b;
    }

    // ------------------------------------------------------------------ catalogue

    Seed.Product product(String id) {
        Seed.Product p = id == null ? null : products.get(id.trim());
        if (p == null) {
            throw new ApiError(404, "The product was not found.");
        }
        return p;
    }

    int stockOf(String productId, String color, String size) {
        Integer n = stock.get(variantKey(productId, color, size));
        return n == null ? 0 : n;
    }

    int totalStock(Seed.Product p) {
        if (p.variants.isEmpty()) {
            return stockOf(p.id, "", "");
        }
        int n = 0;
        for (Seed.Variant v : p.variants) {
            n += stockOf(p.id, v.color, v.size);
        }
        return n;
    }

    /** Products matching the app's filters, in catalogue order. */
    List<Seed.Product> search(String q, List<String> categoryIds, List<String> vendorIds, String priceRange) {
        double min = -1;
        double max = -1;
        if (!isEmpty(priceRange)) {
            String[] parts = priceRange.split("-");
            try {
                if (parts.length >= 1 && !parts[0].trim().isEmpty()) {
                    min = Double.parseDouble(parts[0].trim());
                }
                if (parts.length >= 2 && !parts[1].trim().isEmpty()) {
                    max = Double.parseDouble(parts[1].trim());
                }
            } catch (NumberFormatException e) {
                throw new ApiError(422, "The price range is not valid.");
            }
        }
        String[] words = isEmpty(q) ? new String[0] : q.trim().toLowerCase(Locale.ROOT).split("\\s+");
        List<Seed.Product> out = new ArrayList<>();
        for (Seed.Product p : products.values()) {
            if (categoryIds != null && !categoryIds.isEmpty() && !categoryIds.contains(p.category)) {
                continue;
            }
            if (vendorIds != null && !vendorIds.isEmpty() && !vendorIds.contains(p.supplier)) {
                continue;
            }
            if (min >= 0 && p.price < min) {
                continue;
            }
            if (max >= 0 && p.price > max) {
                continue;
            }
            if (words.length > 0) {
                Seed.Category c = categories.get(p.category);
                Seed.Supplier s = suppliers.get(p.supplier);
                String text = (p.name + " " + p.brand + " " + p.description + " "
                        + (c == null ? "" : c.name) + " " + (s == null ? "" : s.name)).toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String w : words) {
                    if (!text.contains(w)) {
                        all = false;
                        break;
                    }
                }
                if (!all) {
                    continue;
                }
            }
            out.add(p);
        }
        return out;
    }

    Seed.PincodeRule pincodeRule(String pincode) {
        if (isEmpty(pincode) || !pincode.trim().matches("[0-9]{6}") || seed.shipping == null) {
            return null;
        }
        for (Seed.PincodeRule r : seed.shipping.pincodes) {
            if (pincode.trim().startsWith(r.prefix)) {
                return r;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ wishlist and shares

    /** Adds the product to the wishlist or takes it out; true when it is now in. */
    boolean toggleWish(User u, String productId) {
        Seed.Product p = product(productId);
        if (u.wishlist.remove(p.id)) {
            return false;
        }
        u.wishlist.add(p.id);
        return true;
    }

    Share recordShare(User u, String productId, int flag) {
        Seed.Product p = product(productId);
        Share s = u.shared.remove(p.id);
        if (s == null) {
            s = new Share();
            s.productId = p.id;
        }
        s.count++;
        s.lastFlag = flag;
        s.updatedAt = now();
        u.shared.put(p.id, s);
        return s;
    }

    List<Seed.Product> sharedProducts(User u) {
        List<Seed.Product> out = new ArrayList<>();
        List<String> ids = new ArrayList<>(u.shared.keySet());
        Collections.reverse(ids);
        for (String id : ids) {
            out.add(products.get(id));
        }
        return out;
    }

    // ------------------------------------------------------------------ cart

    CartItem addToCart(User u, String productId, String color, String size, String quantity, String paymentMode,
                       String ownPrice) {
        Seed.Product p = product(productId);
        String price = null;
        if (!isEmpty(ownPrice)) {
            double v;
            try {
                v = Double.parseDouble(ownPrice.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(422, "Please enter a valid price.");
            }
            if (v < p.min_price || v > p.max_price) {
                throw new ApiError(422, "The price must be between \u20b9" + money(p.min_price) + " and \u20b9"
                        + money(p.max_price) + ".");
            }
            price = money(v);
        }
        int qty;
        try {
            qty = Integer.parseInt(quantity == null ? "1" : quantity.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(422, "Please choose a valid quantity.");
        }
        if (qty < 1) {
            throw new ApiError(422, "Please choose a valid quantity.");
        }
        String mode = paymentMode == null ? "" : paymentMode.trim().toUpperCase(Locale.ROOT);
        if (!"COD".equals(mode) && !"PREPAID".equals(mode)) {
            throw new ApiError(422, "Please choose the payment mode: COD or PREPAID.");
        }
        String c = isEmpty(color) ? "" : color.trim();
        String s = isEmpty(size) ? "" : size.trim();
        boolean hasColors = false;
        boolean hasSizes = false;
        for (Seed.Variant v : p.variants) {
            hasColors |= !isEmpty(v.color);
            hasSizes |= !isEmpty(v.size);
        }
        if (hasColors && c.isEmpty()) {
            throw new ApiError(422, "Please select a colour.");
        }
        if (hasSizes && s.isEmpty()) {
            throw new ApiError(422, "Please select a size.");
        }
        if (!p.variants.isEmpty() && !stock.containsKey(variantKey(p.id, c, s))) {
            throw new ApiError(422, "This product is not available in the chosen size and colour.");
        }
        int left = p.variants.isEmpty() ? stockOf(p.id, "", "") : stockOf(p.id, c, s);
        if (left <= 0) {
            throw new ApiError(422, "This product is out of stock.");
        }
        if (qty > left) {
            throw new ApiError(422, "Only " + left + " left in stock.");
        }
        CartItem item = new CartItem();
        item.id = nextId("cart");
        item.userId = u.id;
        item.productId = p.id;
        item.color = c;
        item.size = s;
        item.quantity = qty;
        item.paymentMode = mode;
        item.status = "active";
        item.createdAt = now();
        item.updatedAt = item.createdAt;
        carts.put(item.id, item);
        if (price != null) {
            u.ownPrices.put(p.id, price);
        }
        return item;
    }

    List<CartItem> cartOf(User u) {
        List<CartItem> out = new ArrayList<>();
        for (CartItem c : carts.values()) {
            if (c.userId.equals(u.id) && "active".equals(c.status)) {
                out.add(c);
            }
        }
        Collections.reverse(out);
        return out;
    }

    CartItem cartItem(User u, String id) {
        CartItem c = id == null ? null : carts.get(id.trim());
        if (c == null || !c.userId.equals(u.id) || !"active".equals(c.status)) {
            throw new ApiError(404, "The cart item was not found.");
        }
        return c;
    }

    void removeFromCart(User u, String id) {
        CartItem c = cartItem(u, id);
        carts.remove(c.id);
    }

    // ------------------------------------------------------------------ addresses

    List<Address> addressesOf(User u) {
        List<Address> out = new ArrayList<>();
        for (Address a : addresses.values()) {
            if (a.userId.equals(u.id)) {
                out.add(a);
            }
        }
        Collections.reverse(out);
        return out;
    }

    Address address(User u, String id) {
        Address a = id == null ? null : addresses.get(id.trim());
        if (a == null || !a.userId.equals(u.id)) {
            throw new ApiError(404, "The address was not found.");
        }
        return a;
    }

    static void checkAddress(Address a) {
        if (isEmpty(a.name)) {
            throw new ApiError(422, "Please enter the name.");
        }
        if (normalisePhone(a.phone).length() != 10) {
            throw new ApiError(422, "Please enter a valid mobile number.");
        }
        if (isEmpty(a.address)) {
            throw new ApiError(422, "Please enter the address.");
        }
        if (isEmpty(a.city)) {
            throw new ApiError(422, "Please enter the city.");
        }
        if (isEmpty(a.state)) {
            throw new ApiError(422, "Please enter the state.");
        }
        if (isEmpty(a.pincode) || !a.pincode.trim().matches("[0-9]{6}")) {
            throw new ApiError(422, "Please enter a valid 6-digit pincode.");
        }
    }

    Address saveAddress(User u, Address a) {
        checkAddress(a);
        a.id = nextId("address");
        a.userId = u.id;
        a.phone = normalisePhone(a.phone);
        if (isEmpty(a.status)) {
            a.status = "active";
        }
        a.createdAt = now();
        a.updatedAt = a.createdAt;
        addresses.put(a.id, a);
        return a;
    }

    Address editAddress(User u, String id, Address changed) {
        Address old = address(u, id);
        checkAddress(changed);
        changed.id = old.id;
        changed.userId = u.id;
        changed.phone = normalisePhone(changed.phone);
        changed.status = isEmpty(changed.status) ? old.status : changed.status;
        changed.createdAt = old.createdAt;
        changed.updatedAt = now();
        addresses.put(old.id, changed);
        return changed;
    }

    void deleteAddress(User u, String id) {
        Address a = address(u, id);
        addresses.remove(a.id);
    }

    // ------------------------------------------------------------------ wallet

    void addWalletTxn(User u, String type, double amount, String item, String orderId) {
        WalletTxn t = new WalletTxn();
        t.id = nextId("wallet");
        t.userId = u.id;
        t.type = type;
        t.amount = amount;
        t.item = item;
        t.orderId = orderId;
        t.createdAt = now();
        walletTxns.add(t);
    }

    List<WalletTxn> walletOf(User u) {
        List<WalletTxn> out = new ArrayList<>();
        for (WalletTxn t : walletTxns) {
            if (t.userId.equals(u.id)) {
                out.add(t);
            }
        }
        Collections.reverse(out);
        return out;
    }

    double walletBalance(User u) {
        double sum = 0;
        for (WalletTxn t : walletTxns) {
            if (t.userId.equals(u.id)) {
                sum += "credit".equals(t.type) ? t.amount : -t.amount;
            }
        }
        return Math.round(sum * 100) / 100.0;
    }

    String walletUpdatedAt(User u) {
        String at = u.createdAt;
        for (WalletTxn t : walletTxns) {
            if (t.userId.equals(u.id)) {
                at = t.createdAt;
            }
        }
        return at;
    }

    // ------------------------------------------------------------------ notifications

    void notify(User u, String title, String message, String type, String orderId) {
        Notification n = new Notification();
        n.id = nextId("notification");
        n.userId = u.id;
        n.title = title;
        n.message = message;
        n.type = type;
        n.orderId = orderId;
        n.createdAt = now();
        notifications.add(n);
    }

    List<Notification> notificationsOf(User u) {
        List<Notification> out = new ArrayList<>();
        for (Notification n : notifications) {
            if (n.userId.equals(u.id)) {
                out.add(n);
            }
        }
        Collections.reverse(out);
        return out;
    }

    // ------------------------------------------------------------------ shipping check and orders

    /** The shipping rule that applies to the cart item going to the address, or an error. */
    Seed.PincodeRule verifyShipment(User u, String cartId, String addressId) {
        CartItem c = cartItem(u, cartId);
        Address a = address(u, addressId);
        Seed.PincodeRule r = pincodeRule(a.pincode);
        if (r == null) {
            return null;
        }
        if ("COD".equals(c.paymentMode) && !r.cod) {
            return null;
        }
        if ("PREPAID".equals(c.paymentMode) && !r.prepaid) {
            return null;
        }
        return r;
    }

    Order createOrder(User u, String cartId, String addressId, String paymentId, String amount, String quantity,
                      boolean redeem, double redeemAmount) {
        CartItem c = cartItem(u, cartId);
        Seed.Product p = product(c.productId);
        if (isEmpty(addressId)) {
            throw new ApiError(422, "Please select a delivery address.");
        }
        Address a = address(u, addressId);
        int qty = c.quantity;
        if (!isEmpty(quantity)) {
            try {
                qty = Integer.parseInt(quantity.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(422, "Please choose a valid quantity.");
            }
        }
        if (qty < 1) {
            throw new ApiError(422, "Please choose a valid quantity.");
        }
        String key = p.variants.isEmpty() ? variantKey(p.id, "", "") : variantKey(p.id, c.color, c.size);
        int left = stock.containsKey(key) ? stock.get(key) : 0;
        if (qty > left) {
            throw new ApiError(422, left <= 0 ? "This product is out of stock." : "Only " + left + " left in stock.");
        }
        Seed.PincodeRule rule = pincodeRule(a.pincode);
        if (rule == null || ("COD".equals(c.paymentMode) && !rule.cod) || ("PREPAID".equals(c.paymentMode) && !rule.prepaid)) {
            throw new ApiError(422, "Delivery is not available to pincode " + a.pincode + " for this payment mode.");
        }
        double cost = p.price * qty + p.shipping_charge;
        double selling;
        try {
            selling = Double.parseDouble(amount == null ? "" : amount.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(422, "Please enter the selling price.");
        }
        if (selling < cost) {
            throw new ApiError(422, "The selling price must be at least \u20b9" + money(cost) + ".");
        }
        if (selling > p.max_price * qty) {
            throw new ApiError(422, "The selling price must be at most \u20b9" + money(p.max_price * qty) + ".");
        }
        if ("COD".equals(c.paymentMode) && seed.shipping != null && seed.shipping.cod_limit > 0
                && cost > seed.shipping.cod_limit) {
            throw new ApiError(422, "Cash on delivery is not available for orders above \u20b9"
                    + money(seed.shipping.cod_limit) + ".");
        }
        if ("PREPAID".equals(c.paymentMode) && isEmpty(paymentId)) {
            throw new ApiError(422, "The payment was not received. Please pay to place the order.");
        }
        double redeemed = 0;
        if (redeem && redeemAmount > 0) {
            double allowed = Math.min(walletBalance(u), Math.min(p.redeemable * qty, cost));
            if (redeemAmount > allowed + 0.001) {
                throw new ApiError(422, "You can use at most \u20b9" + money(allowed) + " of Jallelin cash on this order.");
            }
            redeemed = Math.round(redeemAmount * 100) / 100.0;
        }

        Order o = new Order();
        o.id = nextId("order");
        o.number = "JL" + (100000 + Integer.parseInt(o.id));
        o.userId = u.id;
        o.cartId = c.id;
        o.productId = p.id;
        o.color = c.color;
        o.size = c.size;
        o.quantity = qty;
        o.paymentMode = c.paymentMode;
        o.paymentId = isEmpty(paymentId) ? null : paymentId.trim();
        o.unitPrice = p.price;
        o.shippingCharge = p.shipping_charge;
        o.sellingAmount = selling;
        o.redeemed = redeemed;
        o.address = a.copy();
        o.shipmentId = "SHP" + (500000 + Integer.parseInt(o.id));
        o.placedAtMillis = System.currentTimeMillis();
        o.createdAt = format(o.placedAtMillis);
        o.updatedAt = o.createdAt;
        o.status = "placed";
        addEvent(o, "placed", "Order placed", o.placedAtMillis);
        orders.put(o.id, o);

        stock.put(key, left - qty);
        c.status = "ordered";
        c.quantity = qty;
        c.updatedAt = now();
        if (redeemed > 0) {
            addWalletTxn(u, "debit", redeemed, p.name, o.number);
        }
        notify(u, "Order placed", "Your order " + o.number + " for " + p.name + " has been placed.", "Orders", o.id);
        return o;
    }

    private void addEvent(Order o, String status, String message, long at) {
        Event e = new Event();
        e.status = status;
        e.message = message;
        Seed.Product p = products.get(o.productId);
        Seed.Supplier s = p == null ? null : suppliers.get(p.supplier);
        boolean atCustomer = "shipped".equals(status) || "delivered".equals(status) || status.startsWith("return");
        e.location = atCustomer ? (o.address == null ? null : o.address.city) : (s == null ? null : s.city);
        e.at = format(at);
        o.events.add(e);
        o.updatedAt = e.at;
    }

    /**
     * Moves an order along the seed's fulfilment steps whose time has come. This stands in for the
     * shop's warehouse and courier: each step is reached a fixed time after the order was placed.
     */
    void advance(Order o) {
        if (o.events.isEmpty()) {
            return;
        }
        for (Seed.Step step : seed.fulfilment) {
            if (!isOnDeliveryPath(o.status)) {
                return;
            }
            boolean reached = false;
            for (Event e : o.events) {
                if (e.status.equals(step.status)) {
                    reached = true;
                    break;
                }
            }
            if (reached) {
                continue;
            }
            long due = o.placedAtMillis + step.after_minutes * 60_000L;
            if (System.currentTimeMillis() < due) {
                return;
            }
            o.status = step.status;
            addEvent(o, step.status, step.message, due);
            if ("delivered".equals(step.status)) {
                o.deliveredAtMillis = due;
            }
            User u = users.get(o.userId);
            if (u != null) {
                Seed.Product p = products.get(o.productId);
                notify(u, "Order " + step.status, "Your order " + o.number + " for "
                        + (p == null ? "your product" : p.name) + ": " + step.message + ".", "Orders", o.id);
            }
        }
    }

    private static boolean isOnDeliveryPath(String status) {
        return "placed".equals(status) || "completed".equals(status) || "dispatched".equals(status)
                || "shipped".equals(status);
    }

    List<Order> ordersOf(User u) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.userId.equals(u.id)) {
                advance(o);
                out.add(o);
            }
        }
        Collections.reverse(out);
        return out;
    }

    Order order(User u, String id) {
        Order o = id == null ? null : orders.get(id.trim());
        if (o == null) {
            // the tracking screen passes the shipment id, notifications the order number
            String key = id == null ? "" : id.trim();
            for (Order x : orders.values()) {
                if (x.number.equalsIgnoreCase(key) || x.shipmentId.equalsIgnoreCase(key)) {
                    o = x;
                }
            }
        }
        if (o == null || !o.userId.equals(u.id)) {
            throw new ApiError(404, "The order was not found.");
        }
        advance(o);
        return o;
    }

    /** An order can be cancelled until it leaves the warehouse. */
    static boolean cancelable(Order o) {
        return "placed".equals(o.status) || "completed".equals(o.status);
    }

    /** A delivered order can be returned within the seed's return window. */
    boolean returnable(Order o) {
        int days = seed.return_days;
        return "delivered".equals(o.status) && o.deliveredAtMillis > 0
                && System.currentTimeMillis() <= o.deliveredAtMillis + days * 86_400_000L;
    }

    Seed.Reason cancelReason(String id) {
        for (Seed.Reason r : seed.cancel_reasons) {
            if (r.id.equals(id)) {
                return r;
            }
        }
        return null;
    }

    Order cancel(User u, String orderId, String reason) {
        Order o = order(u, orderId);
        if (!cancelable(o)) {
            throw new ApiError(422, "This order can no longer be cancelled.");
        }
        if (isEmpty(reason)) {
            throw new ApiError(422, "Please choose a reason for cancelling.");
        }
        o.status = "cancelled";
        o.cancelReason = reason.trim();
        addEvent(o, "cancelled", "Order cancelled: " + o.cancelReason, System.currentTimeMillis());
        restock(o);
        refundWallet(u, o, "Refund for cancelled order " + o.number);
        Seed.Product p = products.get(o.productId);
        notify(u, "Order cancelled", "Your order " + o.number + " for " + (p == null ? "your product" : p.name)
                + " has been cancelled.", "Orders", o.id);
        return o;
    }

    Order requestReturn(User u, String orderId, String reason) {
        Order o = order(u, orderId);
        if (!returnable(o)) {
            throw new ApiError(422, "delivered".equals(o.status)
                    ? "The return window for this order has closed." : "Only delivered orders can be returned.");
        }
        if (isEmpty(reason)) {
            throw new ApiError(422, "Please enter the reason for the return.");
        }
        o.status = "return requested";
        o.returnReason = reason.trim();
        o.returnRequestedAtMillis = System.currentTimeMillis();
        addEvent(o, "return requested", "Return requested: " + o.returnReason, System.currentTimeMillis());
        Seed.Product p = products.get(o.productId);
        notify(u, "Return requested", "We have received your return request for order " + o.number + " ("
                + (p == null ? "your product" : p.name) + ").", "Orders", o.id);
        return o;
    }

    private void restock(Order o) {
        Seed.Product p = products.get(o.productId);
        if (p == null) {
            return;
        }
        String key = p.variants.isEmpty() ? variantKey(p.id, "", "") : variantKey(p.id, o.color, o.size);
        Integer n = stock.get(key);
        stock.put(key, (n == null ? 0 : n) + o.quantity);
    }

    private void refundWallet(User u, Order o, String item) {
        if (o.redeemed > 0) {
            addWalletTxn(u, "credit", o.redeemed, item, o.number);
        }
    }

    // ------------------------------------------------------------------ payouts

    /**
     * What the shop owes the reseller for an order: for cash on delivery the courier collects the
     * selling price, the shop keeps the cost less the wallet cash spent, and pays out the rest. A
     * prepaid order was paid for by the reseller, who collects from the customer directly.
     */
    static double payout(Order o) {
        if (!"COD".equals(o.paymentMode)) {
            return 0;
        }
        return Math.round((o.sellingAmount - o.cost() + o.redeemed) * 100) / 100.0;
    }

    /**
     * When the payout of a delivered order is released: the seed's days after delivery, and not
     * before the user gave bank details. 0 while the order is not delivered or there is no bank.
     */
    long payoutAt(Order o, User u) {
        if (o.deliveredAtMillis <= 0 || u.bank == null) {
            return 0;
        }
        int days = seed.payments == null ? 0 : seed.payments.payout_after_days;
        return Math.max(o.deliveredAtMillis + days * 86_400_000L, u.bank.addedAtMillis);
    }

    /** True once the payout was released: before a return was asked for, and not in the future. */
    boolean payoutReleased(Order o, User u) {
        long at = payoutAt(o, u);
        long cutoff = o.returnRequestedAtMillis > 0 ? o.returnRequestedAtMillis : System.currentTimeMillis();
        return at > 0 && at <= cutoff;
    }
}
