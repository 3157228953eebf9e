/*
 * Shows the seller home screen: a two-column grid of products, loaded page by page from the
 * server, with a full-width category row at the top and a full-width top-selling row among the
 * products. onViewCreated reads the filter arguments, binds header views from the host activity,
 * builds the adapter and grid, then requests categories. A successful category response chains the
 * first product page request, and the scroll listener's onLoadMore requests each further page
 * until maxPage is reached. Keyboard search, clearing the field and category taps reset paging to
 * page 1 and reuse getProductListApi, which rebuilds the category, supplier and price filters from
 * shared fields. Adapter callbacks through Positionable open product details or the edit screen,
 * or toggle a wishlist entry and redraw the affected row.
 */
package io.jallelin.seller.dshboard.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.FragmentHomeBinding;
import io.jallelin.seller.dshboard.productdetails.ItemDetailsActivity;
import io.jallelin.seller.dshboard.requestmodel.WishRequsetModel;
import io.jallelin.seller.dshboard.responsemodel.AttributesModel;
import io.jallelin.seller.dshboard.responsemodel.CustomAttributeModel;
import io.jallelin.seller.dshboard.responsemodel.HomeProductDataItem;
import io.jallelin.seller.dshboard.responsemodel.HomeProductResponse;
import io.jallelin.seller.dshboard.responsemodel.WishResponseModel;
import io.jallelin.seller.filter.CategoriesDataModel;
import io.jallelin.seller.filter.FilterActivity;
import io.jallelin.seller.filter.FilterDataResponse;
import io.jallelin.seller.filter.FilterModel;
import io.jallelin.seller.modal.BannerInfo;
import io.jallelin.seller.search.SearchActivity;
import io.jallelin.seller.share.EditItemActivity;
import io.jallelin.seller.tutorial.CirclePageIndicator;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements Positionable so the grid adapter can report taps on product cards, top-selling cards
 * and categories back to the fragment, which owns the lists and starts the screens and requests.
 */
public class HomeFragmentRevamped extends Fragment implements Positionable {

    /**
     * Static, so one value is shared by every instance and outlives the fragment. onViewCreated
     * resets it to false and getIntentData then sets it from the 'applied_filter' argument. While
     * it is true, a product request with selection type 0 sends the ids and price range held in
     * filterModel.
     */
    public static boolean flagApplyFilter;
    /**
     * Page requested next by getProductListApi. Page 1 replaces the rows and higher pages append
     * to them; paging stops once it reaches maxPage.
     */
    private int pageNo = 1;
    /**
     * Last page reported by the server. It stays 0 until a response carries a positive last_page,
     * so onLoadMore requests nothing before the first page arrives (1 < 0 is false).
     */
    private long maxPage = 0;
    private FragmentHomeBinding fragmentHomeBinding;
    private Context context;
    private TextView tvHeader;
    private ItemsListAdapter itemsListAdapter;
    private CategoryAdapter categoryAdapter;
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    private GridLayoutManager lLayout;
    private LinearLayoutManager linearLayoutManager;

