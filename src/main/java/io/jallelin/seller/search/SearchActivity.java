/*
 * Shows a searchable, paged, two-column product grid and handles taps on its rows. Each query goes
 * through getProductListApi, whether it comes from typing, the keyboard's search action or
 * scrolling near the end of the grid. That method adds the ids of categories and suppliers picked
 * in the filter from the starting intent, plus a price range, and requests the current pageNo. A
 * response is applied only if it still matches the page and search text it was sent for; page 1
 * replaces the list and later pages append to it. The list is shared with the adapter, so each
 * change is followed by a notify call. Row taps open product details, share opens the edit screen
 * with flattened attributes, and the wish control toggles the wishlist through a separate request.
 */
package io.jallelin.seller.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.ActivitySearchBinding;
import io.jallelin.seller.dshboard.home.HomeFragment;
import io.jallelin.seller.dshboard.home.Positionable;
import io.jallelin.seller.dshboard.productdetails.ItemDetailsActivity;
import io.jallelin.seller.dshboard.requestmodel.WishRequsetModel;
import io.jallelin.seller.dshboard.responsemodel.AttributesModel;
import io.jallelin.seller.dshboard.responsemodel.ChildAttribute;
import io.jallelin.seller.dshboard.responsemodel.CustomAttributeModel;
import io.jallelin.seller.dshboard.responsemodel.HomeProductDataItem;
import io.jallelin.seller.dshboard.responsemodel.HomeProductResponse;
import io.jallelin.seller.dshboard.responsemodel.MediaData;
import io.jallelin.seller.dshboard.responsemodel.ProductDataItem;
import io.jallelin.seller.dshboard.responsemodel.WishResponseModel;
import io.jallelin.seller.filter.CategoriesDataModel;
import io.jallelin.seller.filter.FilterDataResponse;
import io.jallelin.seller.filter.FilterModel;
import io.jallelin.seller.filter.SupplierDataModel;
import io.jallelin.seller.share.EditItemActivity;
import io.jallelin.seller.utils.CommonUtils;
import io.jallelin.seller.utils.DialogUtils;
import io.jallelin.seller.utils.EndlessRecyclerOnScrollListener;
import io.jallelin.seller.utils.analytics.FBAppEventTracking;
import io.jallelin.seller.webservice.APIErrorModel;
import io.jallelin.seller.webservice.APIExecutor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passed to the adapter as the receiver of its per-row click callbacks, each naming a position in
 * productDataItemArrayList.
 */
public class SearchActivity extends AppCompatActivity implements Positionable {

    private ActivitySearchBinding binding;
    private Context context;
    /**
     * Public and static, so one value is shared by every instance of this screen. onCreate sets it
     * to true, and only while it is true does getProductListApi gather filter ids and the price
     * range.
     */
    public static boolean flagApplyFilter;
    private Intent intent;
    private SearchListAdapter searchListAdapter;
    /**
     * Page asked for by the most recent request. Any response carrying another page number is
     * dropped, and a failed later page steps it back by one.
     */
    private int pageNo = 1;
    /**
     * Last page reported by the server. It stays 0 until a response sets it, and while it is 0
     * scrolling never requests more pages.
     */
    private int maxPage = 0;
    /**
     * Trimmed query of the most recent request. Callbacks compare their own copy against this
     * field to detect stale answers.
     */
    private String searchText;
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    private GridLayoutManager gridLayout;
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListenerSupplier;
    /**
     * The adapter holds this same list, so it is cleared and filled in place and never reassigned.
     */
    private ArrayList<HomeProductDataItem> productDataItemArrayList = new ArrayList<>();
    /**
     * Both id lists are cleared and rebuilt at the start of every request, so ids from an earlier
     * filter pass never pile up.
     */
    private ArrayList<String> supplierLists = new ArrayList<>();
    private ArrayList<String> categoriesLists = new ArrayList<>();
    /**
     * Filled by attributeData and overwritten on each call, so it only ever holds the attributes
     * of the last product tapped or shared.
     */
    private ArrayList<CustomAttributeModel> customAttributeModelArrayList = new ArrayList<>();
    /**
     * Filter passed in through the intent. It stays null when no filter was given, and every
     * request is then sent without category or supplier ids.
     */
    private FilterModel filterModel;
    private FilterDataResponse filterDataResponse;

