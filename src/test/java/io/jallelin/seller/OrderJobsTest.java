/*
 * Covers the order screens reached from the Dashboard's footer: the paged order list, order
 * details, tracking, cancel, return and notifications. Orders are placed straight through the API
 * client in placeOrders, as checkout would place them. Some tests first restart the shop fixture
 * from an edited seed, with a changed price or instant fulfilment. list(), row() and dialogWith()
 * wait for lists, rows and dialogs to be ready before they are read. Results are checked both on
 * screen and by reading the order back from the server.
 */
package io.jallelin.seller;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import io.jallelin.seller.address.SaveAddreesRequestModel;
import io.jallelin.seller.cart.AddToCartRequest;
import io.jallelin.seller.dshboard.DashboardActivity;
import io.jallelin.seller.orders.MyOrdersActivity;
import io.jallelin.seller.payment.AddProductRequest;
import io.jallelin.seller.trackorder.TrackOrderActivity;
import io.jallelin.seller.trackorder.TrackOrderModel;
import io.jallelin.seller.utils.CommonUtils;
import io.jallelin.seller.webservice.APIExecutor;
import io.jallelin.seller.webservice.ApiService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My orders, tracking, cancel, return and notifications, from the Dashboard's footer. */
public class OrderJobsTest extends AppTest {

    @Test
    public void myOrdersListsOrdersInPagesAndARowOpensItsDetail() throws Exception {
        signIn("9876543210");
        // Eleven orders are placed so the list fills one page of ten and must load an eleventh row
        // on scroll.
        placeOrders(11);
        // After an order is placed, PayNow opens the Dashboard on My Orders.
        DashboardActivity dashboard = (DashboardActivity) app.start(DashboardActivity.class,
                new Intent().putExtra("check_navigation", 100));
        // Only the first page of ten rows is present until the user scrolls.
        RecyclerView rows = list(dashboard, R.id.rv_my_orders, 10);
        assertTrue(AppDriver.visibleTexts(rows.getChildAt(0)).contains("Name: Asha Verma"));
        dashboard.findViewById(R.id.footer).findViewById(R.id.llOrder).performClick();
        // Tapping the footer's orders item builds a new list view, so the test waits until the
        // view found under that id is a different object.
        app.waitUntil(() -> rows != dashboard.findViewById(R.id.rv_my_orders));
        RecyclerView footerRows = list(dashboard, R.id.rv_my_orders, 10);
        // Scrolling to the last row of the first page loads the next page, which brings the count
        // from 10 to 11.
        footerRows.scrollToPosition(9);
        app.waitUntil(() -> footerRows.getAdapter().getItemCount() == 11);

        // Row 0 is the newest order, the eleventh, so its details show shipment SHP500011. In the
        // details, 380 plus 40 gives the 420 shown, next to the 500 amount sent at checkout.
        row(footerRows, 0).findViewById(R.id.llOrder).performClick();
        List<String> detail = AppDriver.visibleTexts(dialogWith(R.id.tvOrderId).getWindow().getDecorView());
        assertTrue(detail.toString(), detail.containsAll(List.of("SHP500011", "Placed", "1 X ₹380", "₹40", "₹420", "₹500")));
        // The address is shown as one multi-line text, in the order placeOrders saved its fields.
        assertTrue(detail.contains("Asha Verma\n9123456780\n12 MG Road\nBengaluru\nKarnataka 560001"));
        // only the placed step is coloured in
        assertEquals(CommonUtils.getColor(dashboard, R.color.colorWhite), ((GradientDrawable) dialogWith(R.id.tvOrderId)
                .findViewById(R.id.circleDelivered).getBackground()).getColor().getDefaultColor());

        // back from another screen, the list starts again from its first page
        dashboard.findViewById(R.id.footer).findViewById(R.id.llNotifications).performClick();
        // Waits until the orders list has left the screen. The back press then returns to a list
        // built again.
        app.waitUntil(() -> dashboard.findViewById(R.id.rv_my_orders) == null);
        dashboard.onBackPressed();
        // The list holds ten rows again, not eleven, which shows it restarted from its first page.
        list(dashboard, R.id.rv_my_orders, 10);
    }

