/*
 * Shows a paged product grid from a Retrofit product API, with full-width slots for categories and
 * a top-selling strip, and handles the Positionable callbacks for detail, edit-and-share and
 * wishlist actions. onViewCreated wires the views, the adapter and the scroll listener.
 * getCategoryListApi then loads the categories and, on success, makes the first getProductListApi
 * call. Search text, a category tap, a filter passed in arguments and the scroll listener all feed
 * the same product request through shared fields: pageNo, maxPage, textSearch, categorySelected,
 * and the id and price values. Page-1 responses replace homeProductDataItemArrayList and later
 * pages append to it; setAdapter gives the adapter that list along with mCategoryList and
 * topSellingProductsList.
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
import io.jallelin.seller.search.SearchActivity;
import io.jallelin.seller.share.EditItemActivity;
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

public class HomeFragment extends Fragment implements Positionable {

    /**
     * Reused for every screen this fragment starts; each click builds a fresh Intent into it.
     */
    private Intent intent;
    /**
     * Set in onAttach and cast to Activity in several places, so the host has to be an Activity.
     */
    private Context mContext;
    private ItemsListAdapter itemsListAdapter;
    private TextView tvHeader;
    private ImageView ivHeaderRight;
    /**
     * Two-column grid manager made in setAdapter; endlessRecyclerConfig passes it to the scroll
     * listener, so setAdapter has to run first.
     */
    private GridLayoutManager lLayout;
    private LinearLayoutManager mLinearLayoutManager;
    private ImageView ivSearch;
    private LinearLayout llMain;
    private CategoryAdapter categoryAdapter ;
    /**
     * Adapter position of the item whose wish state last changed, derived in getWishListApi from
     * the list index plus the full-width slots before it.
     */
    private int pos;

    /**
     * Created in endlessRecyclerConfig; page-1 product responses call reset on it.
     */
    private EndlessRecyclerOnScrollListener mScrollListener;
    /**
     * One-based page sent with each product request. A search action, a cleared box or a category
     * tap sets it to 1; onLoadMore raises it one step at a time up to maxPage.
     */
    private int pageNo = 1;
    private FragmentHomeBinding fragmentHomeBinding;
    /**
     * Static, so one value is shared by every HomeFragment instance. onViewCreated clears it
     * before getIntentData reads "applied_filter", so it is true only when the current arguments
     * say so.
     */
    public static boolean flagApplyFilter=false;
    /**
     * Last page number from the latest product response whose last_page was above 0. While it is
     * 0, pageNo < maxPage is false, so onLoadMore asks for nothing.
     */
    private long maxPage = 0;
    /**
     * Query sent with each product request; it is trimmed on the search action and emptied by a
     * category tap or a cleared box.
     */
    private String textSearch = "";
    /**
     * Filter choices from the "filter_model_data" argument; read only when flagApplyFilter is set
     * and the request mode is 0.
     */
    private FilterModel mFilterModel;
    /**
     * Given to the adapter in setAdapter and afterwards only cleared and refilled, never
     * reassigned; the positions in getViewClick, getShareClick and getWishClick index it directly.
     */
    private ArrayList<HomeProductDataItem> homeProductDataItemArrayList = new ArrayList<>();
    /**
     * Request parameters for the product calls; getProductListApi clears both before adding ids,
     * while getTopProductList clears only supplierIds.
     */
    private ArrayList<String> supplierIds = new ArrayList<>();
    private ArrayList<String> categoryIds = new ArrayList<>();
    /**
     * "min-max" price bound, set only when the filter gives both bounds. No method here empties
     * it, so once set it goes with every later product and top-selling request.
     */
    private String priceRange = "";
    /**
     * Flat colour, size and quantity entries built by attributeData, rebuilt on each call and sent
     * to EditItemActivity by the share handlers.
     */
    private ArrayList<CustomAttributeModel> customAttributeModelArrayList = new ArrayList<>();
    /**
     * Id of the tapped category, set by getCategoryClick and sent on its own when the request mode
     * is 1.
     */
    private String categoryId;
    /**
     * Filled by getCategoryListApi. Its size decides the span lookup and the position offset in
     * getWishListApi.
     */
    private ArrayList<CategoriesDataModel> mCategoryList = new ArrayList<>();
    /**
     * Filled only by getTopProductList; when it is non-empty the span lookup reserves a full-width
     * slot at 6 or 7.
     */
    private ArrayList<HomeProductDataItem> topSellingProductsList = new ArrayList<>();
    /**
     * Request mode. 0 applies the passed-in filter when flagApplyFilter is set, and 1 sends only
     * categoryId. Any other value makes getProductListApi send no category or supplier ids.
     */
    private int categorySelected =0;
    /**
     * Handed to FilterActivity under "filter_data", carrying the current category list.
     */
    private FilterDataResponse filterDataResponse;

    public HomeFragment() {
        // Required empty public constructor
    }


    /**
     * Keeps the host context for toasts, system services and the API client; every later call
     * reads mContext.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * The binding is kept because every method and callback below reaches its views through
     * fragmentHomeBinding.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentHomeBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        return fragmentHomeBinding.getRoot();
    }


    /**
     * The order of calls matters. The static flag is cleared before getIntentData may set it, and
     * initializeView reads that flag to pick the header icon. setView needs tvHeader from
     * initializeView, and endlessRecyclerConfig needs the layout manager that setAdapter creates.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        flagApplyFilter =false;
        filterDataResponse = new FilterDataResponse();
        getIntentData();
        initializeView();
        setView();
        setClick();
        setAdapter();
        endlessRecyclerConfig();
        // When connected, state is reset for an unfiltered first page and the spinner is shown.
        // When offline, a toast is shown instead. The category request below still goes out in
        // both cases, and its callbacks hide the spinner.
        if (CommonUtils.isNetworkConnected(mContext)) {
            textSearch = "";
            pageNo = 1;
            maxPage = 0;
            homeProductDataItemArrayList.clear();
            categorySelected = 0;
            fragmentHomeBinding.progressList.setVisibility(View.VISIBLE);

        } else {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
        // Categories load first. Their success callback makes the first product request, so a
        // failed category request leaves the first product page unrequested.
        editTextSearchListener();
        getCategoryListApi();
    }

    /**
     * A wrong-typed argument throws, and the exception is caught and printed, leaving mFilterModel
     * null and the flag false when it happens before "applied_filter" is read.
     */
    private void getIntentData() {
        try {
            if (getArguments() != null && getArguments().getSerializable("filter_model_data") != null) {
                mFilterModel = (FilterModel) getArguments().getSerializable("filter_model_data");
            }
            if (getArguments()!=null && getArguments().containsKey("applied_filter")){

                flagApplyFilter = getArguments().getBoolean("applied_filter");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setClick() {
        // The header icon opens FilterActivity whether it shows the filter or the cross image; the
        // current categories go along inside the "bundle" extra.
        ivHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                llMain.setVisibility(View.VISIBLE);
                intent = new Intent(mContext, FilterActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                Bundle mBundle = new Bundle();
                if (mCategoryList!=null){

                    filterDataResponse.setCategories(mCategoryList);
                }

                mBundle.putSerializable("filter_data", filterDataResponse);
                intent.putExtra("bundle", mBundle);
                // overridePendingTransition has to follow startActivity directly to apply to it,
                // which is why the enter-from-top call comes right after.
                startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.enter_from_top, 0);
            }
        });

        //All Categories click event
        fragmentHomeBinding.txtViewAllCategories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens CategoryFragment in flContainer, handing it this fragment.
                CategoryFragment categoryFragment = new CategoryFragment(HomeFragment.this);
                CommonUtils.setFragment(categoryFragment, false, getActivity(), R.id.flContainer);
            }
        });
    }

    /**
     * Only delegates to super; becoming visible does not reload anything here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Sets up two search paths. The keyboard search action filters this grid in place, while the
     * search icon opens SearchActivity instead.
     */
    private void editTextSearchListener() {
        fragmentHomeBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // For example, "  shoes " becomes "shoes", and page 1 is requested in plain search
                // mode. The list is not cleared here; the page-1 response replaces it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    pageNo = 1;
                    maxPage = 0;
                    textSearch = fragmentHomeBinding.etSearch.getText().toString().trim();
                    categorySelected = 0;
                    getProductListApi(textSearch,categorySelected);
                    fragmentHomeBinding.progressList.setVisibility(View.VISIBLE);

                    // Returning true consumes the action, so the keyboard's default handling does
                    // not also run.
                    return true;
                }
                return false;
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                intent = new Intent(mContext, SearchActivity.class);
                startActivity(intent);
            }
        });

        fragmentHomeBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box reloads the unfiltered first page at once; an empty box set
                // again when the view is restored is not emptied, and reloads nothing. Text that is
                // still non-empty does nothing until the search action.
                if (s.length() == 0 && before > 0) {

                    textSearch = "";
                    pageNo = 1;
                    maxPage = 0;
                    homeProductDataItemArrayList.clear();
                    // The grid is emptied at once, before the reload answers, so old results are
                    // gone while the request is pending.
                    itemsListAdapter.notifyDataSetChanged();
                    categorySelected = 0;
                    getProductListApi(textSearch,categorySelected);
                    fragmentHomeBinding.progressList.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Hides the keyboard and fetches the category list. Only when the list arrives with data does
     * it start the product request with the current search text and mode.
     */
    private void getCategoryListApi(){
        //Hide Keyboard...
        if (getActivity() != null) {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager)mContext.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
        // categoryIds holds ids for the product request, not the category row. That row reads
        // mCategoryList.
        categoryIds.clear();
        final Call<CategoryResponse> categoryCall = APIExecutor.getApiAuthService(mContext, "authkey").getCategory();
        Log.e("URL", "Page Number  " + pageNo);
        Log.e("URL", "Product Url  " + categoryCall.request().url().toString());
        categoryCall.enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(@NonNull Call<CategoryResponse> call, @NonNull Response<CategoryResponse> response) {
                // Both spinners are hidden on any response, success or error, before the body is
                // looked at.
                fragmentHomeBinding.itemProgressBar.setVisibility(View.GONE);
                fragmentHomeBinding.progressList.setVisibility(View.GONE);


                // A 2xx response with a null body or null data does nothing further, so no product
                // request follows.
                if (response.isSuccessful()) {
                    if (response != null && response.body() != null) {

                        if (response.body().getData() != null) {

                            // This replaces the list a view of this fragment loaded before (back
                            // from CategoryFragment). mCategoryList is the same list the adapter
                            // and the span lookup read.
                            mCategoryList.clear();
                            mCategoryList.addAll(response.body().getData());
                            getProductListApi(textSearch,categorySelected);
                        }
                    }
                } else if (response.code() == 401) {

                    // A 401 goes to the shared logout dialog, and no product load happens.
                    DialogUtils.logoutDialog(mContext);
                } else {

                    // For other errors, the error body is parsed as APIErrorModel with Gson and
                    // its message is toasted. A body that does not parse is printed and nothing is
                    // shown.
                    APIErrorModel apiErrorModel = null;
                    try {
                        apiErrorModel = new Gson().fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                    } catch (JsonSyntaxException | IOException e) {
                        e.printStackTrace();
                    }
                    if (apiErrorModel != null && apiErrorModel.getMessage() != null) {
                        Toast.makeText(mContext, apiErrorModel.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }
            @Override
            public void onFailure(@NonNull Call<CategoryResponse> call, @NonNull final Throwable t) {
                // Network or conversion failures show the generic error toast, and the grid stays
                // as it was.
                fragmentHomeBinding.itemProgressBar.setVisibility(View.GONE);
                fragmentHomeBinding.progressList.setVisibility(View.GONE);

                Toast.makeText(mContext, mContext.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Builds the product request from the shared fields and the two arguments, then merges the
     * returned page into homeProductDataItemArrayList. text is the query, and flag picks the mode
     * as categorySelected does.
     */
    private void getProductListApi(String text, int flag) {
        //Hide Keyboard...
        if (getActivity() != null) {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager)mContext.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
        // Both id lists start empty on each call, so ids from an earlier mode or filter are not
        // sent again.
        categoryIds.clear();
        supplierIds.clear();
        // Filter mode needs both the static flag and flag 0. Suppliers and price are read inside
        // the category check, so a filter with no category entries sends none of the three.
        if (flagApplyFilter && flag ==0){
            if (mFilterModel != null && mFilterModel.getCategoriesDataModelArrayList() != null && mFilterModel.getCategoriesDataModelArrayList().size() > 0) {

                // Only entries marked selected with a non-empty id are sent; null entries are
                // skipped.
                for (int i = 0; i < mFilterModel.getCategoriesDataModelArrayList().size(); i++) {
                    if (mFilterModel.getCategoriesDataModelArrayList().get(i) != null) {

                        if (mFilterModel.getCategoriesDataModelArrayList().get(i).isCategorySelected()) {

                            if (!TextUtils.isEmpty(mFilterModel.getCategoriesDataModelArrayList().get(i).getId())) {

                                categoryIds.add(mFilterModel.getCategoriesDataModelArrayList().get(i).getId());
                            }
                        }
                    }
                }
                //getting ids of the checked suppliers
                for (int i = 0; i < mFilterModel.getSupplierDataArrayList().size(); i++) {
                    if (mFilterModel.getSupplierDataArrayList().get(i) != null) {

                        if (mFilterModel.getSupplierDataArrayList().get(i).isSupplierCheck()) {

                            if (!TextUtils.isEmpty(mFilterModel.getSupplierDataArrayList().get(i).getId())) {

                                supplierIds.add(mFilterModel.getSupplierDataArrayList().get(i).getId());
                            }
                        }
                    }
                }
                //getting min and max price range only when both value
                if (!TextUtils.isEmpty(mFilterModel.getMinPriceRange()) && !TextUtils.isEmpty(mFilterModel.getMaxPriceRange())) {

                    // For example, min "100" and max "500" give "100-500". With only one bound
                    // given, the earlier value stays.
                    priceRange = mFilterModel.getMinPriceRange() + "-" + mFilterModel.getMaxPriceRange();
                }
            }
        } else if (flag ==1 ){
            // categoryId is the id stored by getCategoryClick.
            categoryIds.add(categoryId);
        }

        // pageNo is read from the field rather than passed in, so callers set it before calling.
        final Call<HomeProductResponse> productCall = APIExecutor.getApiAuthService(mContext, "authkey").productList(pageNo, text,categoryIds,supplierIds,priceRange);
        Log.e("URL", "Page Number  " + pageNo);
        Log.e("URL", "Product Url  " + productCall.request().url().toString());
        productCall.enqueue(new Callback<HomeProductResponse>() {
            @Override
            public void onResponse(@NonNull Call<HomeProductResponse> call, @NonNull Response<HomeProductResponse> response) {
                fragmentHomeBinding.itemProgressBar.setVisibility(View.GONE);
                fragmentHomeBinding.progressList.setVisibility(View.GONE);


                if (response.isSuccessful()) {
                    if (response != null && response.body() != null) {

                        if (response.body().getData() != null) {
                            // Page 1 means a new query, so the old rows are dropped and
                            // mScrollListener.reset(1, false) is called for the fresh list.
                            if (pageNo == 1) {
                                homeProductDataItemArrayList.clear();
                                mScrollListener.reset(1,false);

                            }
                            // A last_page of 0 or less keeps the earlier maxPage.
                            if (response.body().getLast_page() > 0) {
                                maxPage = response.body().getLast_page();
                            }
                            // The count is read before adding, so the inserted range covers just
                            // the new rows. For example, 22 items before and 10 added give
                            // notifyItemRangeInserted(22, 10).
                            int curSize = itemsListAdapter.getItemCount();
                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                homeProductDataItemArrayList.addAll(response.body().getData());

                            }

                            // Page 1 redraws everything because the list was replaced, not
                            // extended.
                            if (pageNo == 1) {
                                itemsListAdapter.notifyDataSetChanged();
                            } else {
                                itemsListAdapter.notifyItemRangeInserted(curSize, itemsListAdapter.getItemCount() - curSize);
                            }
                            Log.e("URL", "Page Count  " + pageNo);
                        }

                    }
                        // Runs for every successful response, even one without data. An empty list
                        // hides the grid and the category title bar and shows the toast.
                        if (homeProductDataItemArrayList != null && homeProductDataItemArrayList.size() > 0) {
                            fragmentHomeBinding.rvItems.setVisibility(View.VISIBLE);
                            fragmentHomeBinding.rlCategoryTitleContainer.setVisibility(View.VISIBLE);
                        } else {
                            fragmentHomeBinding.rvItems.setVisibility(View.GONE);
                            fragmentHomeBinding.rlCategoryTitleContainer.setVisibility(View.GONE);
                            Toast.makeText(mContext, "Sorry no products found. ",  Toast.LENGTH_LONG).show();
                        }


                } else if (response.code() == 401) {

                    DialogUtils.logoutDialog(mContext);
                } else {

                    // Same error handling as the category call: a parsable message is toasted, and
                    // anything else is only printed.
                    APIErrorModel apiErrorModel = null;
                    try {
                        apiErrorModel = new Gson().fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                    } catch (JsonSyntaxException | IOException e) {
                        e.printStackTrace();
                    }
                    if (apiErrorModel != null && apiErrorModel.getMessage() != null) {
                        Toast.makeText(mContext, apiErrorModel.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }
            @Override
            public void onFailure(@NonNull Call<HomeProductResponse> call, @NonNull final Throwable t) {
                fragmentHomeBinding.itemProgressBar.setVisibility(View.GONE);
                fragmentHomeBinding.progressList.setVisibility(View.GONE);

                Toast.makeText(mContext, mContext.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches top-selling products with the same filter rules but no page number or search text,
     * filling topSellingProductsList for the strip slot.
     */
    private void getTopProductList(int flag) {
        if (getActivity() != null) {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager)mContext.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
        // Unlike getProductListApi, categoryIds is not cleared here. Ids are added to whatever it
        // already holds.
        supplierIds.clear();
        // Same mode rules as getProductListApi: flag 0 with the static flag reads the filter
        // model, and flag 1 adds categoryId.
        if (flagApplyFilter && flag ==0){
            if (mFilterModel != null && mFilterModel.getCategoriesDataModelArrayList() != null && mFilterModel.getCategoriesDataModelArrayList().size() > 0) {

                for (int i = 0; i < mFilterModel.getCategoriesDataModelArrayList().size(); i++) {
                    if (mFilterModel.getCategoriesDataModelArrayList().get(i) != null) {

                        if (mFilterModel.getCategoriesDataModelArrayList().get(i).isCategorySelected()) {

                            if (!TextUtils.isEmpty(mFilterModel.getCategoriesDataModelArrayList().get(i).getId())) {

                                categoryIds.add(mFilterModel.getCategoriesDataModelArrayList().get(i).getId());
                            }
                        }
                    }
                }
                //getting ids of the checked suppliers
                for (int i = 0; i < mFilterModel.getSupplierDataArrayList().size(); i++) {
                    if (mFilterModel.getSupplierDataArrayList().get(i) != null) {

                        if (mFilterModel.getSupplierDataArrayList().get(i).isSupplierCheck()) {

                            if (!TextUtils.isEmpty(mFilterModel.getSupplierDataArrayList().get(i).getId())) {

                                supplierIds.add(mFilterModel.getSupplierDataArrayList().get(i).getId());
                            }
                        }
                    }
                }
                //getting min and max price range only when both value
                if (!TextUtils.isEmpty(mFilterModel.getMinPriceRange()) && !TextUtils.isEmpty(mFilterModel.getMaxPriceRange())) {

                    priceRange = mFilterModel.getMinPriceRange() + "-" + mFilterModel.getMaxPriceRange();
                }
            }
        } else if (flag ==1 ){
            categoryIds.add(categoryId);
        }

        // The top-selling request carries only the id lists and priceRange.
        final Call<HomeProductResponse> productCall = APIExecutor.getApiAuthService(mContext, "authkey").productListTopSelling(categoryIds,supplierIds,priceRange);
        Log.e("URL", "Page Number  " + pageNo);
        Log.e("URL", "Product Url  " + productCall.request().url().toString());
        productCall.enqueue(new Callback<HomeProductResponse>() {
            @Override
            public void onResponse(@NonNull Call<HomeProductResponse> call, @NonNull Response<HomeProductResponse> response) {

                // A response here leaves both spinners as they are; only onFailure hides them.
                if (response.isSuccessful()) {
                    if (response != null && response.body() != null) {

                        if (response.body().getData() != null) {
                            // The strip list is cleared only while pageNo is 1; otherwise new rows
                            // are appended to it.
                            if (pageNo == 1) {
                                topSellingProductsList.clear();
                            }
                             if (response.body().getData() != null && response.body().getData().size() > 0) {
                                topSellingProductsList.addAll(response.body().getData());

                            }

                                 // Full refresh, since the strip's full-width slot at 6 or 7
                                 // appears or disappears with this list.
                                 itemsListAdapter.notifyDataSetChanged();

                            Log.e("URL", "Page Count  " + pageNo);
                        }

                    }
                    // Visibility follows homeProductDataItemArrayList, not the strip list.
                    if (homeProductDataItemArrayList != null && homeProductDataItemArrayList.size() > 0) {
                        fragmentHomeBinding.rvItems.setVisibility(View.VISIBLE);
                        fragmentHomeBinding.rlCategoryTitleContainer.setVisibility(View.VISIBLE);
                    } else {
                        fragmentHomeBinding.rvItems.setVisibility(View.GONE);
                        fragmentHomeBinding.rlCategoryTitleContainer.setVisibility(View.GONE);
                        Toast.makeText(mContext, "Sorry no products found. ",  Toast.LENGTH_LONG).show();
                    }


                } else if (response.code() == 401) {

                    DialogUtils.logoutDialog(mContext);
                } else {

                    APIErrorModel apiErrorModel = null;
                    try {
                        apiErrorModel = new Gson().fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                    } catch (JsonSyntaxException | IOException e) {
                        e.printStackTrace();
                    }
                    if (apiErrorModel != null && apiErrorModel.getMessage() != null) {
                        Toast.makeText(mContext, apiErrorModel.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }
            @Override
            public void onFailure(@NonNull Call<HomeProductResponse> call, @NonNull final Throwable t) {
                fragmentHomeBinding.itemProgressBar.setVisibility(View.GONE);
                fragmentHomeBinding.progressList.setVisibility(View.GONE);

                Toast.makeText(mContext, mContext.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Attaches load-more paging to the grid; it needs lLayout, so it runs after setAdapter.
     */
    private void endlessRecyclerConfig() {
        mScrollListener = new EndlessRecyclerOnScrollListener(lLayout) {
            @Override
            public void onLoadMore(int current_page) {
                // The listener's current_page is not used; paging runs on pageNo and maxPage. For
                // example, pageNo 2 with maxPage 5 asks for page 3, and at pageNo 5 nothing more
                // is asked.
                if (pageNo < maxPage) {

                    if (pageNo < maxPage) {

                        pageNo = pageNo + 1;
                    }
                    if (CommonUtils.isNetworkConnected(mContext)) {

                        // Uses the current textSearch and categorySelected, so later pages follow
                        // the query of page 1.
                        getProductListApi(textSearch,categorySelected);
                        // itemProgressBar marks a load-more and progressList a fresh query; each
                        // product callback hides both.
                        fragmentHomeBinding.itemProgressBar.setVisibility(View.VISIBLE);
                    } else {

                        Toast.makeText(mContext, mContext.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        fragmentHomeBinding.rvItems.addOnScrollListener(mScrollListener);
    }

    /**
     * Header views come from the host activity's layout, not this fragment's, so the activity has
     * to contain tvHeader, ivHeaderRight, ivSearch and llMain.
     */
    private void initializeView() {

        if (getActivity() != null) {

            tvHeader = getActivity().findViewById(R.id.tvHeader);
            ivHeaderRight = getActivity().findViewById(R.id.ivHeaderRight);
            ivSearch = getActivity().findViewById(R.id.ivSearch);
           
            ivSearch.setVisibility(View.VISIBLE);
            ivHeaderRight.setVisibility(View.VISIBLE);
            llMain = getActivity().findViewById(R.id.llMain);

            // Shows the cross image while a filter is applied and the filter image otherwise; the
            // click handler is the same in both cases.
            if (!flagApplyFilter) {
                ivHeaderRight.setImageResource(R.mipmap.filter);
                ivHeaderRight.setVisibility(View.VISIBLE);
            } else {
                ivHeaderRight.setImageResource(R.mipmap.cross_small);
                ivHeaderRight.setVisibility(View.VISIBLE);
            }


            CommonUtils.initializeView((Activity) mContext, 1);
        }
    }

    private void setView() {

        // Needs tvHeader, so it runs after initializeView.
        tvHeader.setText(getString(R.string.home));
    }

    private void setAdapter() {

        // The adapter receives the three lists and this fragment as its Positionable; this
        // fragment only changes those lists in place afterwards.
        itemsListAdapter = new ItemsListAdapter(getActivity(), homeProductDataItemArrayList, this,mCategoryList,topSellingProductsList);
        lLayout = new GridLayoutManager(mContext, 2);
        fragmentHomeBinding.rvItems.setLayoutManager(lLayout);
        fragmentHomeBinding.rvItems.setAdapter(itemsListAdapter);

        // Full-width (2-span) slots are position 0 when categories exist and, when top-selling
        // items exist, position 7 if categories exist or 6 if not. For example, with both lists
        // filled, positions 1 to 6 are six one-column cells in three rows, and position 7 spans
        // the row. Every other position takes one column.
        lLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                if (position == 0 && mCategoryList.size() > 0) {
                    return 2;
                }else if (position ==7 && topSellingProductsList.size() > 0 && mCategoryList.size() > 0){
                    return 2;
                }else if (position ==6 && topSellingProductsList.size() > 0 && (mCategoryList == null || mCategoryList.size() == 0)){
                    return 2;
                }
                return 1;
            }
        });
    }

    private void setCategoryAdapter() {

    }
    @Override
    public void getViewClick(int position) {
        try {
            // position indexes homeProductDataItemArrayList directly. An item without a non-empty
            // id opens nothing, and any exception, such as an index out of range, is printed and
            // ignored.
            if (mContext != null && homeProductDataItemArrayList != null && homeProductDataItemArrayList.get(position) != null && homeProductDataItemArrayList.get(position).getId() != null && homeProductDataItemArrayList.get(position).getId().length() > 0) {

                if (homeProductDataItemArrayList.get(position).getAttributes() != null) {

                    attributeData(homeProductDataItemArrayList.get(position).getAttributes());
                }
                // Only the product id goes to ItemDetailsActivity.
                intent = new Intent(mContext, ItemDetailsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("product_id", homeProductDataItemArrayList.get(position).getId());
                startActivity(intent);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Flattens a product's attributes into customAttributeModelArrayList: one entry per usable
     * child, or one entry for a parent without children.
     */
    private void attributeData(ArrayList<AttributesModel> attributeList) {
        // Cleared first, so the list holds only the entries from the latest call.
        customAttributeModelArrayList.clear();
        if (attributeList != null && attributeList.size() > 0) {

            //Looping attribute data
            for (int i = 0; i < attributeList.size(); i++) {

                //Parsing Children data
                if (attributeList.get(i) != null && attributeList.get(i).getChildren() != null && attributeList.get(i).getChildren().size() > 0) {

                    //Looping child attribute list
                    for (int j = 0; j < attributeList.get(i).getChildren().size(); j++) {
                        CustomAttributeModel customAttributeModel = new CustomAttributeModel();
                        // Children need a non-null attr_id. A child named "color" gives the colour
                        // and the parent's value fills the size, while a child named "size" gives
                        // the size and the parent's value fills the colour. For example, parent
                        // value "Red" with child "size" = "M" and quantity 3 gives colour "Red",
                        // size "M", quantity 3.
                        if (attributeList.get(i).getChildren().get(j) != null && attributeList.get(i).getChildren().get(j).getAttr_id() != null) {
                            if (attributeList.get(i).getChildren().get(j).getName().toLowerCase().equalsIgnoreCase("color") && !TextUtils.isEmpty(attributeList.get(i).getChildren().get(j).getValue())) {
                                customAttributeModel.setColorName(attributeList.get(i).getChildren().get(j).getValue());
                            } else if (!TextUtils.isEmpty(attributeList.get(i).getValue())) {
                                customAttributeModel.setColorName(attributeList.get(i).getValue());
                            }
                            if (attributeList.get(i).getChildren().get(j).getName().toLowerCase().equalsIgnoreCase("size") && !TextUtils.isEmpty(attributeList.get(i).getChildren().get(j).getValue())) {
                                customAttributeModel.setSizeName(attributeList.get(i).getChildren().get(j).getValue());
                            } else if (!TextUtils.isEmpty(attributeList.get(i).getValue())) {
                                customAttributeModel.setSizeName(attributeList.get(i).getValue());
                            }
                            // Quantities of 0 or less are left unset on the entry.
                            if (attributeList.get(i).getChildren().get(j).getQuantity() > 0) {
                                customAttributeModel.setQuantity(attributeList.get(i).getChildren().get(j).getQuantity());
                            }
                            customAttributeModelArrayList.add(customAttributeModel);
                        }
                    }
                } else if (!TextUtils.isEmpty(attributeList.get(i).getAttr_id())) {
                    // Without children, the parent's attr_id must be non-empty. "color" or "size",
                    // in any case, fills that field and blanks the other. Any other attr_id still
                    // adds an entry with neither field set.
                    CustomAttributeModel customAttributeModel = new CustomAttributeModel();
                    if (attributeList.get(i).getAttr_id().toLowerCase().equalsIgnoreCase("color") && !TextUtils.isEmpty(attributeList.get(i).getValue())) {
                        customAttributeModel.setColorName(attributeList.get(i).getValue());
                        customAttributeModel.setSizeName("");
                    } else if (attributeList.get(i).getAttr_id().toLowerCase().equalsIgnoreCase("size") && !TextUtils.isEmpty(attributeList.get(i).getValue())) {
                        customAttributeModel.setSizeName(attributeList.get(i).getValue());
                        customAttributeModel.setColorName("");
                    }
                    if (attributeList.get(i).getQuantity() > 0) {
                        customAttributeModel.setQuantity(attributeList.get(i).getQuantity());
                    }
                    customAttributeModelArrayList.add(customAttributeModel);

                }
            }
        }
    }
    @Override
    public void getShareClick(int position) {
        // Opens EditItemActivity with the product id, its flattened attributes and its quantity
        // inside the "bundle" extra, then logs the share event. Failures are printed and ignored.
        try {
            if (homeProductDataItemArrayList != null && homeProductDataItemArrayList.size() > 0 && homeProductDataItemArrayList.get(position) != null) {
                intent = new Intent(mContext, EditItemActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                Bundle bundle = new Bundle();
                bundle.putString("product_id", homeProductDataItemArrayList.get(position).getId());
                bundle.putBoolean("isFromDetail", false);
                // Built from this product, not left from the product opened last.
                attributeData(homeProductDataItemArrayList.get(position).getAttributes());
                bundle.putSerializable("customAttributeModel", customAttributeModelArrayList);
                bundle.putInt("quantity",homeProductDataItemArrayList.get(position).getQuantity());
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                FBAppEventTracking.logContentShareInitiatedEvent(homeProductDataItemArrayList.get(position).getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getWishClick(int position) {
        try {
            // Sends the wish toggle for a grid product when online; the visible change waits for
            // the server's answer in getWishListApi.
            if (CommonUtils.isNetworkConnected(mContext)){
                if (homeProductDataItemArrayList != null && homeProductDataItemArrayList.size() > 0 && homeProductDataItemArrayList.get(position).getId() != null) {

                    fragmentHomeBinding.progressList.setVisibility(View.VISIBLE);
                    getWishListApi(homeProductDataItemArrayList.get(position).getId(), position, homeProductDataItemArrayList);
                    // The request is already enqueued when the amount is parsed, so a non-numeric
                    // amount throws into the catch and skips only the analytics event.
                    FBAppEventTracking.logAddedToWishlistEvent(homeProductDataItemArrayList.get(position).getId(), homeProductDataItemArrayList.get(position).getId(), "product", "INR", Double.parseDouble(homeProductDataItemArrayList.get(position).getAmount()));
                }
            }else {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void getRandomViewClick(int position) {
        // position indexes topSellingProductsList here, not the grid list.
        if (topSellingProductsList.get(position).getId() != null && topSellingProductsList.get(position).getId().length() > 0) {
            attributeData(topSellingProductsList.get(position).getAttributes());
            intent = new Intent(mContext, ItemDetailsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("product_id", topSellingProductsList.get(position).getId());
            startActivity(intent);
        }
    }

    @Override
    public void getRandomViewShareClick(int position) {
        // Builds the same bundle as getShareClick but from the top-selling list, and logs no share
        // event.
        try {
            if (topSellingProductsList != null && topSellingProductsList.size() > 0 && topSellingProductsList.get(position) != null) {
                intent = new Intent(mContext, EditItemActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromDetail", false);
                bundle.putString("product_id", topSellingProductsList.get(position).getId());
                attributeData(topSellingProductsList.get(position).getAttributes());
                bundle.putSerializable("customAttributeModel", customAttributeModelArrayList);
                bundle.putInt("quantity",topSellingProductsList.get(position).getQuantity());
                intent.putExtra("bundle", bundle);
                startActivity(intent);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getRandomViewWishClick(int position) {

        if (CommonUtils.isNetworkConnected(mContext)){

            if (topSellingProductsList != null && topSellingProductsList.size() > 0 && topSellingProductsList.get(position).getId() != null) {
                fragmentHomeBinding.progressList.setVisibility(View.VISIBLE);
                // Passing topSellingProductsList itself lets getWishListApi tell by identity which
                // list the position belongs to.
                getWishListApi(topSellingProductsList.get(position).getId(), position, topSellingProductsList);
            }

        }else {

            Toast.makeText(mContext, mContext.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();

        }

    }
    /**
     *
     * @param mPosition
     * Filter by Selected Category
     */
    @Override
    public void getCategoryClick(int mPosition,int flag) {
        // Any exception, such as an out-of-range mPosition, is swallowed without a trace.
        try {
            fragmentHomeBinding.progressList.setVisibility(View.VISIBLE);
            categoryId = mCategoryList.get(mPosition).getId();
             // maxPage is left as it was; the page-1 response updates it when last_page is
             // positive.
             pageNo = 1;
             textSearch = "";
                // ItemsListAdapter.selection is static, so the chosen index is shared by every
                // adapter instance.
                ItemsListAdapter.selection = mPosition;
                // With flag 1, getProductListApi sends only categoryId and ignores any applied
                // filter.
                categorySelected = flag;
                itemsListAdapter.getCategoryAdapter().getItemAtPoistion(mPosition).setCategorySelected(true);
                itemsListAdapter.getCategoryAdapter().notifyDataSetChanged();
                itemsListAdapter.notifyDataSetChanged();
                getProductListApi(textSearch,categorySelected);


            FBAppEventTracking.logContentByCategoryEvent(mCategoryList.get(mPosition).getName(), categoryId);
        } catch (Exception e) {
        }
    }

    /**
     * Toggles a product on the server's wishlist and updates its row. Window touches are blocked
     * from the request until either callback clears the flag, so no other tap is taken meanwhile.
     */
    private void getWishListApi(final String productId, final int position, final ArrayList<HomeProductDataItem> list) {
        WishRequsetModel wishRequsetModel = new WishRequsetModel();
        wishRequsetModel.setProduct(productId);


        ((Activity)mContext).getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        Call<WishResponseModel> wishCall = APIExecutor.getApiAuthService(mContext, "authkey").callUpdateWishApi(wishRequsetModel);
        wishCall.enqueue(new Callback<WishResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<WishResponseModel> call, @NonNull Response<WishResponseModel> response) {
                ((Activity)mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                fragmentHomeBinding.progressList.setVisibility(View.GONE);

                if (response.isSuccessful()) {
                    if (response != null && response.body() != null) {
                        // payloadModel carries the id, amount, brand, prices, name and quantity,
                        // and goes to notifyItemChanged as a partial-update payload.
                        HomeProductDataItem payloadModel = new HomeProductDataItem();
                        payloadModel.setId(list.get(position).getId());
                        payloadModel.setAmount(list.get(position).getAmount());
                        payloadModel.setBrand(list.get(position).getBrand());
                        payloadModel.setBrand_name(list.get(position).getBrand_name());
                        payloadModel.setMax_price(list.get(position).getMax_price());
                        payloadModel.setMin_price(list.get(position).getMin_price());
                        payloadModel.setName(list.get(position).getName());
                        payloadModel.setQuantity(list.get(position).getQuantity());
                        // Only status 1 flips the local flag, written as "1" or "0". Any other
                        // status leaves the flag as it was but still refreshes the row.
                        if (response.body().getStatus()==1){
                            if (list.get(position).isWishlist()){

                                list.get(position).setWishlist("0");

                            }else {
                                list.get(position).setWishlist("1");

                            }
                        }
                            // Turns a list index into an adapter position by skipping the
                            // full-width slots before it. With categories and top-selling items,
                            // index 6 gives 6 + 1 + 1 = 8, because slots 0 and 7 come first, while
                            // index 3 gives 4.
                            pos = position;
                            if (mCategoryList.size()>0){

                                pos = position +1 ;

                            }
                            if (topSellingProductsList.size() > 0 ) {
                                if (position > 5){
                                    pos = pos +1;
                                }
                            }
                        if (list == topSellingProductsList) {
                            // The top-selling row rebinds its strip from topSellingProductsList.
                            itemsListAdapter.notifyDataSetChanged();
                        } else {
                            // Grid rows get a targeted change with the payload instead of a full
                            // redraw.
                            itemsListAdapter.notifyItemChanged(pos, payloadModel);
                        }
                    }
                } else if (response.code() == 401) {

                    DialogUtils.logoutDialog(mContext);
                } else {

                    APIErrorModel apiErrorModel = null;
                    try {
                        apiErrorModel = new Gson().fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                    } catch (JsonSyntaxException | IOException e) {
                        e.printStackTrace();
                    }
                    if (apiErrorModel != null && apiErrorModel.getMessage() != null) {
                        Toast.makeText(mContext, apiErrorModel.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<WishResponseModel> call, @NonNull final Throwable t) {
                ((Activity)mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                fragmentHomeBinding.progressList.setVisibility(View.GONE);
                Toast.makeText(mContext, mContext.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });
    }


}
