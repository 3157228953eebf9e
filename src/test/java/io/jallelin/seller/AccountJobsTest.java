/*
 * Drives the account screens of the Dashboard from end to end. Each test signs in, sets up data
 * through the API, opens the Dashboard, reaches a screen from the drawer, acts on its views, and
 * checks both what is shown and what the server stored. The helpers share the dashboard field,
 * which openDashboard replaces. api() builds a service from the token stored at that moment, so
 * any call made after signIn or applyAs speaks as the user who signed in last. Checks wait through
 * app.waitUntil because screens fill from server answers that arrive later.
 */
package io.jallelin.seller;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import io.jallelin.seller.account.AccountFragment;
import io.jallelin.seller.address.SaveAddreesRequestModel;
import io.jallelin.seller.cart.AddToCartRequest;
import io.jallelin.seller.dshboard.DashboardActivity;
import io.jallelin.seller.dshboard.home.HomeFragment;
import io.jallelin.seller.dshboard.productdetails.ItemDetailsActivity;
import io.jallelin.seller.dshboard.requestmodel.ProductSharedRequest;
import io.jallelin.seller.dshboard.responsemodel.CustomAttributeModel;
import io.jallelin.seller.dshboard.responsemodel.HomeProductDataItem;
import io.jallelin.seller.jallelinMoney.JallelinMoneyFragment;
import io.jallelin.seller.my_account.MyAccountFragment;
import io.jallelin.seller.my_payments.MyPaymentsFragment;
import io.jallelin.seller.my_shared_products.SharedProductsFragment;
import io.jallelin.seller.payment.AddProductRequest;
import io.jallelin.seller.profile.ProfileFragment;
import io.jallelin.seller.referral.ReferralEarnFragment;
import io.jallelin.seller.referral.ReferralRequestModal;
import io.jallelin.seller.share.EditItemActivity;
import io.jallelin.seller.supplier.BecomeAsellerFragment;
import io.jallelin.seller.supplier.RegisterSupplierRequest;
import io.jallelin.seller.termscondition.TermsConditionFragment;
import io.jallelin.seller.tutorial.LoginRequest;
import io.jallelin.seller.tutorial.LoginResponse;
import io.jallelin.seller.tutorial.Userdata;
import io.jallelin.seller.utils.CommonUtils;
import io.jallelin.seller.webservice.APIExecutor;
import io.jallelin.seller.webservice.ApiService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account hub and its screens, refer and earn, profile and becoming a seller. */
public class AccountJobsTest extends AppTest {
    /**
     * The Dashboard started last by openDashboard; shown, drawer and texts all read this one.
     */
    private DashboardActivity dashboard;

    @Test
    public void eachCardOfMyAccountOpensItsScreen() throws Exception {
        openDashboard("9800000029");
        // cards[i] pairs with screens[i], so the two arrays must keep the same order.
        int[] cards = {R.id.cvMyPayments, R.id.container_my_shared_products, R.id.container_bank_account,
                R.id.container_jallelin_money, R.id.container_profile};
        Class<?>[] screens = {MyPaymentsFragment.class, SharedProductsFragment.class, AccountFragment.class,
                JallelinMoneyFragment.class, ProfileFragment.class};
        for (int i = 0; i < cards.length; i++) {
            // Reopened from the drawer each round, since the previous card put its own screen in
            // the container.
            Fragment hub = drawer(R.id.my_accounts, MyAccountFragment.class);
            assertTrue(texts().contains("My Account"));
            hub.getView().findViewById(cards[i]).performClick();
            // Copied to a local because the lambda needs an effectively final value, and i keeps
            // changing.
            Class<?> screen = screens[i];
            app.waitUntil(() -> screen.isInstance(shown()));
        }
    }

