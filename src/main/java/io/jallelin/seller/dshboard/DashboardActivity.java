/*
 * Runs the seller app's main screen: a toolbar, a navigation drawer and a bottom footer whose taps
 * swap fragments into R.id.flContainer through setFragment, which also lets selectedTab highlight
 * a footer tab and set the header title. onCreate wires the views in a fixed order, starts
 * asynchronous app-version and profile requests, and picks the first fragment from the launching
 * intent. A local broadcast receiver, registered in onResume and removed in onPause, adds each
 * push notification to the "count" preference and shows the total on the footer badge. Opening the
 * notifications tab resets that badge. Logging out clears the stored session strings and restarts
 * at the tutorial screen.
 */
package io.jallelin.seller.dshboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.appsee.Appsee;
import com.facebook.accountkit.AccountKit;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.jallelin.seller.R;
import io.jallelin.seller.account.AccountFragment;
import io.jallelin.seller.jallelinMoney.JallelinMoneyFragment;
import io.jallelin.seller.cart.CartFragment;
import io.jallelin.seller.contact.ContactUsFragment;
import io.jallelin.seller.contact.IntentServiceResult;
import io.jallelin.seller.databinding.ActivityDashboardBinding;
import io.jallelin.seller.dshboard.home.HomeFragment;
import io.jallelin.seller.faq.FaqFragment;
import io.jallelin.seller.filter.FilterModel;
import io.jallelin.seller.help.HowToSellFragment;
import io.jallelin.seller.modal.Status;
import io.jallelin.seller.my_account.MyAccountFragment;
import io.jallelin.seller.my_payments.MyPaymentsFragment;
import io.jallelin.seller.my_shared_products.SharedProductsFragment;
import io.jallelin.seller.notification.NotificationFragment;
import io.jallelin.seller.orders.MyOrdersFragment;
import io.jallelin.seller.otp.LoginPhpneResponse;
import io.jallelin.seller.profile.MyProfileResponseModel;
import io.jallelin.seller.profile.ProfileFragment;
import io.jallelin.seller.referral.ReferralEarnFragment;
import io.jallelin.seller.supplier.BecomeAsellerFragment;
import io.jallelin.seller.termscondition.TermsConditionFragment;
import io.jallelin.seller.tutorial.TutorialActivity;
import io.jallelin.seller.utils.AppConstants;
import io.jallelin.seller.utils.AppVersionResponse;
import io.jallelin.seller.utils.CommonUtils;
import io.jallelin.seller.utils.DialogUtils;
import io.jallelin.seller.utils.NotificationUtils;
import io.jallelin.seller.utils.RateApp;
import io.jallelin.seller.webservice.APIErrorModel;
import io.jallelin.seller.webservice.APIExecutor;
import io.jallelin.seller.wishlist.WishFragment;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own drawer item listener, so drawer menu ids reach the same setFragment switch that
 * footer taps use.
 */