    private Intent intent;
    private FilterDataResponse filterDataResponse;
    private FilterModel filterModel;
    /**
     * Sent with every product page, so paging through search results keeps the same query. It is
     * set by the keyboard search action and cleared when the field empties or a category is
     * tapped.
     */
    private String searchText = "";
    private ImageView ivSearch, ivHeaderRight;
    /**
     * Products shown in the grid, in server order. Page 1 replaces its contents and later pages
     * append to them. Click callbacks index it directly with the position the adapter reports.
     */
    private ArrayList<HomeProductDataItem> productDataItemArrayList = new ArrayList<>();
    /**
     * Both id lists are rebuilt on each product request. categoryIds instead holds the single
     * tapped category when the selection type is 1.
     */
    private ArrayList<String> supplierIds = new ArrayList<>();
    private ArrayList<String> categoryIds = new ArrayList<>();
    private LinearLayout llMain;
    /**
     * Sent as "min-max", for example "100-500". It is only assigned when an applied filter has
     * both bounds, and no request resets it, so once set it goes with every later request.
     */
    private String priceRange = "";
    /**
     * Attributes of the product last opened or shared. Each share callback rebuilds it from the
     * product it shares before sending it.
     */
    private ArrayList<CustomAttributeModel> customAttributeModelArrayList = new ArrayList<>();
    /**
     * Categories for the top row. The adapter, the span lookup and the wishlist row offset all
     * read its size, and getCategoryClick indexes it by the tapped selection.
     */
    private ArrayList<CategoriesDataModel> categoriesList = new ArrayList<>();
    /**
     * Top-selling products for the strip row; whether it is empty decides if the grid has that
     * full-width row at all.
     */
    private ArrayList<HomeProductDataItem> topSellingProductsList = new ArrayList<>();
    /**
     * Id of the category last tapped; it is sent as the only category id when categorySelected is
     * 1.
     */
    private String selectedCategory;
    /**
     * Selection type passed to getProductListApi: 0 uses the applied filter if there is one, and 1
     * uses selectedCategory. The keyboard search and an emptied field set it back to 0.
     */
    private int categorySelected = 0;
    /**
     * Adapter position of the row last redrawn after a wishlist toggle, computed in getWishListApi
     * from the list index.
     */
    private int pos;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for toasts, system services, intents and the casts to Activity made by click
        // handlers and network callbacks.
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The binding is kept because the callbacks reach the progress bars, the item list and the
        // search field through it.
        fragmentHomeBinding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_home_revamped, container, false);
        return fragmentHomeBinding.getRoot();
    }


    /**
     * Method called when fragment view is created successfully
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset first, so a new view starts unfiltered unless the arguments read next say a filter
        // is applied.
        flagApplyFilter = false;
        filterDataResponse = new FilterDataResponse();
        // Order matters here. getIntentData sets flagApplyFilter before initializeView picks the
        // filter or close icon. setAdapter creates lLayout before endlessRecyclerConfig hands it
        // to the scroll listener, which would otherwise receive null.
        getIntentData();
        initializeView();
        setView();
        setAdapter();
        endlessRecyclerConfig();
        // With a connection, paging and search state go back to page 1 and the list spinner shows.
        // No request is sent here: the product request is chained from getCategoryListApi below.
        // Without a connection only a toast appears, and the category request still runs.
        if (CommonUtils.isNetworkConnected(context)) {
            searchText = "";
            pageNo = 1;
            maxPage = 0;
            productDataItemArrayList.clear();
            categorySelected = 0;
            fragmentHomeBinding.progressList.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(context,
                    context.getResources().getString(R.string.no_internet_connection),
                    Toast.LENGTH_SHORT).show();
        }
        editTextSearchListener();
        // The right header icon opens the filter screen, passing the loaded categories inside
        // 'filter_data' in a bundle stored under 'bundle'. FLAG_ACTIVITY_SINGLE_TOP reuses a
        // FilterActivity already on top instead of stacking another one.
        ivHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llMain.setVisibility(View.VISIBLE);
                intent = new Intent(context, FilterActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                Bundle bundle = new Bundle();
                if (categoriesList != null) {
                    filterDataResponse.setCategories(categoriesList);
                }
                bundle.putSerializable("filter_data", filterDataResponse);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.enter_from_top, 0);
            }

        });
        // Starts the category request; its success starts the first product page request.
        getCategoryListApi();
    }

    /**
     * Method called to get intent data
     */
    private void getIntentData() {
        // Reads 'filter_model_data' as a FilterModel, then 'applied_filter'. With no arguments
        // bundle the getBoolean call throws and the catch prints the exception, so flagApplyFilter
        // keeps the false set in onViewCreated.
        try {
            if (getArguments() != null && getArguments().getSerializable("filter_model_data") != null) {
                filterModel = (FilterModel) getArguments().getSerializable("filter_model_data");

            }
            flagApplyFilter = getArguments().getBoolean("applied_filter");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void editTextSearchListener() {
        // The keyboard search action starts a fresh query from page 1 with no category. The old
        // rows stay on screen until the page 1 response clears them.
        fragmentHomeBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageNo = 1;
                    maxPage = 0;
                    searchText = fragmentHomeBinding.etSearch.getText().toString().trim();
                    categorySelected = 0;
                    getProductListApi(searchText, categorySelected);
                    fragmentHomeBinding.progressList.setVisibility(View.VISIBLE);
                    // Returning true consumes the search action. Other actions return false and
                    // keep their default handling.
                    return true;

                }
                return false;
            }
        });
        // The header search icon opens SearchActivity instead of using the inline field.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(context, SearchActivity.class);
                startActivity(intent);
            }
        });

        fragmentHomeBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                // Only an emptied field triggers work. The rows are cleared at once and the
                // unfiltered first page is requested, so clearing a search restores the full list.
                // Other text sends nothing until the search action fires.
                if (s.length() == 0) {
                    searchText = "";
                    pageNo = 1;
                    maxPage = 0;
                    productDataItemArrayList.clear();
                    itemsListAdapter.notifyDataSetChanged();
                    categorySelected = 0;
                    getProductListApi(searchText, categorySelected);
                    fragmentHomeBinding.progressList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void getCategoryListApi() {

        // hide keyboard
        if (getActivity() != null) {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                // hideSoftInputFromWindow needs the window token of the focused view; with no
                // focused view the step is skipped.
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
        // Cleared here too; getProductListApi clears and rebuilds the ids again before its own
        // request.
        categoryIds.clear();

        // Sent asynchronously with enqueue. On Android, Retrofit delivers both callbacks on the
        // main thread, so they can touch views directly.
        Call<CategoryResponse> call = APIExecutor.getApiAuthService(context, "authkey")
                .getCategory();
        // Logs the current page number and the request URL at error level under the tag "URL".
        Log.e("URL", "Page Number  " + pageNo);

        Log.e("URL", "Product Url  " + call.request().url().toString());

        call.enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(@NonNull Call<CategoryResponse> call,
                    @NonNull Response<CategoryResponse> response) {

                // Both spinners are hidden on every response, whether it succeeds or not.
                fragmentHomeBinding.itemProgressBar.setVisibility(View.GONE);
                fragmentHomeBinding.progressList.setVisibility(View.GONE);

                if (response.isSuccessful()) {

                    // A successful response without a body or data leaves the categories unchanged
                    // and sends no product request.
                    if (response != null && response.body() != null
                            && response.body().getData() != null) {
                        // The list is replaced, so a view created again does not list every
                        // category twice. The span lookup and the wishlist offset both read its
                        // size.
                        categoriesList.clear();
                        categoriesList.addAll(response.body().getData());
                        // Chained here, so the first product page is laid out after categoriesList
                        // is filled and the span lookup already counts the category row.
                        getProductListApi(searchText, categorySelected);

                    }

                } else {
                    // A 401 shows the logout dialog. Any other error body is parsed as
                    // APIErrorModel JSON and its message, if present, is shown in a toast. A body
                    // that fails to parse is only printed.
                    if (response.code() == 401) {
                        DialogUtils.logoutDialog(context);
                    } else {
                        APIErrorModel apiErrorModel = null;
                        try {
                            Gson gson = new Gson();
                            apiErrorModel = gson.fromJson(
                                    Objects.requireNonNull(response.errorBody()).string(),
                                    APIErrorModel.class);
                        } catch (JsonSyntaxException | IOException e) {
                            e.printStackTrace();
                        }
                        if (apiErrorModel != null && apiErrorModel.getMessage() != null) {
                            Toast.makeText(context, apiErrorModel.getMessage(), Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CategoryResponse> call, @NonNull Throwable t) {
                // Network and conversion failures end here: the spinners are hidden and a generic
                // message is shown.
                fragmentHomeBinding.itemProgressBar.setVisibility(View.GONE);
                fragmentHomeBinding.progressList.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong),
                        Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Method to get product list
     *
     */
    private void getProductListApi(String textSearch, int selectionType) {

        // hide keyboard
        if (getActivity() != null) {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
        // The ids are rebuilt from scratch on each call, so a page request never carries ids from
        // an earlier selection.
        categoryIds.clear();
        supplierIds.clear();
        // Three cases. Selection type 0 with a filter applied sends the selected category and
        // supplier ids from filterModel. Type 1 sends only the tapped category. Anything else,
        // including type 0 with no filter, sends empty id lists.
        if (flagApplyFilter && selectionType == 0) {
            if (filterModel != null) {
                if (filterModel.getCategoriesDataModelArrayList() != null
                        && filterModel.getCategoriesDataModelArrayList().size() > 0) {
                    // Only entries marked selected that have a non-empty id are sent.
                    for (int j = 0; j < filterModel.getCategoriesDataModelArrayList().size(); j++) {
                        if (filterModel.getCategoriesDataModelArrayList().get(j) != null
                                && filterModel.getCategoriesDataModelArrayList().get(j)
                                .isCategorySelected()
                                && !TextUtils.isEmpty(
                                filterModel.getCategoriesDataModelArrayList().get(j).getId())) {
                            categoryIds.add(
                                    filterModel.getCategoriesDataModelArrayList().get(j).getId());
                        }

                    }

                    // The supplier and price parts sit inside the category-list check, so they are
                    // read only when the filter holds at least one category entry, selected or
                    // not.
                    for (int i = 0; i < filterModel.getSupplierDataArrayList().size(); i++) {
                        if (filterModel.getSupplierDataArrayList().get(i) != null
                                && filterModel.getSupplierDataArrayList().get(i).isSupplierCheck()
                                && !TextUtils.isEmpty(filterModel.getSupplierDataArrayList().get(i).getId())) {
                            supplierIds.add(filterModel.getSupplierDataArrayList().get(i).getId());
                        }
                    }

                    if (!TextUtils.isEmpty(filterModel.getMinPriceRange()) && !TextUtils
                            .isEmpty(filterModel.getMaxPriceRange())) {

                        // Both bounds must be set: min "100" and max "500" give "100-500".
                        priceRange = filterModel.getMinPriceRange()
                                + "-" + filterModel.getMaxPriceRange();
                    }

                }

            }
        } else if (selectionType == 1) {
            categoryIds.add(selectedCategory);
        }

        // pageNo and the query text go with every request, so onLoadMore only has to raise pageNo
        // and call again with the saved state.
        Call<HomeProductResponse> call = APIExecutor
                .getApiAuthService(context, "authkey")
                .productList(pageNo, textSearch, categoryIds, supplierIds, priceRange);
        Log.e("URL", "Page Number  " + pageNo);

        Log.e("URL", "Product Url  " + call.request().url().toString());

        call.enqueue(new Callback<HomeProductResponse>() {
            @Override
            public void onResponse(@NonNull Call<HomeProductResponse> call,
                    @NonNull Response<HomeProductResponse> response) {

                fragmentHomeBinding.itemProgressBar.setVisibility(View.GONE);
                fragmentHomeBinding.progressList.setVisibility(View.GONE);

                if (response.isSuccessful()) {

                    if (response != null && response.body() != null
                            && response.body().getData() != null) {

                        // Page 1 replaces the rows and calls reset(1, false) on the scroll
                        // listener, so a new query starts its paging over.
                        if (pageNo == 1) {
                            productDataItemArrayList.clear();
                            endlessRecyclerOnScrollListener.reset(1, false);
                        }

                        // maxPage changes only for a positive last_page; a missing or zero value
                        // keeps the previous limit.
                        if (response.body().getLast_page() > 0) {
                            maxPage = response.body().getLast_page();
                        }
                        // The count is taken before the add, so the inserted range runs from the
                        // old end to the new count. For example, 21 before and 31 after announces
                        // 10 rows starting at 21.
                        int curSize = itemsListAdapter.getItemCount();
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            productDataItemArrayList.addAll(response.body().getData());
                        }

                        // Page 1 redraws the whole grid; later pages announce the rows inserted.
                        if (pageNo == 1) {
                            itemsListAdapter.notifyDataSetChanged();
                        } else {
                            itemsListAdapter.notifyItemRangeInserted(curSize, itemsListAdapter.getItemCount() - curSize);
                        }

                        Log.e("URL", "Page Count  " + pageNo);

                    }

                    // Visibility follows the whole list, not this page. An empty page 1 hides the
                    // grid and shows a toast, while an empty later page leaves the earlier rows
                    // showing.
                    if (productDataItemArrayList != null && productDataItemArrayList.size() > 0) {
                        fragmentHomeBinding.rvItems.setVisibility(View.VISIBLE);
                    } else {
                        fragmentHomeBinding.rvItems.setVisibility(View.GONE);
                        Toast.makeText(context, "Sorry no products found. ", Toast.LENGTH_LONG).show();
                    }

                } else {
                    // Same error handling as the category request: a 401 logs out, and other
                    // errors toast the parsed message.
                    if (response.code() == 401) {
                        DialogUtils.logoutDialog(context);
                    } else {
                        APIErrorModel apiErrorModel = null;
                        try {
                            Gson gson = new Gson();
                            apiErrorModel = gson.fromJson(
                                    Objects.requireNonNull(response.errorBody()).string(),
                                    APIErrorModel.class);
                        } catch (JsonSyntaxException | IOException e) {
                            e.printStackTrace();
                        }
                        if (apiErrorModel != null && apiErrorModel.getMessage() != null) {
                            Toast.makeText(context, apiErrorModel.getMessage(), Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<HomeProductResponse> call, @NonNull Throwable t) {
                fragmentHomeBinding.itemProgressBar.setVisibility(View.GONE);
                fragmentHomeBinding.progressList.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong),
                        Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Method to get top selling product list
     *
     * @param selectionType - Category Selection type
     */
    private void getTopProductList(int selectionType) {

        // hide keyboard
        if (getActivity() != null) {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
        supplierIds.clear();
        if (flagApplyFilter && selectionType == 0) {
            if (filterModel != null) {
                if (filterModel.getCategoriesDataModelArrayList() != null
                        && filterModel.getCategoriesDataModelArrayList().size() > 0) {
                    for (int j = 0; j < filterModel.getCategoriesDataModelArrayList().size(); j++) {
                        if (filterModel.getCategoriesDataModelArrayList().get(j) != null
                                && filterModel.getCategoriesDataModelArrayList().get(j)
                                .isCategorySelected()
                                && !TextUtils.isEmpty(
                                filterModel.getCategoriesDataModelArrayList().get(j).getId())) {
                            categoryIds.add(
                                    filterModel.getCategoriesDataModelArrayList().get(j).getId());
                        }

                    }

                    for (int i = 0; i < filterModel.getSupplierDataArrayList().size(); i++) {
                        if (filterModel.getSupplierDataArrayList().get(i) != null
                                && filterModel.getSupplierDataArrayList().get(i).isSupplierCheck()
                                && !TextUtils.isEmpty(filterModel.getSupplierDataArrayList().get(i).getId())) {
                            supplierIds.add(filterModel.getSupplierDataArrayList().get(i).getId());
                        }
                    }

                    if (!TextUtils.isEmpty(filterModel.getMinPriceRange()) && !TextUtils
                            .isEmpty(filterModel.getMaxPriceRange())) {

                        priceRange = filterModel.getMinPriceRange()
                                + "-" + filterModel.getMaxPriceRange();
                    }

                }

            }
        } else if (selectionType == 1) {
            categoryIds.add(selectedCategory);
        }

        Call<HomeProductResponse> call = APIExecutor
                .getApiAuthService(context, "authkey")
                .productListTopSelling(categoryIds, supplierIds, priceRange);
        Log.e("URL", "Page Number  " + pageNo);

        Log.e("URL", "Product Url  " + call.request().url().toString());

        call.enqueue(new Callback<HomeProductResponse>() {
            @Override
            public void onResponse(@NonNull Call<HomeProductResponse> call,
                    @NonNull Response<HomeProductResponse> response) {
                if (response.isSuccessful()) {
                    if (response != null && response.body() != null
                            && response.body().getData() != null) {
                        if (pageNo == 1) {
                            topSellingProductsList.clear();
                        }
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            topSellingProductsList.addAll(response.body().getData());
                        }
                        itemsListAdapter.notifyDataSetChanged();
                        Log.e("URL", "Page Count  " + pageNo);

                    }

                    if (productDataItemArrayList != null && productDataItemArrayList.size() > 0) {
                        fragmentHomeBinding.rvItems.setVisibility(View.VISIBLE);
                    } else {
                        fragmentHomeBinding.rvItems.setVisibility(View.GONE);
                        Toast.makeText(context, "Sorry no products found. ", Toast.LENGTH_LONG).show();
                    }

                } else {
                    if (response.code() == 401) {
                        DialogUtils.logoutDialog(context);
                    } else {
                        APIErrorModel apiErrorModel = null;
                        try {
                            Gson gson = new Gson();
                            apiErrorModel = gson.fromJson(
                                    Objects.requireNonNull(response.errorBody()).string(),
                                    APIErrorModel.class);
                        } catch (JsonSyntaxException | IOException e) {
                            e.printStackTrace();
                        }
                        if (apiErrorModel != null && apiErrorModel.getMessage() != null) {
                            Toast.makeText(context, apiErrorModel.getMessage(), Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<HomeProductResponse> call, @NonNull Throwable t) {
                fragmentHomeBinding.itemProgressBar.setVisibility(View.GONE);
                fragmentHomeBinding.progressList.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong),
                        Toast.LENGTH_LONG).show();
            }
        });

    }

    private void endlessRecyclerConfig() {
        // Built around lLayout, so setAdapter must run first. Paging is driven by the fragment's
        // own pageNo; the current_page argument is not read. For example, with maxPage 3 and
        // pageNo 2 it requests page 3, and pageNo 3 then stops further loads.
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(lLayout) {
            @Override
            public void onLoadMore(int current_page) {
                if (pageNo < maxPage) {

                    if (pageNo < maxPage) {
                        pageNo++;
                    }
                    if (CommonUtils.isNetworkConnected(context)) {
                        getProductListApi(searchText, categorySelected);
                        // The bottom item spinner marks a follow-up page loading, while the list
                        // spinner is used for fresh queries.
                        fragmentHomeBinding.itemProgressBar.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(context,
                                context.getResources().getString(R.string.no_internet_connection),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        // Added to the item list, so scrolling the grid triggers onLoadMore.
        fragmentHomeBinding.rvItems.addOnScrollListener(endlessRecyclerOnScrollListener);
    }

    private void initializeView() {
        if (getActivity() != null) {
            // The header views and llMain live in the host activity's layout, not this fragment's,
            // so they are looked up through getActivity().
            tvHeader = getActivity().findViewById(R.id.tvHeader);
            ivHeaderRight = getActivity().findViewById(R.id.ivHeaderRight);
            ivSearch = getActivity().findViewById(R.id.ivSearch);
            ivSearch.setVisibility(View.VISIBLE);
            ivHeaderRight.setVisibility(View.VISIBLE);
            llMain = getActivity().findViewById(R.id.llMain);
            // The right icon shows a filter image normally and a close image while a filter is
            // applied; its click opens the filter screen in both cases.
            if (!flagApplyFilter) {
                ivHeaderRight.setImageResource(R.mipmap.filter);
                ivHeaderRight.setVisibility(View.VISIBLE);
            } else {
                ivHeaderRight.setImageResource(R.mipmap.cross_small);
                ivHeaderRight.setVisibility(View.VISIBLE);
            }
            CommonUtils.initializeView((Activity) context, 1);
        }

    }

    private void setView() {
        tvHeader.setText(getString(R.string.home));


    }

    private void setAdapter() {
        // The adapter gets the same three lists the fragment fills later, and each change is
        // announced through the notify calls on it.
        itemsListAdapter = new ItemsListAdapter(getActivity(), productDataItemArrayList, this,
                categoriesList, topSellingProductsList);
        // Two columns: product cards take one span each, and full-width rows take both.
        lLayout = new GridLayoutManager(context, 2);
        fragmentHomeBinding.rvItems.setLayoutManager(lLayout);
        fragmentHomeBinding.rvItems.setNestedScrollingEnabled(false);
        fragmentHomeBinding.rvItems.setAdapter(itemsListAdapter);
        // The positions are fixed. The category row is at 0, followed by six products, then the
        // top-selling row at 7; without categories the top-selling row is at 6. For example, with
        // both rows, products 0 to 5 sit at 1 to 6 and product 6 sits at 8.
        lLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // category and top selling rows take the full width
                if (position == 0 && categoriesList.size() > 0) {
                    return 2;
                } else if (position == 7 && topSellingProductsList.size() > 0 && categoriesList.size() > 0) {
                    return 2;
                } else if (position == 6 && topSellingProductsList.size() > 0 && (categoriesList == null || categoriesList.size() == 0)) {
                    return 2;
                }
                return 1;
            }
        });
    }

    /**
     * Rv click interface
     */
    @Override
    public void getViewClick(int position) {
        // The position is used directly as an index into productDataItemArrayList. An out-of-range
        // index throws and the catch prints it, so the tap does nothing.
        try {
            if (context != null) {
                if (productDataItemArrayList != null
                        && productDataItemArrayList.get(position) != null
                        && productDataItemArrayList.get(position).getId() != null
                        && productDataItemArrayList.get(position).getId().length() > 0) {
                    // Rebuilds customAttributeModelArrayList from this product's attributes; only
                    // the product id goes into the intent.
                    if (productDataItemArrayList.get(position).getAttributes() != null) {
                        attributeData(productDataItemArrayList.get(position).getAttributes());
                    }
                    intent = new Intent(context, ItemDetailsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("product_id", productDataItemArrayList.get(position).getId());
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Method to get formatted attribute
     * @param attributesModelArrayList - Attribute data
     */
    private void attributeData(ArrayList<AttributesModel> attributesModelArrayList) {
        // Cleared first, so the list always describes the one product just passed; a null or empty
        // input leaves it empty.
        customAttributeModelArrayList.clear();
        // setting attribute data
        if (attributesModelArrayList != null && attributesModelArrayList.size() > 0) {
            // A parent with children yields one entry for each child that has an attr_id. A parent
            // without children yields one entry only when its own attr_id is non-empty.
            for (int m = 0; m < attributesModelArrayList.size(); m++) {

                if (attributesModelArrayList.get(m) != null
                        && attributesModelArrayList.get(m).getChildren() != null
                        && attributesModelArrayList.get(m).getChildren().size() > 0) {

                    for (int s = 0; s < attributesModelArrayList.get(m).getChildren()
                            .size(); s++) {
                        CustomAttributeModel customAttributeModel = new CustomAttributeModel();
                        if (attributesModelArrayList.get(m).getChildren().get(s) != null
                                && attributesModelArrayList.get(m).getChildren().get(s)
                                .getAttr_id() != null) {
                            // For a child, colour and size are detected from the child's name.
                            // Where a check fails, the parent's value is used instead. Example:
                            // parent value "Red" with a child named "size" of value "M" gives
                            // colour "Red" and size "M".
                            if (attributesModelArrayList.get(m).getChildren().get(s)
                                    .getName().toLowerCase().equalsIgnoreCase("color")
                                    && !TextUtils.isEmpty(
                                    attributesModelArrayList.get(m).getChildren().get(s)
                                            .getValue())) {
                                customAttributeModel.setColorName(
                                        attributesModelArrayList.get(m).getChildren().get(s)
                                                .getValue());


                            } else if (!TextUtils
                                    .isEmpty(attributesModelArrayList.get(m).getValue())) {
                                customAttributeModel
                                        .setColorName(attributesModelArrayList.get(m).getValue());
                            }
                            if (attributesModelArrayList.get(m).getChildren().get(s)
                                    .getName().toLowerCase().equalsIgnoreCase("size")
                                    && !TextUtils.isEmpty(
                                    attributesModelArrayList.get(m).getChildren().get(s)
                                            .getValue())) {
                                customAttributeModel
                                        .setSizeName(attributesModelArrayList.get(m).getChildren().get(s)
                                                .getValue());
                            } else if (!TextUtils.isEmpty(
                                    attributesModelArrayList.get(m).getValue())) {
                                customAttributeModel
                                        .setSizeName(attributesModelArrayList.get(m).getValue());
                            }


                            // The quantity is copied only when it is positive; otherwise the new
                            // model keeps its default.
                            if (attributesModelArrayList.get(m).getChildren().get(s)
                                    .getQuantity() > 0) {
                                customAttributeModel
                                        .setQuantity(attributesModelArrayList.get(m).getChildren().get(s)
                                                .getQuantity());

                            }
                            customAttributeModelArrayList.add(customAttributeModel);

                        }

                    }
                } else {
                    // Here the parent's attr_id, not a name, picks colour or size. For example,
                    // attr_id "Size" with value "XL" and quantity 4 gives size "XL", colour "" and
                    // quantity 4. Any other attr_id gives an entry with only the quantity set.
                    if (!TextUtils.isEmpty(attributesModelArrayList.get(m).getAttr_id())) {
                        CustomAttributeModel customAttributeModel = new CustomAttributeModel();
                        if (attributesModelArrayList.get(m).getAttr_id().toLowerCase()
                                .equalsIgnoreCase("color") && !TextUtils
                                .isEmpty(attributesModelArrayList.get(m).getValue())) {
                            customAttributeModel
                                    .setColorName(attributesModelArrayList.get(m).getValue());
                            customAttributeModel.setSizeName("");
                        } else if (attributesModelArrayList.get(m).getAttr_id().toLowerCase()
                                .equalsIgnoreCase("size") && !TextUtils
                                .isEmpty(attributesModelArrayList.get(m).getValue())) {
                            customAttributeModel
                                    .setSizeName(attributesModelArrayList.get(m).getValue());
                            customAttributeModel.setColorName("");
                        }
                        if (attributesModelArrayList.get(m).getQuantity() > 0) {
                            customAttributeModel
                                    .setQuantity(attributesModelArrayList.get(m).getQuantity());
                        }
                        customAttributeModelArrayList.add(customAttributeModel);

                    }

                }
            }
        }

    }

    @Override
    public void getShareClick(int position) {
        // Opens the edit screen with a bundle under 'bundle' holding 'product_id', 'isFromDetail'
        // set to false, the 'customAttributeModel' list and 'quantity'. attributeData runs just
        // before the list is put in, so the list describes this product.
        try {
            if (productDataItemArrayList != null
                    && productDataItemArrayList.size() > 0
                    && productDataItemArrayList.get(position) != null) {
                intent = new Intent(context, EditItemActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                Bundle bundle = new Bundle();
                bundle.putString("product_id", productDataItemArrayList.get(position).getId());
                bundle.putBoolean("isFromDetail", false);
                attributeData(productDataItemArrayList.get(position).getAttributes());
                bundle.putSerializable("customAttributeModel", customAttributeModelArrayList);
                bundle.putInt("quantity", productDataItemArrayList.get(position).getQuantity());
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getWishClick(int position) {
        try {
            // The connection is checked first. The list spinner shown here stays up until a
            // getWishListApi callback hides it.
            if (CommonUtils.isNetworkConnected(context)) {
                if (productDataItemArrayList != null
                        && productDataItemArrayList.size() > 0
                        && productDataItemArrayList.get(position).getId() != null) {
                    fragmentHomeBinding.progressList.setVisibility(View.VISIBLE);
                    getWishListApi(productDataItemArrayList.get(position).getId(), position, productDataItemArrayList);
                    // Logged after the request is queued, with the product id as both ids,
                    // "product" as the type, "INR" as the currency and the amount parsed as a
                    // double. An amount that is not a number throws into the catch, which skips
                    // the event but not the request.
                    FBAppEventTracking.logAddedToWishlistEvent(productDataItemArrayList.get(position).getId(), productDataItemArrayList.get(position).getId(),
                            "product", "INR", Double.parseDouble(productDataItemArrayList.get(position).getAmount()));
                }
            } else {
                Toast.makeText(context,
                        context.getResources().getString(R.string.no_internet_connection),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getRandomViewClick(int position) {
        // Indexes topSellingProductsList with the reported position and rebuilds the attributes
        // before opening details with 'product_id'.
        if (topSellingProductsList.get(position).getId() != null
                && topSellingProductsList.get(position).getId().length() > 0) {
            attributeData(topSellingProductsList.get(position).getAttributes());
            intent = new Intent(context, ItemDetailsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("product_id", topSellingProductsList.get(position).getId());
            startActivity(intent);
        }
    }

    @Override
    public void getRandomViewShareClick(int position) {
        // Builds the same bundle as getShareClick, taken from topSellingProductsList.
        try {
            if (topSellingProductsList != null
                    && topSellingProductsList.size() > 0
                    && topSellingProductsList.get(position) != null) {
                intent = new Intent(context, EditItemActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromDetail", false);
                bundle.putString("product_id", topSellingProductsList.get(position).getId());
                attributeData(topSellingProductsList.get(position).getAttributes());
                bundle.putSerializable("customAttributeModel", customAttributeModelArrayList);
                bundle.putInt("quantity", topSellingProductsList.get(position).getQuantity());
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getRandomViewWishClick(int position) {
        // Passes topSellingProductsList to getWishListApi, which then redraws the whole grid
        // instead of a single row.
        if (CommonUtils.isNetworkConnected(context)) {
            if (topSellingProductsList != null && topSellingProductsList.size() > 0
                    && topSellingProductsList.get(position).getId() != null) {
                fragmentHomeBinding.progressList.setVisibility(View.VISIBLE);
                getWishListApi(topSellingProductsList.get(position).getId(), position, topSellingProductsList);
            }
        } else {
            Toast.makeText(context,
                    context.getResources().getString(R.string.no_internet_connection),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getCategoryClick(int selection, int categorySelected) {
        // selection indexes categoriesList and is stored on the adapter. categorySelected is the
        // selection type the adapter passes, and 1 restricts the next request to this category.
        // Paging restarts at 1 and any search text is dropped. Any exception, such as an
        // out-of-range selection, is swallowed.
        try {
            fragmentHomeBinding.progressList.setVisibility(View.VISIBLE);
            selectedCategory = categoriesList.get(selection).getId();
            pageNo = 1;
            searchText = "";
            itemsListAdapter.selection = selection;
            this.categorySelected = categorySelected;
            getProductListApi(searchText, this.categorySelected);

            // Logs the category's name and id as a content event after the request is queued.
            FBAppEventTracking.logContentByCategoryEvent(categoriesList.get(selection).getName(), selectedCategory);
        } catch (Exception e) {
        }
    }

    /**
     * Sends a wishlist update for one product. On status 1 it flips that item's flag in the given
     * list, then redraws its row. FLAG_NOT_TOUCHABLE blocks touches on the whole window while the
     * request runs; both callbacks clear it, so every outcome restores input.
     */
    private void getWishListApi(final String id, final int position, final ArrayList<HomeProductDataItem> list) {
        WishRequsetModel wishRequsetModel = new WishRequsetModel();
        wishRequsetModel.setProduct(id);
        ((Activity) context).getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        Call<WishResponseModel> call = APIExecutor
                .getApiAuthService(context, "authkey")
                .callUpdateWishApi(wishRequsetModel);
        call.enqueue(new Callback<WishResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<WishResponseModel> call,
                    @NonNull Response<WishResponseModel> response) {

                ((Activity) context).getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                fragmentHomeBinding.progressList.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Payload copy of the item's id, prices, brand, name and quantity, taken
                        // before the flag flips; the wishlist flag itself is not copied.
                        HomeProductDataItem homeProductDataItem = new HomeProductDataItem();
                        homeProductDataItem.setId(list.get(position)
                                .getId());
                        homeProductDataItem.setAmount(list.get(position)
                                .getAmount());
                        homeProductDataItem.setBrand(list.get(position)
                                .getBrand());
                        homeProductDataItem.setBrand_name(list.get(position)
                                .getBrand_name());
                        homeProductDataItem.setMax_price(list.get(position)
                                .getMax_price());
                        homeProductDataItem.setMin_price(list.get(position)
                                .getMin_price());
                        homeProductDataItem.setName(list.get(position)
                                .getName());
                        homeProductDataItem.setQuantity(list.get(position)
                                .getQuantity());
                        // Only status 1 flips the local flag. Other statuses leave the flag as it
                        // was but still refresh the row.
                        if (response.body().getStatus() == 1) {
                            if (list.get(position)
                                    .isWishlist()) {
                                list.get(position)
                                        .setWishlist("0");

                            } else {
                                list.get(position)
                                        .setWishlist("1");

                            }
                        }

                        // Maps the list index to an adapter position using the span lookup's
                        // layout: +1 for the category row, and +1 more past index 5 for the
                        // top-selling row. For example, index 6 with both rows gives 8, and index
                        // 5 gives 6.
                        pos = position;
                        if (categoriesList.size() > 0) {
                            pos = position + 1;
                        }

                        if (topSellingProductsList.size() > 0) {
                            if (position > 5) {
                                pos = pos + 1;
                            }

                        }

                        // With a payload, onBindViewHolder receives it and can update the row in
                        // place instead of rebinding it completely. The top-selling row rebinds its
                        // strip from topSellingProductsList.
                        if (list == topSellingProductsList) {
                            itemsListAdapter.notifyDataSetChanged();
                        } else {
                            itemsListAdapter.notifyItemChanged(pos, homeProductDataItem);
                        }

                    }
                } else {
                    // Same error handling as the other requests: a 401 logs out, and other errors
                    // toast the parsed message.
                    if (response.code() == 401) {
                        DialogUtils.logoutDialog(context);
                    } else {
                        APIErrorModel apiErrorModel = null;
                        try {
                            Gson gson = new Gson();
                            apiErrorModel = gson.fromJson(
                                    Objects.requireNonNull(response.errorBody()).string(),
                                    APIErrorModel.class);
                        } catch (JsonSyntaxException | IOException e) {
                            e.printStackTrace();
                        }
                        if (apiErrorModel != null && apiErrorModel.getMessage() != null) {
                            Toast.makeText(context, apiErrorModel.getMessage(), Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<WishResponseModel> call, @NonNull Throwable t) {

                ((Activity) context).getWindow()
                        .clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                // The list spinner is hidden on failure as well, matching the success path.
                fragmentHomeBinding.progressList.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong),
                        Toast.LENGTH_LONG).show();
            }
        });

    }



    ViewPager homeBannerViewPager = null;
    CirclePageIndicator homeBannerIndicator = null;
    BannerAdapter bannerAdapter = null;


    private void initBanner(List<BannerInfo> bannerInfoList) {
        try {
            homeBannerViewPager = fragmentHomeBinding.getRoot().findViewById(R.id.homeBannerViewPager);
            homeBannerIndicator = fragmentHomeBinding.getRoot().findViewById(R.id.homeBannerIndicator);
            bannerAdapter = new BannerAdapter(getActivity(), bannerInfoList);
            homeBannerViewPager.setAdapter(bannerAdapter);
            homeBannerViewPager.setCurrentItem(0);
            homeBannerIndicator.setViewPager(homeBannerViewPager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setCategoryAdapter() {
    }
}
