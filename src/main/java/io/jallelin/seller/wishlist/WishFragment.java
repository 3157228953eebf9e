/*
 * Shows the signed-in user's wish list as a two-column grid that loads one page at a time from an
 * authenticated API, and lets the user open, share or remove items. onCreateView builds the views,
 * resets paging and requests page 1. After that, the scroll listener asks for each later page
 * while pageNo is below maxPage. Every response is appended to productDataItemArrayList, the same
 * list object the adapter reads, so a notifyDataSetChanged is enough to show new rows. Row taps
 * come back through Positionable to open the detail or edit screen, or to confirm a removal, which
 * deletes the row locally once the API succeeds.
 */
package io.jallelin.seller.wishlist;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.FragmentWishListBinding;
import io.jallelin.seller.dshboard.home.Positionable;
import io.jallelin.seller.dshboard.productdetails.ItemDetailsActivity;
import io.jallelin.seller.dshboard.requestmodel.WishRequsetModel;
import io.jallelin.seller.dshboard.responsemodel.AttributesModel;
import io.jallelin.seller.dshboard.responsemodel.ChildAttribute;
import io.jallelin.seller.dshboard.responsemodel.CustomAttributeModel;
import io.jallelin.seller.dshboard.responsemodel.HomeProductDataItem;
import io.jallelin.seller.dshboard.responsemodel.HomeProductResponse;
import io.jallelin.seller.dshboard.responsemodel.ProductDataItem;
import io.jallelin.seller.dshboard.responsemodel.WishResponseModel;
import io.jallelin.seller.share.EditItemActivity;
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

public class WishFragment extends Fragment implements Positionable {