    private Timer timer;
    /**
     * Sent as "min-max". It is never cleared, so once set it keeps being sent even when a later
     * filter has no range.
     */
    private String priceRange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
        setContentView();
        // Set before the first request so the intent's filter applies to the initial load.
        flagApplyFilter = true;
        getIntentData();
        // Must run before setAdapter, which casts context to Activity for the adapter.
        initialization();
        setClick();
        // setAdapter creates gridLayout, which endlessRecyclerConfig hands to the scroll listener,
        // so these two calls must stay in this order.
        setAdapter();
        endlessRecyclerConfig();
        textWatcher();
        // Initial load with an empty query, which shows the first page of all products that match
        // the filter.
        if (CommonUtils.isNetworkConnected(context)) {
            searchText = "";
            pageNo = 1;
            maxPage = 0;
            productDataItemArrayList.clear();
            getProductListApi(searchText);
            binding.progressList.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }


        editTextSearchListener();
    }

    private void setContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
    }

    private void setFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void textWatcher() {

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            // Every edit starts a fresh page-1 request and empties the grid at once. Typing "shoe"
            // then adding a space sends two page-1 requests for "shoe"; both answers pass the
            // stale check, but each clears the list before adding, so nothing is shown twice.
            public void afterTextChanged(Editable s) {
                if (CommonUtils.isNetworkConnected(context)) {
                    searchText = binding.etSearch.getText().toString().trim();
                    pageNo = 1;
                    maxPage = 0;
                    productDataItemArrayList.clear();
                    searchListAdapter.notifyDataSetChanged();
                    getProductListApi(searchText);
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }


        });
    }

    private void getProductListApi(final String searchText) {

        // Emptied before every request, including when flagApplyFilter is false, so those calls
        // send empty lists.
        categoriesLists.clear();
        supplierLists.clear();
        if (flagApplyFilter) {

            // Only entries that are non-null, marked selected and have a non-empty id are sent.
            // For example, selected categories with ids "4" and "9" and an unselected one with id
            // "7" produce the list ["4", "9"].
            if (filterModel != null && null != filterModel && null != filterModel.getCategoriesDataModelArrayList() && filterModel.getCategoriesDataModelArrayList().size() > 0) {
                ArrayList<CategoriesDataModel> categoriesDataModelArrayList = filterModel.getCategoriesDataModelArrayList();
                if (null != categoriesDataModelArrayList && filterModel.getCategoriesDataModelArrayList().size() > 0) {
                    for (int i = 0; i < filterModel.getCategoriesDataModelArrayList().size(); i++) {
                        if (filterModel.getCategoriesDataModelArrayList().get(i) != null && filterModel.getCategoriesDataModelArrayList().get(i).isCategorySelected() && !TextUtils.isEmpty(filterModel.getCategoriesDataModelArrayList().get(i).getId())) {
                            categoriesLists.add(filterModel.getCategoriesDataModelArrayList().get(i).getId());
                        }
                    }
                }

                if (filterModel.getSupplierDataArrayList() != null && filterModel.getSupplierDataArrayList().size() > 0) {
                    for (int i = 0; i < filterModel.getSupplierDataArrayList().size(); i++) {
                        if (filterModel.getSupplierDataArrayList().get(i) != null && filterModel.getSupplierDataArrayList().get(i).isSupplierCheck() && !TextUtils.isEmpty(filterModel.getSupplierDataArrayList().get(i).getId())) {
                            supplierLists.add(filterModel.getSupplierDataArrayList().get(i).getId());
                        }

                    }
                }

                // Both bounds must be non-empty. A minimum of "100" and a maximum of "500" give
                // "100-500"; if either bound is missing, the earlier value of priceRange is kept.
                if ((!TextUtils.isEmpty(filterModel.getMinPriceRange())) && (!TextUtils.isEmpty(filterModel.getMaxPriceRange()))) {
                    priceRange = filterModel.getMinPriceRange() + "-" + filterModel.getMaxPriceRange();
                }


            }

        }

        // The page this call asks for. An answer for another page or search text than the one last
        // asked for is dropped, so a late answer cannot replace or mix into the current results.
        final int page = pageNo;
        // The page number, trimmed query, id lists and price range are all passed to the same
        // endpoint. The service is built on each call with the literal key name shown.
        final Call<HomeProductResponse> call = APIExecutor.getApiAuthService(this, "authkey").productList(pageNo, searchText, categoriesLists, supplierLists, priceRange);
        Log.e("URL", "Page Number  " + pageNo);
        Log.e("URL", "Product Url  " + call.request().url().toString());
        call.enqueue(new Callback<HomeProductResponse>() {
            @Override
            public void onResponse(Call<HomeProductResponse> call, Response<HomeProductResponse> response) {
                // If page 3 was requested and the user then typed, pageNo is back at 1, so the
                // page-3 answer has 3 != 1 and is ignored. Likewise an answer for "sho" is ignored
                // once the field holds "shoe".
                if (page != pageNo || !searchText.equals(SearchActivity.this.searchText)) {
                    return;
                }

                // Both spinners are hidden on any response to the current request, whether success
                // or error.
                binding.itemProgressBar.setVisibility(View.GONE);
                binding.progressList.setVisibility(View.GONE);

                if (response.isSuccessful()) {

                    if (null != response && null != response.body() && null != response.body().getData()) {

                        // Reported on every successful page of a query, later pages included.
                        FBAppEventTracking.logSearchedEvent("product", response.body().getData().toString(), "100", searchText, true);


                        // A page-1 answer replaces the list and resets the scroll listener to page
                        // 1, so paging starts over for the new results.
                        if (pageNo == 1) {
                            productDataItemArrayList.clear();
                            endlessRecyclerOnScrollListener.reset(1, false);
                        }

                        // A last_page of 0 or less leaves the previous maxPage in place.
                        if (response.body().getLast_page() > 0) {
                            maxPage = response.body().getLast_page();
                        }
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            productDataItemArrayList.addAll(response.body().getData());
                        }
                        searchListAdapter.notifyDataSetChanged();
                        Log.e("URL", "Page Count  " + pageNo);

                    }

                    // Shows the empty-state text whenever the list is empty after a successful
                    // response, including when the body held no data.
                    if (null != productDataItemArrayList && productDataItemArrayList.size() > 0) {
                        binding.rvItems.setVisibility(View.VISIBLE);
                        binding.tvNoDataFound.setVisibility(View.GONE);
                    } else {
                        binding.rvItems.setVisibility(View.GONE);
                        binding.tvNoDataFound.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A later page that failed is asked for again on the next scroll.
                    if (pageNo > 1) {
                        pageNo = pageNo - 1;
                        endlessRecyclerOnScrollListener.reset(pageNo, false);
                    }
                    // A 401 means the session is no longer accepted, so the logout dialog is shown
                    // instead of an error message.
                    if (response.code() == 401) {
                        DialogUtils.logoutDialog(context);
                    } else {
                        APIErrorModel model = null;
                        try {
                            // The error body is read as JSON. If reading or parsing fails, model
                            // stays null and no message is shown.
                            model = new Gson().fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                        } catch (JsonSyntaxException | IOException e) {
                            e.printStackTrace();
                        }

                        if (model != null) {
                            if (model.getMessage() != null) {
                                Toast.makeText(context, model.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<HomeProductResponse> call, Throwable t) {
                if (page != pageNo || !searchText.equals(SearchActivity.this.searchText)) {
                    return;
                }
                // On a network failure the list is left as it was, and a later page that failed is
                // asked for again on the next scroll.
                if (pageNo > 1) {
                    pageNo = pageNo - 1;
                    endlessRecyclerOnScrollListener.reset(pageNo, false);
                }
                binding.itemProgressBar.setVisibility(View.GONE);
                binding.progressList.setVisibility(View.GONE);
                Toast.makeText(context, "Something Went Wrong! Please try Again.", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void editTextSearchListener() {

        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Unlike the text watcher, this does not clear the list right away. The page-1
                // answer clears and refills it, so old results stay visible until then.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (CommonUtils.isNetworkConnected(context)) {
                        pageNo = 1;
                        maxPage = 0;
                        searchText = binding.etSearch.getText().toString().trim();
                        getProductListApi(searchText);
                        binding.progressList.setVisibility(View.VISIBLE);
                        // Hides the soft keyboard from whichever view holds focus after the search
                        // is sent.
                        View view = getCurrentFocus();
                        if (view != null) {
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                    // Returning true consumes the search action; other actions return false so the
                    // editor handles them as usual.
                    return true;
                }
                return false;
            }
        });
    }

    private void endlessRecyclerConfig() {
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(gridLayout) {
            @Override
            public void onLoadMore(int current_page) {

                // The listener's current_page argument is ignored, and paging follows pageNo and
                // maxPage instead. With pageNo 2 and maxPage 3 this requests page 3; after that
                // pageNo equals maxPage and no further requests are made.
                if (pageNo < maxPage) {
                    if (pageNo < maxPage) {
                        pageNo = pageNo + 1;
                    }


                    if (CommonUtils.isNetworkConnected(context)) {
                        getProductListApi(searchText);
                        // The small bottom spinner marks a later-page load, while progressList
                        // marks a first-page load. The response callbacks hide both.
                        binding.itemProgressBar.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                }
            }

        };
        binding.rvItems.addOnScrollListener(endlessRecyclerOnScrollListener);

    }


    private void setAdapter() {
        // Two columns per row. The adapter receives the shared list and this activity as its click
        // receiver.
        searchListAdapter = new SearchListAdapter((Activity) context, productDataItemArrayList, this);
        gridLayout = new GridLayoutManager(context, 2);
        binding.rvItems.setLayoutManager(gridLayout);
        binding.rvItems.setAdapter(searchListAdapter);
    }


    private void getIntentData() {
        try {
            intent = getIntent();
            // If the intent has no "bundle" extra, args is null and the resulting exception is
            // caught, so filterModel stays null and searches run unfiltered.
            Bundle args = intent.getBundleExtra("bundle");
            filterModel = (FilterModel)
                    args.getSerializable("filter_model_data");
            if (null != filterModel) {
                // The home screen's static flag is set as well whenever a filter arrives here.
                HomeFragment.flagApplyFilter = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setClick() {

        binding.ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    private void initialization() {
        context = this;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != timer) {
            timer.cancel();
        }
    }


    @Override
    public void onBackPressed() {
        finish();
        // Closes with an exit animation toward the top and no enter animation for the screen
        // underneath.
        overridePendingTransition(0, R.anim.exit_to_top);
    }

    @Override
    public void getViewClick(int position) {

        // Any exception, such as a position outside the list, is caught and logged, and the tap
        // then does nothing.
        try {
            // Click On Item

            if (null != productDataItemArrayList && productDataItemArrayList.get(position) != null
                    && null != productDataItemArrayList.get(position).getId() && productDataItemArrayList.get(position).getId().length() > 0) {
                // Builds the attribute list for the opened product.
                if (productDataItemArrayList.get(position).getAttributes() != null) {
                    attributeData(productDataItemArrayList.get(position).getAttributes());
                }

                // Only the product id is passed. SINGLE_TOP reuses the details screen if it is
                // already at the top of the stack.
                intent = new Intent(context, ItemDetailsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("product_id", productDataItemArrayList.get(position).getId());
                startActivity(intent);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flattens a product's attributes into one CustomAttributeModel per usable entry. Each
     * non-null child with an attr_id gives one entry: its colour or size comes from the child's
     * value when the child's name is "color" or "size" (any case), and otherwise from the parent's
     * value. For example, a parent with value "Red" and a child named "size" with value "M" and
     * quantity 4 gives colour "Red", size "M" and quantity 4. An attribute without children gives
     * one entry, matched by its attr_id.
     */
    private void attributeData(ArrayList<AttributesModel> attributesModelArrayList) {
        customAttributeModelArrayList.clear();
        if (null != attributesModelArrayList && attributesModelArrayList.size() > 0) {

            for (int i = 0; i < attributesModelArrayList.size(); i++) {

                // Children take precedence. An attribute that has children but no attr_id still
                // yields one entry per qualifying child.
                if (null != attributesModelArrayList && attributesModelArrayList.get(i) != null && attributesModelArrayList.get(i).getChildren() != null && attributesModelArrayList.get(i).getChildren().size() > 0) {

                    for (int j = 0; j < attributesModelArrayList.get(i).getChildren().size(); j++) {
                        CustomAttributeModel customAttributeModel = new CustomAttributeModel();
                        if (null != attributesModelArrayList.get(i).getChildren().get(j) && attributesModelArrayList.get(i).getChildren().get(j).getAttr_id() != null) {
                            if (attributesModelArrayList.get(i).getChildren().get(j).getName().toLowerCase().equalsIgnoreCase("color") && !TextUtils.isEmpty(attributesModelArrayList.get(i).getChildren().get(j).getValue())) {
                                customAttributeModel.setColorName(attributesModelArrayList.get(i).getChildren().get(j).getValue());
                            } else if (!TextUtils.isEmpty(attributesModelArrayList.get(i).getValue())) {
                                customAttributeModel.setColorName(attributesModelArrayList.get(i).getValue());
                            }

                            if (attributesModelArrayList.get(i).getChildren().get(j).getName().toLowerCase().equalsIgnoreCase("size") && !TextUtils.isEmpty(attributesModelArrayList.get(i).getChildren().get(j).getValue())) {
                                customAttributeModel.setSizeName(attributesModelArrayList.get(i).getChildren().get(j).getValue());
                            } else if (!TextUtils.isEmpty(attributesModelArrayList.get(i).getValue())) {
                                customAttributeModel.setSizeName(attributesModelArrayList.get(i).getValue());
                            }

                            // Quantity is set only when positive, so zero or negative counts leave
                            // the model's default in place.
                            if (attributesModelArrayList.get(i).getChildren().get(j).getQuantity() > 0) {
                                customAttributeModel.setQuantity(attributesModelArrayList.get(i).getChildren().get(j).getQuantity());
                            }
                            customAttributeModelArrayList.add(customAttributeModel);

                        }

                    }

                } else if (!TextUtils.isEmpty(attributesModelArrayList.get(i).getAttr_id())) {
                    CustomAttributeModel customAttributeModel = new CustomAttributeModel();
                    // When attr_id is neither "color" nor "size", or the value is empty, no names
                    // are set, but the entry is still added with its quantity.
                    if (attributesModelArrayList.get(i).getAttr_id().toLowerCase().equalsIgnoreCase("color") && !TextUtils.isEmpty(attributesModelArrayList.get(i).getValue())) {
                        customAttributeModel.setColorName(attributesModelArrayList.get(i).getValue());
                        customAttributeModel.setSizeName("");
                    } else if (attributesModelArrayList.get(i).getAttr_id().toLowerCase().equalsIgnoreCase("size") && !TextUtils.isEmpty(attributesModelArrayList.get(i).getValue())) {
                        customAttributeModel.setSizeName(attributesModelArrayList.get(i).getValue());
                        customAttributeModel.setColorName("");
                    }

                    if (attributesModelArrayList.get(i).getQuantity() > 0) {
                        customAttributeModel.setQuantity(attributesModelArrayList.get(i).getQuantity());
                    }
                    customAttributeModelArrayList.add(customAttributeModel);
                }
            }

        }
    }

    @Override
    public void getCategoryClick(int position, int categoryPosition) {

    }

    @Override
    public void getShareClick(int position) {
        try {

            if (null != productDataItemArrayList && productDataItemArrayList.size() > 0 && null != productDataItemArrayList.get(position)) {
                // The edit screen receives isFromDetail false, the product id, the flattened
                // attributes and the product's quantity in one bundle under "bundle".
                intent = new Intent(context, EditItemActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                Bundle args = new Bundle();
                args.putBoolean("isFromDetail", false);
                args.putString("product_id", productDataItemArrayList.get(position).getId());
                // The attribute list is built for the shared product itself.
                attributeData(productDataItemArrayList.get(position).getAttributes());
                // The attributes are put in after attributeData has rebuilt them for this
                // position, so the bundle matches the shared product.
                args.putSerializable("customAttributeModel", customAttributeModelArrayList);
                args.putInt("quantity", productDataItemArrayList.get(position).getQuantity());
                intent.putExtra("bundle", args);
                startActivity(intent);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void getWishClick(final int position) {

        try {
            if (CommonUtils.isNetworkConnected(context)) {
                // The request is sent only for an in-range row whose product has a non-null id. An
                // out-of-range position is caught below and ignored.
                if (null != productDataItemArrayList && productDataItemArrayList.size() > 0 && null != productDataItemArrayList.get(position) && productDataItemArrayList.get(position).getId() != null) {
                    // Toggle wishlist state
                    getWishListApi(productDataItemArrayList.get(position).getId(), position);
                }
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Position is captured when the request is sent and used to update that row when the response
     * arrives, if the row still holds the product.
     */
    private void getWishListApi(String productId, final int position) {
        WishRequsetModel wishRequsetModel = new WishRequsetModel();
        wishRequsetModel.setProduct(productId);
        // The product id is sent and the server toggles it. The local state is changed only after
        // a successful response.
        APIExecutor.getApiAuthService(context, "authkey").callUpdateWishApi(wishRequsetModel).enqueue(new Callback<WishResponseModel>() {
            @Override
            public void onResponse(Call<WishResponseModel> call, Response<WishResponseModel> response) {
                if (response.isSuccessful()) {

                    // Nothing is flipped when the list changed under the request and the row no
                    // longer holds the product.
                    if (response != null && response.body() != null && position < productDataItemArrayList.size()
                            && productId.equals(productDataItemArrayList.get(position).getId())) {
                        // Make wishlist

                        List<MediaData> media = new ArrayList<>();
                        media.add(productDataItemArrayList.get(position).getMedia());
                        ProductDataItem productDataItem = new ProductDataItem();

                        productDataItem.setId(productDataItemArrayList.get(position).getId());
                        productDataItem.setAmount(productDataItemArrayList.get(position).getAmount());
                        productDataItem.setBrand(productDataItemArrayList.get(position).getBrand());
                        productDataItem.setBrand_name(productDataItemArrayList.get(position).getBrand_name());
                        productDataItem.setMax_price(productDataItemArrayList.get(position).getMax_price());
                        productDataItem.setMin_price(productDataItemArrayList.get(position).getMin_price());
                        productDataItem.setQuantity(productDataItemArrayList.get(position).getQuantity());
                        if (productDataItemArrayList.get(position).getUser_product() != null) {
                            productDataItem.setUser_product(productDataItemArrayList.get(position).getUser_product());
                        }
                        if (productDataItemArrayList.get(position).getMedia() != null) {
                            productDataItem.setMedia(media);
                        }
                        if (productDataItemArrayList.get(position).getAttributes() != null) {
                            productDataItem.setAttributes(productDataItemArrayList.get(position).getAttributes());
                        }

                        if (productDataItemArrayList.get(position).getBdpin() != null) {
                            productDataItem.setBdpin(productDataItemArrayList.get(position).getBdpin());
                        }

                        if (productDataItemArrayList.get(position).getColor() != null) {
                            productDataItem.setColor(productDataItemArrayList.get(position).getColor());
                        }

                        if (productDataItemArrayList.get(position).getCreated_at() != null) {
                            productDataItem.setCreated_at(productDataItemArrayList.get(position).getCreated_at());
                        }
                        if (productDataItemArrayList.get(position).getDescription() != null) {
                            productDataItem.setDescription(productDataItemArrayList.get(position).getDescription());
                        }
                        if (productDataItemArrayList.get(position).getLength() != null) {
                            productDataItem.setLength(productDataItemArrayList.get(position).getLength());
                        }
                        if (productDataItemArrayList.get(position).getModel() != null) {
                            productDataItem.setModel(productDataItemArrayList.get(position).getModel());
                        }
                        if (productDataItemArrayList.get(position).getOrganization() != null) {
                            productDataItem.setOrganization(productDataItemArrayList.get(position).getOrganization());
                        }
                        if (productDataItemArrayList.get(position).getName() != null) {
                            productDataItem.setName(productDataItemArrayList.get(position).getName());
                        }
                        if (productDataItemArrayList.get(position).getMax_price() != null) {
                            productDataItem.setMax_price(productDataItemArrayList.get(position).getMax_price());
                        }
                        if (productDataItemArrayList.get(position).getMin_price() != null) {
                            productDataItem.setMin_price(productDataItemArrayList.get(position).getMin_price());
                        }

                        // Inverts the row's current flag. The list item stores it as the string
                        // "1" or "0".
                        if (productDataItemArrayList.get(position).isWishlist()) {
                            productDataItem.setWishlist(false);
                            productDataItemArrayList.get(position).setWishlist("0");
                        } else {
                            productDataItem.setWishlist(true);
                            productDataItemArrayList.get(position).setWishlist("1");
                        }

                        // Redraws only the changed row, so the rest of the grid keeps its scroll
                        // position and views.
                        searchListAdapter.notifyItemChanged(position);
                    }


                } else {
                    // Error handling mirrors the product list request: a 401 shows the logout
                    // dialog, and otherwise the server's message is shown if the body parses.
                    if (response.code() == 401) {
                        DialogUtils.logoutDialog(context);
                    } else {
                        APIErrorModel model = null;
                        try {
                            model = new Gson().fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                        } catch (JsonSyntaxException | IOException e) {
                            e.printStackTrace();
                        }

                        if (model != null) {
                            if (model.getMessage() != null) {
                                Toast.makeText(context, model.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<WishResponseModel> call, Throwable t) {
                // On a network failure the row keeps its previous wish state.
                Toast.makeText(context, "Something Went Wrong! Please try Again.", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Nothing happens for this callback on this screen, and the same holds for the two empty
     * callbacks below.
     */
    @Override
    public void getRandomViewClick(int position) {

    }

    @Override
    public void getRandomViewShareClick(int position) {

    }

    @Override
    public void getRandomViewWishClick(int position) {

    }
}
