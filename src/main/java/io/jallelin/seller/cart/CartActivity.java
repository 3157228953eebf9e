/*
 * Shows the cart as a paged list where one row can be selected, its quantity changed locally or
 * the row deleted, and checkout started for the selected row. onCreate binds the layout, wires the
 * adapter and clicks, requests page 1, and then attaches a scroll listener that asks for further
 * pages up to the last page the server reported. Each network call goes through APIExecutor with a
 * Retrofit callback that hides the progress bar. It then either updates cartItemModelsList and
 * notifies the adapter, opens a logout dialog on 401, or toasts the server's error message.
 * cartItemModelsList and selectedPosition are shared by the row callbacks, the checkout button and
 * the delete flow. Each rewrite of a row puts a fresh model object in its slot instead of changing
 * the old one.
 */
package io.jallelin.seller.cart;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.jallelin.seller.R;
import io.jallelin.seller.address.SavedAddressListActivity;
import io.jallelin.seller.databinding.ActivityCartBinding;
import io.jallelin.seller.profile.UserDetailsActivity;
import io.jallelin.seller.utils.JallelinApplication;
import io.jallelin.seller.utils.CommonUtils;
import io.jallelin.seller.utils.DialogUtils;
import io.jallelin.seller.utils.EndlessRecyclerOnScrollListener;
import io.jallelin.seller.utils.analytics.FBAppEventTracking;
import io.jallelin.seller.webservice.APIErrorModel;
import io.jallelin.seller.webservice.APIExecutor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The adapter receives this activity as its CartClickInterface, so row taps, quantity buttons and
 * delete taps are handled by the overrides below.
 */
public class CartActivity extends AppCompatActivity implements CartClickInterface {

    private Context context;
    private ActivityCartBinding activityCartBinding;
    private CartListAdapter cartListAdapter;
    private LinearLayoutManager linearLayoutManager;
    private Intent intent;
    /**
     * Holds the value setIncrease computes; being a field, it keeps its value between calls.
     */
    private int quantity;
    private CartListItemModel cartItemModel;
    /**
     * Passed to CartListAdapter at construction; every change made here is followed by an adapter
     * notify call.
     */
    private ArrayList<CartListItemModel> cartItemModelsList = new ArrayList<>();
    /**
     * Index of the one selected row, or -1 when none is selected; checkout is refused while it is
     * -1.
     */
    private int selectedPosition = -1;
    /**
     * 1-based page last requested from the cart list API; a response handled while it is 1
     * rebuilds the list from scratch.
     */
    private int pageNo = 1;
    /**
     * Last page number reported by the server; it stays 0 until a response reports a positive
     * last_page, and while it is 0 no further page is requested.
     */
    private long maxPage = 0;
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activityCartBinding = DataBindingUtil.setContentView(this, R.layout.activity_cart);

        // Order matters: the adapter and layout manager must exist before endlessRecyclerConfig,
        // which builds its listener from linearLayoutManager.
        initializedControl();
        initializeCartAdapter();
        setClick();

        if (CommonUtils.isNetworkConnected(context)) {
            activityCartBinding.progressList.setVisibility(View.VISIBLE);
            // Retrofit delivers this callback on the main thread after onCreate returns, so
            // endlessRecyclerOnScrollListener, created below, already exists when the response
            // resets it.
            cartListApi();
        } else {
            // Offline at start the list stays empty and nothing retries; scrolling asks for no
            // page either, since maxPage is still 0.
            Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }

