// Stand-in for the shop's backend, which can't be had: the shape of its seed data file
// (stubs/shop-seed.json), read with Gson when the stand-in server starts.
package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The seed file as Gson reads it. Field names are the file's keys.
 */
public class Seed {

    /** Rows per page of every paged list. */
    int page_size = 10;
    AppVersion app_version;
    List<Category> categories = new ArrayList<>();
    List<Supplier> suppliers = new ArrayList<>();
    List<Product> products = new ArrayList<>();
    Shipping shipping;
    List<Step> fulfilment = new ArrayList<>();
    List<Reason> cancel_reasons = new ArrayList<>();
    /** Days after delivery during which an order can be returned. */
    int return_days;
    List<Faq> faqs = new ArrayList<>();
    List<Tutorial> tutorials = new ArrayList<>();
    Referral referral;
    Wallet wallet;
    Payments payments;

    /** The latest app version, as DashboardActivity compares it (code above its own 29). */
    static class AppVersion {
        int version_code;
        String version_name;
        boolean force;
        String message;
    }

    static class Category {
        String id;
        String name;
        String image;
    }

    static class Supplier {
        String id;
        String name;
        String email;
        String phone;
        String city;
        String state;
        String about;
        String image;
        String rating;
    }

    static class Product {
        String id;
        String name;
        String sku;
        String weight;
        String category;
        String supplier;
        String brand;
        /** What the reseller pays per piece. */
        double price;
        /** Lowest price the reseller may sell at. */
        double min_price;
        /** Highest price the reseller may sell at (the printed price). */
        double max_price;
        double shipping_charge;
        /** Wallet cash that may be spent per piece. */
        double redeemable;
        /** Stock of a product without size or colour variants. */
        int stock;
        String rating;
        String description;
        Map<String, String> specification = new LinkedHashMap<>();
        List<String> images = new ArrayList<>();
        List<Variant> variants = new ArrayList<>();
    }

    static class Variant {
        String color;
        String size;
        int stock;
    }

    /** Which delivery pincodes the shop's courier serves. */
    static class Shipping {
        List<PincodeRule> pincodes = new ArrayList<>();
        /** Cash on delivery is refused above this order total. */
        double cod_limit;
    }

    static class PincodeRule {
        /** A pincode is served when it starts with this prefix. */
        String prefix;
        boolean cod;
        boolean prepaid;
        int days;
    }

    /** One step an order goes through after it is placed, and when. */
    static class Step {
        String status;
        String message;
        int after_minutes;
    }

    static class Reason {
        String id;
        String reason;
    }

    static class Faq {
        String question;
        String answer;
    }

    static class Tutorial {
        String title;
        String youtube_id;
        String duration;
    }

    static class Referral {
        /** Credited to the owner of a referral code when someone uses it. */
        double referrer_credit;
        /** Credited to the user who applies someone's code. */
        double referee_credit;
        List<String> tips = new ArrayList<>();
        List<Banner> banners = new ArrayList<>();
    }

    static class Banner {
        String title;
        String image;
    }

    static class Wallet {
        /** How wallet cash converts to rupees, shown as is. */
        String rate;
    }

    static class Payments {
        /** Days after an order is delivered before its margin is paid out. */
        int payout_after_days;
        List<String> notes = new ArrayList<>();
    }
}