    @Test
    public void theShipmentLinkShowsTheOrdersTrackingEvents() throws Exception {
        // With every fulfilment step due at once, each order goes through all its tracking events,
        // here five.
        restartShopDeliveringAtOnce();
        signIn("9876543210");
        placeOrders(2);
        RecyclerView rows = list(openFromFooter(R.id.llOrder), R.id.rv_my_orders, 2);
        // Row 1 is the older of the two orders, so its shipment is SHP500001.
        row(rows, 1).findViewById(R.id.llOrder).performClick();
        TextView shipment = dialogWith(R.id.tvOrderId).findViewById(R.id.tvOrderId);
        assertEquals("SHP500001", shipment.getText().toString());
        shipment.performClick();

        app.waitUntil(() -> app.current() instanceof TrackOrderActivity);
        RecyclerView events = list(app.current(), R.id.rvTrackOrder, 5);
        // Each event row shows its status text first and then its place, so the first two visible
        // texts are compared.
        assertEquals(List.of("Order placed", "Jaipur"), AppDriver.visibleTexts(row(events, 0)).subList(0, 2));
        assertEquals(List.of("Delivered to the customer", "Bengaluru"), AppDriver.visibleTexts(row(events, 4)).subList(0, 2));
    }

    @Test
    public void cancelChecksTheReasonAndTheListShowsTheOrderCancelled() throws Exception {
        signIn("9876543210");
        placeOrders(11);
        RecyclerView rows = list(openFromFooter(R.id.llOrder), R.id.rv_my_orders, 10);
        rows.scrollToPosition(9);
        app.waitUntil(() -> rows.getAdapter().getItemCount() == 11);

        row(rows, 0).findViewById(R.id.tvCancelOrder).performClick();
        Dialog dialog = dialogWith(R.id.rvReasons);
        RecyclerView reasons = dialog.findViewById(R.id.rvReasons);
        // The last reason in the list is "Other", which asks for a typed reason.
        assertEquals("Other", AppDriver.visibleTexts(row(reasons, reasons.getAdapter().getItemCount() - 1)).get(0));
        dialog.findViewById(R.id.tvSubmit).performClick();
        // A submit with no reason chosen must leave the dialog open with this error.
        assertTrue(showsText(dialog, "Please select at least one reason"));
        row(reasons, reasons.getAdapter().getItemCount() - 1).performClick();
        dialog.findViewById(R.id.tvSubmit).performClick();
        // Choosing "Other" without typing a reason gives a separate error.
        assertTrue(showsText(dialog, "Please enter a valid reason"));
        ((EditText) dialog.findViewById(R.id.etOtherReasons)).setText("The customer moved away");
        dialog.findViewById(R.id.tvSubmit).performClick();

        // After the cancel, the list reloads from its first page, so it holds ten rows with the
        // cancelled order on top.
        app.waitUntil(() -> AppDriver.visibleTexts(row(rows, 0)).contains("cancelled"));
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("Your order JL100011 has been cancelled.", ShadowToast.getTextOfLatestToast());
        // The tracking history read back from the server ends with the cancellation and includes
        // the typed reason.
        List<TrackOrderModel.TrackEvent> events = api().callTrackOrderApi("11").execute().body().getEvents();
        assertEquals("Order cancelled: The customer moved away", events.get(events.size() - 1).getStatus());
    }

    @Test
    public void returnChecksTheReasonAndTheListShowsTheRequest() throws Exception {
        restartShopDeliveringAtOnce();
        signIn("9876543210");
        placeOrders(11);
        RecyclerView rows = list(openFromFooter(R.id.llOrder), R.id.rv_my_orders, 10);
        rows.scrollToPosition(9);
        app.waitUntil(() -> rows.getAdapter().getItemCount() == 11);

        row(rows, 0).findViewById(R.id.tvReturnOrder).performClick();
        Dialog dialog = dialogWith(R.id.etReturnReason);
        ((EditText) dialog.findViewById(R.id.etReturnReason)).setText("   ");
        dialog.findViewById(R.id.tvSubmit).performClick();
        assertTrue(showsText(dialog, "Please write a reason"));
        ((EditText) dialog.findViewById(R.id.etReturnReason)).setText("Wrong colour delivered");
        dialog.findViewById(R.id.tvSubmit).performClick();

        app.waitUntil(() -> AppDriver.visibleTexts(row(rows, 0)).contains("return requested"));
        // A valid return closes the dialog. The row then shows the new status after the list
        // reloads.
        assertFalse(dialog.isShowing());
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("return requested", api().callOrderDetailApi("11").execute().body().getItems().get(0).getStatus());
    }

