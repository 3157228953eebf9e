/*
 * Drives the seller app's checkout end to end under Robolectric against a local ShopServer. The
 * flows covered are completing the profile, managing saved addresses and the shipment check, cash
 * on delivery with wallet credit, prepaid payment, and paging of the address list. Each test signs
 * in, seeds server state through ApiService calls made via api(), reaches a screen, clicks views
 * and waits with app.waitUntil for the screen to change. It then checks the outcome on screen and
 * again by asking the server. The helpers from CartJobsTest and the private helpers below share
 * the app and server fields of AppTest, so signing in always comes before any seeding.
 */
package io.jallelin.seller;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import io.jallelin.seller.address.BillingDetailsActivity;
import io.jallelin.seller.address.CartAddress;
import io.jallelin.seller.address.SavedAddressListActivity;
import io.jallelin.seller.cart.CartActivity;
import io.jallelin.seller.cart.CartListItemModel;
import io.jallelin.seller.dshboard.DashboardActivity;
import io.jallelin.seller.dshboard.productdetails.ItemDetailsActivity;
import io.jallelin.seller.orders.MyOrderItemModel;
import io.jallelin.seller.orders.MyOrdersFragment;
import io.jallelin.seller.orders.OrderdetailModel;
import io.jallelin.seller.payment.PayNowActivity;
import io.jallelin.seller.profile.UpdateProfileRequestModel;
import io.jallelin.seller.profile.UserDetailsActivity;
import io.jallelin.seller.referral.ReferralRequestModal;
import io.jallelin.seller.share.EditItemActivity;
import io.jallelin.seller.webservice.APIExecutor;
import io.jallelin.seller.webservice.ApiService;

import shopserver.ShopServer;

import static io.jallelin.seller.CartJobsTest.addToCart;
import static io.jallelin.seller.CartJobsTest.latestAlert;
import static io.jallelin.seller.CartJobsTest.row;
import static io.jallelin.seller.CartJobsTest.saveAddress;
import static io.jallelin.seller.CartJobsTest.shows;
import static io.jallelin.seller.CartJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The profile at checkout, the addresses, paying and placing the order. */
public class CheckoutJobsTest extends AppTest {

    @Test
    public void completeTheProfileAtCheckout() throws Exception {
        // The profile gets only name, email and phone, with no address, and the test expects
        // checkout to route to the user details screen rather than to the address list.
        signIn("9876543210");
        UpdateProfileRequestModel profile = new UpdateProfileRequestModel();
        profile.setName("Asha Rao");
        profile.setEmail("asha@example.com");
        profile.setPhone("9876543210");
        api().callUpdateProfileApi(profile).execute();
        addToCart(context(), "103", "", "", 1, "COD");
        Activity cart = proceedFromTheCart();
        View item = row(cart.findViewById(R.id.rvCart), 0).findViewById(R.id.ll_product_detail);
        item.performClick(); // unpicked before the profile check answers: nothing opens
        // The condition is already true, so this wait only gives queued work a turn before
        // checking that the first click left the cart on screen.
        app.waitUntil(() -> true);
        assertSame(cart, app.current());
        // The second click picks the item now that the profile check has answered, so proceeding
        // opens the details screen filled from the saved profile.
        item.performClick();
        cart.findViewById(R.id.tvProceedToCheckOut).performClick();
        // Waiting on the saved email as well as the activity type makes sure the fields have been
        // filled, not only that the screen has started.
        app.waitUntil(() -> app.current() instanceof UserDetailsActivity && shows(app.current(), "asha@example.com"));
        Activity details = app.current();
        assertEquals("Asha Rao", text(details, R.id.etName));
        // endsWith lets the contact field carry text before the ten digits.
        assertTrue(text(details, R.id.etContactNumber).endsWith("9876543210"));

        // An address with nothing after the at sign is refused before anything is saved.
        type(details, R.id.etEmail, "asha@");
        details.findViewById(R.id.tvSave).performClick();
        app.waitUntil(() -> shows(details, "Please enter valid email address"));
        type(details, R.id.etEmail, "asha.rao@example.com");
        type(details, R.id.etAddress, "12 MG Road");
        type(details, R.id.etStreet, "Indiranagar");
        type(details, R.id.etCity, "Bengaluru");
        type(details, R.id.etState, "Karnataka");
        type(details, R.id.etLandMark, "Near the metro");
        // A four-digit pin is refused; the six-digit pin entered next is accepted and leads to the
        // saved address list.
        type(details, R.id.etPin, "5600");
        details.findViewById(R.id.tvSave).performClick();
        app.waitUntil(() -> shows(details, "Please enter valid Pin Code."));
        type(details, R.id.etPin, "560038");
        details.findViewById(R.id.tvSave).performClick();
        app.waitUntil(() -> app.current() instanceof SavedAddressListActivity);

        // Both the validity check and the new email are read back from the server, so the save
        // really reached it.
        assertTrue(api().callCheckDataUserApi().execute().body().isValid());
        assertEquals("asha.rao@example.com", api().callMyProfileApi().execute().body().getEmail());
    }

