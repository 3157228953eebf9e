package io.jallelin.seller;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.jallelin.seller.contact.ContactUsFragment;
import io.jallelin.seller.contact.ContactUsRequestModel;
import io.jallelin.seller.contact.QueryChatActivity;
import io.jallelin.seller.contact.QueryItem;
import io.jallelin.seller.dshboard.DashboardActivity;
import io.jallelin.seller.dshboard.productdetails.ItemDetailsActivity;
import io.jallelin.seller.faq.FaqFragment;
import io.jallelin.seller.help.HowToSellFragment;
import io.jallelin.seller.policy.ReturnPolicyActivity;
import io.jallelin.seller.supplier.BecomeAsellerFragment;
import io.jallelin.seller.termscondition.TermsConditionFragment;
import io.jallelin.seller.utils.CommonUtils;
import io.jallelin.seller.webservice.APIExecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** How to sell, FAQ, terms and return policy, contact and support queries. */
public class HelpSupportJobsTest extends AppTest {

    @Test
    public void howToSellListsTheServersVideosEachInItsPlayer() throws Exception {
        DashboardActivity dashboard = dashboard();
        RecyclerView list = open(dashboard, R.id.howToSell, HowToSellFragment.class).getView().findViewById(R.id.rcvHelpVideos);
        // The list starts with no rows, and the four videos arrive from the server later, so the
        // test has to wait for them.
        app.waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertTrue(texts().containsAll(Arrays.asList("How to Sell", "Setting your own price", "Length: 2:45")));
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // A RecyclerView only binds the rows near the screen. Each row is scrolled to first,
            // and the queued layout is run, so findViewHolderForAdapterPosition does not return
            // null.
            list.scrollToPosition(i);
            app.advance(0);
            ids.add(((YouTubePlayerView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ytPlayer)).getVideoId());
        }
        // Compares the ids in adapter order, so the rows must keep the server's order.
        assertEquals(Arrays.asList("qX7sHtA2kLm", "Vb4nR8pTz1c", "Lm2dQw9sXyE", "Pz8kWc3vN0r"), ids);
    }

    @Test
    public void faqListsTheServersQuestionsAndAQuestionOpensItsAnswer() throws Exception {
        DashboardActivity dashboard = dashboard();
        RecyclerView list = open(dashboard, R.id.faq, FaqFragment.class).getView().findViewById(R.id.recyclerView);
        // The adapter is null until the questions load. The test also needs more than one child on
        // screen, because it taps the second child below.
        app.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5 && list.getChildCount() > 1);
        assertTrue(texts().containsAll(Arrays.asList("FAQ", "How do I earn money with the app?", "When do I receive my margin?")));
        String answer = "Margins on cash-on-delivery orders are paid to your bank account 7 days after the order is delivered. Add your bank details under My Account.";
        // The answer must stay hidden until its question is tapped. Otherwise the later check
        // would pass without any click.
        assertFalse(texts().contains(answer));
        list.getChildAt(1).findViewById(R.id.llParent).performClick();
        app.advance(0);
        assertTrue(texts().contains(answer));
    }

    @Test
    public void termsShowFromTheDrawerAndFromBecomeASellerAndTheReturnPolicyFromTheDetails() throws Exception {
        DashboardActivity dashboard = dashboard();
        String terms = "PLEASE READ THESE TERMS OF USE CAREFULLY";
        open(dashboard, R.id.terms_and_condition, TermsConditionFragment.class);
        assertTrue(texts().contains("Terms & Conditions"));
        assertTrue(texts().stream().anyMatch(t -> t.startsWith(terms)));

        // The terms link on the become-a-seller screen swaps the same container to
        // TermsConditionFragment, and the test waits for that swap.
        open(dashboard, R.id.becomeAseller, BecomeAsellerFragment.class).getView().findViewById(R.id.txtTnC).performClick();
        app.waitUntil(() -> current(dashboard) instanceof TermsConditionFragment);
        assertTrue(texts().stream().anyMatch(t -> t.startsWith(terms)));

        // The details screen loads its product from the "product_id" extra, so the intent carries
        // an id the server fixture knows.
        Intent details = new Intent(context(), ItemDetailsActivity.class).putExtra("product_id", "101");
        TextView refund = app.start(ItemDetailsActivity.class, details).findViewById(R.id.tvRefundPolicy);
        ((Spanned) refund.getText()).getSpans(0, refund.length(), ClickableSpan.class)[0].onClick(refund);
        app.waitUntil(() -> app.current() instanceof ReturnPolicyActivity);
        assertTrue(texts().contains("Return Policy"));
        assertTrue(texts().stream().anyMatch(t -> t.startsWith("Return and Refund - Jallelin Suppliers Accepts returns within 7 days")));
    }

    @Test
    public void aNewQueryNeedsSubjectAndMessageIsStoredAndShownUnderPosted() throws Exception {
        DashboardActivity dashboard = dashboard();
        open(dashboard, R.id.contact_us, ContactUsFragment.class);
        app.waitUntil(() -> dashboard.findViewById(R.id.tvLeaveMessage) != null);
        assertTrue(texts().containsAll(Arrays.asList("Contact Us", "NEW", "POSTED", "CALL US")));
        EditText subject = dashboard.findViewById(R.id.etSubject);
        EditText message = dashboard.findViewById(R.id.etMessage);
        // The subject is checked first. A tap with both fields empty reports only the subject, and
        // the message error appears only after a subject is set.
        dashboard.findViewById(R.id.tvLeaveMessage).performClick();
        app.waitUntil(() -> texts().contains("Please enter subject"));
        subject.setText("Late margin");
        dashboard.findViewById(R.id.tvLeaveMessage).performClick();
        app.waitUntil(() -> texts().contains("Please enter message"));
        message.setText("My margin for order 12 has not arrived.");
        // With both fields filled, the query is posted and the pager moves to page 1, the posted
        // list, where the new subject should appear.
        dashboard.findViewById(R.id.tvLeaveMessage).performClick();

        ViewPager pager = dashboard.findViewById(R.id.viewpager);
        app.waitUntil(() -> pager.getCurrentItem() == 1 && texts().contains("Late margin"));
        assertTrue(texts().containsAll(Arrays.asList("My margin for order 12 has not arrived.", "open")));
        // Reads the query list back through the API. The first entry is the query just posted, so
        // the server lists queries newest first.
        assertEquals("Late margin", APIExecutor.getApiAuthService(context(), "authkey").callQueryListApi().execute().body().getData().get(0).getSubject());
    }

    @Test
    public void postedQueriesAClosedOneShowsItsMessageAnOpenOneItsThreadWhereAReplyIsAdded() throws Exception {
        signIn("9876543210");
        // postQueries returns the queries oldest first, so index 0 is the first subject. Each
        // message is the subject plus ", please help.", and the thread assertion below relies on
        // that.
        List<QueryItem> queries = postQueries("Wrong size delivered", "Refund not received");
        // Answers the first query and closes it. The second is answered and left open, which gives
        // one row of each kind.
        server.answerQuery(queries.get(0).getId(), "We have sent a replacement.", "close");
        server.answerQuery(queries.get(1).getId(), "Your refund is on its way.", "open");
        // Started after the queries exist, so the posted list loads both rows on its first
        // request.
        DashboardActivity dashboard = (DashboardActivity) app.start(DashboardActivity.class, new Intent());
        open(dashboard, R.id.contact_us, ContactUsFragment.class);
        ((TabLayout) dashboard.findViewById(R.id.tablayout)).getTabAt(1).select();
        // Selecting the tab rebuilds the page's view, so the list is the one shown after that.
        app.waitUntil(() -> dashboard.findViewById(R.id.rvQuery).isShown()
                && ((RecyclerView) dashboard.findViewById(R.id.rvQuery)).getChildCount() == 2 && texts().contains("Refund not received"));
        // Found again here, after the wait, so it refers to the list shown after the tab switch.
        RecyclerView rows = dashboard.findViewById(R.id.rvQuery);
        assertTrue(texts().contains("Wrong size delivered"));

        rows.getChildAt(1).performClick(); // the closed one (the newest is first)
        AlertDialog closed = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("This query has been closed. Please create a new query.",
                ((TextView) closed.findViewById(android.R.id.message)).getText().toString());
        // Dismisses the closed-query dialog so the next tap reaches the list.
        closed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        rows.getChildAt(0).performClick();
        // The open row starts QueryChatActivity, and the test waits until the support answer
        // appears in the thread.
        app.waitUntil(() -> app.current() instanceof QueryChatActivity && texts().contains("Your refund is on its way."));
        QueryChatActivity chat = (QueryChatActivity) app.current();
        assertTrue(texts().containsAll(Arrays.asList("Refund not received", "Refund not received, please help.")));
        RecyclerView thread = chat.findViewById(R.id.rvQueryChat);
        // A send with an empty message field must add nothing. The thread keeps its two items, the
        // query and the answer, as checked after the short wait.
        chat.findViewById(R.id.tvSend).performClick();
        app.advance(500);
        assertEquals(2, thread.getAdapter().getItemCount());
        ((EditText) chat.findViewById(R.id.etMessage)).setText("Thank you, received today.");
        chat.findViewById(R.id.tvSend).performClick();
        app.waitUntil(() -> texts().contains("Thank you, received today."));
        // The new reply is drawn as the third item in the thread.
        assertEquals(3, thread.getAdapter().getItemCount());
        // Reading the replies back from the server shows the reply was stored as well as drawn:
        // the answer plus the new one.
        assertEquals(2, APIExecutor.getApiAuthService(context(), "authkey").callReplyQueryApi(queries.get(1).getId()).execute().body().getReplies().size());
    }

    @Test
    public void callUsStartsTheDialerWhatsAppAndMail() throws Exception {
        DashboardActivity dashboard = callUsPage();
        // Robolectric resolves intents only against activities registered with its package
        // manager. Each installApp call registers one handler for the action and scheme that
        // button uses.
        ShadowPackageManager packages = shadowOf(context().getPackageManager());
        installApp(packages, "com.example.dialer", Intent.ACTION_DIAL, "tel");
        installApp(packages, "com.whatsapp", Intent.ACTION_VIEW, "https");
        installApp(packages, "com.example.mail", Intent.ACTION_SENDTO, "mailto");

        dashboard.findViewById(R.id.tvCallTollFreeNumber).performClick();
        // getNextStartedActivity takes the intent from Robolectric's queue of started activities.
        // Each button is tapped once and then checked straight away, so the intents are read in
        // tap order.
        Intent dial = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:1800 120 4567", dial.getData().toString());

        dashboard.findViewById(R.id.tvSendWhatsAppMessage).performClick();
        Intent whatsApp = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsApp.getPackage());
        // The chat intent is aimed at that package and opens a send link whose phone parameter
        // includes the country code.
        assertTrue(whatsApp.getData().toString().startsWith("https://api.whatsapp.com/send?phone=919876543210&text="));

        dashboard.findViewById(R.id.tvWriteEmail).performClick();
        Intent mail = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // EXTRA_EMAIL is a string array, so the support address is its first element.
        assertEquals("support@jallelin.io", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void callUsWithoutAnAppToTakeEachShowsItsError() throws Exception {
        DashboardActivity dashboard = callUsPage();
        // With checkActivities on and no handler registered, startActivity throws
        // ActivityNotFoundException. Each button is then expected to show its own message instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        dashboard.findViewById(R.id.tvCallTollFreeNumber).performClick();
        app.waitUntil(() -> texts().contains("You don't have a phone dialer installed"));
        dashboard.findViewById(R.id.tvSendWhatsAppMessage).performClick();
        app.waitUntil(() -> texts().contains("Please install WhatsApp"));
        dashboard.findViewById(R.id.tvWriteEmail).performClick();
        app.waitUntil(() -> texts().contains("You don't have an email app installed"));
        // No intent is queued, because every start failed.
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void howToSellOnANetworkFailureShowsItsFiveFixedEntriesAndAnError() throws Exception {
        DashboardActivity dashboard = dashboard();
        // The server is stopped before the screen opens, so its first request fails.
        server.stop();
        RecyclerView list = open(dashboard, R.id.howToSell, HowToSellFragment.class).getView().findViewById(R.id.rcvHelpVideos);
        app.waitUntil(() -> "Something went wrong. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        // On failure the list shows five entries of its own with placeholder titles, not the
        // server's four videos.
        assertEquals(5, list.getAdapter().getItemCount());
        assertTrue(texts().contains("Here video title will go"));
    }

    @Test
    public void anEndedSessionTurnsThePostedListIntoTheLogOutDialog() throws Exception {
        DashboardActivity dashboard = dashboard();
        // Replaces the stored token before the contact screen loads, so the posted-list request
        // goes out with it.
        CommonUtils.savePreferencString(context(), "token", "ended-session");
        open(dashboard, R.id.contact_us, ContactUsFragment.class);
        app.waitUntil(() -> AppDriver.shownDialog("Your session has ended. Please log in again.") != null);
        // The ended session also clears the "login" preference to an empty string.
        assertEquals("", CommonUtils.getPreferencString(context(), "login"));
    }

    private List<String> texts() {
        // Reads from whichever activity is in front, so after a screen change it reads the new
        // one.
        return AppDriver.visibleTexts(app.current());
    }

    private DashboardActivity dashboard() throws Exception {
        signIn("9876543210");
        return (DashboardActivity) app.start(DashboardActivity.class, new Intent());
    }

    private static Fragment current(DashboardActivity dashboard) {
        // flContainer is the Dashboard's single container for drawer screens, so the fragment in
        // it is the screen being shown.
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.flContainer);
    }

    /** Taps a drawer item and waits for its screen in the Dashboard's container. */
    private <T extends Fragment> T open(DashboardActivity dashboard, int item, Class<T> screen) {
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // Waits because the drawer action may replace the fragment later and not during the call.
        // The cast then cannot fail.
        app.waitUntil(() -> screen.isInstance(current(dashboard)));
        return screen.cast(current(dashboard));
    }

    private DashboardActivity callUsPage() throws Exception {
        DashboardActivity dashboard = dashboard();
        open(dashboard, R.id.contact_us, ContactUsFragment.class);
        ((TabLayout) dashboard.findViewById(R.id.tablayout)).getTabAt(2).select();
        // isShown is checked as well, because the pager can keep a page it is not showing, where
        // the views exist but cannot be seen.
        app.waitUntil(() -> dashboard.findViewById(R.id.tvCallTollFreeNumber) != null && dashboard.findViewById(R.id.tvCallTollFreeNumber).isShown());
        return dashboard;
    }

    /** Queries the user posted earlier, through the app's API client, oldest first. */
    private List<QueryItem> postQueries(String... subjects) throws Exception {
        // Posts each query through the same API client the app uses, so the queries belong to the
        // signed-in user.
        for (String subject : subjects) {
            ContactUsRequestModel query = new ContactUsRequestModel();
            query.setSubject(subject);
            query.setMessage(subject + ", please help.");
            APIExecutor.getApiAuthService(context(), "authkey").callContactUs(query).execute();
        }
        // The server returns the list newest first. Reversing it puts the queries in the order
        // they were posted.
        List<QueryItem> posted = APIExecutor.getApiAuthService(context(), "authkey").callQueryListApi().execute().body().getData();
        Collections.reverse(posted);
        return posted;
    }

    /**
     * Registers an activity named after the package with ".Main" appended, and gives it a filter
     * for one action and data scheme.
     */
    private static void installApp(ShadowPackageManager packages, String packageName, String action, String scheme) {
        ComponentName activity = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        packages.addIntentFilterForActivity(activity, filter);
    }
}
