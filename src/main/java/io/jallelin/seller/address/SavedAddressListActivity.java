/*
 * Shows the user's saved shipping addresses in a paged list, where they can pick, add, edit or
 * delete one, and opens payment once the server confirms that the picked address can receive the
 * cart item. onCreate reads the cart item from the launch bundle, builds the adapter and layout
 * manager, and then attaches the scroll listener. onResume loads page 1, and scrolling loads later
 * pages; both share pageNo and maxPage with the list callback. One list instance is shared with
 * the adapter, so each change here is followed by notifyDataSetChanged. Picking a row fills
 * cartAddress, selectedAddressId and AppPreference, and Proceed reads the first two.
 */
package io.jallelin.seller.address;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.jallelin.seller.R;
import io.jallelin.seller.cart.CartListItemModel;
import io.jallelin.seller.databinding.ActivitySavedAddressListBinding;
import io.jallelin.seller.payment.PayNowActivity;
import io.jallelin.seller.utils.AppPreference;
import io.jallelin.seller.utils.CommonUtils;
import io.jallelin.seller.utils.DialogUtils;
import io.jallelin.seller.utils.EndlessRecyclerOnScrollListener;
import io.jallelin.seller.utils.ProductAvailabilityResponse;
import io.jallelin.seller.webservice.APIErrorModel;
import io.jallelin.seller.webservice.APIExecutor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter rows report taps through the AddressClickInterface methods, passing only the row
 * position, which indexes addressModelArrayList.
 */