    @Test
    public void addressesAreListedChosenEditedAddedDeletedAndCheckedForShipment() throws Exception {
        signIn("9876543210");
        // Unlike the first test, the profile here is complete, so proceeding from the cart is
        // expected to land on the saved address list.
        completeProfile();
        addToCart(context(), "103", "", "", 1, "COD");
        saveAddress(context(), "Ravi Kumar", "600017"); // no cash on delivery there
        saveAddress(context(), "Asha Rao", "560038");
        proceedFromTheCart();
        app.waitUntil(() -> app.current() instanceof SavedAddressListActivity && shows(app.current(), "Ravi Kumar") && shows(app.current(), "Asha Rao"));
        Activity addresses = app.current();

        // Proceeding with no address ticked gives a message and stays on the list.
        addresses.findViewById(R.id.tvProceed).performClick();
        app.waitUntil(() -> shows(addresses, "Please select at least one address."));
        rowNamed(addresses, "Ravi Kumar").findViewById(R.id.ivCheck).performClick();
        addresses.findViewById(R.id.tvProceed).performClick();
        // The ticked address has a pin where cash on delivery is refused, so the server's shipment
        // check fails and the screen shows the shipment_failure string as a toast.
        app.waitUntil(() -> context().getString(R.string.shipment_failure).equals(ShadowToast.getTextOfLatestToast()));

        // Editing opens the billing screen filled from that address, which the pin check confirms.
        rowNamed(addresses, "Ravi Kumar").findViewById(R.id.ivEdit).performClick();
        app.waitUntil(() -> app.current() instanceof BillingDetailsActivity);
        Activity edit = app.current();
        assertEquals("600017", text(edit, R.id.etPinCode));
        // A five-digit phone is refused; ten digits are accepted along with a new pin.
        type(edit, R.id.etPhoneNumber, "98123");
        edit.findViewById(R.id.tvSave).performClick();
        app.waitUntil(() -> shows(edit, "Please enter a valid phone number."));
        type(edit, R.id.etPhoneNumber, "9812345670");
        type(edit, R.id.etPinCode, "560001");
        edit.findViewById(R.id.tvSave).performClick();
        // Saving opens a new list activity, so the wait asks for an instance other than the old
        // one, showing the new phone number.
        app.waitUntil(() -> app.current() instanceof SavedAddressListActivity && app.current() != addresses && shows(app.current(), "9812345670"));

        Activity list = app.current();
        list.findViewById(R.id.tvAddNew).performClick();
        app.waitUntil(() -> app.current() instanceof BillingDetailsActivity);
        Activity add = app.current();
        type(add, R.id.etCustomerName, "Meena Iyer");
        type(add, R.id.etPhoneNumber, "9822233344");
        type(add, R.id.etAddress, "4 Park Street");
        type(add, R.id.etStreet, "Connaught Place");
        type(add, R.id.etCity, "New Delhi");
        type(add, R.id.etState, "Delhi");
        type(add, R.id.etLandMark, "Opposite the park");
        // A five-digit pin is refused here too, with this screen's own wording of the message.
        type(add, R.id.etPinCode, "11000");
        add.findViewById(R.id.tvSave).performClick();
        app.waitUntil(() -> shows(add, "Please enter valid PIN code."));
        type(add, R.id.etPinCode, "110001");
        add.findViewById(R.id.tvSave).performClick();
        app.waitUntil(() -> app.current() instanceof SavedAddressListActivity && shows(app.current(), "Meena Iyer"));

        Activity latest = app.current();
        rowNamed(latest, "Asha Rao").findViewById(R.id.ivDelete).performClick();
        // The pause lets the confirmation dialog appear before its positive button is clicked.
        app.advance(100);
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Three addresses less the deleted one leaves two rows.
        app.waitUntil(() -> ((RecyclerView) latest.findViewById(R.id.rvShippingAddress)).getAdapter().getItemCount() == 2);
        List<CartAddress> saved = api().callCartAddressListApi(1).execute().body().getData();
        assertEquals(2, saved.size());
        // The server's order of the list is not assumed: the index picks whichever entry is the
        // edited one, whose pin must now be 560001.
        assertEquals("560001", saved.get(saved.get(0).getName().equals("Ravi Kumar") ? 0 : 1).getPincode());

        // The added address passes the shipment check, and the payment screen receives the chosen
        // address as "ship_address" inside the intent's "bundle" extra.
        rowNamed(latest, "Meena Iyer").findViewById(R.id.ivCheck).performClick();
        latest.findViewById(R.id.tvProceed).performClick();
        app.waitUntil(() -> app.current() instanceof PayNowActivity);
        CartAddress shipTo = (CartAddress) app.current().getIntent().getBundleExtra("bundle").getSerializable("ship_address");
        assertEquals("Meena Iyer", shipTo.getName());
    }