    @Test
    public void anOrderNotificationOpensThatOrder() throws Exception {
        signIn("9876543210");
        placeOrders(2);
        // Each placed order creates one notification, newest first, so row 1 belongs to the first
        // order.
        RecyclerView rows = list(openFromFooter(R.id.llNotifications), R.id.rvNotifications, 2);
        assertTrue(AppDriver.visibleTexts(row(rows, 1)).containsAll(List.of("Order placed",
                "Your order JL100001 for Georgette Everyday Saree has been placed.")));
        row(rows, 1).findViewById(R.id.llNotification).performClick();

        // The notification opens MyOrdersActivity for that single order. The test waits until its
        // shipment id shows, because the order is fetched after the screen starts.
        app.waitUntil(() -> app.current() instanceof MyOrdersActivity
                && AppDriver.visibleTexts(app.current()).contains("SHP500001"));
        // This screen shows the price with one decimal place, unlike the list.
        assertTrue(AppDriver.visibleTexts(app.current()).contains("₹420.0"));
    }

    /** A price with paise shows as it is, in the list and in the order its notification opens. */
    @Test
    public void aPriceWithPaiseShowsAsItIs() throws Exception {
        // Sets product 103's price to 100.02. The list then shows 140.02, which is that price plus
        // the same 40 seen in the order details of the first test.
        restartShopWithPrice("103", 100.02);
        signIn("9876543210");
        placeOrders(1);
        DashboardActivity dashboard = openFromFooter(R.id.llOrder);
        assertTrue(AppDriver.visibleTexts(row(list(dashboard, R.id.rv_my_orders, 1), 0)).contains("₹140.02"));
        dashboard.findViewById(R.id.footer).findViewById(R.id.llNotifications).performClick();
        row(list(dashboard, R.id.rvNotifications, 1), 0).findViewById(R.id.llNotification).performClick();
        app.waitUntil(() -> app.current() instanceof MyOrdersActivity
                && AppDriver.visibleTexts(app.current()).contains("SHP500001"));
        assertTrue(AppDriver.visibleTexts(app.current()).contains("₹140.02"));
    }

    /** The reason chosen for one order is not taken for the next order's cancel dialog. */
    @Test
    public void eachCancelDialogStartsWithNoReasonChosen() throws Exception {
        signIn("9876543210");
        placeOrders(2);
        RecyclerView rows = list(openFromFooter(R.id.llOrder), R.id.rv_my_orders, 2);
        row(rows, 0).findViewById(R.id.tvCancelOrder).performClick();
        Dialog first = dialogWith(R.id.rvReasons);
        // Chooses the second reason for the first order and submits, so the first cancel succeeds.
        row(first.findViewById(R.id.rvReasons), 1).performClick();
        first.findViewById(R.id.tvSubmit).performClick();
        app.waitUntil(() -> AppDriver.visibleTexts(row(rows, 0)).contains("cancelled"));

        row(rows, 1).findViewById(R.id.tvCancelOrder).performClick();
        // The first dialog still holds rvReasons, so the test waits for a new dialog instance
        // before dialogWith can return the second one.
        app.waitUntil(() -> ShadowDialog.getLatestDialog() != first);
        Dialog second = dialogWith(R.id.rvReasons);
        second.findViewById(R.id.tvSubmit).performClick();
        assertTrue(showsText(second, "Please select at least one reason"));
        // The rejected second submit leaves order 1 placed on the server.
        assertEquals("placed", api().callOrderDetailApi("1").execute().body().getItems().get(0).getStatus());
    }

