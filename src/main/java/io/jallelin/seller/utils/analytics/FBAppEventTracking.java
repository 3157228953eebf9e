/*
 * Every public method builds a Bundle of parameters, using the SDK's standard keys where one
 * exists and the app's own keys otherwise. It then hands the Bundle, an event name and, for money
 * events, a value to sum to one of the two log helpers, which fetch a logger and drop the event
 * when none is available. The shared content helper fills the content, id and type keys that
 * catalog events use, and yesNo turns flags into the SDK's yes and no strings. Purchases take
 * their own path through logPurchase with a parsed currency.
 */
package io.jallelin.seller.utils.analytics;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Logs the app's analytics events through the Facebook SDK's app events. Each call makes a
 * logger from the application context the SDK holds; while the SDK is not initialised nothing is
 * logged.
 */
public class FBAppEventTracking {

    /** Events of this app that have no standard Facebook name. */
    private static final String EVENT_CONTENT_SHARE_INITIATED = "ContentShareInitiated";
    private static final String EVENT_CONTENT_SHARE = "ContentShare";
    private static final String EVENT_BECOME_A_SELLER_REGISTRATION = "BecomeASellerRegistration";
    private static final String EVENT_PLACE_AN_ORDER_INITIATED = "PlaceAnOrderInitiated";
    private static final String EVENT_CONTENT_BY_CATEGORY = "ContentByCategory";

    /** Parameters of this app that have no standard Facebook name. */
    private static final String PARAM_CHANNEL = "channel";
    private static final String PARAM_USER_ID = "user_id";
    private static final String PARAM_CART_ID = "cart_id";
    private static final String PARAM_NAME = "name";
    private static final String PARAM_MOBILE = "mobile";
    private static final String PARAM_EMAIL = "email";
    private static final String PARAM_CATEGORY_NAME = "category_name";

    private FBAppEventTracking() {
    }

    /**
     * Returns null rather than a logger both before initialisation and when the SDK has no
     * application context, so every caller must check. A new logger is made on each call rather
     * than kept in a field.
     */
    private static AppEventsLogger logger() {
        if (!FacebookSdk.isInitialized()) {
            return null;
        }
        Context context = FacebookSdk.getApplicationContext();
        return context == null ? null : AppEventsLogger.newLogger(context);
    }

    /**
     * Drops the event silently when logger() gives null, so analytics calls never throw for an SDK
     * that isn't ready.
     */
    private static void log(String eventName, Bundle params) {
        AppEventsLogger logger = logger();
        if (logger != null) {
            logger.logEvent(eventName, params);
        }
    }

    /**
     * valueToSum is the amount the SDK adds up across events of that name, e.g. 499.0 for a cart
     * add; the event carries it and the parameters together.
     */
    private static void log(String eventName, double valueToSum, Bundle params) {
        AppEventsLogger logger = logger();
        if (logger != null) {
            logger.logEvent(eventName, valueToSum, params);
        }
    }