public class DashboardActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private static final String USER_ID = "";
    private static final String YOUR_HMAC = "";
    /**
     * Header views found in the drawer header by setNavigationData; they stay null until it runs,
     * so initialization and setClick must come after it.
     */
    private ImageView ivEditProfile;
    private TextView tvName;
    private TextView tvEmail;
    private TextView unreadCountView;
    private ActivityDashboardBinding binding;
    private ActionBarDrawerToggle toggle;
    private DrawerLayout drawer;
    /**
     * Holds the fragment most recently built for the container; setFragment hands whatever it
     * holds to CommonUtils.setFragment after its switch.
     */
    private Fragment fragment;
    /**
     * Assigned this in initialization and null before then; initialization runs before
     * getIntentData because setFragment calls selectedTab, which reads context.
     */
    private Context context;
    /**
     * Reset to false at the start of each setFragment call; only the home case sets it to true
     * before it is passed to CommonUtils.setFragment.
     */
    private boolean flagBackStack;
    /**
     * Read from the launching intent's "check_navigation" extra; 100 opens My Orders and any other
     * value, including the default 0, opens home.
     */
    private int checkNavigation = 0;
    /**
     * Filter sent in the launching intent, kept here so every later home selection passes it on to
     * a new HomeFragment.
     */
    private FilterModel filterModel;
    private Intent intent;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * In-memory copy of the "count" preference; each push broadcast raises it and opening the
     * notifications tab sets it back to 0.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard);
        RateApp.app_launched(DashboardActivity.this);
        // Both requests are asynchronous, and Retrofit runs their callbacks later on the main
        // thread; they use the activity itself because context is only assigned in initialization
        // below.
        checkAppUpdateAPI();
        getProfileApi();
        Appsee.start();
        // Order matters: the header must be inflated before initialization fills it and setClick
        // attaches the edit-profile listener, and context must be set before getIntentData reaches
        // selectedTab.
        setNavigationData();
        initialization();
        setView();
        drawerLayoutSettings();
        setClick();
        getIntentData();
        // Only builds the receiver here; onResume registers it and onPause removes it.
        notificationRegistration();
        CommonUtils.savePreferencString(context, "login", "Login");

        // Logs a Base64 SHA digest of each signing certificate of the package; if the package
        // lookup or the algorithm lookup fails, the exception is caught and nothing is logged.
        try {
            PackageInfo info = getPackageManager().getPackageInfo("io.jallelin.seller", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    private void notificationRegistration() {
        // Keeps the footer badge in step with pushes that arrive as "pushNotification" local
        // broadcasts while the activity is resumed.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("pushNotification")) {
                    // Starts from the stored total rather than the field, so counts from earlier
                    // sessions carry over: a stored 3 becomes 4, 4 is saved, and the badge reads
                    // 4.
                    count = CommonUtils.getPreferencInteger(context, "count") + 1;
                    CommonUtils.savePreferencInteger(context, "count", count);
                    if (count > 0) {
                        binding.main.footer.notificationCount.setVisibility(View.VISIBLE);
                        binding.main.footer.notificationCount.setText("" + count);
                    } else {
                        binding.main.footer.notificationCount.setVisibility(View.GONE);
                    }
                }
            }
        };
    }

    @Override
    public void onBackPressed() {

        try {
            // When the fragment back stack has entries, the default back handling runs and pops
            // one.
            if (getSupportFragmentManager() != null && getSupportFragmentManager().getBackStackEntryCount() > 0) {
                super.onBackPressed();
            } else {
                // With an empty stack, the fragment tagged "TAG" counts as home if its toString
                // contains HomeFragment. On home, back asks whether to exit; on any other screen
                // it returns to home instead of closing.
                if (getSupportFragmentManager() != null && getSupportFragmentManager().findFragmentByTag("TAG") != null && getSupportFragmentManager().findFragmentByTag("TAG").toString().contains("HomeFragment")) {
                    DialogUtils.exitDialogCommon(this);
                } else {
                    setFragment(1);
                }
            }
        } catch (NullPointerException exception) {
            setFragment(1);
        } catch (Exception e) {
            setFragment(1);
        }

    }

    private void setNavigationData() {
        NavigationView navigationView = findViewById(R.id.nav_view);
        // The header views are looked up in the returned header view, not in the activity's own
        // layout.
        View headerView = navigationView.inflateHeaderView(R.layout.nav_header_home);
        ivEditProfile = headerView.findViewById(R.id.ivEditProfile);
        tvName = headerView.findViewById(R.id.tvName);
        tvEmail = headerView.findViewById(R.id.tvEmail);
    }

    private void getIntentData() {
        try {
            intent = getIntent();
            checkNavigation = intent.getIntExtra("check_navigation", 0);
            // The filter travels inside a nested bundle under "filter_model_data". When it is
            // present, it sets the static HomeFragment.flagApplyFilter, which setFragment later
            // passes to HomeFragment as "applied_filter".
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null && bundle.containsKey("filter_model_data")) {
                filterModel = (FilterModel) bundle.getSerializable("filter_model_data");
            }

            if (filterModel != null) {
                HomeFragment.flagApplyFilter = true;
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        // 100 opens My Orders directly, highlights footer tab 3 and passes true as the back-stack
        // flag; any other value goes through setFragment(1) to home.
        if (checkNavigation == 100) {
            fragment = new MyOrdersFragment();
            selectedTab(3);
            CommonUtils.setFragment(fragment, true, this, R.id.flContainer);
        } else {
            setFragment(1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so profile results reach onIntentServiceResult
        // only while the activity is resumed.
        EventBus.getDefault().register(this);

        binding.main.llMain.setVisibility(View.GONE);

        // listen for push notification broadcasts
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));

        // clear the notification area when the app is opened
        NotificationUtils.clearNotifications(getApplicationContext());
    }

    @Override
    protected void onPause() {
        // Removes the receiver registered in onResume so broadcasts stop updating the badge while
        // paused.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntentServiceResult(IntentServiceResult result) {
        // Only a result value of 200 refreshes the drawer header from the stored name and email;
        // other values leave it unchanged.
        if (result.getResultValue() == 200) {
            tvName.setText(CommonUtils.getPreferencString(context, "name"));
            tvEmail.setText(CommonUtils.getPreferencString(context, "email"));
        }
    }

    private void drawerLayoutSettings() {
        setSupportActionBar(binding.main.tool.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Links the drawer to the toolbar's navigation button; syncState makes the indicator match
        // the drawer's current open or closed state.
        toggle = new ActionBarDrawerToggle(this, binding.drawerLayout, binding.main.tool.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        binding.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        // The drawer button shows the placeholder with its word; a tap still toggles the drawer.
        binding.main.tool.toolbar.setNavigationIcon(R.mipmap.menu);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    private void setClick() {

        // Footer taps map to setFragment numbers 1 to 5: home, cart, orders, wish list and
        // notifications.
        binding.main.footer.llHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFragment(1);
            }
        });
        binding.main.footer.llCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFragment(2);
            }
        });
        binding.main.footer.llOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFragment(3);
            }
        });
        binding.main.footer.llWish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFragment(4);
            }
        });

        binding.main.footer.llNotifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFragment(5);
            }
        });

        ivEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the profile with true as the back-stack flag, unlike setFragment's profile
                // case. Position 9 matches no case in selectedTab, so the footer is only reset.
                fragment = new ProfileFragment();
                selectedTab(9);
                CommonUtils.setFragment(fragment, true, DashboardActivity.this, R.id.flContainer);
                binding.drawerLayout.closeDrawer(Gravity.START);
            }
        });
    }

    private void initialization() {
        context = this;
        // Fills the header from stored preferences right away; onIntentServiceResult and
        // onNavigationItemSelected refresh it later.
        tvName.setText(CommonUtils.getPreferencString(context, "name"));
        tvEmail.setText(CommonUtils.getPreferencString(context, "email"));
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        // Drawer menu ids go through the same switch as the footer numbers, and the drawer is
        // closed after every selection.
        setFragment(item.getItemId());
        binding.drawerLayout.closeDrawer(Gravity.START);
        tvEmail.setText(CommonUtils.getPreferencString(context, "email"));
        return true;
    }

    private void setFragment(int id) {
        // Hides the right-hand header text before each switch.
        binding.main.tool.tvHeaderRight.setVisibility(View.GONE);
        flagBackStack = false;
        // Cases pair drawer menu ids with the small numbers used by footer taps and back handling;
        // for example, R.id.nav_profile and 7 both build ProfileFragment.
        switch (id) {
            case R.id.nav_home:
            case 1:
                flagBackStack = true;
                fragment = new HomeFragment();
                // Passes the stored filter and the static apply flag to every new home fragment,
                // so the filter persists across home selections.
                if (filterModel != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("filter_model_data", filterModel);
                    bundle.putBoolean("applied_filter", HomeFragment.flagApplyFilter);
                    fragment.setArguments(bundle);
                }
                selectedTab(1);
                break;
            case R.id.becomeAseller:
                fragment = new BecomeAsellerFragment();
                break;
            case R.id.my_accounts:
                fragment = new MyAccountFragment();
                break;
            case R.id.nav_jallelin_money:
                fragment = new JallelinMoneyFragment();
                break;
            case R.id.my_payments:
                fragment = new MyPaymentsFragment();
                break;
            case R.id.my_shared_products:
                fragment = new SharedProductsFragment();
                break;
            case R.id.howToSell:
                fragment = new HowToSellFragment();
                break;
            // Only shows the confirmation dialog; this case builds no new fragment.
            case R.id.nav_logout:
                logoutDialog();
                break;
            case R.id.nav_profile:
            case 7:
                fragment = new ProfileFragment();
                // selectedTab positions 6, 7, 9, 10 and 11 match no case there, so these screens
                // leave every footer tab unhighlighted and the header title as it was.
                selectedTab(9);
                break;
            case R.id.terms_and_condition:
            case 9:
                fragment = new TermsConditionFragment();
                selectedTab(7);
                break;
            case R.id.contact_us:
            case 6:
                fragment = new ContactUsFragment();
                selectedTab(6);
                break;
            case R.id.nav_account:
            case 8:
                fragment = new AccountFragment();
                selectedTab(11);
                break;
            case 2:
                fragment = new CartFragment();
                selectedTab(2);
                break;
            case 3:
                fragment = new MyOrdersFragment();
                selectedTab(3);
                break;
            case 4:
                fragment = new WishFragment();
                selectedTab(4);
                break;
            case 5:
                fragment = new NotificationFragment();
                selectedTab(5);

                // Opening notifications zeroes both the stored count and the field and hides the
                // badge, so the next push shows 1.
                count = 0;
                CommonUtils.savePreferencInteger(context, "count", count);
                binding.main.footer.notificationCount.setVisibility(View.GONE);

                break;
            case R.id.faq:
            case 11:
                fragment = new FaqFragment();
                selectedTab(10);
                break;
            case R.id.referNearn:
                fragment = new ReferralEarnFragment();
                break;
            // An unknown id builds nothing, and the call below receives whatever fragment is
            // already held.
            default:
                break;
        }
        // flagBackStack is true here only after the home case.
        CommonUtils.setFragment(fragment, flagBackStack, this, R.id.flContainer);
    }

    private void logoutDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Do you want to logout?");
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                // The logout request is queued before the stored session strings below are
                // cleared, and its outcome is only logged.
                logoutUser();
                AccountKit.logOut();
                CommonUtils.savePreferencString(context, "user_id", "");
                CommonUtils.savePreferencString(context, "token", "");
                CommonUtils.savePreferencString(context, "login", "");
                CommonUtils.savePreferencString(context, "name", "");
                CommonUtils.savePreferencString(context, "email", "");
                // CLEAR_TOP with NEW_TASK starts the tutorial, and finishAffinity closes this
                // activity and those beneath it in the task, so back cannot return to the
                // dashboard.
                intent = new Intent(context, TutorialActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finishAffinity();
            }
        });
        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void logoutUser() {
        // Neither callback changes any state; both only log whether the request went through.
        APIExecutor.getApiAuthService(context, "authkey").logoutApi()
                .enqueue(new Callback<LoginPhpneResponse>() {
                    @Override
                    public void onResponse(Call<LoginPhpneResponse> call, Response<LoginPhpneResponse> response) {
                        CommonUtils.printLog("User logout");
                    }

                    @Override
                    public void onFailure(Call<LoginPhpneResponse> call, Throwable t) {
                        CommonUtils.printLog("User logout fail");
                    }
                });
    }

    private void unregisterUser() {
        // Like logoutUser, this queues the unregister request and only logs the success or failure
        // callback.
        APIExecutor.getApiAuthService(context, "authkey").unregister()
                .enqueue(new Callback<Status>() {
                    @Override
                    public void onResponse(Call<Status> call, Response<Status> response) {
                        CommonUtils.printLog("User unregistered");
                    }

                    @Override
                    public void onFailure(Call<Status> call, Throwable t) {
                        CommonUtils.printLog("User unregistered fail");
                    }
                });
    }

    private void selectedTab(int position) {
        // Resets the footer first, so at most one tab stays highlighted after the switch below.
        setFooterTextColor();

        switch (position) {
            case 1:
                binding.main.footer.ivHome.setImageResource(R.mipmap.home);
                // MULTIPLY tints the chosen icon with the app theme colour; only positions 1 to 5
                // highlight a tab and set a header title.
                binding.main.footer.ivHome.setColorFilter(ContextCompat.getColor(context, R.color.colorAppTheme), android.graphics.PorterDuff.Mode.MULTIPLY);
                binding.main.footer.tvHome.setTextColor(CommonUtils.getColor(context, R.color.colorAppTheme));
                binding.main.tool.tvHeader.setText("Home");
                break;
            case 2:
                binding.main.footer.ivCart.setImageResource(R.mipmap.cart);
                binding.main.footer.ivCart.setColorFilter(ContextCompat.getColor(context, R.color.colorAppTheme), android.graphics.PorterDuff.Mode.MULTIPLY);
                binding.main.footer.tvCart.setTextColor(CommonUtils.getColor(context, R.color.colorAppTheme));
                binding.main.tool.tvHeader.setText("Your Cart");
                break;
            case 3:
                binding.main.footer.ivOrder.setImageResource(R.mipmap.my_orders_3);
                binding.main.footer.ivOrder.setColorFilter(ContextCompat.getColor(context, R.color.colorAppTheme), android.graphics.PorterDuff.Mode.MULTIPLY);
                binding.main.footer.tvOrder.setTextColor(CommonUtils.getColor(context, R.color.colorAppTheme));
                binding.main.tool.tvHeader.setText("My Orders");
                break;
            case 4:
                binding.main.footer.ivWish.setImageResource(R.mipmap.wishlist);
                binding.main.footer.ivWish.setColorFilter(ContextCompat.getColor(context, R.color.colorAppTheme), android.graphics.PorterDuff.Mode.MULTIPLY);
                binding.main.footer.tvWish.setTextColor(CommonUtils.getColor(context, R.color.colorAppTheme));
                binding.main.tool.tvHeader.setText("Wish List");
                break;
            case 5:
                binding.main.footer.ivNotifications.setImageResource(R.mipmap.notification);
                binding.main.footer.ivNotifications.setColorFilter(ContextCompat.getColor(context, R.color.colorAppTheme), android.graphics.PorterDuff.Mode.MULTIPLY);
                binding.main.footer.tvNotification.setTextColor(CommonUtils.getColor(context, R.color.colorAppTheme));
                binding.main.tool.tvHeader.setText("Notifications");
                break;
        }
    }

    private void setFooterTextColor() {
        // The cast holds because context is this activity, set in initialization.
        CommonUtils.initializeView((Activity) context, 0);
    }

    private void checkAppUpdateAPI() {
        // Sends 29 and "1.0.26" to getAppVersion and compares the reply against the same 29, so
        // both places must change together.
        APIExecutor.getApiAuthService(this, "authkey").getAppVersion(String.valueOf(29), "1.0.26").enqueue(new Callback<AppVersionResponse>() {
            @Override
            public void onResponse(Call<AppVersionResponse> call, Response<AppVersionResponse> response) {
                if (response.isSuccessful()) {

                    if (response != null && response.body() != null) {
                        // For example, a reply version of 31 shows the dialog unless 31 is stored
                        // as skippedVersion, while a reply of 29 or lower never does.
                        if (response.body().getVersion() > 29 && CommonUtils.getPreferencInteger(DashboardActivity.this, "skippedVersion") != response.body().getVersion()) {
                            showUpdateDialog(response.body().getMessage(), response.body().isForce(), response.body().getVersion());
                        }
                    }
                } else {
                    // A 401 reply shows the logout dialog; other errors try to show the server's
                    // message.
                    if (response.code() == 401) {
                        DialogUtils.logoutDialog(DashboardActivity.this);
                    } else {
                        APIErrorModel apiErrorModel = null;
                        try {
                            Gson gson = new Gson();
                            // Parses the error body as an APIErrorModel; if a syntax or read error
                            // leaves it null, or it has no message, no toast appears.
                            apiErrorModel = gson.fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                        } catch (JsonSyntaxException | IOException e) {
                            e.printStackTrace();
                        }
                        if (apiErrorModel != null && apiErrorModel.getMessage() != null) {
                            Toast.makeText(getApplicationContext(), apiErrorModel.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AppVersionResponse> call, Throwable t) {
                // A network failure, with no HTTP reply at all, shows the generic error toast.
                Toast.makeText(DashboardActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void showUpdateDialog(String message, boolean isForce, final int version) {
        final Dialog dialog = new Dialog(DashboardActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_update_app);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tvMessage = dialog.findViewById(R.id.tv_message);
        tvMessage.setText(message);

        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvSkip = dialog.findViewById(R.id.tv_skip);
        TextView tvUpdateApp = dialog.findViewById(R.id.tv_update_app);

        // A forced update makes the dialog non-cancelable and hides Skip, so Cancel and Update are
        // the only ways out.
        if (isForce) {
            dialog.setCancelable(false);
            tvSkip.setVisibility(View.GONE);
        } else {
            tvSkip.setVisibility(View.VISIBLE);
        }

        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing the version makes checkAppUpdateAPI suppress the dialog for this exact
                // version only; a higher version shows it again.
                CommonUtils.savePreferencInteger(DashboardActivity.this, "skippedVersion", version);
                dialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel always dismisses; when the update is forced, it also finishes the
                // activity.
                dialog.dismiss();
                if (isForce)
                    DashboardActivity.this.finish();
            }
        });

        tvUpdateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens this package's store page through the market scheme; the dialog stays open
                // behind it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            }
        });

        dialog.show();
    }

    private void getProfileApi() {
        try {
            APIExecutor.getApiAuthService(this, "authkey").callMyProfileApi()
                    .enqueue(new Callback<MyProfileResponseModel>() {
                        @Override
                        public void onResponse(Call<MyProfileResponseModel> call, Response<MyProfileResponseModel> response) {
                            if (response.isSuccessful()) {
                                if (response != null && response.body() != null) {
                                    // Stores the whole profile response serialized back to JSON,
                                    // then stores its fields separately below.
                                    CommonUtils.savePreferencString(DashboardActivity.this, "", new Gson().toJson(response.body()));

                                    CommonUtils.savePreferencString(DashboardActivity.this, AppConstants.REFERRAL_CODE, response.body().getReferral_code());
                                    if(response.body().getWallet()!=null){
                                        // The credit is converted to a float by parsing its string
                                        // form; it and updated_at are saved only when the wallet
                                        // object is present.
                                        CommonUtils.savePreferencFloat(DashboardActivity.this, AppConstants.REFERRAL_CREDIT, Float.parseFloat(String.valueOf(response.body().getWallet().getCredit())));
                                        CommonUtils.savePreferencString(DashboardActivity.this, AppConstants.WALLET_UPDATED_AT, response.body().getWallet().getUpdated_at());
                                    }
                                }
                            } else {
                                // A 401 reply shows the logout dialog; other error replies are
                                // ignored.
                                if (response.code() == 401) {
                                    DialogUtils.logoutDialog(DashboardActivity.this);
                                }
                            }
                        }

                        // Network failures are ignored, and the outer catch swallows exceptions
                        // thrown while the call is being built.
                        @Override
                        public void onFailure(Call<MyProfileResponseModel> call, Throwable t) {

                        }
                    });

        } catch (Exception e) {

        }
    }


    private void setBadgeVisibility(int visibility, TextView unreadCountView) {

    }

    private void setView() {
    }
}
