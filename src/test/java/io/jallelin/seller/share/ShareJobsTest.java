/*
 * Drives the seller app's share flow end to end under Robolectric. Each test signs in, opens the
 * share screen (EditItemActivity) from the dashboard or from a product's details, answers or
 * pre-grants the storage permission, and taps share targets. shareVia clicks a target, confirms
 * the AlertDialog and returns the one intent the app then started, which the tests check for
 * package, attached image URIs and text; clipboard reads what the app copied. install and
 * facebookApp make fake apps present through the shadow package manager before the screen is
 * opened. sharedIds reads the server's shared products list, so a test can tell whether a share
 * was recorded.
 */
package io.jallelin.seller.share;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.FacebookSdk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import io.jallelin.seller.AppDriver;
import io.jallelin.seller.AppTest;
import io.jallelin.seller.R;
import io.jallelin.seller.dshboard.DashboardActivity;
import io.jallelin.seller.dshboard.productdetails.ItemDetailsActivity;
import io.jallelin.seller.dshboard.responsemodel.HomeProductDataItem;
import io.jallelin.seller.webservice.APIExecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing at my own price (EditItemActivity), and the product in my shared products list. The
 * name is a label the user cannot empty, so only the price checks are a user's mistakes.
 */
public class ShareJobsTest extends AppTest {
    /**
     * Order matters: the first test compares the first requested permission with STORAGE[0], and
     * grant results are passed in this same order.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Test
    public void shareFromHomeAtMyPriceOnWhatsApp() throws Exception {
        signIn("9876543210");
        app.start(DashboardActivity.class, new Intent());
        Activity home = app.current();
        // Waits for a Share control that is actually visible, not merely in the hierarchy: shown
        // returns null for a view that is hidden or sits under a hidden parent.
        app.waitUntil(() -> shown(home.getWindow().getDecorView(), R.id.tvShare) != null);
        shown(home.getWindow().getDecorView(), R.id.tvShare).performClick();
        // A non-empty name field marks that the product has loaded into the share screen; reading
        // the name earlier could capture an empty string.
        app.waitUntil(() -> app.current() instanceof EditItemActivity
                && ((TextView) app.current().findViewById(R.id.etItemName)).length() > 0);
        EditItemActivity edit = (EditItemActivity) app.current();
        String name = ((TextView) edit.findViewById(R.id.etItemName)).getText().toString();

        // The images wait for the storage permission; the user allows it.
        assertEquals(STORAGE[0], shadowOf(edit).getLastRequestedPermission().requestedPermissions[0]);
        // The grant is set on the shadow application before the result is delivered with request
        // code 100; a result of 0 is PackageManager.PERMISSION_GRANTED.
        shadowOf(edit.getApplication()).grantPermissions(STORAGE);
        edit.onRequestPermissionsResult(100, STORAGE, new int[] {0, 0});
        // Price and targets are touched only once the share row llViewShare is shown.
        app.waitUntil(() -> edit.findViewById(R.id.llViewShare).isShown());

        ((EditText) edit.findViewById(R.id.etItemPrice)).setText("600");
        assertTrue(AppDriver.visibleTexts(edit).contains("Your total profit: \u20B9110.00"));
        edit.findViewById(R.id.tvCopyProductDetails).performClick();
        // Copy details writes a Specification section, while the WhatsApp share below copies a
        // different layout with a Description section, so each text is checked on its own.
        assertTrue(clipboard(edit).startsWith("Name: " + name + "\nPrice: \u20B9600\n\nSpecification: \n"));

        install("com.whatsapp");
        // The result is a chooser; the real WhatsApp intent sits in its EXTRA_INTENT.
        Intent chooser = shareVia(edit, R.id.ivWhatsApp);
        assertTrue(clipboard(edit).startsWith("Name: " + name + "\nPrice: \u20B9600\n\n\n\nDescription: \n\n"));
        Intent whatsApp = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", whatsApp.getPackage());
        ArrayList<Uri> images = whatsApp.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Two image URIs under the io.jallelin.seller.provider authority, each of which must
        // decode to a bitmap through the content resolver, so the image files exist and can be
        // read.
        assertEquals(2, images.size());
        for (Uri image : images) {
            assertEquals("io.jallelin.seller.provider", image.getAuthority());
            assertNotNull(BitmapFactory.decodeStream(edit.getContentResolver().openInputStream(image)));
        }
        // The id comes from the bundle the share screen was opened with; the shared list is polled
        // with waitUntil rather than checked once.
        String id = edit.getIntent().getBundleExtra("bundle").getString("product_id");
        app.waitUntil(() -> sharedIds().contains(id));
    }

    @Test
    public void eachTargetFromTheDetailsOpensItsAppOrItsStorePage() throws Exception {
        signIn("9876543210");
        // Granting on the application before the screen opens means this test never has to answer
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        facebookApp();
        // LinkedIn is not installed, which is why its tap below yields an ACTION_VIEW of its store
        // page instead of an app intent.
        for (String target : new String[] {"com.instagram.android", "com.twitter.android", "com.whatsapp.w4b", "in.mohalla.sharechat"}) {
            install(target);
        }
        // Product 107 is expected to be "Men's Linen Shirt" with sizes M, L and XL, as the
        // assertions below check.
        EditItemActivity edit = openFromDetails("107");
        app.waitUntil(() -> edit.findViewById(R.id.llViewShare).isShown());

        Intent facebook = shareVia(edit, R.id.ivFacebook);
        assertEquals("com.facebook.katana", facebook.getPackage());
        // Facebook gets the SDK's native share intent: the two images travel in the MEDIA list of
        // the METHOD_ARGS bundle, and the text, sizes included, goes to the clipboard.
        assertEquals(2, facebook.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getParcelableArrayList("MEDIA").size());
        assertTrue(clipboard(edit).contains("Available Sizes: M , L , XL"));

        // Instagram and Twitter get an intent aimed straight at the package with a single
        // EXTRA_STREAM; only Instagram's is checked for text.
        Intent instagram = shareVia(edit, R.id.ivinstagram);
        assertEquals("com.instagram.android", instagram.getPackage());
        assertTrue(instagram.getStringExtra(Intent.EXTRA_TEXT).startsWith("Name: Men's Linen Shirt\n"));
        assertNotNull(instagram.getParcelableExtra(Intent.EXTRA_STREAM));

        Intent twitter = shareVia(edit, R.id.ivTwitter);
        assertEquals("com.twitter.android", twitter.getPackage());
        assertNotNull(twitter.getParcelableExtra(Intent.EXTRA_STREAM));

        // WhatsApp Business and mail come back wrapped in a chooser like WhatsApp, while ShareChat
        // is started by explicit component.
        Intent business = shareVia(edit, R.id.ivWhatsAppBusiness).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp.w4b", business.getPackage());
        assertEquals(2, business.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        assertEquals("in.mohalla.sharechat", shareVia(edit, R.id.ivShareChat).getComponent().getPackageName());

        Intent mail = shareVia(edit, R.id.ivMail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(2, mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Name: Men's Linen Shirt\n"));

        Intent linkedIn = shareVia(edit, R.id.ivLinkedIn);
        assertEquals(Intent.ACTION_VIEW, linkedIn.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.linkedin.android", linkedIn.getDataString());
        app.waitUntil(() -> sharedIds().contains("107"));
    }

    @Test
    public void priceChecksStopTheShare() throws Exception {
        signIn("9876543210");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        EditItemActivity edit = openFromDetails("101");
        app.waitUntil(() -> edit.findViewById(R.id.llViewShare).isShown());
        EditText price = edit.findViewById(R.id.etItemPrice);
        // Each case must block the share: an empty price, 900 (outside product 101's min to max
        // range), and a string that is not a number. The message has to be visible after 500 ms
        // and no confirmation AlertDialog may appear.
        String[][] cases = {
                {"", "Please enter item price."},
                {"900", "Price should be greater than or equals to min price and less than or equals to max price"},
                {"5.0.0", "Error: Invalid Number"},
        };
        for (String[] c : cases) {
            price.setText(c[0]);
            edit.findViewById(R.id.ivWhatsApp).performClick();
            app.advance(500);
            assertTrue(c[1], AppDriver.visibleTexts(edit).contains(c[1]));
            // getLatestDialog keeps the last dialog ever shown, so this holds only because no
            // AlertDialog has been shown earlier in this test.
            assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        }
        // None of the blocked taps may have recorded a share.
        assertTrue(sharedIds().isEmpty());
    }

    @Test
    public void aRefusalForGoodIsNotAskedAgainAndImagesThatFailAreNotShared() throws Exception {
        signIn("9876543210");
        EditItemActivity edit = openFromDetails("101");
        // Keeps the request made when the screen opened; after a refusal (-1 is PERMISSION_DENIED)
        // the same object must still be the latest, which shows no new request was made.
        ShadowActivity.PermissionsRequest asked = shadowOf(edit).getLastRequestedPermission();
        edit.onRequestPermissionsResult(100, STORAGE, new int[] {-1, -1}); // "Don't ask again"
        assertSame(asked, shadowOf(edit).getLastRequestedPermission());

        EditItemActivity again = openFromDetails("101");
        server.stop(); // allowed now, but the images can't be fetched
        again.onRequestPermissionsResult(100, STORAGE, new int[] {0, 0});
        app.waitUntil(() -> again.findViewById(R.id.llViewShare).isShown());
        // With the images unavailable, a tap on WhatsApp must not lead to a confirmation dialog.
        again.findViewById(R.id.ivWhatsApp).performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    /** Opens the product's details as Home's "View details" does, then its "Share". */
    private EditItemActivity openFromDetails(String productId) {
        Activity details = app.start(ItemDetailsActivity.class, new Intent().putExtra("product_id", productId));
        // More than five visible texts plus a visible Share mark the details as loaded; a further
        // 500 ms of app time then passes before the tap.
        app.waitUntil(() -> AppDriver.visibleTexts(details).size() > 5 && shown(details.getWindow().getDecorView(), R.id.tvShare) != null);
        app.advance(500);
        shown(details.getWindow().getDecorView(), R.id.tvShare).performClick();
        app.waitUntil(() -> app.current() instanceof EditItemActivity
                && ((TextView) app.current().findViewById(R.id.etItemName)).length() > 0);
        return (EditItemActivity) app.current();
    }

