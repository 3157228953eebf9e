/*
 * Shows the user's cart as a paged list, lets the user select one item, change its quantity or
 * delete it, and then starts checkout for that item. Pages from the cart API fill
 * cartItemModelsList, which the adapter draws and which the click callbacks change by replacing
 * entries. selectedPosition marks the one chosen row and is kept in step when rows are removed.
 * Checkout first applies a cash-on-delivery limit to the chosen item, then asks the server whether
 * the user's profile is complete and opens either the address list or the profile screen with the
 * item attached. Each network call is enqueued and updates views from its callback.
 */
package io.jallelin.seller.cart;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.jallelin.seller.R;
import io.jallelin.seller.address.SavedAddressListActivity;
import io.jallelin.seller.databinding.FragmentCartBinding;
import io.jallelin.seller.profile.UserDetailsActivity;
import io.jallelin.seller.utils.CommonUtils;
import io.jallelin.seller.utils.DialogUtils;
import io.jallelin.seller.utils.EndlessRecyclerOnScrollListener;
import io.jallelin.seller.webservice.APIErrorModel;
import io.jallelin.seller.webservice.APIExecutor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passed to CartListAdapter as its CartClickInterface, so row taps, quantity buttons and delete
 * taps come back here with the row's position.
 */
public class CartFragment extends Fragment implements CartClickInterface {
    /**
     * Stored in onAttach and used by every API call, toast and resource lookup, so these methods
     * need the fragment attached.
     */
    private Context context;
    private CartListAdapter cartListAdapter;
    /**
     * The adapter is given this same list, so each change here must be followed by a notify call.
     * Entries are replaced with new objects rather than edited in place.
     */
    private ArrayList<CartListItemModel> cartItemModelsList = new ArrayList<>();
    /**
     * Scratch reference reused by getCartItemClick for each rebuilt row.
     */
    private CartListItemModel cartItemModel;
    private FragmentCartBinding fragmentCartBinding;
    private Intent intent;
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    private LinearLayoutManager linearLayoutManager;
    private ImageView ivHeaderRight;
    private TextView tvHeader;
    private boolean flagCart = false;
    /**
     * Index of the chosen row, or -1 for none. Checkout only proceeds when it is 0 or more.
     */
    private int selectedPosition = -1;
    /**
     * Holds the quantity last computed by setIncrease; it is a field, so its value carries over
     * between calls.
     */
    private int quantity = 1;
    /**
     * Page last requested, starting at 1. A page-1 response replaces the list and later pages
     * append to it.
     */
    private int pageNo = 1;
    /**
     * Last page reported by the server. It stays 0 until a response carries a positive last_page,
     * and while it is 0 onLoadMore requests nothing.
     */
    private long maxPage = 0;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        fragmentCartBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_cart, container, false);

        // Must run before setView, which writes to the tvHeader found here.
        initializeView();
        setView();
        // Creates linearLayoutManager, which endlessRecyclerConfig hands to the scroll listener,
        // so it has to run first.
        initializeCartAdapter();
        setClick();
        if (CommonUtils.isNetworkConnected(context)) {
            fragmentCartBinding.progressList.setVisibility(View.VISIBLE);
            // The response callback calls endlessRecyclerOnScrollListener, which is only created
            // at endlessRecyclerConfig below. Retrofit on Android delivers the callback later on
            // the main thread, after this method has returned.
            cartListApi();
        } else {
            // With no connection nothing is loaded. Because maxPage is still 0, scrolling will not
            // request a page either.
            Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
        endlessRecyclerConfig();
        return fragmentCartBinding.getRoot();
    }


    private void setClick() {
        fragmentCartBinding.tvProceedToCheckOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checkout works on one selected row. Without one, the error is shown against the
                // header view.
                if (selectedPosition >= 0) {
                    if (CommonUtils.isNetworkConnected(context)) {
                        CartListItemModel cl = cartItemModelsList.get(selectedPosition);
                        if (cl != null) {
                            // Cash on delivery is refused for orders above 5000
                            if (!TextUtils.isEmpty(cl.getPayment_mode()) && "COD".equalsIgnoreCase(cl.getPayment_mode())) {
                                // Worked example: amount "1200", quantity "4", shipping "250"
                                // gives 1200 × 4 + 250 = 5050. That is above 5000, so the dialog
                                // appears and checkout stops. Shipping is added once, not per
                                // unit.
                                double amount = Double.parseDouble(cl.getProduct().getAmount());
                                double deliveryCharge = Double.parseDouble(cl.getProduct().getShipping_charge());
                                double totalAmount = amount * Double.parseDouble(cl.getQuantity()) + deliveryCharge;
                                if (totalAmount > 5000) {
                                    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                    builder.setTitle(null);
                                    builder.setMessage(getString(R.string.cod_maximum_order_value_msg));
                                    // OK only closes the dialog. The user can lower the quantity
                                    // with the minus button, which changes the quantity this total
                                    // reads.
                                    builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });
                                    builder.show();
                                    return;
                                }

                            }
                        }
                        // Reached for non-COD items and for COD totals of 5000 or less.
                        getUserDataCheckApi();
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    CommonUtils.showError(tvHeader, "Please select at least one item.");
                }

            }
        });
    }

    private void getUserDataCheckApi() {

        // Uses the authenticated service; the server decides whether the user's profile data is
        // complete.
        Call<UserDataCheckResponse> userDataCheckResponseCall = APIExecutor.getApiAuthService(context, "authkey").callCheckDataUserApi();
        userDataCheckResponseCall.enqueue(new Callback<UserDataCheckResponse>() {
            @Override
            public void onResponse(@NonNull Call<UserDataCheckResponse> call, @NonNull Response<UserDataCheckResponse> response) {
                fragmentCartBinding.progressList.setVisibility(View.GONE);
                // The status is compared case-insensitively. A missing body or a status other than
                // ok only hides the progress bar.
                // This reads selectedPosition when the response arrives, not when checkout was
                // tapped; with none selected by then (the item was deleted) nothing opens.
                if (response != null && response.body() != null && response.body().getStatus().equalsIgnoreCase("ok") && selectedPosition >= 0) {
                    // isValid chooses between continuing to the shipping address and sending the
                    // user to fill in the profile first.
                    if (response.body().isValid()) {
                        intent = new Intent(context, SavedAddressListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("addrees_type", "SHIPPING");
                        // Both branches put the same bundle together: a SHIPPING address type and
                        // the selected cart item as a Serializable extra.
                        bundle.putSerializable("cart_item", cartItemModelsList.get(selectedPosition));
                        intent.putExtra("bundle", bundle);
                        // Only the address path sets FLAG_ACTIVITY_NEW_TASK; the profile path
                        // starts the activity normally.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        Toast.makeText(context, "Please fill your profile detail first.", Toast.LENGTH_SHORT).show();
                        intent = new Intent(context, UserDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("addrees_type", "SHIPPING");
                        bundle.putSerializable("cart_item", cartItemModelsList.get(selectedPosition));
                        intent.putExtra("bundle", bundle);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserDataCheckResponse> call, @NonNull Throwable t) {
                fragmentCartBinding.progressList.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void cartListApi() {
        Call<CartListResponse> cartListResponseCall = APIExecutor.getApiAuthService(context, "authkey").callAddToCartListApi(pageNo);
        cartListResponseCall.enqueue(new Callback<CartListResponse>() {
            @Override
            public void onResponse(@NonNull Call<CartListResponse> call, @NonNull Response<CartListResponse> response) {
                fragmentCartBinding.progressList.setVisibility(View.GONE);
                // Non-2xx responses go to the else branch; 2xx responses with no body change
                // nothing but the progress bar.
                if (response.isSuccessful()) {
                    if (response != null && response.body() != null) {
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            // On page 1 the list is cleared before adding, so a reload replaces
                            // rows instead of duplicating them, and the scroll listener is reset.
                            if (pageNo == 1) {
                                endlessRecyclerOnScrollListener.reset(1, false);
                                cartItemModelsList.clear();
                            }
                            // Only a positive last_page updates maxPage, so a response without one
                            // keeps the previous limit.
                            if (response.body().getLast_page() > 0) {
                                maxPage = response.body().getLast_page();
                            }
                            cartItemModelsList.addAll(response.body().getData());
                            // A full redraw is needed because the list may have been cleared as
                            // well as extended.
                            cartListAdapter.notifyDataSetChanged();
                            if (cartItemModelsList.size() < 1 && pageNo == 1) {
                                fragmentCartBinding.tvProceedToCheckOut.setVisibility(View.GONE);
                                fragmentCartBinding.llCart.setVisibility(View.GONE);
                                fragmentCartBinding.tvNoDataFound.setVisibility(View.VISIBLE);
                                fragmentCartBinding.tvSelectItemMsg.setVisibility(View.GONE);
                            } else {
                                fragmentCartBinding.tvProceedToCheckOut.setVisibility(View.VISIBLE);
                                fragmentCartBinding.llCart.setVisibility(View.VISIBLE);
                                fragmentCartBinding.tvNoDataFound.setVisibility(View.GONE);
                                fragmentCartBinding.tvSelectItemMsg.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // An empty first page shows the no-data view. An empty later page
                            // leaves the rows already shown in place.
                            if (pageNo == 1) {
                                fragmentCartBinding.tvProceedToCheckOut.setVisibility(View.GONE);
                                fragmentCartBinding.llCart.setVisibility(View.GONE);
                                fragmentCartBinding.tvNoDataFound.setVisibility(View.VISIBLE);
                                fragmentCartBinding.tvSelectItemMsg.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    // A 401 opens the logout dialog instead of showing the error message.
                    if (response.code() == 401) {
                        DialogUtils.logoutDialog(context);
                    } else {
                        APIErrorModel apiErrorModel = null;
                        try {
                            // The error body is parsed as APIErrorModel. If it is missing or not
                            // valid JSON, the stack trace is printed and no toast is shown.
                            apiErrorModel = new Gson().fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                        } catch (JsonSyntaxException | IOException e) {
                            e.printStackTrace();
                        }
                        if (apiErrorModel != null && apiErrorModel.getMessage() != null)
                            Toast.makeText(context, apiErrorModel.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CartListResponse> call, @NonNull Throwable t) {
                // Skips the view updates when no context has been set.
                if (context != null) {
                    fragmentCartBinding.progressList.setVisibility(View.GONE);
                    Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    private void initializeView() {
        // The header views belong to the host activity's layout, not to this fragment's binding,
        // so they are looked up through getActivity.
        tvHeader = getActivity().findViewById(R.id.tvHeader);
        ivHeaderRight = getActivity().findViewById(R.id.ivHeaderRight);
        ivHeaderRight.setImageResource(R.mipmap.share_icon);
        ivHeaderRight.setVisibility(View.GONE);
        ImageView ivSearch = getActivity().findViewById(R.id.ivSearch);
        ivSearch.setVisibility(View.GONE);
        CommonUtils.initializeView((Activity) context, 2);
    }

    private void endlessRecyclerConfig() {
        // Built on the layout manager from initializeCartAdapter so the listener can track scroll
        // position in rvCart.
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {

                // The listener's current_page is ignored, and pageNo is tracked here instead.
                // pageNo advances only while it is below maxPage, so paging stops at the server's
                // last page, and only when the page is asked for.
                if (pageNo < maxPage) {
                    if (CommonUtils.isNetworkConnected(context)) {
                        // pageNo is raised before the request, so the response sees a page above 1
                        // and appends. Example: with maxPage 3, pages 2 and 3 load, then pageNo
                        // equals maxPage and loading stops.
                        pageNo++;
                        fragmentCartBinding.progressList.setVisibility(View.VISIBLE);
                        cartListApi();
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        fragmentCartBinding.rvCart.addOnScrollListener(endlessRecyclerOnScrollListener);
    }

    private void setView() {
        tvHeader.setText(context.getString(R.string.your_cart));
    }

    private void initializeCartAdapter() {
        cartListAdapter = new CartListAdapter(context, cartItemModelsList, this);
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        fragmentCartBinding.rvCart.setLayoutManager(linearLayoutManager);
        fragmentCartBinding.rvCart.setAdapter(cartListAdapter);
    }

    @Override
    public void getCartItemClick(int position) {
        // Every row is rebuilt as a new object. Tapping row 1 of three sets the flag on row 1
        // only, clears rows 0 and 2, and sets selectedPosition to 1. A position outside the list
        // clears every flag and leaves selectedPosition unchanged.
        for (int i = 0; i < cartItemModelsList.size(); i++) {
            cartItemModel = new CartListItemModel();
            if (i == position) {
                cartItemModel.setSetSelectFlag(true);
                selectedPosition = position;
            } else {
                cartItemModel.setSetSelectFlag(false);
            }
            {
                // Copies each field except the selection flag. A field added to CartListItemModel
                // must also be copied here, in setIncrease and in setDecrease, or it is lost the
                // next time the row is replaced.
                cartItemModel.setQuantity(cartItemModelsList.get(i).getQuantity());
                cartItemModel.setColor(cartItemModelsList.get(i).getColor());
                cartItemModel.setCreated_at(cartItemModelsList.get(i).getCreated_at());
                cartItemModel.setId(cartItemModelsList.get(i).getId());
                cartItemModel.setProduct(cartItemModelsList.get(i).getProduct());
                cartItemModel.setMedia(cartItemModelsList.get(i).getMedia());
                cartItemModel.setProduct_id(cartItemModelsList.get(i).getProduct_id());
                cartItemModel.setType(cartItemModelsList.get(i).getType());
                cartItemModel.setUpdated_at(cartItemModelsList.get(i).getUpdated_at());
                cartItemModel.setUser_id(cartItemModelsList.get(i).getUser_id());
                cartItemModel.setSize(cartItemModelsList.get(i).getSize());
                cartItemModel.setStatus(cartItemModelsList.get(i).getStatus());
                cartItemModel.setPayment_mode(cartItemModelsList.get(i).getPayment_mode());
            }
            cartItemModelsList.set(i, cartItemModel);

        }


        // Whole-list refresh, since every row's flag may have changed.
        cartListAdapter.notifyDataSetChanged();
    }

    @Override
    public void setIncrease(int position) {
        CartListItemModel cartItemModel = new CartListItemModel();
        try {
            // The cart quantity is a string, while the product's stock quantity is compared as a
            // number. Example: "3" with stock 5 becomes 4; with stock 3 it stays 3.
            quantity = Integer.parseInt(cartItemModelsList.get(position).getQuantity());
            if (quantity < cartItemModelsList.get(position).getProduct().getQuantity())
                quantity = quantity + 1;

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Stored back as a string to match the model's quantity type.
        cartItemModel.setQuantity(quantity + "");
        // Unlike getCartItemClick, this keeps the row's current selection flag.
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


        // Only this row changes, so only this row is redrawn.
        cartItemModelsList.set(position, cartItemModel);
        cartListAdapter.notifyItemChanged(position);
    }

    @Override
    public void setDecrease(int position) {

        // Quantity has a floor of 1. At "1" the row is left unchanged and not redrawn. No request
        // is sent here; the new value only lives in the list that checkout reads.
        int quantity = Integer.parseInt(cartItemModelsList.get(position).getQuantity());
        if (quantity > 1) {
            CartListItemModel cartItemModel = new CartListItemModel();
            quantity = quantity - 1;
            try {
                cartItemModel.setQuantity(quantity + "");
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
            cartListAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void removeItem(int position) {
        // Deletion always goes through a confirmation dialog first.
        deleteDialog(position, getActivity());
    }

    private void deleteDialog(final int position, Activity activity) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Are you sure you want to delete?");
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                try {
                    if (CommonUtils.isNetworkConnected(context)) {
                        // Requires the row to exist and have an id. A position past the end of the
                        // list throws IndexOutOfBoundsException at get, which is caught below, so
                        // nothing happens.
                        if (cartItemModelsList != null && cartItemModelsList.size() > 0 && cartItemModelsList.get(position) != null && cartItemModelsList.get(position).getId() != null) {
                            fragmentCartBinding.progressList.setVisibility(View.VISIBLE);
                            removeApi(position, cartItemModelsList.get(position).getId());
                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.no_item_found), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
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
     * The position is captured when the request starts. When the response arrives the item is
     * looked up again by its id, because an earlier removal may have moved it, and that index is
     * removed.
     */
    private void removeApi(final int position, String id) {

        // The server deletes by the item's id, not by its list position.
        Call<DeleteCartResponseModel> deleteCartResponseModelCall = APIExecutor.getApiAuthService(context, "authkey").callDeleteFromCartApi(id);
        deleteCartResponseModelCall.enqueue(new Callback<DeleteCartResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<DeleteCartResponseModel> call, @NonNull Response<DeleteCartResponseModel> response) {
                fragmentCartBinding.progressList.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response != null && response.body() != null && response.body().getStatus() != null) {
                        if (response.body().getStatus().equalsIgnoreCase("ok")) {
                            // Starts from the captured index and is overwritten if the id is found
                            // in the current list. If it is not found, the captured index is
                            // removed.
                            int removed = position;
                            for (int i = 0; i < cartItemModelsList.size(); i++) {
                                if (id.equals(cartItemModelsList.get(i).getId())) removed = i;
                            }
                            cartItemModelsList.remove(removed);
                            // Keeps the selection on the same item. Example: selected 3, removed 1
                            // gives 2; selected 1, removed 1 gives -1, so checkout asks for a new
                            // selection.
                            if (selectedPosition == removed) selectedPosition = -1;
                            else if (selectedPosition > removed) selectedPosition--;
                            // Full refresh, because the removal shifts every later row's position.
                            cartListAdapter.notifyDataSetChanged();

                            // Switches between the list and the no-data view once the last item is
                            // gone.
                            if (cartItemModelsList.size() < 1) {
                                fragmentCartBinding.tvProceedToCheckOut.setVisibility(View.GONE);
                                fragmentCartBinding.llCart.setVisibility(View.GONE);
                                fragmentCartBinding.tvNoDataFound.setVisibility(View.VISIBLE);
                            } else {
                                fragmentCartBinding.tvProceedToCheckOut.setVisibility(View.VISIBLE);
                                fragmentCartBinding.llCart.setVisibility(View.VISIBLE);
                                fragmentCartBinding.tvNoDataFound.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    // Error handling matches cartListApi: 401 logs out, and any other code shows
                    // the server's message if one can be parsed.
                    if (response.code() == 401) {
                        DialogUtils.logoutDialog(context);
                    } else {
                        APIErrorModel apiErrorModel = null;
                        try {
                            apiErrorModel = new Gson().fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                        } catch (JsonSyntaxException | IOException e) {
                            e.printStackTrace();
                        }
                        if (apiErrorModel != null && apiErrorModel.getMessage() != null)
                            Toast.makeText(context, apiErrorModel.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<DeleteCartResponseModel> call, @NonNull Throwable t) {
                fragmentCartBinding.progressList.setVisibility(View.GONE);
                // Uses the host activity, not the stored context, for the toast and its string.
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });
    }
}