public class SavedAddressListActivity extends AppCompatActivity implements AddressClickInterface {
    private ActivitySavedAddressListBinding activitySavedAddressListBinding;
    /**
     * The cart item from the launch bundle's "cart_item" entry; it stays null if that entry is
     * absent. It is forwarded to the billing, edit and payment screens.
     */
    private CartListItemModel cartItemModel;
    /**
     * Holds either the launch intent or the last outgoing intent. Proceed reads getIntent() again
     * rather than trusting this field.
     */
    private Intent intent;
    /**
     * Id of the last picked row, sent to the shipment check; it stays null until a row is picked.
     */
    public String selectedAddressId;
    private Context context;
    /**
     * The picked address, built as a fresh copy in getAddressClick. It stays null until a pick,
     * and Proceed refuses to go on while it is null.
     */
    private CartAddress cartAddress;
    /**
     * This same instance is handed to the adapter, so it must be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private ArrayList<CartAddress> addressModelArrayList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    /**
     * Last page number reported by the server. At 0, before any response sets it, onLoadMore
     * fetches nothing because pageNo is never below it.
     */
    private long maxPage = 0;
    /**
     * One-based page that was last requested. The list callback uses it to tell a fresh first page
     * (clear the rows) from a later page (append to them).
     */
    private int pageNo = 1;
    private ShippingAddressListAdapter shippingAddressListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        // The binding must exist before any of the calls below, because each of them reaches views
        // through it.
        activitySavedAddressListBinding = DataBindingUtil.setContentView(this, R.layout.activity_saved_address_list);
        getIntentData();
        initializedControl();
        // This must run before endlessRecyclerConfig: the scroll listener is built with
        // linearLayoutManager, which is still null until this call.
        initializeAdapter();
        setClick();
        endlessRecyclerConfig();
    }

    /**
     * Fetches page pageNo and always hides progressList on return. Callers set pageNo and show the
     * spinner before calling. Page 1 replaces the rows and later pages append to them; on an HTTP
     * error or a failed call, a later page is rolled back so it can be asked for again.
     */
    private void getAddressListApi() {
        APIExecutor.getApiAuthService(context, "authkey").callCartAddressListApi(pageNo).enqueue(new Callback<AddressListResponse>() {
            @Override
            public void onResponse(Call<AddressListResponse> call, Response<AddressListResponse> response) {
                activitySavedAddressListBinding.progressList.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response != null && response.body() != null) {
                        // A missing or empty data list leaves the rows and maxPage as they were.
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            // Refetching page 1 on each resume clears the old rows first and
                            // rewinds the scroll listener. For example, 5 shown rows and a resume
                            // that returns the same 5 still show 5 rows, not 10.
                            if (pageNo == 1) {
                                endlessRecyclerOnScrollListener.reset(1, false);
                                addressModelArrayList.clear();
                            }
                            // A last_page of 0 or less keeps the previous maxPage.
                            if (response.body().getLast_page() > 0) {
                                maxPage = response.body().getLast_page();
                            }
                            addressModelArrayList.addAll(response.body().getData());
                            shippingAddressListAdapter.notifyDataSetChanged();
                        }
                        // Visibility depends on the whole list, not on this page, so an empty
                        // later page keeps the earlier rows on screen.
                        if (addressModelArrayList.size() > 0) {
                            activitySavedAddressListBinding.rvShippingAddress.setVisibility(View.VISIBLE);
                            activitySavedAddressListBinding.tvNoDataFound.setVisibility(View.GONE);
                        } else {
                            // When the list holds no rows after the first page, the empty view
                            // replaces the recycler view.
                            if (pageNo == 1) {
                                intent = new Intent(context, BillingDetailsActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("cart_item", cartItemModel);
                                bundle.putString("addrees_type", "SHIPPING");
                                intent.putExtra("bundle", bundle);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activitySavedAddressListBinding.rvShippingAddress.setVisibility(View.GONE);
                                activitySavedAddressListBinding.tvNoDataFound.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    // A later page that failed is asked for again on the next scroll.
                    if (pageNo > 1) {
                        // For example, if page 3 fails, pageNo goes back to 2 and the listener is
                        // reset to 2, so the next scroll past the end requests page 3 again.
                        pageNo = pageNo - 1;
                        endlessRecyclerOnScrollListener.reset(pageNo, false);
                    }
                    // A 401 opens the logout dialog instead of showing a server message.
                    if (response.code() == 401) {
                        DialogUtils.logoutDialog(context);
                    } else {
                        APIErrorModel errorModel = null;
                        try {
                            // The error body is parsed as an APIErrorModel JSON. If it is
                            // malformed or cannot be read, the exception is printed and errorModel
                            // stays null.
                            errorModel = new Gson().fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // A toast appears only when the server supplied a message; otherwise the
                        // error passes silently.
                        if (errorModel != null && errorModel.getMessage() != null) {
                            Toast.makeText(context, errorModel.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }


            @Override
            public void onFailure(Call<AddressListResponse> call, Throwable t) {
                // A transport failure gets the same page rollback as an HTTP error, plus a generic
                // toast. On page 1 there is nothing to roll back.
                activitySavedAddressListBinding.progressList.setVisibility(View.GONE);
                if (pageNo > 1) {
                    pageNo = pageNo - 1;
                    endlessRecyclerOnScrollListener.reset(pageNo, false);
                }
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The listener's own page counter is ignored; pageNo is advanced here when the page is asked
     * for, and stepped back if that page fails, but never beyond maxPage. For example, with
     * maxPage 3, pages 2 and 3 are fetched and further scrolling does nothing.
     */
    private void endlessRecyclerConfig() {
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                if (pageNo < maxPage) {
                    // When offline, pageNo is left unchanged, so the next scroll tries the same
                    // page again.
                    if (CommonUtils.isNetworkConnected(context)) {
                        // pageNo is advanced before the call so that the callback sees the page
                        // actually being fetched.
                        pageNo = pageNo + 1;
                        activitySavedAddressListBinding.progressList.setVisibility(View.VISIBLE);
                        getAddressListApi();
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        activitySavedAddressListBinding.rvShippingAddress.addOnScrollListener(endlessRecyclerOnScrollListener);
    }

    /**
     * Reads the "bundle" extra. If the bundle or its cart item is missing, cartItemModel stays
     * null and Proceed will not start the shipment check.
     */
    private void getIntentData() {
        if (getIntent() != null && getIntent().getBundleExtra("bundle") != null) {
            intent = getIntent();
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle.getSerializable("cart_item") != null) {
                cartItemModel = ((CartListItemModel) bundle.getSerializable("cart_item"));
            }
        }
    }

    private void initializeAdapter() {
        // The adapter gets the activity's own list and this activity as its click handler.
        shippingAddressListAdapter = new ShippingAddressListAdapter(context, addressModelArrayList, this);
        // Kept in a field because endlessRecyclerConfig builds the scroll listener from it.
        linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        activitySavedAddressListBinding.rvShippingAddress.setLayoutManager(linearLayoutManager);
        activitySavedAddressListBinding.rvShippingAddress.setAdapter(shippingAddressListAdapter);
    }

    private void initializedControl() {
        context = this;
        // The toolbar shows the shipping title and a close icon on the right, with search hidden.
        activitySavedAddressListBinding.toolbar.tvHeader.setText(getString(R.string.shipping_address));
        activitySavedAddressListBinding.toolbar.ivHeaderRight.setImageResource(R.mipmap.cross_small);
        activitySavedAddressListBinding.toolbar.ivHeaderRight.setVisibility(View.VISIBLE);
        activitySavedAddressListBinding.toolbar.ivSearch.setVisibility(View.GONE);
    }

    private void setClick() {
        activitySavedAddressListBinding.toolbar.ivHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });

        activitySavedAddressListBinding.tvAddNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens billing details in SHIPPING mode with the cart item, which may be null.
                // The new address appears when onResume reloads page 1 on return.
                intent = new Intent(context, BillingDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("cart_item", cartItemModel);
                bundle.putString("addrees_type", "SHIPPING");
                intent.putExtra("bundle", bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // Proceed needs a picked address and a cart item to order; without a cart item it does
        // nothing. The cart item is read again from the launch intent, then the server decides
        // whether it can ship to selectedAddressId. Only a true answer opens payment with both
        // the cart item and the address.
        activitySavedAddressListBinding.tvProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cartAddress != null && cartItemModel != null) {
                    intent = getIntent();
                    Bundle bundle = intent.getBundleExtra("bundle");
                    if (bundle.getSerializable("cart_item") != null) {
                        cartItemModel = ((CartListItemModel) bundle.getSerializable("cart_item"));
                    }
                    // The cart item id is sent as a string together with selectedAddressId, the id
                    // of the row that cartAddress was copied from.
                    APIExecutor.getApiAuthService(context, "authkey").validate_shipment_availability(cartItemModel.getId().toString(), selectedAddressId).enqueue(new Callback<ProductAvailabilityResponse>() {
                        @Override
                        public void onResponse(Call<ProductAvailabilityResponse> call, Response<ProductAvailabilityResponse> response) {
                            if (response.isSuccessful()) {
                                if (response != null && response.body() != null) {
                                    // Only a true shipment flag continues to payment; false shows
                                    // the shipment failure toast.
                                    if (response.body().isShipment()) {
                                        intent = new Intent(context, PayNowActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("cart_item", cartItemModel);
                                        bundle.putSerializable("ship_address", cartAddress);
                                        intent.putExtra("bundle", bundle);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    } else {
                                        Toast.makeText(context, getString(R.string.shipment_failure), Toast.LENGTH_LONG).show();

                                    }
                                }
                            } else {
                                // Any HTTP error is reported with the same shipment failure
                                // message as a refusal.
                                Toast.makeText(context, getString(R.string.shipment_failure), Toast.LENGTH_LONG).show();

                            }
                        }

                        @Override
                        public void onFailure(Call<ProductAvailabilityResponse> call, Throwable t) {
                            // A transport failure shows the generic error and stays on this
                            // screen.
                            Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();

                        }
                    });
                } else if (cartAddress == null) {
                    // Reached only when no address is picked; the error is shown against the add
                    // new view.
                    CommonUtils.showError(activitySavedAddressListBinding.tvAddNew, "Please select at least one address.");
                }

            }
        });
    }

    /**
     * Rebuilds every row as a new CartAddress that copies the source row's fields and sets
     * flagSelect true only at position, so any earlier pick is cleared. For example, with row 0
     * picked, tapping row 2 leaves row 0 false and row 2 true. The picked row's fields are also
     * saved to AppPreference, so they outlast this screen.
     */
    @Override
    public void getAddressClick(int position) {
        CartAddress selectedCartAddress = null;
        for (int i = 0; i < addressModelArrayList.size(); i++) {
            // A fresh object for each row; the last one built is replaced by the picked one after
            // the loop.
            cartAddress = new CartAddress();
            cartAddress.setName(addressModelArrayList.get(i).getName());
            cartAddress.setAddress(addressModelArrayList.get(i).getAddress());
            cartAddress.setCity(addressModelArrayList.get(i).getCity());
            cartAddress.setColony(addressModelArrayList.get(i).getColony());
            cartAddress.setCreated_at(addressModelArrayList.get(i).getCreated_at());
            cartAddress.setCountry(addressModelArrayList.get(i).getCountry());
            cartAddress.setEmail(addressModelArrayList.get(i).getEmail());
            cartAddress.setId(addressModelArrayList.get(i).getId());
            cartAddress.setUser_id(addressModelArrayList.get(i).getUser_id());
            cartAddress.setLandmark(addressModelArrayList.get(i).getLandmark());
            cartAddress.setPhone(addressModelArrayList.get(i).getPhone());
            cartAddress.setPincode(addressModelArrayList.get(i).getPincode());
            cartAddress.setState(addressModelArrayList.get(i).getState());
            cartAddress.setUpdated_at(addressModelArrayList.get(i).getUpdated_at());
            cartAddress.setType(addressModelArrayList.get(i).getType());
            cartAddress.setStreet(addressModelArrayList.get(i).getStreet());
            cartAddress.setStatus(addressModelArrayList.get(i).getStatus());
            if (i == position) {
                selectedCartAddress = cartAddress;
                // The id comes from the source row, and Proceed sends it to the shipment check.
                selectedAddressId = addressModelArrayList.get(i).getId();
                cartAddress.setFlagSelect(true);
                // Each field of the picked address is written to the shared preference store, with
                // this activity passed as the context.
                AppPreference.getInstance().setNAME(addressModelArrayList.get(i).getName(), this);
                AppPreference.getInstance().setADDRESS(addressModelArrayList.get(i).getAddress(), this);
                AppPreference.getInstance().setCITY(addressModelArrayList.get(i).getCity(), this);
                AppPreference.getInstance().setCOLONY(addressModelArrayList.get(i).getColony(), this);
                AppPreference.getInstance().setCreatedAt(addressModelArrayList.get(i).getCreated_at(), this);
                AppPreference.getInstance().setCOUNTRY(addressModelArrayList.get(i).getCountry(), this);
                AppPreference.getInstance().setEMAIL(addressModelArrayList.get(i).getEmail(), this);
                AppPreference.getInstance().setID(addressModelArrayList.get(i).getId(), this);
                AppPreference.getInstance().setUserId(addressModelArrayList.get(i).getUser_id(), this);
                AppPreference.getInstance().setLANDMARK(addressModelArrayList.get(i).getLandmark(), this);
                AppPreference.getInstance().setPINCODE(addressModelArrayList.get(i).getPincode(), this);
                AppPreference.getInstance().setSTATE(addressModelArrayList.get(i).getState(), this);
                AppPreference.getInstance().setUpdatedAt(addressModelArrayList.get(i).getUpdated_at(), this);
                AppPreference.getInstance().setTYPE(addressModelArrayList.get(i).getType(), this);
                AppPreference.getInstance().setSTREET(addressModelArrayList.get(i).getStreet(), this);
                AppPreference.getInstance().setSTATUS(addressModelArrayList.get(i).getStatus(), this);
            } else {
                cartAddress.setFlagSelect(false);
            }
            // Replaces the row in place, so the list keeps its size and order and the positions
            // held by other rows stay valid.
            addressModelArrayList.set(i, cartAddress);
        }
        // Keep the chosen address, not the last one built in the loop
        if (selectedCartAddress != null) {
            cartAddress = selectedCartAddress;
        }
        // A full redraw is needed because two rows change their check icon: the old pick and the
        // new one.
        shippingAddressListAdapter.notifyDataSetChanged();
    }

    /**
     * Runs after onCreate and again each time the screen returns to the foreground. The list is
     * fetched again from its first page then, for example after coming back from the add or edit
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (CommonUtils.isNetworkConnected(context)) {
            // Resetting to 1 makes the callback clear the rows and rewind the scroll listener
            // instead of appending to them.
            pageNo = 1;
            activitySavedAddressListBinding.progressList.setVisibility(View.VISIBLE);
            getAddressListApi();
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void editClick(int position) {
        // Opens billing details in EDIT mode with the cart item and that row's address under
        // "cart_address"; onResume reloads the list on return.
        intent = new Intent(context, BillingDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("addrees_type", "EDIT");
        bundle.putSerializable("cart_item", this.cartItemModel);
        bundle.putSerializable("cart_address", addressModelArrayList.get(position));
        intent.putExtra("bundle", bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @Override
    public void deleteClick(int position) {
        // Deletion always passes through a confirmation dialog first.
        deleteDialog(position, this);
    }

    /**
     * On Yes, the dialog checks that the row exists and has a non-empty id, then that the device
     * is online, before it calls the delete API with the spinner showing. No does nothing but
     * close.
     */
    private void deleteDialog(int position, SavedAddressListActivity savedAddressListActivity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(savedAddressListActivity);
        builder.setTitle("Are you sure you want to delete?");
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                // The position was captured when the dialog was built. If the list has since
                // shrunk (for example, position 4 with 3 rows left), get throws, the exception is
                // caught, and nothing is deleted.
                try {
                    if (addressModelArrayList.size() > 0) {
                        if (addressModelArrayList.get(position) != null && !TextUtils.isEmpty(addressModelArrayList.get(position).getId())) {
                            if (CommonUtils.isNetworkConnected(context)) {
                                activitySavedAddressListBinding.progressList.setVisibility(View.VISIBLE);
                                deleteAddressApi(addressModelArrayList.get(position).getId(), position);
                            } else {
                                Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }

            }
        });
        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Removes the row of the deleted id, only when the server reports status "ok" (case ignored).
     * It is looked up again then, because an earlier removal may have moved it from the position
     * captured when the dialog was shown. The empty view is then toggled to match the remaining
     * rows.
     */
    private void deleteAddressApi(String id, int position) {
        Call<DeleteAddressResponseModel> call;
        call = APIExecutor.getApiAuthService(context, "authkey").callDeleteAddressApi(id);
        call.enqueue(new Callback<DeleteAddressResponseModel>() {
            @Override
            public void onResponse(Call<DeleteAddressResponseModel> call, Response<DeleteAddressResponseModel> response) {
                activitySavedAddressListBinding.progressList.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response != null && response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase("ok")) {
                            // The captured position is the fallback. For example, if the deleted
                            // id now sits at index 1 though position was 2, index 1 is removed.
                            int removed = position;
                            for (int i = 0; i < addressModelArrayList.size(); i++) {
                                if (id.equals(addressModelArrayList.get(i).getId())) removed = i;
                            }
                            addressModelArrayList.remove(removed);
                            shippingAddressListAdapter.notifyDataSetChanged();
                            if (addressModelArrayList.size() > 0) {
                                activitySavedAddressListBinding.rvShippingAddress.setVisibility(View.VISIBLE);
                                activitySavedAddressListBinding.tvNoDataFound.setVisibility(View.GONE);
                            } else {
                                activitySavedAddressListBinding.rvShippingAddress.setVisibility(View.GONE);
                                activitySavedAddressListBinding.tvNoDataFound.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    // Unauthorised and other errors are handled in the same way as in the list
                    // callback.
                    if (response.code() == 401) {
                        DialogUtils.logoutDialog(context);
                    } else {
                        APIErrorModel errorModel = null;
                        try {
                            errorModel = new Gson().fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (errorModel != null && errorModel.getMessage() != null) {
                            Toast.makeText(context, errorModel.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteAddressResponseModel> call, Throwable t) {
                // A failed delete leaves the list untouched.
                activitySavedAddressListBinding.progressList.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });
    }
}