    /** Taps a target, confirms, and returns the activity the app then starts. */
    private Intent shareVia(Activity edit, int target) {
        edit.findViewById(target).performClick();
        // The cast and isShowing check fail the test if the tap showed no confirmation dialog.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.advance(0);
        Intent started = shadowOf(edit).getNextStartedActivity();
        // Exactly one activity may start per share. getNextStartedActivity removes what it
        // returns, so the next shareVia begins with an empty queue.
        assertNull(shadowOf(edit).getNextStartedActivity());
        return started;
    }

    /** Makes an app present on the device with a launcher activity. */
    private void install(String packageName) {
        // The fake launcher activity is named package + ".Main"; facebookApp reuses that name for
        // the platform filter.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(context().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context().getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    /**
     * The Facebook app as the SDK finds it on an emulator running a debug build: its share
     * activity and the provider that tells the SDK which protocol versions it speaks.
     */
    private void facebookApp() {
        install("com.facebook.katana");
        ShadowBuild.setBrand("generic");
        context().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        if (FacebookSdk.isInitialized()) {
            // The SDK keeps the Application of the test that first set it up.
            FacebookSdk.getApplicationContext().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        }
        // The platform action goes on the same Main activity install created, so a lookup for it
        // resolves to the Facebook package.
        IntentFilter platform = new IntentFilter("com.facebook.platform.PLATFORM_ACTIVITY");
        platform.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(context().getPackageManager()).addIntentFilterForActivity(new ComponentName("com.facebook.katana", "com.facebook.katana.Main"), platform);
        ProviderInfo versions = new ProviderInfo();
        versions.authority = "com.facebook.katana.provider.PlatformProvider";
        versions.packageName = "com.facebook.katana";
        versions.name = "com.facebook.katana.provider.PlatformProvider";
        shadowOf(context().getPackageManager()).addOrUpdateProvider(versions);
        // Creating the provider with this ProviderInfo ties it to the PlatformProvider authority,
        // so queries there reach FacebookVersions.query.
        Robolectric.buildContentProvider(FacebookVersions.class).create(versions);
    }

    public static class FacebookVersions extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Returns the same fixed rows for any uri, projection, selection or sort order: one
            // column named version, one integer row per listed value.
            MatrixCursor cursor = new MatrixCursor(new String[] {"version"});
            for (int version : new int[] {20121101, 20130502, 20130618, 20131107, 20140204, 20140324, 20140701, 20141001,
                    20141028, 20141107, 20141218, 20160327, 20170213, 20170411, 20170417, 20171115}) {
                cursor.addRow(new Object[] {version});
            }
            return cursor;
        }

        /**
         * The write methods change nothing and report null or zero rows.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }

    private static String clipboard(Context context) {
        // Reads only the first clip item as text; if nothing has been copied, getPrimaryClip gives
        // null and the test fails with a NullPointerException.
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The ids of the products I shared (my shared products list), as the server holds them. */
    private List<String> sharedIds() {
        List<String> ids = new ArrayList<>();
        try {
            // Only page 1 of the shared list is read, so a product beyond that page would not be
            // found. Any request or parsing failure is rethrown as an AssertionError carrying the
            // cause.
            for (HomeProductDataItem item : APIExecutor.getApiAuthService(context(), "authkey").getSharedProductList(1).execute().body().getData()) {
                ids.add(item.getId());
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return ids;
    }

    /**
     * Depth-first search for a visible view with this id: a hidden view cuts off its whole
     * subtree, the first match in child order wins, and null means no visible match.
     */
    private static View shown(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
