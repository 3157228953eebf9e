/*
 * Runs add to cart, buy now and the cart list end to end through real screens against AppTest's
 * shop server. Each test signs in and often prepares cart entries, addresses or orders by calling
 * the API directly through the static helpers. It then starts a screen with AppDriver, clicks
 * views and waits for texts or for a later activity. Results are checked on screen and also by
 * reading the server's cart back through the API. The row helpers work only for rows the
 * RecyclerView has currently bound, which is why the tests scroll before they tap.
 */
package io.jallelin.seller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import io.jallelin.seller.address.BillingDetailsActivity;
import io.jallelin.seller.address.CartAddress;
import io.jallelin.seller.address.SaveAddreesRequestModel;
import io.jallelin.seller.address.SavedAddressListActivity;
import io.jallelin.seller.cart.AddToCartRequest;
import io.jallelin.seller.cart.CartActivity;
import io.jallelin.seller.cart.CartListItemModel;
import io.jallelin.seller.dshboard.DashboardActivity;
import io.jallelin.seller.dshboard.productdetails.ItemDetailsActivity;
import io.jallelin.seller.payment.AddProductRequest;
import io.jallelin.seller.payment.PayNowActivity;
import io.jallelin.seller.profile.UserDetailsActivity;
import io.jallelin.seller.share.EditItemActivity;
import io.jallelin.seller.utils.CommonUtils;
import io.jallelin.seller.webservice.APIExecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

/** Add to cart, buy now, the cart. */
public class CartJobsTest extends AppTest {