    private FragmentWishListBinding fragmentWishListBinding;
    private Context context;
    private Intent intent;
    private LinearLayout llMain;
    private TextView tvHeader;
    private WishListAdapter wishListAdapter;
    /**
     * The adapter is given this exact list object, so it must be changed in place (clear, addAll,
     * remove) and never reassigned, or the grid would keep showing the old list.
     */
    private ArrayList<HomeProductDataItem> productDataItemArrayList = new ArrayList<>();
    private String priceRange = "";
    /**
     * Refilled by attributeData for whichever item was last tapped, and sent as a whole to the
     * edit screen on share.
     */
    private ArrayList<CustomAttributeModel> customAttributeModelArrayList = new ArrayList<>();
    private ImageView ivHeaderRight;
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    private GridLayoutManager gridLayout;
    /**
     * Next page to request, starting at 1; only the API call and the scroll listener move it, and
     * a later page that failed steps it back.
     */
    private int pageNo = 1;
    /**
     * Last page number reported by the server. It stays 0 until a non-empty page with a positive
     * last_page arrives, and while it is 0 onLoadMore never fires a request.
     */
    private long maxPage = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for toasts, resources and system services, and cast to Activity in the delete
        // callbacks, so the host must be an Activity.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentWishListBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_wish_list, container, false);
        initializeView();
        setView();
        // The adapter and gridLayout must exist before the first request and before
        // endlessRecyclerConfig, which needs gridLayout.
        setAdapter();
        if (CommonUtils.isNetworkConnected(context)) {
            pageNo = 1;
            maxPage = 0;
            productDataItemArrayList.clear();
            fragmentWishListBinding.progressList.setVisibility(View.VISIBLE);
            // Offline, nothing is requested and the grid stays empty until the view is created
            // again.
            getProductListApi();
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
        // The listener is attached after the first request is enqueued. The response callback,
        // which calls reset on it, only arrives later.
        endlessRecyclerConfig();
        return fragmentWishListBinding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void getProductListApi() {
        // hide keyboard
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Asks for whatever pageNo holds now. The caller has already set it to 1 or advanced it.
        retrofit2.Call<HomeProductResponse> productResponseCall = APIExecutor.getApiAuthService(context, "authkey").callWishListApi(pageNo);
        Log.e("URL", "Product Url  " + productResponseCall.request().url().toString());
        productResponseCall.enqueue(new Callback<HomeProductResponse>() {
            @Override
            public void onResponse(Call<HomeProductResponse> homeProductResponseCall, Response<HomeProductResponse> response) {
                // Both spinners are hidden, because either the full-list one (first load) or the
                // bottom one (next page) may be showing.
                fragmentWishListBinding.itemProgressBar.setVisibility(View.GONE);
                fragmentWishListBinding.progressList.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response != null && response.body() != null) {
                        if (response.body() != null) {
                            // Page 1 replaces everything, and the scroll listener is reset to page
                            // 1 so its own count starts over with the list.
                            if (pageNo == 1) {
                                productDataItemArrayList.clear();
                                endlessRecyclerOnScrollListener.reset(1, false);
                            }
                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                // maxPage is only updated by a non-empty page, so an empty later
                                // page leaves the earlier limit in place.
                                if (response.body().getLast_page() > 0) {
                                    maxPage = response.body().getLast_page();
                                }
                                productDataItemArrayList.addAll(response.body().getData());
                            }
                            // Notified even when the page added nothing, so a cleared page 1 still
                            // empties the grid.
                            wishListAdapter.notifyDataSetChanged();
                        }
                    }
                    // The empty-state text shows only when no items have been loaded at all, not
                    // when a later page comes back empty.
                    if (productDataItemArrayList != null && productDataItemArrayList.size() > 0) {
                        fragmentWishListBinding.llWish.setVisibility(View.VISIBLE);
                        fragmentWishListBinding.tvNoDataFound.setVisibility(View.GONE);
                    } else {
                        fragmentWishListBinding.llWish.setVisibility(View.GONE);
                        fragmentWishListBinding.tvNoDataFound.setVisibility(View.VISIBLE);
                    }

                } else {
                    // A later page that failed is asked for again on the next scroll.
                    if (pageNo > 1) {
                        // Example: page 3 fails, so pageNo drops to 2 and the listener is reset to
                        // 2. The next scroll to the end raises it to 3 again.
                        pageNo = pageNo - 1;
                        endlessRecyclerOnScrollListener.reset(pageNo, false);
                    }
                    // 401 is treated as an expired session and leads to the logout dialog, with no
                    // error toast.
                    if (response.code() == 401) {
                        DialogUtils.logoutDialog(context);
                    } else {
                        APIErrorModel apiErrorModel = null;
                        try {
                            // The error body is parsed as JSON into APIErrorModel. If it is
                            // missing or not valid JSON, the stack trace is printed and no toast
                            // is shown.
                            apiErrorModel = new Gson().fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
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
            public void onFailure(Call<HomeProductResponse> call, Throwable t) {
                // Same step back as for an error response, so the failed page can be asked for
                // again.
                if (pageNo > 1) {
                    pageNo = pageNo - 1;
                    endlessRecyclerOnScrollListener.reset(pageNo, false);
                }
                fragmentWishListBinding.itemProgressBar.setVisibility(View.GONE);
                fragmentWishListBinding.progressList.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void endlessRecyclerConfig() {
        // Built on the grid's layout manager. onLoadMore ignores the page number it receives and
        // uses pageNo and maxPage instead.
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(gridLayout) {
            @Override
            public void onLoadMore(int current_page) {
                // Example: with maxPage 3, scrolling raises pageNo 1→2→3, and after that no more
                // requests are made.
                if (pageNo < maxPage) {
                    pageNo = pageNo + 1;
                    if (CommonUtils.isNetworkConnected(context)) {
                        // Only the small bottom spinner is shown for later pages, so the loaded
                        // rows stay visible.
                        fragmentWishListBinding.itemProgressBar.setVisibility(View.VISIBLE);
                        getProductListApi();
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        fragmentWishListBinding.rvItems.addOnScrollListener(endlessRecyclerOnScrollListener);
    }

    private void initializeView() {
        // These views belong to the host activity's layout, not to this fragment, so the host must
        // contain these ids. The right header icon and the search icon are hidden on this screen.
        tvHeader = getActivity().findViewById(R.id.tvHeader);
        ivHeaderRight = getActivity().findViewById(R.id.ivHeaderRight);
        llMain = getActivity().findViewById(R.id.llMain);
        ivHeaderRight.setVisibility(View.GONE);
        ImageView ivSearch = getActivity().findViewById(R.id.ivSearch);
        ivSearch.setVisibility(View.GONE);
        CommonUtils.initializeView((Activity) context, 4);
    }

    private void setView() {
        tvHeader.setText(getActivity().getResources().getString(R.string.wish_list));
    }

    private void setAdapter() {
        // The adapter shares the fragment's list and calls back into this fragment through
        // Positionable.
        wishListAdapter = new WishListAdapter(getActivity(), productDataItemArrayList, this);
        // gridLayout must exist before endlessRecyclerConfig builds the scroll listener on it.
        gridLayout = new GridLayoutManager(context, 2);
        fragmentWishListBinding.rvItems.setLayoutManager(gridLayout);
        fragmentWishListBinding.rvItems.setAdapter(wishListAdapter);
    }

    @Override
    public void getViewClick(int position) {
        // Only items with a non-empty id open the detail screen, and the id is the only extra
        // passed to it.
        if (productDataItemArrayList.get(position).getId() != null && productDataItemArrayList.get(position).getId().length() > 0) {
            attributeData(productDataItemArrayList.get(position).getAttributes());
            intent = new Intent(context, ItemDetailsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("product_id", productDataItemArrayList.get(position).getId());
            startActivity(intent);
        }
    }

    /**
     * Rebuilds customAttributeModelArrayList from an item's attributes. An attribute with children
     * gives one entry for each non-null child that has an attr_id. That entry takes the child's
     * value as colour or size when the child's attr_id is color or size and its value is
     * non-empty; otherwise it falls back to the parent's value. Example: parent value "Red" with a
     * child size "M" and quantity 3 gives colorName "Red", sizeName "M", quantity 3. The list is
     * cleared first, so a null or empty input leaves it empty.
     */
    private void attributeData(ArrayList<AttributesModel> attributesModelArrayList) {
        customAttributeModelArrayList.clear();
        if (attributesModelArrayList != null && attributesModelArrayList.size() > 0) {
            for (int i = 0; i < attributesModelArrayList.size(); i++) {
                if (attributesModelArrayList.get(i) != null && attributesModelArrayList.get(i).getChildren() != null && attributesModelArrayList.get(i).getChildren().size() > 0) {
                    for (int j = 0; j < attributesModelArrayList.get(i).getChildren().size(); j++) {
                        CustomAttributeModel customAttributeModel = new CustomAttributeModel();
                        if (attributesModelArrayList.get(i).getChildren().get(j) != null && attributesModelArrayList.get(i).getChildren().get(j).getAttr_id() != null) {
                            if (attributesModelArrayList.get(i).getChildren().get(j).getAttr_id().toLowerCase().equalsIgnoreCase("color") && !TextUtils.isEmpty(attributesModelArrayList.get(i).getChildren().get(j).getValue())) {
                                customAttributeModel.setColorName(attributesModelArrayList.get(i).getChildren().get(j).getValue());
                            } else if (!TextUtils.isEmpty(attributesModelArrayList.get(i).getValue())) {
                                customAttributeModel.setColorName(attributesModelArrayList.get(i).getValue());
                            }
                            if (attributesModelArrayList.get(i).getChildren().get(j).getAttr_id().toLowerCase().equalsIgnoreCase("size") && !TextUtils.isEmpty(attributesModelArrayList.get(i).getChildren().get(j).getValue())) {
                                customAttributeModel.setSizeName(attributesModelArrayList.get(i).getChildren().get(j).getValue());
                            } else if (!TextUtils.isEmpty(attributesModelArrayList.get(i).getValue())) {
                                customAttributeModel.setSizeName(attributesModelArrayList.get(i).getValue());
                            }
                            if (attributesModelArrayList.get(i).getChildren().get(j).getQuantity() > 0) {
                                customAttributeModel.setQuantity(attributesModelArrayList.get(i).getChildren().get(j).getQuantity());
                            }
                            customAttributeModelArrayList.add(customAttributeModel);
                        }
                    }
                } else {
                    // An attribute without children counts only if its attr_id is non-empty. It
                    // sets colour or size and blanks the other. Any other attr_id adds an entry
                    // with neither set.
                    if (!TextUtils.isEmpty(attributesModelArrayList.get(i).getAttr_id())) {
                        CustomAttributeModel customAttributeModel = new CustomAttributeModel();

                        if (attributesModelArrayList.get(i).getAttr_id().toLowerCase().equalsIgnoreCase("color") && !TextUtils.isEmpty(attributesModelArrayList.get(i).getValue())) {
                            customAttributeModel.setColorName(attributesModelArrayList.get(i).getValue());
                            customAttributeModel.setSizeName("");
                        } else if (attributesModelArrayList.get(i).getAttr_id().toLowerCase().equalsIgnoreCase("size") && !TextUtils.isEmpty(attributesModelArrayList.get(i).getValue())) {
                            customAttributeModel.setSizeName(attributesModelArrayList.get(i).getValue());
                            customAttributeModel.setColorName("");
                        }


                        // A quantity of zero or less is not copied, so the entry keeps the default
                        // from CustomAttributeModel.
                        if (attributesModelArrayList.get(i).getQuantity() > 0) {
                            customAttributeModel.setQuantity(attributesModelArrayList.get(i).getQuantity());
                        }
                        customAttributeModelArrayList.add(customAttributeModel);
                    }
                }
            }
        }
    }

    @Override
    public void getShareClick(int position) {
        if (productDataItemArrayList.get(position) != null) {
            // Must run before the bundle is filled, so the attribute list sent below belongs to
            // this item and not to one tapped earlier.
            attributeData(productDataItemArrayList.get(position).getAttributes());
            intent = new Intent(context, EditItemActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromDetail", false);
            bundle.putString("product_id", productDataItemArrayList.get(position).getId());
            bundle.putSerializable("product_item", productDataItemArrayList.get(position));
            bundle.putSerializable("customAttributeModel", customAttributeModelArrayList);
            // The edit screen gets the item twice: as a whole under "product_item", and as
            // separate id and quantity extras.
            bundle.putInt("quantity", productDataItemArrayList.get(position).getQuantity());
            intent.putExtra("bundle", bundle);
            startActivity(intent);
        }
    }

    @Override
    public void getWishClick(int position) {
        // Removal is never immediate. It goes through the confirmation dialog first.
        confirmDeleteDialog(position, getActivity());
    }

    @Override
    public void getCategoryClick(int position, int categoryPosition) {

    }

    @Override
    public void getRandomViewClick(int position) {

    }

    @Override
    public void getRandomViewShareClick(int position) {

    }

    @Override
    public void getRandomViewWishClick(int position) {

    }

    /**
     * The position is fixed when the dialog is built, and the item at that index is read only when
     * Yes is pressed.
     */
    public void confirmDeleteDialog(final int position, Activity activity) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle("Are you sure you want to delete?");
        alertDialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The check happens when Yes is pressed, so a connection lost while the dialog was
                // open is caught here.
                if (CommonUtils.isNetworkConnected(context)) {
                    productDataItemArrayList.get(position).getId();
                    if (productDataItemArrayList != null && productDataItemArrayList.size() > 0) {
                        if (productDataItemArrayList.get(position).getId() != null) {
                            // The full-list spinner covers the request, and getWishListApi also
                            // blocks touches until it ends.
                            fragmentWishListBinding.progressList.setVisibility(View.VISIBLE);
                            getWishListApi(productDataItemArrayList.get(position).getId(), position);
                        }
                    }
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });

        alertDialog.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = alertDialog.create();
        alert.show();

    }

    /**
     * Sends the product id to the wish-update endpoint. On success the row at position is removed
     * locally instead of reloading the list.
     */
    private void getWishListApi(String product_id, int position) {
        WishRequsetModel wishRequsetModel = new WishRequsetModel();
        wishRequsetModel.setProduct(product_id);
        Activity activity = (Activity) context;
        // The whole window ignores touches while the request runs. Both callbacks clear the flag,
        // otherwise the screen would stay frozen.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        retrofit2.Call<WishResponseModel> call = APIExecutor.getApiAuthService(context, "authkey").callUpdateWishApi(wishRequsetModel);
        call.enqueue(new Callback<WishResponseModel>() {
            @Override
            public void onResponse(Call<WishResponseModel> call, Response<WishResponseModel> response) {
                fragmentWishListBinding.progressList.setVisibility(View.GONE);
                Activity activity = (Activity) context;
                // The touch block is lifted before checking the result, so error paths also
                // unfreeze the screen.
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                if (response.isSuccessful()) {
                    if (response != null && response.body() != null) {
                        ProductDataItem productDataItem = new ProductDataItem();

                        productDataItem.setId(productDataItemArrayList.get(position).getId());
                        productDataItem.setAmount(productDataItemArrayList.get(position).getAmount());
                        productDataItem.setBrand(productDataItemArrayList.get(position).getBrand());
                        productDataItem.setBrand_name(productDataItemArrayList.get(position).getBrand_name());
                        productDataItem.setMax_price(productDataItemArrayList.get(position).getMax_price());
                        productDataItem.setMin_price(productDataItemArrayList.get(position).getMin_price());
                        productDataItem.setQuantity(productDataItemArrayList.get(position).getQuantity());
                        if (response.body().getWishlist() != null) {
                            productDataItem.setWishlists(response.body().getWishlist());
                        } else {
                            productDataItem.setWishlists(null);
                        }
                        // Removal by index shifts every later item down by one before the grid is
                        // notified.
                        productDataItemArrayList.remove(position);
                        wishListAdapter.notifyDataSetChanged();
                        // Removing the last item switches to the empty-state text.
                        if (productDataItemArrayList != null && productDataItemArrayList.size() > 0) {
                            fragmentWishListBinding.llWish.setVisibility(View.VISIBLE);
                            fragmentWishListBinding.tvNoDataFound.setVisibility(View.GONE);
                        } else {
                            fragmentWishListBinding.llWish.setVisibility(View.GONE);
                            fragmentWishListBinding.tvNoDataFound.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    // The error handling is the same as for list loading: 401 opens the logout
                    // dialog, anything else shows the server message if one can be parsed.
                    if (response.code() == 401) {
                        DialogUtils.logoutDialog(context);
                    } else {
                        APIErrorModel apiErrorModel = null;
                        try {
                            apiErrorModel = new Gson().fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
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
            public void onFailure(Call<WishResponseModel> call, Throwable t) {
                Activity activity = (Activity) context;
                // On network failure the touch block and spinner are cleared too, and nothing is
                // removed.
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                fragmentWishListBinding.progressList.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });

    }
}