    @Test
    public void emptyListsSayNothingIsThereAndAnEndedSessionLogsOut() throws Exception {
        signIn("9876543210");
        DashboardActivity dashboard = openFromFooter(R.id.llOrder);
        // With no orders placed, both lists show their empty-state text.
        app.waitUntil(() -> AppDriver.visibleTexts(dashboard).contains("No orders found."));
        dashboard.findViewById(R.id.footer).findViewById(R.id.llNotifications).performClick();
        app.waitUntil(() -> AppDriver.visibleTexts(dashboard).contains("No notifications yet."));

        // Swaps the stored token, so the next orders request is made with it and the
        // session-expired dialog is expected.
        CommonUtils.savePreferencString(context(), "token", "expired");
        dashboard.findViewById(R.id.footer).findViewById(R.id.llOrder).performClick();
        app.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppDriver.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Session expired"));
    }

    private DashboardActivity openFromFooter(int footerItem) {
        // Starts a new Dashboard on every call, so each test begins from a freshly started screen.
        DashboardActivity dashboard = (DashboardActivity) app.start(DashboardActivity.class, new Intent());
        dashboard.findViewById(R.id.footer).findViewById(footerItem).performClick();
        return dashboard;
    }

    /** Waits until the list the screen shows has the given number of rows. */
    private RecyclerView list(android.app.Activity screen, int id, int count) {
        // The list view may not exist yet, and its rows arrive later, so the test waits for both
        // the view and the row count.
        app.waitUntil(() -> screen.findViewById(id) != null
                && ((RecyclerView) screen.findViewById(id)).getAdapter().getItemCount() == count);
        return screen.findViewById(id);
    }

    private View row(RecyclerView list, int position) {
        // Rows off screen have no view. Scrolling to the row and running a short advance lets the
        // layout pass bind it before findViewByPosition reads it.
        list.scrollToPosition(position);
        app.advance(10);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Waits for the app's dialog holding the view (the Dashboard may show its update prompt first). */
    private Dialog dialogWith(int viewId) {
        app.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    private boolean showsText(Dialog dialog, String text) {
        // Lets the dialog draw its error text before the visible texts are read.
        app.advance(100);
        return AppDriver.visibleTexts(dialog.getWindow().getDecorView()).contains(text);
    }

    private ApiService api() {
        return APIExecutor.getApiAuthService(context(), "authkey");
    }

    /** Places orders of one saree for a customer as checkout does: cart, address, create-order. */
    private void placeOrders(int count) throws IOException {
        // A single address is saved once and shared by every order placed in this call.
        SaveAddreesRequestModel address = new SaveAddreesRequestModel();
        address.setName("Asha Verma");
        address.setPhone("9123456780");
        address.setAddress("12 MG Road");
        address.setCity("Bengaluru");
        address.setState("Karnataka");
        address.setPincode("560001");
        String addressId = api().callSaveAddressApi(address).execute().body().getId();
        for (int i = 0; i < count; i++) {
            AddToCartRequest cart = new AddToCartRequest();
            cart.setProduct_id("103");
            cart.setQuantity("1");
            cart.setPaymentMode("COD");
            // Each order gets its own cart: one unit of product 103, paid by cash on delivery. The
            // cart id links the order to it.
            String cartId = api().callAddToCartApi(cart).execute().body().getCart().getId();
            AddProductRequest order = new AddProductRequest();
            order.setAddress_id(addressId);
            order.setAmount("500");
            order.setQuantity("1");
            // Asserting "ok" makes a failed order stop the test here rather than show up later as
            // a wrong row count.
            assertEquals("ok", api().callAddProductApi(cartId, order).execute().body().getStatus());
        }
    }

    /** Restarts the shop on its seed with the product's price changed. */
    private void restartShopWithPrice(String productId, double price) throws IOException {
        // Finds the product by its id string in the seed's products array and overwrites its price
        // with a number.
        restartShop(seed -> {
            for (JsonElement product : seed.getAsJsonArray("products")) {
                if (productId.equals(product.getAsJsonObject().get("id").getAsString())) {
                    product.getAsJsonObject().addProperty("price", price);
                }
            }
        });
    }

    /** Restarts the shop on its seed with every fulfilment step due at once, so orders are delivered. */
    private void restartShopDeliveringAtOnce() throws IOException {
        // Setting after_minutes to 0 on every fulfilment step in the seed makes each step due as
        // soon as an order is placed.
        restartShop(seed -> {
            for (JsonElement step : seed.getAsJsonArray("fulfilment")) {
                step.getAsJsonObject().addProperty("after_minutes", 0);
            }
        });
    }
}