    @Test
    public void paymentsShowTheSummaryOfMyOrdersAndTheBankLinkOpensTheAccount() throws Exception {
        signIn("9800000030");
        // The address is made through the API so the orders below can name its id.
        String address = api().callSaveAddressApi(address("560001")).execute().body().getId();
        order("103", null, "500", address);
        order("112", null, "400", address);
        // Null phone: the user is already signed in above, so the Dashboard opens on that session.
        openDashboard(null);
        Fragment payments = drawer(R.id.my_payments, MyPaymentsFragment.class);
        // margins of the two COD orders: 500 - (380 + 40) and 400 - (299 + 50), not yet delivered
        app.waitUntil(() -> texts().contains("\u20b9 131"));
        // A zero amount must also be on screen alongside the 131 total; texts() only needs the
        // text somewhere visible.
        assertTrue(texts().contains("\u20b9 0"));
        // With no bank details saved the add-bank prompt is visible, and its link leads to the
        // account screen.
        assertTrue(payments.getView().findViewById(R.id.llAddBankDetails).isShown());
        payments.getView().findViewById(R.id.tvBankDetails).performClick();
        app.waitUntil(() -> shown() instanceof AccountFragment);
    }

    @Test
    public void bankDetailsAreSavedShownAndEditedAgain() throws Exception {
        openDashboard("9800000031");
        Fragment account = drawer(R.id.nav_account, AccountFragment.class);
        // The form starts editable for a user with no saved details, so Save is shown.
        app.waitUntil(() -> view(account, R.id.tvSave).isShown());
        type(account, R.id.etAccountNumber, "123456789012");
        type(account, R.id.etAccountHolderName, "Asha Rao");
        type(account, R.id.etIfsc, "SBIN0001234");
        type(account, R.id.etBankName, "State Bank");
        view(account, R.id.tvSave).performClick();
        // Saving switches to the read view: the number shows as text and Edit appears.
        app.waitUntil(() -> texts().contains("123456789012") && view(account, R.id.tvEdit).isShown());
        assertTrue(texts().contains("State Bank"));
        // Checks that the server kept the IFSC, not just the screen.
        assertEquals("SBIN0001234", api().callBankDetailsApi().execute().body().getIFSC_code());

        view(account, R.id.tvEdit).performClick();
        EditText bankName = (EditText) view(account, R.id.etBankName);
        // Edit must re-enable the fields and Save, not only show them.
        assertTrue(bankName.isShown() && bankName.isEnabled() && view(account, R.id.tvSave).isEnabled());
        bankName.setText("Canara Bank");
        view(account, R.id.tvSave).performClick();
        app.waitUntil(() -> texts().contains("Canara Bank"));
        assertEquals("Canara Bank", api().callBankDetailsApi().execute().body().getBank_name());
    }