        endlessRecyclerConfig();
    }

    /**
     * Requests page pageNo and appends its rows; callers set pageNo and show progressList
     * beforehand, and every outcome hides it again.
     */
    private void cartListApi() {
        APIExecutor.getApiAuthService(context, "authkey").callAddToCartListApi(pageNo).enqueue(new Callback<CartListResponse>() {
            @Override
            public void onResponse(Call<CartListResponse> call, Response<CartListResponse> response) {
                activityCartBinding.progressList.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // A successful response with no rows changes nothing: the list, the checkout
                    // button and tvNoDataFound keep their current state.
                    if (response != null && response.body() != null && response.body().getData() != null && response.body().getData().size() > 0) {
                        // On page 1 the scroll listener's paging state is reset and old rows are
                        // dropped, so a reload does not duplicate rows.
                        if (pageNo == 1) {
                            endlessRecyclerOnScrollListener.reset(1, false);
                            cartItemModelsList.clear();
                        }

                        // A last_page of 0 or less keeps the previous maxPage, so paging limits
                        // come only from a positive value.
                        if (response.body().getLast_page() > 0) {
                            maxPage = response.body().getLast_page();
                        }

                        cartItemModelsList.addAll(response.body().getData());
                        // The whole list is rebound, not only the appended range.
                        cartListAdapter.notifyDataSetChanged();
                        if (cartItemModelsList.size() < 1) {
                            activityCartBinding.tvProceedToCheckOut.setVisibility(View.GONE);
                        } else {
                            activityCartBinding.tvProceedToCheckOut.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    // A 401 hands off to the shared logout dialog; any other failure code tries to
                    // read a JSON APIErrorModel from the error body.
                    if (response.code() == 401) {
                        DialogUtils.logoutDialog(context);
                    } else {
                        final Gson gson = new Gson();
                        APIErrorModel apiErrorModel = null;
                        try {
                            apiErrorModel = gson.fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                        } catch (JsonSyntaxException | IOException e) {
                            e.printStackTrace();
                        }

                        // Parse failures are only logged, so an unreadable error body or one
                        // without a message shows nothing to the user.
                        if (apiErrorModel != null && apiErrorModel.getMessage() != null) {
                            Toast.makeText(context, apiErrorModel.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CartListResponse> call, Throwable t) {
                activityCartBinding.progressList.setVisibility(View.GONE);
                // Transport and conversion failures end here with a generic message, and the list
                // is left as it was.
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void endlessRecyclerConfig() {
        // Built after the first request is sent, from the same linearLayoutManager the
        // RecyclerView uses.
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // current_page is not used. Paging follows pageNo and maxPage, so with last_page
                // 3, loading stops once page 3 has been requested. pageNo moves on only when the
                // page is asked for.
                if (pageNo < maxPage) {
                    if (CommonUtils.isNetworkConnected(context)) {
                        pageNo = pageNo + 1;
                        // Progress is shown before the call, and the callback hides it on every
                        // outcome.
                        activityCartBinding.progressList.setVisibility(View.VISIBLE);
                        cartListApi();
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        // Paging starts only once this listener is attached to rvCart.
        activityCartBinding.rvCart.addOnScrollListener(endlessRecyclerOnScrollListener);
    }

    /**
     * Configures the shared toolbar: back arrow visible, right icon and search hidden.
     */
    private void initializedControl() {
        context = this;
        activityCartBinding.toolbar.tvHeader.setText(getString(R.string.your_cart));
        activityCartBinding.toolbar.ivHeaderRight.setImageResource(R.mipmap.cross_small);
        activityCartBinding.toolbar.ivHeaderRight.setVisibility(View.GONE);
        activityCartBinding.toolbar.ivSearch.setVisibility(View.GONE);
        activityCartBinding.toolbar.ivHeaderLeft.setImageResource(R.mipmap.arrow_left);
        activityCartBinding.toolbar.ivHeaderLeft.setVisibility(View.VISIBLE);
    }

    private void initializeCartAdapter() {
        cartListAdapter = new CartListAdapter(context, cartItemModelsList, this);
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        activityCartBinding.rvCart.setLayoutManager(linearLayoutManager);
        activityCartBinding.rvCart.setAdapter(cartListAdapter);
    }

    private void setClick() {
        activityCartBinding.tvProceedToCheckOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checkout needs a selected row; with selectedPosition at -1 only an error is
                // shown on the button.
                if (selectedPosition >= 0) {

                    // Analytics is best effort: any exception, such as from a missing user or
                    // product or a non-numeric amount, is swallowed so checkout still goes on.
                    try {
                        CartListItemModel selectedItem = cartItemModelsList.get(selectedPosition);

                        FBAppEventTracking.logPlaceAnOrderInitiatedEvent(selectedItem.getId(), JallelinApplication.user.getId(), Double.parseDouble(selectedItem.getProduct().getAmount()));

                    } catch (Exception ex) {

                    }

                    if (CommonUtils.isNetworkConnected(context)) {
                        // The profile check decides which screen checkout continues on.
                        getUserDataCheckApi();
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    CommonUtils.showError(activityCartBinding.tvProceedToCheckOut, "Please select at least one item.");
                }
            }
        });

        activityCartBinding.toolbar.ivHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar back arrow behaves like the system back button.
                onBackPressed();
            }
        });
    }

    /**
     * Asks the server whether the user's profile data is complete; status "ok" with isValid true
     * opens the shipping address list, and false opens the profile details screen.
     */
    private void getUserDataCheckApi() {
        APIExecutor.getApiAuthService(context, "authkey").callCheckDataUserApi().enqueue(new Callback<UserDataCheckResponse>() {
            @Override
            public void onResponse(Call<UserDataCheckResponse> call, Response<UserDataCheckResponse> response) {
                activityCartBinding.progressList.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // selectedPosition is read when the response arrives, not when checkout was
                    // tapped. If the selection changes in between, the newer item is sent, and
                    // with none selected by then nothing opens.
                    if (response != null && response.body() != null && response.body().getStatus().equalsIgnoreCase("ok") && selectedPosition >= 0) {
                        if (response.body().isValid()) {
                            intent = new Intent(context, SavedAddressListActivity.class);
                            // Both screens receive the same bundle under the "bundle" extra: the
                            // address type and the selected cart row as a Serializable.
                            Bundle bundle = new Bundle();
                            bundle.putString("addrees_type", "SHIPPING");
                            bundle.putSerializable("cart_item", cartItemModelsList.get(selectedPosition));
                            intent.putExtra("bundle", bundle);
                            startActivity(intent);
                        } else {
                            // The user is sent to fill in details first and the cart row travels
                            // along, so checkout can go on from there.
                            Toast.makeText(CartActivity.this, "Please fill your profile detail first.", Toast.LENGTH_SHORT).show();
                            intent = new Intent(context, UserDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("addrees_type", "SHIPPING");
                            bundle.putSerializable("cart_item", cartItemModelsList.get(selectedPosition));
                            intent.putExtra("bundle", bundle);
                            startActivity(intent);
                        }
                    }
                } else {
                    // Same error handling as the cart list call: logout on 401, otherwise the
                    // server message if one can be parsed.
                    if (response.code() == 401) {
                        DialogUtils.logoutDialog(context);
                    } else {
                        final Gson gson = new Gson();
                        APIErrorModel apiErrorModel = null;
                        try {
                            apiErrorModel = gson.fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                        } catch (JsonSyntaxException | IOException e) {
                            e.printStackTrace();
                        }

                        if (apiErrorModel != null && apiErrorModel.getMessage() != null) {
                            Toast.makeText(context, apiErrorModel.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UserDataCheckResponse> call, Throwable t) {
                activityCartBinding.progressList.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Makes the tapped row the only selected one, or clears the selection when it was already
     * selected. Each row is rebuilt as a new model with its flag set, so after this call at most
     * one row is selected. Example: with rows 0 to 2 and row 1 selected, tapping 2 gives flags
     * false, false, true and selectedPosition 2; tapping 2 again sets all false and
     * selectedPosition -1.
     */
    @Override
    public void getCartItemClick(int position) {
        for (int index = 0; index < cartItemModelsList.size(); index++) {
            cartItemModel = new CartListItemModel();
            if (index == position) {

                boolean selected = !cartItemModelsList.get(index).isSetSelectFlag();
                cartItemModel.setSetSelectFlag(selected);

                // Tapping the selected item again clears the selection
                selectedPosition = selected ? position : -1;
            } else {
                cartItemModel.setSetSelectFlag(false);

            }
            // Fields are copied one by one; a model field not listed here would be lost from every
            // row on each tap.
            cartItemModel.setQuantity(cartItemModelsList.get(index).getQuantity());
            cartItemModel.setColor(cartItemModelsList.get(index).getColor());
            cartItemModel.setCreated_at(cartItemModelsList.get(index).getCreated_at());
            cartItemModel.setId(cartItemModelsList.get(index).getId());
            cartItemModel.setProduct(cartItemModelsList.get(index).getProduct());
            cartItemModel.setMedia(cartItemModelsList.get(index).getMedia());
            cartItemModel.setProduct_id(cartItemModelsList.get(index).getProduct_id());
            cartItemModel.setType(cartItemModelsList.get(index).getType());
            cartItemModel.setUpdated_at(cartItemModelsList.get(index).getUpdated_at());
            cartItemModel.setUser_id(cartItemModelsList.get(index).getUser_id());
            cartItemModel.setSize(cartItemModelsList.get(index).getSize());
            cartItemModel.setStatus(cartItemModelsList.get(index).getStatus());
            cartItemModel.setPayment_mode(cartItemModelsList.get(index).getPayment_mode());
            cartItemModelsList.set(index, cartItemModel);
        }
        // Every row's flag may have changed, so the whole list is rebound.
        cartListAdapter.notifyDataSetChanged();
    }

    /**
     * Raises the row's quantity by one locally, capped at the product's stock; no server call is
     * made. Example: quantity "2" with stock 5 becomes "3", and "5" with stock 5 stays "5".
     */
    @Override
    public void setIncrease(int position) {
        CartListItemModel cartItemModel = new CartListItemModel();
        try {
            // quantity starts as the current value so that, at the cap, the row is rewritten
            // unchanged.
            quantity = Integer.parseInt(cartItemModelsList.get(position).getQuantity());
            // Only increase while below the product's available stock
            if (Integer.parseInt(cartItemModelsList.get(position).getQuantity()) < (cartItemModelsList.get(position).getProduct().getQuantity()))
                quantity = Integer.parseInt(cartItemModelsList.get(position).getQuantity()) + 1;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Quantity is stored as a string, matching the model's getter.
        cartItemModel.setQuantity(quantity + "");
        // The selection flag is carried over so changing the quantity does not deselect the row.
        cartItemModel.setSetSelectFlag(cartItemModelsList.get(position).isSetSelectFlag());
        cartItemModel.setColor(cartItemModelsList.get(position).getColor());
        cartItemModel.setCreated_at(cartItemModelsList.get(position).getCreated_at());
        cartItemModel.setId(cartItemModelsList.get(position).getId());
        cartItemModel.setProduct(cartItemModelsList.get(position).getProduct());
        cartItemModel.setMedia(cartItemModelsList.get(position).getMedia());
        cartItemModel.setProduct_id(cartItemModelsList.get(position).getProduct_id());
        cartItemModel.setType(cartItemModelsList.get(position).getType());
        cartItemModel.setUpdated_at(cartItemModelsList.get(position).getUpdated_at());
        cartItemModel.setUser_id(cartItemModelsList.get(position).getUser_id());
        cartItemModel.setSize(cartItemModelsList.get(position).getSize());
        cartItemModel.setStatus(cartItemModelsList.get(position).getStatus());
        cartItemModel.setPayment_mode(cartItemModelsList.get(position).getPayment_mode());
        cartItemModelsList.set(position, cartItemModel);
        // Only this row is rebound, since no other row changed.
        cartListAdapter.notifyItemChanged(position);
    }

    /**
     * Lowers the quantity by one locally with a floor of 1; a row at 1 is left untouched and
     * removal goes through removeItem instead. Example: "3" becomes "2", and "1" stays "1".
     */
    @Override
    public void setDecrease(int position) {
        int quantityItem = Integer.parseInt(cartItemModelsList.get(position).getQuantity());
        if (quantityItem > 1) {
            int newQuantity = quantityItem - 1;

            CartListItemModel cartItemModel = new CartListItemModel();
            try {
                // The copy keeps every field of the old row except the lowered quantity.
                cartItemModel.setQuantity(newQuantity + "");
                cartItemModel.setSetSelectFlag(cartItemModelsList.get(position).isSetSelectFlag());
                cartItemModel.setColor(cartItemModelsList.get(position).getColor());
                cartItemModel.setCreated_at(cartItemModelsList.get(position).getCreated_at());
                cartItemModel.setId(cartItemModelsList.get(position).getId());
                cartItemModel.setProduct(cartItemModelsList.get(position).getProduct());
                cartItemModel.setMedia(cartItemModelsList.get(position).getMedia());
                cartItemModel.setProduct_id(cartItemModelsList.get(position).getProduct_id());
                cartItemModel.setType(cartItemModelsList.get(position).getType());
                cartItemModel.setUpdated_at(cartItemModelsList.get(position).getUpdated_at());
                cartItemModel.setUser_id(cartItemModelsList.get(position).getUser_id());
                cartItemModel.setSize(cartItemModelsList.get(position).getSize());
                cartItemModel.setStatus(cartItemModelsList.get(position).getStatus());
                cartItemModel.setPayment_mode(cartItemModelsList.get(position).getPayment_mode());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            cartItemModelsList.set(position, cartItemModel);
            // Only this row is rebound.
            cartListAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void removeItem(int position) {
        // Deletion always asks for confirmation first.
        deleteDialog(position, this);
    }

    /**
     * Shows a yes/no dialog where only yes continues; the position is captured now, although the
     * row may move before the server answers.
     */
    private void deleteDialog(final int position, CartActivity context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Are you sure you want to delete?");

        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                try {
                    // The delete request goes out only with a non-empty list, a non-null id for
                    // the row and a network connection.
                    if (cartItemModelsList != null && cartItemModelsList.size() > 0 && cartItemModelsList.get(position).getId() != null && CommonUtils.isNetworkConnected(context)) {
                        if (CommonUtils.isNetworkConnected(context)) {
                            // The id is passed along so removeApi can find the row again by id.
                            removeApi(position, cartItemModelsList.get(position).getId());
                            activityCartBinding.progressList.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }

                } catch (IndexOutOfBoundsException e) {
                    // A position that is no longer inside the list is logged and ignored.
                    e.printStackTrace();
                }
            }
        });

        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // No dismisses the dialog and leaves the cart unchanged.
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Deletes one cart row on the server; on an "ok" status it removes the row locally and adjusts
     * selectedPosition.
     */
    private void removeApi(int position, String itemId) {
        APIExecutor.getApiAuthService(context, "authkey").callDeleteFromCartApi(itemId).enqueue(new Callback<DeleteCartResponseModel>() {
            @Override
            public void onResponse(Call<DeleteCartResponseModel> call, Response<DeleteCartResponseModel> response) {
                activityCartBinding.progressList.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response != null && response.body() != null && response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("ok")) {

                        // The row is found again by its id, because an earlier removal may have
                        // moved it from the position captured when the dialog was confirmed.
                        int removed = position;
                        // If no row has this id, removed keeps the captured position; if several
                        // match, the last one wins.
                        for (int i = 0; i < cartItemModelsList.size(); i++) {
                            if (itemId.equals(cartItemModelsList.get(i).getId())) removed = i;
                        }
                        // Example: with selectedPosition 3, removing row 1 moves the selected item
                        // to index 2, so selectedPosition becomes 2; removing row 3 itself clears
                        // it to -1.
                        if (removed == selectedPosition) {
                            selectedPosition = -1;
                        } else if (removed < selectedPosition) {
                            // Keep the selection on the same item after the list shifts
                            selectedPosition = selectedPosition - 1;
                        }

                        // The row leaves the list only after the server answers "ok".
                        cartItemModelsList.remove(removed);
                        cartListAdapter.notifyDataSetChanged();

                        // An emptied cart hides the list and the checkout button and shows
                        // tvNoDataFound.
                        if (cartItemModelsList.size() < 1) {
                            activityCartBinding.tvProceedToCheckOut.setVisibility(View.GONE);
                            activityCartBinding.rvCart.setVisibility(View.GONE);
                            activityCartBinding.tvNoDataFound.setVisibility(View.VISIBLE);
                        } else {
                            activityCartBinding.tvProceedToCheckOut.setVisibility(View.VISIBLE);
                            activityCartBinding.rvCart.setVisibility(View.VISIBLE);
                            activityCartBinding.tvNoDataFound.setVisibility(View.GONE);
                        }

                    }

                } else {
                    // Same error handling as the other calls: logout on 401, otherwise the server
                    // message if one can be parsed.
                    if (response.code() == 401) {
                        DialogUtils.logoutDialog(context);
                    } else {
                        final Gson gson = new Gson();
                        APIErrorModel apiErrorModel = null;
                        try {
                            apiErrorModel = gson.fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                        } catch (JsonSyntaxException | IOException e) {
                            e.printStackTrace();
                        }

                        if (apiErrorModel != null && apiErrorModel.getMessage() != null) {
                            Toast.makeText(context, apiErrorModel.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<DeleteCartResponseModel> call, Throwable t) {
                activityCartBinding.progressList.setVisibility(View.GONE);
                // On a transport failure the row stays in the list.
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();

            }
        });
    }
}
