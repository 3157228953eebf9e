/*
 * Gathers stateless static helpers used across screens. Numbers and text are kept in one private
 * SharedPreferences file, and each read supplies a default ("" or 0) when a key is missing.
 * Fragment switching replaces the dashboard container's content under one shared tag and decides
 * whether the change joins the back stack. Dates are parsed from the server's two formats and
 * reformatted in English for display, and the footer helper recolours the five dashboard tabs.
 */
package io.jallelin.seller.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import io.jallelin.seller.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers shared by every screen: stored preferences, connectivity, fragment switching in the
 * dashboard, messages, keyboard, footer state, dates and resources.
 */
public class CommonUtils {

    /**
     * This is the log tag used by the one-argument printLog.
     */
    private static final String TAG = "Jallelin";

    /** The one SharedPreferences file every preference below lives in. */
    private static final String PREFERENCES_FILE = "jallelin_seller_preferences";

    /** The tag each screen is added under; DashboardActivity looks the current one up by it. */
    private static final String FRAGMENT_TAG = "TAG";

    /** Server timestamps, e.g. "2019-05-12 10:20:30", and server dates, e.g. "2019-05-12". */
    private static final String SERVER_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    /**
     * The date-only pattern, tried when the full timestamp pattern fails.
     */
    private static final String SERVER_DATE = "yyyy-MM-dd";

    private CommonUtils() {
    }

    private static SharedPreferences preferences(Context context) {
        // Going through the application context means every screen reads and writes the same file.
        return context.getApplicationContext().getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    public static void savePreferencString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk later, so a read straight after already
        // sees the value.
        preferences(context).edit().putString(key, value).apply();
    }