    @Test
    public void bookCashOnDeliveryWithJallelinCashAndSeeItInMyOrders() throws Exception {
        signInWithJallelinCash(); // 25
        Activity details = app.start(ItemDetailsActivity.class, new Intent().putExtra("product_id", "103"));
        app.waitUntil(() -> shows(details, "Georgette Everyday Saree"));
        // The share button leads to the item editor, whose buy-now button opens a quantity dialog.
        details.findViewById(R.id.tvShare).performClick();
        app.waitUntil(() -> app.current() instanceof EditItemActivity);
        Activity editItem = app.current();
        editItem.findViewById(R.id.tvBuyNow).performClick();
        app.advance(100);
        // The dialog is looked up again on each click; one increase takes the quantity from 1 to
        // 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvIncrease).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDone).performClick(); // 2, COD
        app.waitUntil(() -> app.current() instanceof BillingDetailsActivity);
        Activity billing = app.current();
        type(billing, R.id.etCustomerName, "Asha Rao");
        type(billing, R.id.etPhoneNumber, "9812345678");
        type(billing, R.id.etAddress, "12 MG Road");
        type(billing, R.id.etStreet, "Indiranagar");
        type(billing, R.id.etCity, "Bengaluru");
        type(billing, R.id.etState, "Karnataka");
        type(billing, R.id.etLandMark, "Near the metro");
        type(billing, R.id.etPinCode, "560038");
        // Saving a new address from this flow goes straight to the payment screen, without passing
        // through the address list.
        billing.findViewById(R.id.tvSave).performClick();

        // 2 x 380 + 40 = 800, less 25 of Jallelin cash (15 a piece, up to the balance)
        app.waitUntil(() -> app.current() instanceof PayNowActivity && shows(app.current(), "775.00"));
        Activity payNow = app.current();
        assertTrue(shows(payNow, "Jallelin cash: \u20B925.00"));
        CheckBox useCash = payNow.findViewById(R.id.chkUseWalletBalance);
        // The wallet box starts ticked; unticking it brings back the full 800.00 and ticking it
        // again takes off the 25 once more.
        assertTrue(useCash.isChecked());
        useCash.performClick();
        assertEquals("800.00", text(payNow, R.id.tvTotalAmountValue));
        useCash.performClick();
        assertEquals("775.00", text(payNow, R.id.tvTotalAmountValue));

        // Each pair holds a typed selling price and the message it must produce. 790 falls below
        // the minimum and 1500 above the maximum. 1200 is within range and is refused only because
        // the terms are not yet accepted.
        String[][] refusals = {{"", "Please enter selling price."}, {"790", "Please enter selling price greater than minimum price."},
                {"1500", "Please enter selling price less than maximum price."}, {"1200", "Please accept terms and conditions."}};
        for (String[] refusal : refusals) {
            type(payNow, R.id.etBillingPrice, refusal[0]);
            payNow.findViewById(R.id.tvPayNow).performClick();
            app.waitUntil(() -> shows(payNow, refusal[1]));
        }
        // The price left in the field is 1200, the last one typed, so accepting the terms is all
        // that remains before paying.
        payNow.findViewById(R.id.cbAccept).performClick();
        payNow.findViewById(R.id.tvPayNow).performClick();
        app.waitUntil(() -> app.current() instanceof DashboardActivity && shows(app.current(), "Georgette Everyday Saree"));
        // After paying, the dashboard's container holds the orders fragment and the new order is
        // listed.
        assertTrue(((DashboardActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.flContainer) instanceof MyOrdersFragment);

        // The first order on page 1 is the one just placed, since this user has no other.
        MyOrderItemModel order = api().callMyOrdrListApi(1).execute().body().getData().get(0);
        assertEquals("2", order.getQuantity());
        assertEquals("COD", order.getPayment_method());
        OrderdetailModel detail = api().callOrderDetailApi(order.getId()).execute().body();
        assertEquals("Asha Rao", detail.getShipping_address().get(0).getName());
        // The order records the 25 redeemed, and the balance that held it is now 0.
        assertEquals(25.0, detail.getRedeemedAmount(), 0.001);
        assertEquals(0.0, api().getWalletBalance().execute().body().getCredit(), 0.001);
    }

    @Test
    public void prepaidEndsUnpaidAndTheOrderIsPlacedOnlyOnceTheScreenHearsOfAPayment() throws Exception {
        signIn("9876543210");
        CartListItemModel item = addToCart(context(), "112", "", "", 2, "PREPAID"); // 2 x 299 + 50
        saveAddress(context(), "Asha Rao", "600017"); // prepaid only
        Bundle bundle = new Bundle();
        // The bundle carries the address type and the cart item under the keys the list screen
        // reads, so the list is started without going through the cart.
        bundle.putString("addrees_type", "SHIPPING");
        bundle.putSerializable("cart_item", item);
        Activity addresses = app.start(SavedAddressListActivity.class, new Intent().putExtra("bundle", bundle));
        app.waitUntil(() -> shows(addresses, "Asha Rao"));
        rowNamed(addresses, "Asha Rao").findViewById(R.id.ivCheck).performClick();
        addresses.findViewById(R.id.tvProceed).performClick();
        // 2 x 299 + 50 gives the 648.00 shown.
        app.waitUntil(() -> app.current() instanceof PayNowActivity && shows(app.current(), "648.00"));
        PayNowActivity payNow = (PayNowActivity) app.current();
        assertTrue(shows(payNow, "Pay Now"));
        // A prepaid order shows "Pay Now" and hides the wallet box, so no credit is offered.
        assertFalse(payNow.findViewById(R.id.chkUseWalletBalance).isShown());

        type(payNow, R.id.etBillingPrice, "900");
        payNow.findViewById(R.id.cbAccept).performClick();
        payNow.findViewById(R.id.tvPayNow).performClick();
        // The pause lets the payment attempt end; its failure toast is the only outcome, with no
        // order placed and the cart item still there.
        app.advance(500);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Payment failed: "));
        assertTrue(api().callMyOrdrListApi(1).execute().body().getData().isEmpty());
        assertEquals(1, api().callAddToCartListApi(1).execute().body().getData().size());

        // Telling the screen of a payment id places the order: it appears as prepaid and the cart
        // empties.
        payNow.onPaymentSuccess("pay_TEST0001");
        app.waitUntil(() -> app.current() instanceof DashboardActivity && shows(app.current(), "Printed Cushion Covers (Set of 5)"));
        MyOrderItemModel order = api().callMyOrdrListApi(1).execute().body().getData().get(0);
        assertEquals("PREPAID", order.getPayment_method());
        assertTrue(api().callAddToCartListApi(1).execute().body().getData().isEmpty());

        server.stop(); // the wallet can't be asked: the amounts still show
        // The same intent restarts the screen; with the wallet call failing, the amount still
        // comes from the cart item in the bundle.
        Activity offline = app.start(PayNowActivity.class, payNow.getIntent());
        app.waitUntil(() -> shows(offline, "648.00"));
    }

    @Test
    public void aReturnToTheAddressListLoadsItAgainFromTheFirstPage() throws Exception {
        signIn("9876543210");
        // Eleven addresses are one more than the ten the list shows on its first page.
        for (int i = 0; i < 11; i++) {
            saveAddress(context(), "Customer " + i, "560038");
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("cart_item", addToCart(context(), "103", "", "", 1, "COD"));
        Activity addresses = app.start(SavedAddressListActivity.class, new Intent().putExtra("bundle", bundle));
        RecyclerView list = addresses.findViewById(R.id.rvShippingAddress);
        app.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // The port is kept so the server can be started again at the same address.
        int port = server.port();
        server.stop(); // page 2 fails, and is asked for again once the shop is back
        list.scrollBy(0, 20000);
        // A hidden progress bar shows that the failed page-2 request has ended.
        app.waitUntil(() -> addresses.findViewById(R.id.progressList).getVisibility() == View.GONE);
        server = ShopServer.start("127.0.0.1", port);
        // The test signs in again and saves the eleven addresses again on the restarted server
        // before asking for page 2 once more.
        signIn("9876543210");
        for (int i = 0; i < 11; i++) {
            saveAddress(context(), "Customer " + i, "560038");
        }
        // Scrolling up and then back to the end makes the list ask for the next page again, which
        // brings the count to 11.
        list.scrollBy(0, -100);
        list.scrollBy(0, 20000);
        app.waitUntil(() -> list.getAdapter().getItemCount() == 11);

        list.scrollToPosition(10);
        app.advance(100);
        row(list, 10).findViewById(R.id.ivEdit).performClick();
        app.waitUntil(() -> app.current() instanceof BillingDetailsActivity);
        // The editor is left without saving; the pause and resume below stand for the list coming
        // back into view.
        app.current().onBackPressed(); // back without saving: the list shows again
        // Per the test name, resuming makes the list load again from page 1.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(addresses);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(addresses);
        app.waitUntil(() -> true);
        // Scrolling back to the top and then to the end asks for page 2 after the reload, so a
        // duplicate row would push the count past 11.
        list.scrollToPosition(0);
        app.advance(100);
        list.scrollBy(0, 20000);
        app.waitUntil(() -> true);
        assertEquals(11, list.getAdapter().getItemCount()); // page 1 again, then page 2: no row twice
    }

    /** Opens the cart as the app does after an add, picks the first item and proceeds. */
    private Activity proceedFromTheCart() {
        // The cart is started with an empty intent, as it is after an add.
        Activity cart = app.start(CartActivity.class, new Intent());
        RecyclerView list = cart.findViewById(R.id.rvCart);
        // row() needs a bound view holder, so the wait covers both the adapter count and the
        // holder at position 0.
        app.waitUntil(() -> list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null);
        row(list, 0).findViewById(R.id.ll_product_detail).performClick();
        // The pause lets the pick take effect before proceeding.
        app.advance(100);
        cart.findViewById(R.id.tvProceedToCheckOut).performClick();
        return cart;
    }

    /**
     * Saves a full profile with address, city, state and pin, which the address test relies on to
     * skip the details screen.
     */
    private void completeProfile() throws Exception {
        UpdateProfileRequestModel profile = new UpdateProfileRequestModel();
        profile.setName("Asha Rao");
        profile.setEmail("asha@example.com");
        profile.setPhone("9876543210");
        profile.setAddress("12 MG Road");
        profile.setCity("Bengaluru");
        profile.setState("Karnataka");
        profile.setPincode("560038");
        api().callUpdateProfileApi(profile).execute();
    }

    /** Signs in a user who joined with a friend's referral code, which gives 25 of Jallelin cash. */
    private void signInWithJallelinCash() throws Exception {
        // The first user's referral code is read while that user is signed in; the second user
        // then applies it, which gives the credit.
        signIn("9000000001");
        String code = api().callMyProfileApi().execute().body().getReferral_code();
        signIn("9876543210");
        ReferralRequestModal referral = new ReferralRequestModal();
        referral.setReferral_code(code);
        api().applyReferral(referral).execute();
    }

    /** The row of an address list that shows the name, scrolled into view. */
    private View rowNamed(Activity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.rvShippingAddress);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling to each position and pausing makes sure its view holder is bound before
            // row() reads it; if no row has the name, the loop ends in an AssertionError.
            list.scrollToPosition(i);
            app.advance(50);
            View row = row(list, i);
            if (name.equals(((TextView) row.findViewById(R.id.tvCustomerName)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no address of " + name);
    }

    private ApiService api() {
        // The service is built afresh on every call rather than kept; each test makes its server
        // calls through it.
        return APIExecutor.getApiAuthService(context(), "authkey");
    }

    private static String text(Activity activity, int id) {
        // The id must belong to a TextView or a subclass such as an EditText, or the cast fails.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
