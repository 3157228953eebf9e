/*
 * Drives the catalogue screens under Robolectric from a signed-in Dashboard: the Home grid and its
 * paging, the category strip and full list, search from Home and SearchActivity, FilterActivity,
 * product details with pickers, links and pincode check, and the wish list. Helpers find a view by
 * its exact visible text in the current window and click its nearest clickable ancestor, as a
 * finger would. rowOf narrows that search to one RecyclerView row. What is on screen is checked
 * through visible texts, drawable resource ids and background colours, and server state through
 * the app's API client called directly. Some tests restart the server with a changed seed before
 * signing in, and several pin the screen size with @Config.
 */
package io.jallelin.seller.catalogue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.jallelin.seller.AppDriver;
import io.jallelin.seller.AppTest;
import io.jallelin.seller.R;
import io.jallelin.seller.dshboard.DashboardActivity;
import io.jallelin.seller.dshboard.home.CategoryFragment;
import io.jallelin.seller.dshboard.home.HomeFragment;
import io.jallelin.seller.dshboard.productdetails.ItemDetailsActivity;
import io.jallelin.seller.dshboard.requestmodel.WishRequsetModel;
import io.jallelin.seller.dshboard.responsemodel.CustomAttributeModel;
import io.jallelin.seller.dshboard.responsemodel.HomeProductDataItem;
import io.jallelin.seller.dshboard.productdetails.SupplierDetailActivity;
import io.jallelin.seller.dshboard.productzoom.ImageZoomActivity;
import io.jallelin.seller.filter.FilterActivity;
import io.jallelin.seller.policy.ReturnPolicyActivity;
import io.jallelin.seller.search.SearchActivity;
import io.jallelin.seller.utils.CommonUtils;
import io.jallelin.seller.webservice.APIExecutor;
import io.jallelin.seller.wishlist.WishFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home's catalogue, categories, search, filter, product details, pincode check and wish
 * list, through the app's own screens from the Dashboard, against the stand-in server.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class CatalogueJobsTest extends AppTest {

    /**
     * Every caller signs in the same number; Home counts as ready only when HomeFragment fills
     * flContainer and a known product name is visible.
     */
    private DashboardActivity openHome() throws Exception {
        signIn("9876543210");
        DashboardActivity dashboard = (DashboardActivity) app.start(DashboardActivity.class, new Intent());
        app.waitUntil(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.flContainer) instanceof HomeFragment
                && shown().contains("Cotton Printed Saree"));
        return dashboard;
    }

    /**
     * Product names must be unique on Home, since the first row found with the name is the one
     * tapped.
     */
    private ItemDetailsActivity openDetails(String product) throws Exception {
        openHome();
        tapInRow(product, "View details");
        app.waitUntil(() -> app.current() instanceof ItemDetailsActivity && shown().contains(product));
        return (ItemDetailsActivity) app.current();
    }

    /**
     * Texts come from whichever activity is current, so the result changes as screens open.
     */
    private List<String> shown() {
        return AppDriver.visibleTexts(app.current());
    }

    /** Taps the shown text's nearest clickable view, as a finger on it would. */
    private void tap(String text) {
        // The wait is needed because text from a server answer may not be shown yet, and find only
        // sees shown views.
        app.waitUntil(() -> find(app.current().getWindow().getDecorView(), text) != null);
        View view = find(app.current().getWindow().getDecorView(), text);
        // Climbing parents reaches the view holding the click listener, such as a row or chip
        // around its label; passing the root without one ends in a ClassCastException.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Taps the text inside the grid row that shows the product's name. */
    private void tapInRow(String product, String text) {
        // Searching within one row keeps a label repeated on every row, such as View details, tied
        // to that product; unlike tap it does not wait for the label itself.
        View view = find(rowOf(product), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The grid row that shows the product's name. */
    private View rowOf(String product) {
        app.waitUntil(() -> find(app.current().getWindow().getDecorView(), product) != null);
        View row = find(app.current().getWindow().getDecorView(), product);
        // The row is the ancestor whose parent is the RecyclerView, so a name nested deep in an
        // item layout still yields the whole item.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static View find(View view, String text) {
        // A view that is not shown, itself or through an ancestor, is skipped with its whole
        // subtree, so hidden tabs and gone fields never match.
        if (!view.isShown()) {
            return null;
        }
        // Only an exact match counts: contentEquals compares the whole text, so a label with a
        // trailing newline or extra words differs.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched in order, depth first, and the first match wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a link in the text, as LinkMovementMethod does. */
    private static void tapLink(TextView view) {
        ((Spanned) view.getText()).getSpans(0, view.length(), ClickableSpan.class)[0].onClick(view);
    }

    /** Opens the screen the given one started last. */
    @SuppressWarnings("unchecked")
    private Activity follow(Activity from) throws Exception {
        // Robolectric only records started intents; this takes the one the screen started and runs
        // it through app.start with its extras.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        // The class comes from the intent's component name, so an intent without an explicit
        // component throws here.
        return app.start((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
    }

    /** The fill colour of a size or colour chip's box. */
    private static int fill(View chip) {
        // The chip's background must be a GradientDrawable; its default colour is compared with
        // theme colours in the details test.
        return ((GradientDrawable) chip.getBackground()).getColor().getDefaultColor();
    }

    private boolean redHeart(ImageView heart) {
        // The heart's state is read from the resource its drawable was created from: heart_red
        // means wished.
        return shadowOf(heart.getDrawable()).getCreatedFromResId() == R.mipmap.heart_red;
    }

    /** The names on the server's wish list of the signed-in user, through the app's API client. */
    private List<String> wishedOnServer() throws Exception {
        List<String> names = new ArrayList<>();
        // Only page 1 of the server's wish list is read, using the signed-in token.
        for (HomeProductDataItem item : APIExecutor.getApiAuthService(context(), "authkey").callWishListApi(1).execute().body().getData()) {
            names.add(item.getName());
        }
        return names;
    }

    private void drag(View view, float fromX, float toX) {
        // All three events share one down time; move and up follow 50 ms apart along the view's
        // middle line, so the view sees one quick drag.
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, y, 0));
    }

    /** The stand-in server again with the seed's page size changed, so short lists come in pages. */
    private void restartServerWithPageSize(int pageSize) throws Exception {
        // Changing page_size in the seed makes short lists arrive in several pages, so paging runs
        // with few items.
        restartShop(seed -> seed.addProperty("page_size", pageSize));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void homeShowsCategoriesAndTheNextPageAsTheListScrolls() throws Exception {
        DashboardActivity dashboard = openHome();
        assertTrue(shown().toString(), shown().containsAll(List.of("Kurtis", "Men's Shirts", "Silk Blend Party Saree", "₹450")));
        // The far product is absent before scrolling, showing the grid holds only its first page.
        assertFalse(shown().contains("Chanderi Festive Saree"));

        RecyclerView grid = dashboard.findViewById(R.id.rvItems);
        // Each poll scrolls to the last item, which draws in the next page; the wait ends once a
        // later page's product is shown.
        app.waitUntil(() -> {
            grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
            return shown().contains("Chanderi Festive Saree");
        });
        // The adapter holds one item besides the products; 15 products after scrolling, against 10
        // at the start, shows a second page was appended.
        assertEquals(1 + 15, grid.getAdapter().getItemCount());

        // emptying the search box empties the grid at once: it scrolls before page 1 is back
        EditText homeSearch = dashboard.findViewById(R.id.etSearch);
        // Typing then clearing the query resets the grid to page one; the scroll right after
        // checks the reload still ends at 1 + 10 items.
        homeSearch.setText("saree");
        homeSearch.setText("");
        grid.scrollBy(0, -2000);
        app.waitUntil(() -> grid.getAdapter().getItemCount() == 1 + 10 && shown().contains("Cotton Printed Saree"));
    }

    @Test
    public void withoutCategoriesEachRowShowsOpensAndWishesItsOwnProduct() throws Exception {
        // The seed's categories are replaced with an empty array, so Home has no category strip
        // and each row must still map to its own product.
        restartShop(seed -> seed.add("categories", new JsonArray()));
        openHome();
        assertTrue(shown().toString(), shown().contains("Silk Blend Party Saree"));
        rowOf("Silk Blend Party Saree").findViewById(R.id.ivWish).performClick();
        app.waitUntil(() -> redHeart(rowOf("Silk Blend Party Saree").findViewById(R.id.ivWish)));
        // The server must hold exactly this product, showing the heart acted on the row's own item
        // and no other.
        assertEquals(List.of("Silk Blend Party Saree"), wishedOnServer());
        tapInRow("Silk Blend Party Saree", "View details");
        app.waitUntil(() -> app.current() instanceof ItemDetailsActivity && shown().contains("Silk Blend Party Saree"));
    }

    @Test
    @Config(qualifiers = "w1200dp-h640dp")
    public void theCategoryStripNarrowsTheListAndViewAllPicksOne() throws Exception {
        DashboardActivity dashboard = openHome();
        // Tapping a category narrows the grid to it, and tapping the same one again removes the
        // narrowing.
        tap("Kurtis");
        app.waitUntil(() -> shown().contains("Straight Cotton Kurti") && !shown().contains("Cotton Printed Saree"));
        assertTrue(shown().contains("Anarkali Rayon Kurti"));

        tap("Kurtis");
        app.waitUntil(() -> shown().contains("Cotton Printed Saree"));

        // View all swaps Home for CategoryFragment; picking a category there returns to Home
        // narrowed to it.
        tap("View all");
        app.waitUntil(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.flContainer) instanceof CategoryFragment
                && shown().containsAll(List.of("All Categories", "Home Decor")));
        tap("Home Decor");
        app.waitUntil(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.flContainer) instanceof HomeFragment
                && shown().contains("Printed Cushion Covers (Set of 5)") && !shown().contains("Cotton Printed Saree"));
        assertTrue(shown().contains("Cotton Double Bedsheet"));
        // The strip's label appears once, so returning to Home did not duplicate the strip.
        assertEquals(1, Collections.frequency(shown(), "Sarees"));
    }

    @Test
    public void homeSearchAndTheSearchScreenFindProductsByName() throws Exception {
        DashboardActivity dashboard = openHome();
        EditText homeSearch = dashboard.findViewById(R.id.etSearch);
        homeSearch.setText("shirt");
        // The search runs on the keyboard's search action, not on each keystroke.
        homeSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.waitUntil(() -> shown().containsAll(List.of("Men's Linen Shirt", "Men's Checked Casual Shirt", "Men's Formal White Shirt"))
                && !shown().contains("Cotton Printed Saree"));

        homeSearch.setText("velvet");
        homeSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // On Home no match gives a toast whose text ends with a space, and it is compared exactly.
        app.waitUntil(() -> "Sorry no products found. ".equals(ShadowToast.getTextOfLatestToast()));

        dashboard.findViewById(R.id.ivSearch).performClick();
        app.waitUntil(() -> app.current() instanceof SearchActivity && shown().contains("Cotton Printed Saree"));
        EditText search = app.current().findViewById(R.id.etSearch);
        // a heart tapped just before the text changes flips only its own product's; the grid
        // scrolls while the new text's results are awaited
        rowOf("Cotton Printed Saree").findViewById(R.id.ivWish).performClick();
        // Text is changed and the grid scrolled before the search action, so the scroll happens
        // while the new results are pending.
        search.setText("frock");
        ((RecyclerView) app.current().findViewById(R.id.rvItems)).scrollBy(0, 3000);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.waitUntil(() -> shown().contains("Kids' Cotton Frock") && !shown().contains("Cotton Printed Saree"));
        // The earlier wish tap must not carry over to a row of the new results.
        assertFalse(redHeart(rowOf("Kids' Cotton Frock").findViewById(R.id.ivWish)));
        assertEquals(List.of("Cotton Printed Saree"), wishedOnServer());
        // sharing a product not opened before goes with its own colours and sizes
        tapInRow("Kids' Cotton Frock", "Share");
        // Share starts an activity whose intent carries the product in a bundle; its id and
        // colours come from the listed product itself.
        Bundle shared = shadowOf(app.current()).getNextStartedActivity().getBundleExtra("bundle");
        assertEquals("110", shared.getString("product_id"));
        assertEquals("Yellow", ((List<CustomAttributeModel>) shared.getSerializable("customAttributeModel")).get(0).getColorName());
        search.setText("velvet");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // On the search screen an empty result is a message on screen, not a toast, and the old
        // results are cleared.
        app.waitUntil(() -> shown().contains("Sorry no products found") && !shown().contains("Kids' Cotton Frock"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theFilterScreenNarrowsBySuppliersCategoriesAndPrice() throws Exception {
        // Two items per page makes the supplier list need several pages.
        restartServerWithPageSize(2);
        DashboardActivity dashboard = openHome();
        dashboard.findViewById(R.id.ivHeaderRight).performClick();
        app.waitUntil(() -> app.current() instanceof FilterActivity);
        app.advance(100);

        // the price bar: drag the upper thumb from the end to step 1 (500)
        CrystalRangeSeekbar bar = app.current().findViewById(R.id.rangeSeekbar);
        // The track's left end is taken as the left padding plus a quarter of the bar's height,
        // and the track runs to the same inset from the right padding.
        float left = bar.getPaddingLeft() + bar.getHeight() / 4f;
        float width = bar.getWidth() - bar.getPaddingRight() - bar.getHeight() / 4f - left;
        // Dragging the upper thumb from the track's end to one hundredth of its width sets the
        // maximum label to 500.
        drag(bar, left + width, left + width / 100);
        assertEquals("500", ((TextView) app.current().findViewById(R.id.tvMaxPrice)).getText().toString());
        tap("Categories");
        tap("Sarees");
        tap("Kurtis");
        tap("Supplier");
        // a second tap while the first page is on the way
        app.current().findViewById(R.id.llSupplier).performClick();
        // A second tap while the first page loads must not duplicate suppliers, which the
        // frequency check below confirms.
        app.waitUntil(() -> shown().contains("Surya Textiles"));
        RecyclerView suppliers = app.current().findViewById(R.id.rvSupplier);
        // Each poll scrolls to the end to page in more suppliers until the last one appears.
        app.waitUntil(() -> {
            suppliers.scrollToPosition(suppliers.getAdapter().getItemCount() - 1);
            return shown().contains("Kiran Crafts");
        });
        assertEquals(1, Collections.frequency(shown(), "Surya Textiles"));
        tap("Surya Textiles");
        tap("APPLY FILTERS");
        // Applying opens SearchActivity with the narrowed results; half a second more lets them
        // finish arriving.
        app.waitUntil(() -> app.current() instanceof SearchActivity && shown().contains("Georgette Everyday Saree"));
        app.advance(500);
        assertTrue(shown().contains("Straight Cotton Kurti"));
        // None of these products may be shown once the supplier, category and price filters apply.
        for (String other : List.of("Chanderi Festive Saree", "Cotton Printed Saree", "Embroidered Short Kurti", "Men's Formal White Shirt")) {
            assertFalse(other, shown().contains(other));
        }
    }

    @Test
    public void theDetailsScreenShowsPricesImagesTabsPickersAndLinks() throws Exception {
        ItemDetailsActivity details = openDetails("Straight Cotton Kurti");
        assertTrue(shown().toString(), shown().containsAll(List.of("₹320", "₹649", "50%", "Supplier : Surya Textiles", "S", "M", "XL",
                "Blue", "Yellow", "38", "Product Details", "Other Information", "SKU", "KUR-104")));

        // A colour before a size is refused with a message; colour only counts after a size is
        // picked.
        tap("Blue");
        app.waitUntil(() -> shown().contains("Please select size first"));
        tap("M");
        tap("Blue");
        // With size and colour picked, the quantity shows that variant's value, 7, and the title
        // gains the size.
        app.waitUntil(() -> "7".equals(((TextView) details.findViewById(R.id.tvQuantityValue)).getText().toString()));
        assertTrue(shown().contains("Straight Cotton Kurti - M"));
        View window = details.getWindow().getDecorView();
        // Selected chips take colorAppTheme as fill and unselected ones white.
        assertEquals(details.getColor(R.color.colorAppTheme), fill(find(window, "M")));
        assertEquals(details.getColor(R.color.white), fill(find(window, "S")));
        assertEquals(details.getColor(R.color.colorAppTheme), fill(find(window, "Blue")));

        tap("Other Information");
        app.waitUntil(() -> shown().contains("Straight-cut cotton kurti with three-quarter sleeves and side slits."));

        // The link is a ClickableSpan inside the text; tapLink calls its onClick directly.
        tapLink(details.findViewById(R.id.tvSupplierDetails));
        app.waitUntil(() -> app.current() instanceof SupplierDetailActivity);
        assertTrue(shown().containsAll(List.of("Supplier Details", "Kurtis\n")));

        tapLink(details.findViewById(R.id.tvRefundPolicy));
        // The refund link's screen is opened by hand through follow, using the intent the details
        // screen recorded.
        assertTrue(follow(details) instanceof ReturnPolicyActivity);
        assertTrue(shown().contains("Return Policy"));

        ViewPager images = details.findViewById(R.id.productImagesPager);
        // The pager has one page per product image, two here, and the zoom screen opened from it
        // shows the same two.
        assertEquals(2, images.getAdapter().getCount());
        images.findViewById(R.id.ivImage).performClick();
        assertTrue(follow(details) instanceof ImageZoomActivity);
        assertEquals(2, ((ViewPager) app.current().findViewById(R.id.zoomImagesPager)).getAdapter().getCount());
    }

    @Test
    public void thePincodeCheckTellsWhatIsAvailable() throws Exception {
        ItemDetailsActivity details = openDetails("Straight Cotton Kurti");
        EditText pincode = details.findViewById(R.id.etPinCode);
        TextView status = details.findViewById(R.id.tvItemAvailabilityStatus);
        // Five digits fail the six-digit check, so only the message appears.
        pincode.setText("11000");
        tap("CHECK");
        app.waitUntil(() -> shown().contains("Please enter a valid 6-digit pincode"));

        pincode.setText("600028");
        tap("CHECK");
        app.waitUntil(() -> status.isShown());
        // The status starts with a newline and gives delivery, cash on delivery and prepaid
        // payment on separate lines.
        assertEquals("\nDelivery available to this pincode\nCash on delivery not available\nPrepaid payment available", status.getText().toString());

        pincode.setText("999999");
        // Editing the pincode hides the previous answer at once.
        assertFalse(status.isShown());
        tap("CHECK");
        app.waitUntil(() -> status.isShown());
        assertEquals("\nDelivery not available to this pincode\nCash on delivery not available\nPrepaid payment not available", status.getText().toString());
    }

    @Test
    public void theHeartWishesAndUnwishesFromHomeSearchAndDetails() throws Exception {
        DashboardActivity dashboard = openHome();
        assertFalse(redHeart(rowOf("Cotton Printed Saree").findViewById(R.id.ivWish)));
        rowOf("Cotton Printed Saree").findViewById(R.id.ivWish).performClick();
        app.waitUntil(() -> redHeart(rowOf("Cotton Printed Saree").findViewById(R.id.ivWish)));
        assertEquals(List.of("Cotton Printed Saree"), wishedOnServer());

        dashboard.findViewById(R.id.ivSearch).performClick();
        // The wish made on Home must already show as a red heart on the search screen.
        app.waitUntil(() -> app.current() instanceof SearchActivity && redHeart(rowOf("Cotton Printed Saree").findViewById(R.id.ivWish)));
        rowOf("Cotton Printed Saree").findViewById(R.id.ivWish).performClick();
        app.waitUntil(() -> !redHeart(rowOf("Cotton Printed Saree").findViewById(R.id.ivWish)));
        assertEquals(List.of(), wishedOnServer());

        tapInRow("Silk Blend Party Saree", "View details");
        app.waitUntil(() -> app.current() instanceof ItemDetailsActivity && shown().contains("Silk Blend Party Saree"));
        // On the details screen the header's right image is the heart.
        ImageView heart = app.current().findViewById(R.id.ivHeaderRight);
        assertFalse(redHeart(heart));
        heart.performClick();
        app.waitUntil(() -> redHeart(heart));
        assertEquals(List.of("Silk Blend Party Saree"), wishedOnServer());
    }

    @Test
    public void theWishListShowsItsPagesDeletesAfterConfirmingAndOpensDetails() throws Exception {
        signIn("9876543210");
        // Eleven products, ids 101 to 111, are wished through the API before the Dashboard starts;
        // the last of them on the list is reached only by scrolling.
        for (int id = 101; id <= 111; id++) {
            WishRequsetModel wish = new WishRequsetModel();
            wish.setProduct(String.valueOf(id));
            APIExecutor.getApiAuthService(context(), "authkey").callUpdateWishApi(wish).execute();
        }
        DashboardActivity dashboard = (DashboardActivity) app.start(DashboardActivity.class, new Intent());
        tap("Wish List");
        app.waitUntil(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.flContainer) instanceof WishFragment
                && shown().contains("Kids' Shorts and T-shirt Set"));
        RecyclerView list = dashboard.findViewById(R.id.rvItems);
        app.waitUntil(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return shown().contains("Cotton Printed Saree");
        });

        // Deleting asks first; only the positive button removes the item from the screen and from
        // the server.
        rowOf("Cotton Printed Saree").findViewById(R.id.ivWishDelete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(find(confirm.getWindow().getDecorView(), "Are you sure you want to delete?"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.waitUntil(() -> !shown().contains("Cotton Printed Saree"));
        assertFalse(wishedOnServer().contains("Cotton Printed Saree"));
        // Ten of the eleven wishes remain after the single delete.
        assertEquals(10, wishedOnServer().size());

        // Scrolling back to the top brings the first row into view, since tapInRow only searches
        // shown views.
        list.scrollToPosition(0);
        tapInRow("Kids' Shorts and T-shirt Set", "View details");
        app.waitUntil(() -> app.current() instanceof ItemDetailsActivity && shown().containsAll(List.of("Kids' Shorts and T-shirt Set", "₹260")));
    }

    @Test
    public void anEmptyWishListSaysSoAndAnExpiredSessionOffersTheLogOut() throws Exception {
        DashboardActivity dashboard = openHome();
        tap("Wish List");
        app.waitUntil(() -> shown().contains("Your wish list is empty."));
        // A token the server does not know makes the next authenticated call fail, here the one
        // made by opening search.
        CommonUtils.savePreferencString(context(), "token", "expired");
        dashboard.findViewById(R.id.ivSearch).performClick();
        // the Dashboard's update prompt may come first: wait for the session's dialog
        app.waitUntil(() -> app.current() instanceof SearchActivity && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Session expired") != null);
    }
}