    @Test
    public void bankChecksStopAtTheFirstEmptyFieldAndTheServerRejectsABadIfsc() throws Exception {
        openDashboard("9800000131");
        Fragment account = drawer(R.id.nav_account, AccountFragment.class);
        app.waitUntil(() -> view(account, R.id.tvSave).isShown());
        // An empty form stops at the account number, the first field checked.
        view(account, R.id.tvSave).performClick();
        app.waitUntil(() -> texts().contains("Please enter account number"));
        type(account, R.id.etAccountNumber, "123456789012");
        type(account, R.id.etAccountHolderName, "Asha Rao");
        // With number and holder filled, the IFSC is the next empty field.
        view(account, R.id.tvSave).performClick();
        app.waitUntil(() -> texts().contains("Please enter IFSC Code."));
        // An eight-character IFSC passes the app's check, which only looks for an empty field, so
        // the bank name comes next.
        type(account, R.id.etIfsc, "SBIN1234");
        view(account, R.id.tvSave).performClick();
        app.waitUntil(() -> texts().contains("Please enter bank name."));
        type(account, R.id.etBankName, "State Bank");
        view(account, R.id.tvSave).performClick();
        // With every field filled the server answers, and its refusal message comes back as a
        // toast.
        app.waitUntil(() -> "Please enter a valid IFSC code.".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing was stored: the server still has no account number for this user.
        assertEquals(null, api().callBankDetailsApi().execute().body().getAccount_number());
    }

    @Test
    public void sharedProductsComeInPagesAndCanBeViewedSharedAndWished() throws Exception {
        signIn("9800000032");
        // Eleven products, one more than the first page holds, so a second page must load.
        for (int id = 101; id <= 111; id++) {
            ProductSharedRequest share = new ProductSharedRequest();
            share.setProduct_id(String.valueOf(id));
            share.set_Flag(1);
            api().updateSharedApi(share).execute();
        }
        openDashboard(null);
        Fragment shared = drawer(R.id.my_shared_products, SharedProductsFragment.class);
        RecyclerView list = (RecyclerView) view(shared, R.id.rvItems);
        app.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // Scrolling far past the end asks for the next page, which brings the 11th item.
        list.scrollBy(0, 10000);
        app.waitUntil(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(0);
        // Time is advanced after scrolling back so that row 0 is laid out, because
        // findViewByPosition gives null for a row that isn't.
        app.advance(100);
        // the last shared comes first
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Kids' Shorts and T-shirt Set", ((TextView) first.findViewById(R.id.tvName)).getText().toString());
        assertTrue(AppDriver.visibleTexts(first).contains("Use up to ₹10 Jallelin cash"));

        first.findViewById(R.id.tvViewDetails).performClick();
        // getNextStartedActivity hands out each started intent once, so each later call sees the
        // next one.
        Intent view = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ItemDetailsActivity.class.getName(), view.getComponent().getClassName());
        assertEquals("111", view.getStringExtra("product_id"));
        first.findViewById(R.id.tvShare).performClick();
        Intent share = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(EditItemActivity.class.getName(), share.getComponent().getClassName());
        // The share screen gets the id inside a bundle extra, not as a plain extra.
        assertEquals("111", share.getBundleExtra("bundle").getString("product_id"));
        // another product shared after viewing the first goes with its own colours and sizes
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tvShare).performClick();
        Bundle second = shadowOf(dashboard).getNextStartedActivity().getBundleExtra("bundle");
        assertEquals("110", second.getString("product_id"));
        assertEquals("Yellow", ((List<CustomAttributeModel>) second.getSerializable("customAttributeModel")).get(0).getColorName());

        first.findViewById(R.id.ivWish).performClick();
        // The wish call has finished once the list's progress bar hides.
        app.waitUntil(() -> !view(shared, R.id.progressList).isShown());
        List<HomeProductDataItem> wished = api().callWishListApi(1).execute().body().getData();
        // It is the only product this user wished, so it comes first.
        assertEquals("111", wished.get(0).getId());

        // the search action and emptying the search box load the list again
        EditText search = (EditText) view(shared, R.id.etSearch);
        search.setText("kids");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search also waits for the progress bar before counting; its result fills a full page
        // of 10.
        app.waitUntil(() -> !view(shared, R.id.progressList).isShown() && list.getAdapter().getItemCount() == 10);
        search.setText("");
        // An empty box reloads from the first page: 10 again, not the 11 reached by scrolling.
        app.waitUntil(() -> !view(shared, R.id.progressList).isShown() && list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void walletShowsTheFreshBalanceAndTheTransactions() throws Exception {
        // Two items per page, so three transactions take two pages.
        restartShop(seed -> seed.addProperty("page_size", 2));
        signIn("9800000033");
        // This user's own code; each applyAs below credits it.
        String code = api().callMyProfileApi().execute().body().getReferral_code();
        applyAs("9800000133", code);
        applyAs("9800000233", code);
        // applyAs left another user signed in, so the Dashboard signs this user in again.
        openDashboard("9800000033");
        // credited after the Dashboard read the profile
        applyAs("9800000333", code);
        // Same reason again: the third applyAs switched the session to the newest user.
        signIn("9800000033");
        drawer(R.id.nav_jallelin_money, JallelinMoneyFragment.class);
        // Three credits of 50 make 150; the Dashboard read the profile when the balance was 100,
        // so this figure comes from a fresh read.
        app.waitUntil(() -> texts().contains("\u20b9150.00"));
        RecyclerView transactions = (RecyclerView) view(shown(), R.id.rcvWalletTransactions);
        // the transactions come in an answer of their own
        app.waitUntil(() -> transactions.getAdapter().getItemCount() == 3);
        // The third referral, credited last, must be among the listed transactions.
        assertTrue(texts().contains("Referral bonus: 9800000333 joined with your code"));
        // back from another screen, the transactions start again from their first page
        drawer(R.id.my_payments, MyPaymentsFragment.class);
        // Back pops the payments screen and returns to the wallet.
        dashboard.onBackPressed();
        // A new view is read here, and three rows rather than six shows the list was reloaded, not
        // topped up with a second round of pages.
        app.waitUntil(() -> shown() instanceof JallelinMoneyFragment && shown().getView() != null
                && ((RecyclerView) view(shown(), R.id.rcvWalletTransactions)).getAdapter().getItemCount() == 3);
    }

    @Test
    public void referAndEarnSharesMyCodeListsMyRefersAndAppliesACode() throws Exception {
        // One refer per page, so the two refers need two pages.
        restartShop(seed -> seed.addProperty("page_size", 1));
        signIn("9800000034");
        String mine = api().callMyProfileApi().execute().body().getReferral_code();
        applyAs("9800000134", mine);
        // theirs is the second referrer's own code, applied at the end by this user.
        String theirs = applyAs("9800000234", mine);
        openDashboard("9800000034");
        // Waits until the Dashboard has stored the code before opening the referral screen, which
        // must show it.
        app.waitUntil(() -> mine.equals(CommonUtils.getPreferencString(context(), "referral_code")));
        Fragment refer = drawer(R.id.referNearn, ReferralEarnFragment.class);
        app.waitUntil(() -> texts().contains("9800000134") && texts().contains("9800000234"));
        assertTrue(texts().contains(mine));
        // The tips pager holds four pages.
        assertEquals(4, ((ViewPager) view(refer, R.id.referralTipViewPager)).getAdapter().getCount());
        ViewPager banners = (ViewPager) view(refer, R.id.homeBannerViewPager);
        app.waitUntil(() -> banners.getAdapter() != null && banners.getChildCount() > 0);
        // Five seconds of clock moves the banner slideshow from page 0 to page 1.
        app.advance(5000);
        assertEquals(1, banners.getCurrentItem());

        view(refer, R.id.tvCopyLink).performClick();
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text carries the code between asterisks.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("*" + mine + "*"));
        view(refer, R.id.ivShareOthers).performClick();
        // The share button starts a chooser, and the share intent itself sits in the chooser's
        // EXTRA_INTENT.
        Intent others = shadowOf(dashboard).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(others.getStringExtra(Intent.EXTRA_TEXT).contains(mine));
        view(refer, R.id.ivShareOnWhatsApp).performClick();
        Intent whatsApp = shadowOf(dashboard).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // This share targets one app's package instead of letting the user pick any app.
        assertEquals("com.whatsapp", whatsApp.getPackage());
        view(refer, R.id.txtReferralTnc).performClick();
        Intent terms = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        // The custom-tabs session extra shows that the terms open in a Custom Tab.
        assertTrue(terms.hasExtra("android.support.customtabs.extra.SESSION"));

        // Applies the code of a user who joined with this user's code.
        type(refer, R.id.etReferralCode, theirs);
        view(refer, R.id.tvSubmitReferralCode).performClick();
        app.waitUntil(() -> dialogShown("The referral code has been applied."));
        // two referrer credits of 50, then 25 for joining with their code
        assertEquals(125.0, api().getWalletBalance().execute().body().getCredit(), 0.001);

        // back from another screen, the refers start again from their first page
        drawer(R.id.my_payments, MyPaymentsFragment.class);
        dashboard.onBackPressed();
        // With one refer per page, seeing both again means both pages were fetched again.
        app.waitUntil(() -> shown() instanceof ReferralEarnFragment && texts().contains("9800000134") && texts().contains("9800000234"));
    }

    /** With no tips to show, leaving the screen still stops the banners' slideshow. */
    @Test
    public void leavingReferAndEarnWithoutTipsStopsTheBanners() throws Exception {
        // The seed's referral tips become an empty array.
        restartShop(seed -> seed.getAsJsonObject("referral").add("tips", new JsonArray()));
        openDashboard("9800000434");
        Fragment refer = drawer(R.id.referNearn, ReferralEarnFragment.class);
        ViewPager banners = (ViewPager) view(refer, R.id.homeBannerViewPager);
        app.waitUntil(() -> banners.getAdapter() != null && banners.getChildCount() > 0);
        // Leaves the screen before any slide is due.
        drawer(R.id.my_payments, MyPaymentsFragment.class);
        app.advance(5000);
        // Five seconds later the banners would have reached page 1 had the slideshow kept running.
        assertEquals(0, banners.getCurrentItem());
    }

    @Test
    public void applyingABlankOrUnknownReferralCodeShowsItsError() throws Exception {
        openDashboard("9800000134");
        Fragment refer = drawer(R.id.referNearn, ReferralEarnFragment.class);
        app.waitUntil(() -> texts().contains("No referrals yet."));
        // Two spaces are refused as blank, the same as an empty box.
        type(refer, R.id.etReferralCode, "  ");
        view(refer, R.id.tvSubmitReferralCode).performClick();
        app.waitUntil(() -> texts().contains("Please enter a referral code"));
        type(refer, R.id.etReferralCode, "NOSUCHCODE");
        view(refer, R.id.tvSubmitReferralCode).performClick();
        // A non-blank unknown code reaches the server, and its refusal is a toast rather than the
        // inline message.
        app.waitUntil(() -> "The referral code is not valid.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void profileIsEditedSavedAndTheDrawerHeaderRefreshed() throws Exception {
        openDashboard("9800000035");
        Fragment profile = drawer(R.id.nav_profile, ProfileFragment.class);
        // no address yet: the form opens for editing, the signed-in number read-only
        app.waitUntil(() -> view(profile, R.id.tvSave).isShown());
        // The number the user signed in with is shown but can't be changed.
        assertFalse(view(profile, R.id.etContactNumber).isEnabled());
        assertEquals("9800000035", ((EditText) view(profile, R.id.etContactNumber)).getText().toString());
        fillProfile(profile, "asha@example.com", "560001");
        view(profile, R.id.tvSave).performClick();
        app.waitUntil(() -> view(profile, R.id.tvEdit).isShown());
        // A toast confirms the save once the read view returns.
        assertEquals("Your profile has been updated.", ShadowToast.getTextOfLatestToast());
        assertTrue(texts().contains("Asha Rao") && texts().contains("Indiranagar"));
        // The drawer header takes the new name without the Dashboard being reopened.
        TextView header = ((NavigationView) dashboard.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.tvName);
        assertEquals("Asha Rao", header.getText().toString());
        // The server stored the city as part of the profile's address.
        assertEquals("Bengaluru", api().callMyProfileApi().execute().body().getAddress().getCity());

        view(profile, R.id.tvEdit).performClick();
        // Only the city changes on the second save; the other fields stay as filled.
        type(profile, R.id.etCity, "Mysuru");
        view(profile, R.id.tvSave).performClick();
        app.waitUntil(() -> texts().contains("Mysuru"));
    }

    @Test
    public void profileChecksAndAProfileWithoutANumberTakesOne() throws Exception {
        // A social log-in through the API gives a user with no phone number.
        LoginRequest facebook = new LoginRequest();
        facebook.setAccess_token("fb-token-35");
        LoginResponse login = APIExecutor.getApiService().callFacebookLogin(facebook).execute().body();
        // Stores the id and token as a log-in would, so the Dashboard opens signed in as this
        // user.
        CommonUtils.savePreferencString(context(), "user_id", login.getUser().getId());
        CommonUtils.savePreferencString(context(), "token", login.getAccess_token());
        openDashboard(null);
        Fragment profile = drawer(R.id.nav_profile, ProfileFragment.class);
        app.waitUntil(() -> view(profile, R.id.tvSave).isShown());
        // An email with no dot after the @ is refused first.
        fillProfile(profile, "asha@example", "560001");
        view(profile, R.id.tvSave).performClick();
        app.waitUntil(() -> texts().contains("Please enter valid email address"));
        type(profile, R.id.etEmail, "asha@example.com");
        view(profile, R.id.tvSave).performClick();
        // This user has no number, so the contact field is checked after the email.
        app.waitUntil(() -> texts().contains("Please enter contact number."));
        EditText number = (EditText) view(profile, R.id.etContactNumber);
        // Unlike for a user signed in by number, the field is open for input here.
        assertTrue(number.isShown() && number.isEnabled() && number.isFocusable());
        number.setText("9800000135");
        // Five digits fail the pin check; six pass.
        type(profile, R.id.etPin, "56001");
        view(profile, R.id.tvSave).performClick();
        app.waitUntil(() -> texts().contains("Please enter valid Pin Code."));
        type(profile, R.id.etPin, "560001");
        view(profile, R.id.tvSave).performClick();
        app.waitUntil(() -> view(profile, R.id.tvEdit).isShown());
        // The number typed in becomes the profile's phone on the server.
        assertEquals("9800000135", api().callMyProfileApi().execute().body().getPhone());
    }

    @Test
    public void becomeASellerRegistersAndTheTermsLinkOpensTheTerms() throws Exception {
        openDashboard("9800000036");
        Fragment seller = drawer(R.id.becomeAseller, BecomeAsellerFragment.class);
        // Valid values with matching passwords, leaving only the terms box.
        fillSeller(seller, "Asha Rao", "9800000036", "asha@example.com", "secret1", "secret1");
        ((CheckBox) view(seller, R.id.chkTnC)).setChecked(true);
        view(seller, R.id.tvRegister).performClick();
        app.waitUntil(() -> dialogShown("Thank you for registering as a supplier."));
        // A successful registration clears the form.
        assertEquals("", ((EditText) view(seller, R.id.etEmail)).getText().toString());
        Userdata credentials = new Userdata();
        credentials.setEmail("asha@example.com");
        credentials.setPassword("secret1");
        // The new supplier's email and password can log in.
        assertTrue(APIExecutor.getApiService().loginUsingCredential(credentials).execute().isSuccessful());

        // Closes the thank-you dialog before the terms link is tapped.
        ShadowDialog.getLatestDialog().dismiss();
        view(seller, R.id.txtTnC).performClick();
        app.waitUntil(() -> shown() instanceof TermsConditionFragment);
    }

    @Test
    public void becomeASellerChecksEachFieldAndShowsTheServersRefusal() throws Exception {
        signIn("9800000136");
        // Registers the same email first, so the form's last step meets a server refusal.
        RegisterSupplierRequest first = new RegisterSupplierRequest();
        first.setName("Asha");
        first.setPhone("9800000136");
        first.setEmail("asha@example.com");
        first.setPassword("secret1");
        assertTrue(api().registerSupplier(first).execute().isSuccessful());
        openDashboard("9800000236");
        Fragment seller = drawer(R.id.becomeAseller, BecomeAsellerFragment.class);
        // Each row holds name, mobile, email, password, confirm and the expected message; each row
        // fills one more field correctly, so the next check is the one that fails.
        String[][] steps = {
                {"", "", "", "", "", "Please enter your full name"},
                {"Asha", "98000", "", "", "", "Please enter a valid mobile number"},
                {"Asha", "9800000236", "asha@", "", "", "Please enter a valid email address"},
                {"Asha", "9800000236", "asha@example.com", "", "", "Please enter your password"},
                {"Asha", "9800000236", "asha@example.com", "secret1", "secret2", "Password and confirm password do not match"},
                {"Asha", "9800000236", "asha@example.com", "secret1", "secret1", "Please accept the terms and conditions"},
        };
        for (String[] step : steps) {
            fillSeller(seller, step[0], step[1], step[2], step[3], step[4]);
            view(seller, R.id.tvRegister).performClick();
            // step is effectively final within each loop round, so the lambda can read it.
            app.waitUntil(() -> texts().contains(step[5]));
        }
        ((CheckBox) view(seller, R.id.chkTnC)).setChecked(true);
        // With the terms accepted every app check passes, and the call reaches the server, which
        // refuses the repeated email.
        view(seller, R.id.tvRegister).performClick();
        app.waitUntil(() -> "This e-mail is already registered.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anEndedSessionOpensTheLogoutDialogAndEmptyListsSaySo() throws Exception {
        openDashboard("9800000037");
        Fragment shared = drawer(R.id.my_shared_products, SharedProductsFragment.class);
        // A user with nothing shared gets this toast; the text ends in a space and must match
        // exactly.
        app.waitUntil(() -> "Sorry no products found. ".equals(ShadowToast.getTextOfLatestToast()));
        drawer(R.id.nav_jallelin_money, JallelinMoneyFragment.class);
        app.waitUntil(() -> texts().contains("No transactions yet."));
        // Logging out through the API ends the session on the server while the app keeps its
        // stored token.
        api().logoutApi().execute();
        drawer(R.id.nav_account, AccountFragment.class);
        // The next session call is refused, which opens the log-in-again dialog.
        app.waitUntil(() -> dialogShown("Your session has ended. Please log in again."));
    }

    // ------------------------------------------------------------------ helpers

    /** Signs in (when a phone is given) and opens the Dashboard on Home, as after a log-in. */
    private void openDashboard(String phone) throws IOException {
        if (phone != null) {
            signIn(phone);
        }
        // Replaces dashboard, which every other helper reads.
        dashboard = (DashboardActivity) app.start(DashboardActivity.class, new Intent());
        // Home is where the Dashboard lands, so each test starts from it.
        app.waitUntil(() -> shown() instanceof HomeFragment);
    }

    private Fragment shown() {
        // The screen now in the Dashboard's fragment container, or null.
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.flContainer);
    }

    /** Taps the drawer item and waits for its screen. */
    private Fragment drawer(int item, Class<? extends Fragment> screen) {
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // Also waits for the view, because the fragment can be in place before its view is made,
        // and callers look up views at once.
        app.waitUntil(() -> screen.isInstance(shown()) && shown().getView() != null);
        return shown();
    }

    private List<String> texts() {
        // Every text visible in the Dashboard, so checks pass wherever on screen the text appears.
        return AppDriver.visibleTexts(dashboard);
    }

    private static View view(Fragment screen, int id) {
        return screen.getView().findViewById(id);
    }

    private static void type(Fragment screen, int id, String text) {
        ((EditText) view(screen, id)).setText(text);
    }

    /** True when the latest dialog shows and its message starts with the text. */
    private static boolean dialogShown(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog was shown or it was closed; startsWith lets a longer message match
        // by its opening.
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message != null && message.getText().toString().startsWith(text);
    }

    private ApiService api() {
        // A new service on each call picks up the token stored now, so calls after signIn or
        // applyAs act as that user.
        return APIExecutor.getApiAuthService(context(), "authkey");
    }

    /** Signs another user in and applies the code as that user; returns that user's own code. */
    private String applyAs(String phone, String code) throws IOException {
        // Leaves that user signed in, so callers must sign their own user back in.
        signIn(phone);
        ReferralRequestModal request = new ReferralRequestModal();
        request.setReferral_code(code);
        assertTrue(api().applyReferral(request).execute().isSuccessful());
        // Asked after applying, in the same session, so this is the other user's code.
        return api().callMyProfileApi().execute().body().getReferral_code();
    }

    private static SaveAddreesRequestModel address(String pincode) {
        // A shipping address that changes only with the pincode.
        SaveAddreesRequestModel a = new SaveAddreesRequestModel();
        a.setName("Ravi Kumar");
        a.setPhone("9811111111");
        a.setAddress("12 Lake Road");
        a.setStreet("Lake Road");
        a.setColony("Indiranagar");
        a.setLandmark("Near the park");
        a.setCity("Bengaluru");
        a.setState("Karnataka");
        a.setCountry("INDIA");
        a.setPincode(pincode);
        a.setType("SHIPPING");
        return a;
    }

    /** A COD order for one piece at the given selling price. */
    private void order(String productId, String color, String price, String addressId) throws IOException {
        AddToCartRequest cart = new AddToCartRequest();
        cart.setProduct_id(productId);
        cart.setColor(color);
        cart.setQuantity("1");
        cart.setPaymentMode("COD");
        // The edited amount and the order amount carry the same selling price.
        cart.setEditedAmount(price);
        // The cart id from the add-to-cart answer names which item becomes the order.
        String cartId = api().callAddToCartApi(cart).execute().body().getCart().getId();
        AddProductRequest order = new AddProductRequest();
        order.setAddress_id(addressId);
        order.setAmount(price);
        order.setQuantity("1");
        assertTrue(api().callAddProductApi(cartId, order).execute().isSuccessful());
    }

    private static void fillProfile(Fragment profile, String email, String pin) {
        // Fills every profile field with fixed values; only email and pin vary, for the checks
        // that need them.
        type(profile, R.id.etName, "Asha Rao");
        type(profile, R.id.etEmail, email);
        type(profile, R.id.etAddress, "12 Lake Road");
        type(profile, R.id.etStreet, "Indiranagar");
        type(profile, R.id.etCity, "Bengaluru");
        type(profile, R.id.etState, "Karnataka");
        type(profile, R.id.etLandMark, "Near the park");
        type(profile, R.id.etPin, pin);
    }

    private static void fillSeller(Fragment seller, String name, String mobile, String email, String password, String confirm) {
        // Sets all five seller fields, so each call overwrites every one.
        type(seller, R.id.etFullName, name);
        type(seller, R.id.etMobileNumber, mobile);
        type(seller, R.id.etEmail, email);
        type(seller, R.id.etPassword, password);
        type(seller, R.id.etConfirmPassword, confirm);
    }
}