    @Test
    public void addToCartFromTheDetailsScreen() throws Exception {
        signIn("9876543210");
        Activity details = app.start(ItemDetailsActivity.class, new Intent().putExtra("product_id", "104"));
        app.waitUntil(() -> shows(details, "Straight Cotton Kurti"));
        details.findViewById(R.id.tvAddToCart).performClick();
        // Tapping add to cart before choosing a size and a colour gives a message, not a dialog.
        app.waitUntil(() -> shows(details, "Please select size and color."));

        row(details, R.id.rvSize, 1).findViewById(R.id.llSize).performClick(); // M
        // Each choice gets 100 ms of looper time to be applied before the next tap.
        app.advance(100);
        row(details, R.id.rvColor, 1).findViewById(R.id.llColor).performClick(); // Yellow, 6 left
        app.advance(100);
        details.findViewById(R.id.tvAddToCart).performClick();
        app.advance(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Eight taps would pass the stock, so the quantity stops at the 6 left in Yellow, and one
        // decrease below makes it 5.
        for (int i = 0; i < 8; i++) {
            dialog.findViewById(R.id.tvIncrease).performClick();
        }
        assertEquals("6", ((TextView) dialog.findViewById(R.id.tvQuantity)).getText().toString());
        dialog.findViewById(R.id.tvDecrease).performClick();
        ((Spinner) dialog.findViewById(R.id.spPayment)).setSelection(1);
        // Spinner position 1 is what the server then records as PREPAID, as the assertion below
        // shows.
        app.advance(100);
        dialog.findViewById(R.id.tvDone).performClick();
        // Done adds the item and opens CartActivity; waiting for the product name there ensures
        // the list has loaded.
        app.waitUntil(() -> app.current() instanceof CartActivity && shows(app.current(), "Straight Cotton Kurti"));

        // Read back from the server rather than the screen, so the stored quantity, size, colour
        // and mode are what is checked.
        List<CartListItemModel> cart = cart(context());
        assertEquals(1, cart.size());
        assertEquals("5", cart.get(0).getQuantity());
        assertEquals("M", cart.get(0).getSize());
        assertEquals("Yellow", cart.get(0).getColor());
        assertEquals("PREPAID", cart.get(0).getPayment_mode());
    }

    @Test
    public void addToCartFromEditItemAtTheUsersOwnPrice() throws Exception {
        signIn("9876543210");
        Activity editItem = shareFromDetails("113", "Cotton Double Bedsheet"); // Blue (10), Green (7)
        editItem.findViewById(R.id.tvAddToCart).performClick();
        app.waitUntil(() -> shows(editItem, "Please select size and color."));

        // Colour row 1 is Green; for this product a colour alone is enough.
        row(editItem, R.id.rvColor, 1).findViewById(R.id.llColor).performClick();
        // 1100 is above the product's maximum of 1049, so the price check refuses it before any
        // dialog opens.
        type(editItem, R.id.etItemPrice, "1100"); // max 1049
        editItem.findViewById(R.id.tvAddToCart).performClick();
        app.waitUntil(() -> shows(editItem, "Price should be greater than or equals to min price and less than or equals to max price"));

        // 799 lies inside the range and becomes the amount of the user's own product in the cart.
        type(editItem, R.id.etItemPrice, "799");
        editItem.findViewById(R.id.tvAddToCart).performClick();
        app.advance(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // One increase gives the quantity of 2 asserted below; the payment spinner is left
        // untouched, which gives COD.
        dialog.findViewById(R.id.tvIncrease).performClick();
        dialog.findViewById(R.id.tvDone).performClick();
        app.waitUntil(() -> app.current() instanceof CartActivity && shows(app.current(), "Cotton Double Bedsheet"));

        CartListItemModel item = cart(context()).get(0);
        assertEquals("Green", item.getColor());
        assertEquals("2", item.getQuantity());
        assertEquals("COD", item.getPayment_mode());
        assertEquals("799", item.getProduct().getUser_product().getAmount());
    }

    @Test
    public void buyNowAsksForAnAddressFirstAndLaterOffersTheSavedOnes() throws Exception {
        signIn("9876543210");
        Activity editItem = shareFromDetails("103", "Georgette Everyday Saree");
        // Buy now opens the same quantity dialog, and Done adds the item to the cart before
        // checkout.
        editItem.findViewById(R.id.tvBuyNow).performClick();
        app.advance(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDone).performClick();
        // With no address saved yet, checkout goes to the billing form.
        app.waitUntil(() -> app.current() instanceof BillingDetailsActivity);
        assertEquals(1, cart(context()).size());

        Activity billing = app.current();
        type(billing, R.id.etCustomerName, "Asha Rao");
        type(billing, R.id.etPhoneNumber, "9812345678");
        type(billing, R.id.etAddress, "12 MG Road");
        type(billing, R.id.etStreet, "Indiranagar");
        type(billing, R.id.etCity, "Bengaluru");
        type(billing, R.id.etState, "Karnataka");
        type(billing, R.id.etLandMark, "Near the metro");
        type(billing, R.id.etPinCode, "560038");
        // Saving the address leads on to payment, which shows one unit at 380.
        billing.findViewById(R.id.tvSave).performClick();
        app.waitUntil(() -> app.current() instanceof PayNowActivity && shows(app.current(), "1 X \u20B9 380"));

        // editItem still exists behind the later screens. Now that an address is saved, the
        // saved-address list opens instead of the form, and the cart holds a second entry.
        editItem.findViewById(R.id.tvBuyNow).performClick();
        app.advance(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDone).performClick();
        app.waitUntil(() -> app.current() instanceof SavedAddressListActivity && shows(app.current(), "Asha Rao"));
        assertEquals(2, cart(context()).size());
    }

    @Test
    public void buyNowWantsTheColourAsWellAsTheSize() throws Exception {
        signIn("9876543210");
        Activity editItem = shareFromDetails("104", "Straight Cotton Kurti");
        row(editItem, R.id.rvSize, 1).findViewById(R.id.llSize).performClick(); // M
        app.advance(100);
        editItem.findViewById(R.id.tvBuyNow).performClick();
        // Buy now's message has no final full stop, unlike add to cart's, and the match is exact.
        app.waitUntil(() -> shows(editItem, "Please select size and color"));

        row(editItem, R.id.rvColor, 0).findViewById(R.id.llColor).performClick(); // Blue
        app.advance(100);
        editItem.findViewById(R.id.tvBuyNow).performClick();
        app.advance(100);
        // The quantity dialog opening shows that both choices were accepted.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tvDone));
    }

    @Test
    public void aSoldOutProductIsRefusedOnTheDetailsScreenAndInEditItem() throws Exception {
        signIn("9876543210");
        CartAddress address = saveAddress(context(), "Asha Rao", "560038");
        // 12 + 13 = 25 units, the whole stock of 103. Each order pays 380 a unit plus 40, so 380 ×
        // 12 + 40 = 4600 and 380 × 13 + 40 = 5980; the server must answer ok to each.
        for (int quantity : new int[] {12, 13}) { // all 25 of product 103, sold at cost
            placeOrder(context(), addToCart(context(), "103", "", "", quantity, "COD"), address, String.valueOf(380 * quantity + 40), null);
        }
        Activity details = app.start(ItemDetailsActivity.class, new Intent().putExtra("product_id", "103"));
        app.waitUntil(() -> shows(details, "Georgette Everyday Saree"));
        details.findViewById(R.id.tvAddToCart).performClick();
        app.waitUntil(() -> shows(details, "Out of stock"));

        // Sharing still works for a sold-out product, so EditItemActivity gets the same stock
        // checks.
        details.findViewById(R.id.tvShare).performClick();
        app.waitUntil(() -> app.current() instanceof EditItemActivity);
        Activity editItem = app.current();
        editItem.findViewById(R.id.tvAddToCart).performClick();
        app.waitUntil(() -> shows(editItem, "Out of stock"));
        editItem.findViewById(R.id.tvBuyNow).performClick();
        // Buy now's refusal text differs from add to cart's, and neither puts anything in the
        // cart, as the 0 below shows.
        app.waitUntil(() -> shows(editItem, "Item is out of stock"));
        assertEquals(0, cart(context()).size());
    }

    @Test
    public void cartFromTheFooterPagesSelectsChangesRemovesAndAsksForTheProfile() throws Exception {
        signIn("9876543210");
        addToCart(context(), "114", "", "", 1, "COD"); // the oldest: alone on page 2
        String[][] items = {{"101", "Red", ""}, {"102", "Pink", ""}, {"103", "", ""}, {"104", "Blue", "M"},
                {"105", "Green", "L"}, {"107", "Grey", "XL"}, {"109", "", "40"}, {"112", "", ""}, {"113", "Blue", ""}};
        for (String[] item : items) {
            addToCart(context(), item[0], item[1], item[2], 1, "PREPAID");
        }
        addToCart(context(), "115", "Teal", "", 2, "PREPAID"); // the newest; 5 in Teal of the saree's 8

        Activity dashboard = app.start(DashboardActivity.class, new Intent());
        dashboard.findViewById(R.id.footer).findViewById(R.id.llCart).performClick();
        app.waitUntil(() -> shows(dashboard, "Chanderi Festive Saree"));
        RecyclerView list = dashboard.findViewById(R.id.rvCart);
        // 1 + 9 + 1 = 11 entries, and the first page shows ten, so 114 appears only once scrolling
        // loads page 2.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 20000);
        app.waitUntil(() -> list.getAdapter().getItemCount() == 11);

        // Nothing is selected yet, so checkout is refused.
        dashboard.findViewById(R.id.tvProceedToCheckOut).performClick();
        app.waitUntil(() -> shows(dashboard, "Please select at least one item."));

        list.scrollToPosition(0);
        app.advance(100);
        // Row 0 is the newest entry, the Teal saree added with quantity 2; tapping its details
        // selects it for checkout.
        tap(list, 0, R.id.ll_product_detail);
        // 2 plus four increases would be 6, but only 5 are in Teal, so the count stops at 5.
        for (int i = 0; i < 4; i++) {
            tap(list, 0, R.id.tvIncrease);
        }
        assertEquals("5", ((TextView) row(list, 0).findViewById(R.id.tvItemQuantity)).getText().toString());
        tap(list, 0, R.id.tvDecrease);
        assertEquals("4", ((TextView) row(list, 0).findViewById(R.id.tvItemQuantity)).getText().toString());

        // Scrolling first makes sure the row has a bound holder, which row() needs.
        list.scrollToPosition(1);
        app.advance(100);
        tap(list, 1, R.id.ivRemove); // the bedsheet
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Until the looper runs, the list is not refreshed, so the bedsheet still holds row 1 and
        // the cushion covers hold row 2.
        while (AppDriver.apiCalls().runningCallsCount() > 0) { // answered, not yet handled by the screen
            Thread.sleep(10);
        }
        // Scrolling by one row's height brings row 2 into a bound holder before its remove is
        // tapped.
        list.scrollBy(0, row(list, 1).getHeight());
        row(list, 2).findViewById(R.id.ivRemove).performClick(); // the cushion covers, confirmed as well
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 11 minus the two removed entries leaves 9.
        app.waitUntil(() -> list.getAdapter().getItemCount() == 9);
        // Each position is scrolled to and bound in turn, since only bound rows can be read.
        for (int i = 0; i < 9; i++) {
            list.scrollToPosition(i);
            app.advance(50);
            assertNotEquals("Printed Cushion Covers (Set of 5)", ((TextView) row(list, i).findViewById(R.id.tvProductName)).getText().toString());
        }
        List<CartListItemModel> cart = cart(context());
        assertEquals(9, cart.size());
        for (CartListItemModel item : cart) {
            assertNotEquals("113", item.getProduct_id());
            assertNotEquals("112", item.getProduct_id());
        }

        // With an item selected, checkout moves on, but the profile is still empty after sign-in,
        // so the profile screen opens with a toast.
        dashboard.findViewById(R.id.tvProceedToCheckOut).performClick();
        app.waitUntil(() -> app.current() instanceof UserDetailsActivity);
        assertEquals("Please fill your profile detail first.", ShadowToast.getTextOfLatestToast());
        // The selected entry travels in a bundle: its quantity is the 4 set above, and it carries
        // both media of the product.
        CartListItemModel chosen = (CartListItemModel) app.current().getIntent().getBundleExtra("bundle").getSerializable("cart_item");
        assertEquals("Chanderi Festive Saree", chosen.getProduct().getName());
        assertEquals("4", chosen.getQuantity());
        assertEquals(2, chosen.getMedia().size());
    }

    @Test
    public void cartFragmentRefusesCashOnDeliveryAboveFiveThousand() throws Exception {
        signIn("9876543210");
        // 5 × 1150 + 60 = 5810, above 5000, so checkout shows the refusal dialog instead of moving
        // on.
        addToCart(context(), "102", "Purple", "", 5, "COD"); // 5 x 1150 + 60
        Activity dashboard = app.start(DashboardActivity.class, new Intent());
        dashboard.findViewById(R.id.footer).findViewById(R.id.llCart).performClick();
        app.waitUntil(() -> shows(dashboard, "Silk Blend Party Saree"));
        RecyclerView list = dashboard.findViewById(R.id.rvCart);
        tap(list, 0, R.id.ll_product_detail);
        dashboard.findViewById(R.id.tvProceedToCheckOut).performClick();
        app.advance(100);
        AlertDialog refusal = latestAlert();
        assertEquals(context().getString(R.string.cod_maximum_order_value_msg),
                ((TextView) refusal.findViewById(android.R.id.message)).getText().toString());
        refusal.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // 4 × 1150 + 60 = 4660, within 5000, so checkout now goes on to the profile screen.
        tap(list, 0, R.id.tvDecrease); // 4 x 1150 + 60
        dashboard.findViewById(R.id.tvProceedToCheckOut).performClick();
        app.waitUntil(() -> app.current() instanceof UserDetailsActivity);
    }

    @Test
    public void emptyListsSaySoAndAnEndedSessionAsksToLogInAgain() throws Exception {
        signIn("9876543210");
        Activity dashboard = app.start(DashboardActivity.class, new Intent());
        dashboard.findViewById(R.id.footer).findViewById(R.id.llCart).performClick();
        app.waitUntil(() -> shows(dashboard, "Your cart is empty."));
        // visibleTexts skips hidden views, so this shows the checkout button is not shown for an
        // empty cart.
        assertFalse(shows(dashboard, "Proceed to checkout"));

        Bundle bundle = new Bundle();
        // SavedAddressListActivity reads the cart entry from a bundle extra named bundle.
        bundle.putSerializable("cart_item", addToCart(context(), "103", "", "", 1, "COD"));
        Activity addresses = app.start(SavedAddressListActivity.class, new Intent().putExtra("bundle", bundle));
        app.waitUntil(() -> shows(addresses, "No saved address found") && shows(addresses, "ADD NEW ADDRESS"));

        // Logging out through the API ends the session on the server while the app still keeps its
        // token.
        APIExecutor.getApiAuthService(context(), "authkey").logoutApi().execute(); // the session ends elsewhere
        app.start(CartActivity.class, new Intent());
        // The title is read from the AppCompat alert's title view, and the whole check repeats
        // each round until that dialog is showing.
        app.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && "Session expired".equals(((TextView) latestAlert().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString()));
        // Handling the expired session also clears the stored token.
        assertEquals("", CommonUtils.getPreferencString(context(), "token"));
    }

    /**
     * Waits for the product name so the details have loaded, then follows the share tap to
     * EditItemActivity and returns it.
     */
    private Activity shareFromDetails(String productId, String name) {
        Activity details = app.start(ItemDetailsActivity.class, new Intent().putExtra("product_id", productId));
        app.waitUntil(() -> shows(details, name));
        details.findViewById(R.id.tvShare).performClick();
        app.waitUntil(() -> app.current() instanceof EditItemActivity);
        return app.current();
    }

    /**
     * A blocking call on the test thread that skips the screens; it returns the cart entry the
     * server created, whose id placeOrder needs.
     */
    static CartListItemModel addToCart(Context context, String productId, String color, String size, int quantity, String mode) throws Exception {
        AddToCartRequest request = new AddToCartRequest();
        request.setProduct_id(productId);
        request.setColor(color);
        request.setSize(size);
        request.setQuantity(String.valueOf(quantity));
        request.setPaymentMode(mode);
        return APIExecutor.getApiAuthService(context, "authkey").callAddToCartApi(request).execute().body().getCart();
    }

    /**
     * Saves a shipping address with fixed contact details; only the name and the pincode vary.
     */
    static CartAddress saveAddress(Context context, String name, String pincode) throws Exception {
        SaveAddreesRequestModel request = new SaveAddreesRequestModel();
        request.setName(name);
        request.setPhone("9812345678");
        request.setAddress("12 MG Road");
        request.setStreet("Indiranagar");
        request.setLandmark("Near the metro");
        request.setCity("Bengaluru");
        request.setState("Karnataka");
        request.setPincode(pincode);
        request.setType("SHIPPING");
        return APIExecutor.getApiAuthService(context, "authkey").callSaveAddressApi(request).execute().body();
    }

    /**
     * Orders one cart entry at the given amount, and the test fails here unless the server answers
     * ok.
     */
    static void placeOrder(Context context, CartListItemModel item, CartAddress address, String amount, String paymentId) throws Exception {
        AddProductRequest request = new AddProductRequest();
        request.setAddress_id(address.getId());
        request.setAmount(amount);
        request.setQuantity(item.getQuantity());
        request.setPayment_id(paymentId);
        assertEquals("ok", APIExecutor.getApiAuthService(context, "authkey").callAddProductApi(item.getId(), request).execute().body().getStatus());
    }

    static List<CartListItemModel> cart(Context context) throws Exception {
        return APIExecutor.getApiAuthService(context, "authkey").callAddToCartListApi(1).execute().body().getData();
    }

    /**
     * Exact match against visible texts only, so partial text and hidden views never count.
     */
    static boolean shows(Activity activity, String text) {
        return AppDriver.visibleTexts(activity).contains(text);
    }

    /**
     * Sets the text directly with no key events.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps a view of a list's row and lets the screen settle. */
    void tap(RecyclerView list, int position, int viewId) {
        // The 100 ms advance runs the work the click posted before the next step.
        row(list, position).findViewById(viewId).performClick();
        app.advance(100);
    }

    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for an unbound position, so this then throws
        // a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View row(Activity activity, int listId, int position) {
        return row((RecyclerView) activity.findViewById(listId), position);
    }
}