    /** The user opened the share options for a product. */
    public static void logContentShareInitiatedEvent(String contentId) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
        log(EVENT_CONTENT_SHARE_INITIATED, params);
    }

    /** Something was shared through a channel such as "WhatsApp" or "Facebook". */
    public static void logContentShareEvent(String contentId, String channel) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
        params.putString(PARAM_CHANNEL, channel);
        log(EVENT_CONTENT_SHARE, params);
    }

    /**
     * The price goes as the summed value and the currency as a parameter, e.g. 299.0 with "INR".
     */
    public static void logAddedToWishlistEvent(String contentData, String contentId, String contentType, String currency, double price) {
        Bundle params = content(contentData, contentId, contentType);
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        log(AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST, price, params);
    }

    public static void logAddedToCartEvent(String contentData, String contentId, String contentType, String currency, double price) {
        Bundle params = content(contentData, contentId, contentType);
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        log(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, price, params);
    }

    /**
     * Note the argument order: the content type comes first here and in logSearchedEvent, but
     * third in the wishlist, cart and checkout methods, though all pass through content(data, id,
     * type).
     */
    public static void logViewedContentEvent(String contentType, String contentData, String contentId, String currency, double price) {
        Bundle params = content(contentData, contentId, contentType);
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        log(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, price, params);
    }

    /**
     * Success is sent as the SDK's yes or no string, not as a boolean, and no value is summed.
     */
    public static void logSearchedEvent(String contentType, String contentData, String contentId, String searchString, boolean success) {
        Bundle params = content(contentData, contentId, contentType);
        params.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, searchString);
        params.putString(AppEventsConstants.EVENT_PARAM_SUCCESS, yesNo(success));
        log(AppEventsConstants.EVENT_NAME_SEARCHED, params);
    }

    /**
     * The item count is an int parameter and the total is the summed value, e.g. three items worth
     * 900.0 in all log 900.0 once, not per item.
     */
    public static void logInitiatedCheckoutEvent(String contentData, String contentId, String contentType, int numItems,
                                                 boolean paymentInfoAvailable, String currency, double totalPrice) {
        Bundle params = content(contentData, contentId, contentType);
        params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, numItems);
        params.putString(AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE, yesNo(paymentInfoAvailable));
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        log(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, totalPrice, params);
    }

    /** Wallet money spent on an order. */
    public static void logSpentCreditsEvent(String contentData, String contentId, String contentType, double totalValue) {
        // No currency is attached, so only the value itself is summed.
        Bundle params = content(contentData, contentId, contentType);
        log(AppEventsConstants.EVENT_NAME_SPENT_CREDITS, totalValue, params);
    }

    /** An order was placed from the cart item; logged as a purchase of the amount in the currency. */
    public static void logOrderPlaced(String cartId, String contentId, String contentType, String currency, double price) {
        // The logger is checked first, so with the SDK off the currency code is never parsed.
        // Currency.getInstance throws IllegalArgumentException for a code that is not ISO 4217,
        // and that exception reaches the caller. BigDecimal.valueOf goes through the double's
        // string form, so 499.5 becomes exactly 499.5.
        AppEventsLogger logger = logger();
        if (logger == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putString(PARAM_CART_ID, cartId);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
        logger.logPurchase(BigDecimal.valueOf(price), Currency.getInstance(currency), params);
    }

    /** The user went from the cart towards placing an order for one item. */
    public static void logPlaceAnOrderInitiatedEvent(String contentId, String userId, double price) {
        // The user id rides as a custom parameter, and the price as the summed value.
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
        params.putString(PARAM_USER_ID, userId);
        log(EVENT_PLACE_AN_ORDER_INITIATED, price, params);
    }

    /**
     * The registration method is a free string from the caller, and no value is summed.
     */
    public static void logCompletedRegistrationEvent(String registrationMethod) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, registrationMethod);
        log(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, params);
    }

    /** The become-a-seller form was sent. */
    public static void logBecomeAsellerRegistrationEvent(String name, String mobile, String email) {
        // Name, mobile and email go as plain parameters under the app's own keys.
        Bundle params = new Bundle();
        params.putString(PARAM_NAME, name);
        params.putString(PARAM_MOBILE, mobile);
        params.putString(PARAM_EMAIL, email);
        log(EVENT_BECOME_A_SELLER_REGISTRATION, params);
    }

    /** The user contacted support through a channel such as "ON_WhatsApp". */
    public static void logContactEvent(String userId, String channel) {
        // The standard contact event name is used with the app's own user id and channel keys.
        Bundle params = new Bundle();
        params.putString(PARAM_USER_ID, userId);
        params.putString(PARAM_CHANNEL, channel);
        log(AppEventsConstants.EVENT_NAME_CONTACT, params);
    }

    /** Products were browsed by a category. */
    public static void logContentByCategoryEvent(String categoryName, String categoryId) {
        // The category id goes under the standard content id key and the name under a custom one.
        Bundle params = new Bundle();
        params.putString(PARAM_CATEGORY_NAME, categoryName);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, categoryId);
        log(EVENT_CONTENT_BY_CATEGORY, params);
    }

    /** The parameters that name the content an event is about. */
    private static Bundle content(String contentData, String contentId, String contentType) {
        Bundle params = new Bundle();
        // Bundle accepts null values, so a missing piece is sent as null rather than failing.
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, contentData);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
        return params;
    }

    /**
     * Flags are sent as the SDK's own string values, not as booleans.
     */
    private static String yesNo(boolean value) {
        return value ? AppEventsConstants.EVENT_PARAM_VALUE_YES : AppEventsConstants.EVENT_PARAM_VALUE_NO;
    }
}