    /**
     * Returns "" when nothing is stored under the key.
     */
    public static String getPreferencString(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void savePreferencInteger(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    /**
     * Returns 0 when nothing is stored under the key.
     */
    public static int getPreferencInteger(Context context, String key) {
        // 0 is also what a stored 0 returns, so the two cases cannot be told apart.
        return preferences(context).getInt(key, 0);
    }

    public static void savePreferencFloat(Context context, String key, float value) {
        preferences(context).edit().putFloat(key, value).apply();
    }

    /**
     * Returns 0 when nothing is stored under the key.
     */
    public static float getPreferencFloat(Context context, String key) {
        return preferences(context).getFloat(key, 0f);
    }

    /**
     * True when the device has an active network that is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service, the device is treated as offline.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when no network is active, which also counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Shows the fragment in the container, tagged "TAG". With flagBackStack true the fragment
     * starts the screen history afresh: the back stack is cleared and the change is not recorded,
     * so Back on it goes past the container (the dashboard shows Home, or the exit dialog on Home).
     * With false the change is recorded, so Back returns to the screen it replaced. A fragment that
     * is already shown is left as it is.
     */
    public static void setFragment(Fragment fragment, boolean flagBackStack, FragmentActivity activity, int containerId) {
        // A fragment that is already added would be added twice by replace, so it is left alone.
        if (fragment == null || activity == null || fragment.isAdded()) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (flagBackStack) {
            // Pops every back-stack entry, since null with INCLUSIVE means all of them. This
            // happens before the new transaction begins, so the new screen is not popped with the
            // rest.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever the container holds. Using the same tag for every screen means
        // a lookup by "TAG" finds the screen just shown.
        transaction.replace(containerId, fragment, FRAGMENT_TAG);
        if (!flagBackStack) {
            transaction.addToBackStack(null);
        }
        // commit runs later on the main thread. Calling it after the activity has saved its state
        // throws IllegalStateException.
        transaction.commit();
    }

    /**
     * Shows the message in a snackbar anchored on the view.
     */
    public static void showError(View view, String message) {
        // A null message shows an empty bar rather than being handed on as null.
        Snackbar.make(view, message == null ? "" : message, Snackbar.LENGTH_LONG).show();
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view's window token still lets the keyboard be
            // hidden.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Opens the keyboard for the view that has the focus; callers request the focus first.
     */
    public static void showKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view, nothing is opened.
        if (view != null && inputMethodManager != null) {
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Resets the dashboard footer: every tab's icon and label go grey. Position 1 to 5 (Home, Cart,
     * Orders, Wish list, Notifications) then highlights that tab in the theme colour; 0 leaves
     * them all reset. Does nothing in an activity without the footer.
     */
    public static void initializeView(Activity activity, int position) {
        // findViewById returns null where the layout has no footer; the loop below skips those
        // tabs.
        ImageView[] icons = {
                activity.findViewById(R.id.ivHome),
                activity.findViewById(R.id.ivCart),
                activity.findViewById(R.id.ivOrder),
                activity.findViewById(R.id.ivWish),
                activity.findViewById(R.id.ivNotifications)};
        TextView[] labels = {
                activity.findViewById(R.id.tvHome),
                activity.findViewById(R.id.tvCart),
                activity.findViewById(R.id.tvOrder),
                activity.findViewById(R.id.tvWish),
                activity.findViewById(R.id.tvNotification)};
        // The images are in the same order as icons and labels; each call sets the icon image
        // again before tinting it.
        int[] images = {R.mipmap.home, R.mipmap.cart, R.mipmap.my_orders_3, R.mipmap.wishlist, R.mipmap.notification};

        int grey = getColor(activity, R.color.colorGrey);
        int theme = getColor(activity, R.color.colorAppTheme);
        for (int i = 0; i < icons.length; i++) {
            if (icons[i] == null || labels[i] == null) {
                continue;
            }
            // The position is 1-based, so position 2 colours index 1 (Cart). Position 0, or
            // anything above 5, matches no index and leaves every tab grey.
            int color = (i == position - 1) ? theme : grey;
            icons[i].setImageResource(images[i]);
            // MULTIPLY tints the icon's pixels with the colour and keeps its transparency.
            icons[i].setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            labels[i].setTextColor(color);
        }
    }

    /**
     * A small JSON text describing a product for analytics, e.g.
     * {"user_id":"7","id":"12","quantity":"2","payment_type":"COD"}; null values are left out.
     */
    public static String buildProductInfo4Analytics(String userId, String id, String quantity, String paymentType) {
        // Gson escapes the values, so quotes or backslashes in them still give valid JSON.
        JsonObject info = new JsonObject();
        if (userId != null) {
            info.addProperty("user_id", userId);
        }
        if (id != null) {
            info.addProperty("id", id);
        }
        if (quantity != null) {
            info.addProperty("quantity", quantity);
        }
        if (paymentType != null) {
            info.addProperty("payment_type", paymentType);
        }
        // Gives compact JSON with the keys in the order they were added.
        return info.toString();
    }

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static Drawable getDrawable(Context context, int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    /**
     * A server timestamp for display: "2019-05-12 10:20:30" becomes "12 May 2019, 10:20 AM". A
     * text that is not a timestamp is returned as it is, null as "".
     */
    public static String dateChangeFormat(String serverDate) {
        return reformat(serverDate, "dd MMM yyyy, hh:mm a");
    }

    /**
     * A payment date for display: "2019-05-12" or "2019-05-12 10:20:30" becomes "12 May 2019". A
     * text that is not a date is returned as it is, null as "".
     */
    public static String paymentDateFormat(String serverDate) {
        return reformat(serverDate, "dd MMM yyyy");
    }

    /**
     * Empty and null input both give "". Input that neither pattern parses is returned as it came,
     * not blanked.
     */
    private static String reformat(String serverDate, String pattern) {
        if (TextUtils.isEmpty(serverDate)) {
            return "";
        }
        // The full pattern is tried first because the date-only one would also accept a timestamp,
        // parsing just its date part and dropping the time. "2019-05-12" fails here and then
        // succeeds below.
        Date date = parse(serverDate, SERVER_DATE_TIME);
        if (date == null) {
            date = parse(serverDate, SERVER_DATE);
        }
        if (date == null) {
            return serverDate;
        }
        // The English locale keeps month names and AM/PM in English on any device. Parsing and
        // formatting both use the device time zone, so the clock time is not shifted.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    private static Date parse(String text, String pattern) {
        try {
            // A new formatter is made each call because SimpleDateFormat is not thread-safe.
            // Trimming lets surrounding spaces through.
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The device's current time in the server's format, e.g. "2019-05-12 10:20:30".
     */
    public static String getDeviceCurrentTime() {
        // Uses the device clock and time zone.
        return new SimpleDateFormat(SERVER_DATE_TIME, Locale.ENGLISH).format(new Date());
    }

    public static void printLog(String message) {
        // String.valueOf turns null into "null", so a null message is still logged.
        Log.d(TAG, String.valueOf(message));
    }

    public static void printLog(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
