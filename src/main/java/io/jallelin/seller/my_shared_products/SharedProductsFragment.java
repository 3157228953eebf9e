/*
 * Shows the seller's shared products in a two-column grid and loads them page by page from the
 * shared-product endpoint. onViewCreated finds the header views, builds the adapter and grid
 * manager, adds the endless-scroll listener and then asks for page 1. The search box, the
 * scroll-to-end listener and the filter button all change the shared fields pageNo, maxPage and
 * searchText before they call getSharedListApi, whose callback appends to the list that the
 * adapter also holds. Item taps come back from ItemsListAdapter through the Positionable callbacks
 * and open the details or edit screens, or send a wish toggle through a second request. Before a
 * product is shared, its attributes are flattened into customAttributeModelArrayList.
 */
package io.jallelin.seller.my_shared_products;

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
import io.jallelin.seller.databinding.FragmentSharedProductsBinding;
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
import io.jallelin.seller.webservice.APIErrorModel;
import io.jallelin.seller.webservice.APIExecutor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ItemsListAdapter gets this fragment as its Positionable, so every tap on a grid cell comes back
 * into one of the get...Click methods below.
 */
public class SharedProductsFragment extends Fragment implements Positionable {
    /**
     * This static flag is shared by every instance. onViewCreated sets it to false and
     * getIntentData then sets it from the arguments. getTopProductList reads it.
     */
    public static boolean flagApplyFilter;
    /**
     * getWishListApi reuses this field to hold the adapter position it refreshes. The click
     * handlers take a parameter that is also named pos and hides it.
     */
    private int pos;

    /**
     * Created in setAdapter. The endless-scroll listener is built on this same manager.
     */
    private GridLayoutManager gridLayout;
    private Context context;
    /**
     * Set in onCreateView. Every view access in this class goes through this binding.
     */
    private FragmentSharedProductsBinding fragmentSharedProductsBinding;
    private ItemsListAdapter itemsListAdapter;
    private CategoryAdapter categoryAdapter;
    private LinearLayoutManager linearLayoutManager;
    private TextView tvHeader;
    private LinearLayout llMain;
    private ImageView ivHeaderRight, ivSearch;
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    /**
     * One field is reused for every screen this fragment opens. Each handler builds a new Intent
     * into it before calling startActivity.
     */
    private Intent intent;
    /**
     * The 1-based number of the page asked for last. Paging callers set it to 1 before the first
     * request, and the load-more path raises it by one per scroll.
     */
    private int pageNo = 0;
    /**
     * Holds last_page from the server. It stays 0 until a response sets it, and while it is 0
     * onLoadMore never advances past the current page.
     */
    private long maxPage = 0;
    /**
     * searchText holds the trimmed query typed into the search box and goes back to empty when the
     * box is cleared. selectedCategory holds the id set by getCategoryClick.
     */
    private String searchText = "", selectedCategory;
    /**
     * The adapter is given this same list instance. Code here changes the list in place and then
     * notifies the adapter, and never assigns a new list.
     */
    private ArrayList<HomeProductDataItem> productDataItemArrayList = new ArrayList<>();
    /**
     * This field and the two below it are the category ids, supplier ids and price range that
     * getTopProductList sends with the top-selling request.
     */
    private ArrayList<String> supplierLists = new ArrayList<>();
    private ArrayList<String> categoriesLists = new ArrayList<>();
    private String priceRange = "";
    /**
     * Rebuilt by attributeData on each call and put into the edit screen's bundle by the share
     * handlers.
     */
    private ArrayList<CustomAttributeModel> customAttributeModelArrayList = new ArrayList<>();
    private FilterModel filterModel;
    /**
     * When this list is not empty, the span lookup gives adapter position 0 a full-width row, and
     * getWishListApi moves item positions down by one.
     */
    private ArrayList<CategoriesDataModel> categoriesList=new ArrayList<>();
    private FilterDataResponse filterDataResponse;
    /**
     * When this list is not empty, the span lookup adds a second full-width row and getWishListApi
     * moves later positions down by one more.
     */
    private ArrayList<HomeProductDataItem> topSellingProductsList = new ArrayList<>();
    /**
     * Set to 0 whenever a fresh load starts, and set to the scroll target when a category is
     * tapped.
     */
    private int categorySelected = 0;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context is stored here, before any view exists, so every later callback can use it.
        this.context = context;

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        fragmentSharedProductsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_shared_products,
                container, false);
        return fragmentSharedProductsBinding.getRoot();
    }


    /**
     * The order matters here. initializeView must find tvHeader before setView writes to it, and
     * setAdapter must create gridLayout before endlessRecyclerConfig uses it.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The static flag is cleared before getIntentData runs, so a value left by an earlier
        // instance only survives if the new arguments set it again.
        flagApplyFilter = false;
        // Created empty here. The filter button later adds categoriesList to it before passing it
        // to FilterActivity.
        filterDataResponse = new FilterDataResponse();
        getIntentData();
        initializeView();
        setView();
        setAdapter();

        endlessRecyclerConfig();

        // The first load only runs when a network is present. Without one, a toast is shown and
        // the grid stays empty until a search or a cleared box starts a new load.
        if (CommonUtils.isNetworkConnected(context)) {
            searchText = "";
            // pageNo 1 makes the response branch clear the list and reset the scroll listener, so
            // the first page replaces any earlier contents.
            pageNo = 1;
            maxPage = 0;
            productDataItemArrayList.clear();
            categorySelected =0;
            // progressList is the full-screen spinner for a fresh load. The callbacks of
            // getSharedListApi hide it again.
            fragmentSharedProductsBinding.progressList.setVisibility(View.VISIBLE);
            getSharedListApi();
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
        editTextSearchListener();


        // The filter button shows llMain and opens FilterActivity. It passes the current filter
        // data as a Serializable under "filter_data", inside a Bundle stored under "bundle".
        ivHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                llMain.setVisibility(View.VISIBLE);
                intent = new Intent(context, FilterActivity.class);
                // With SINGLE_TOP, an instance of FilterActivity already at the top of the task is
                // reused and not stacked a second time.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                Bundle bundle = new Bundle();
                if (categoriesList != null)
                    filterDataResponse.setCategories(categoriesList);
                bundle.putSerializable("filter_data", filterDataResponse);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.enter_from_top, 0);
            }
        });
    }

    /**
     * Reads "filter_model_data" and "applied_filter" from the arguments. If the arguments are
     * null, the getBoolean call throws, the catch prints the trace, and flagApplyFilter keeps the
     * false set in onViewCreated.
     */
    private void getIntentData() {
        try {
            if (getArguments() != null && getArguments().getSerializable("filter_model_data") != null)
                filterModel = (FilterModel) getArguments().getSerializable("filter_model_data");
            flagApplyFilter = getArguments().getBoolean("applied_filter");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Sets up three inputs: the keyboard search action, the search icon, and a watcher that
     * reloads the list when the box becomes empty.
     */
    private void editTextSearchListener() {
        fragmentSharedProductsBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action, so the keyboard does not handle it
                // further. This step resets paging state, shows the spinner and loads page 1 again.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageNo = 1;
                    maxPage = 0;
                    // The query is trimmed, so typing " shoes " stores "shoes".
                    searchText = fragmentSharedProductsBinding.etSearch.getText().toString().trim();
                    categorySelected =0;
                    fragmentSharedProductsBinding.progressList.setVisibility(View.VISIBLE);
                    getSharedListApi();
                    return true;
                }
                return false;
            }
        });

        // The search icon opens SearchActivity with no extras. It does not change any paging state
        // in this fragment.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(context, SearchActivity.class);
                startActivity(intent);
            }
        });

        // Only onTextChanged acts. The before and after hooks are left empty.
        fragmentSharedProductsBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Clearing the text resets paging, empties the list and loads it again from page 1.
                if (charSequence.length() == 0) {
                    searchText = "";
                    pageNo = 1;
                    maxPage = 0;
                    productDataItemArrayList.clear();
                    // The adapter is notified at once, so the grid empties before the new page 1
                    // arrives.
                    itemsListAdapter.notifyDataSetChanged();

                    categorySelected =0;
                    fragmentSharedProductsBinding.progressList.setVisibility(View.VISIBLE);
                    getSharedListApi();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Hides the soft keyboard and then queues a request for the current page. The result is added
     * to productDataItemArrayList on the main thread through Retrofit's callback.
     */
    private void getSharedListApi() {
        if (getActivity() != null) {
            // hide the keyboard if a view has focus
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                // hideSoftInputFromWindow needs the window token of the focused view. If no view
                // has focus, the keyboard is left as it is.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }


        // Requests only the current pageNo. Callers must set pageNo before calling. An answer for
        // another page than the one last asked for is dropped.
        final int page = pageNo;
        // APIExecutor builds the authorised service from the context and the "authkey" string.
        // Only the page number is sent to getSharedProductList.
        Call<HomeProductResponse> call = APIExecutor.getApiAuthService(context, "authkey").getSharedProductList(pageNo);

        call.enqueue(new Callback<HomeProductResponse>() {
            @Override
            public void onResponse(@NonNull Call<HomeProductResponse> call, @NonNull Response<HomeProductResponse> response) {
                if (page != pageNo) {
                    return;
                }
                // Both spinners are hidden: itemProgressBar from a load-more, and progressList
                // from a fresh load. Whichever one was shown, it is turned off.
                fragmentSharedProductsBinding.itemProgressBar.setVisibility(View.GONE);
                fragmentSharedProductsBinding.progressList.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response != null && response.body() != null && response.body().getData() != null) {
                        // On page 1 the list is replaced rather than extended. The scroll listener
                        // is also reset to page 1, so it starts counting again for the new list.
                        if (pageNo == 1) {
                            productDataItemArrayList.clear();
                            endlessRecyclerOnScrollListener.reset(1, false);
                        }

                        // last_page is taken only when it is positive. For example, last_page 3
                        // gives maxPage 3, and onLoadMore then asks for pages 2 and 3 and stops.
                        if (response.body().getLast_page() > 0)
                            maxPage = response.body().getLast_page();

                        // A page with an empty data list adds nothing, and the items already
                        // loaded stay in place.
                        if (response.body().getData() != null && response.body().getData().size() > 0)
                            productDataItemArrayList.addAll(response.body().getData());

                        itemsListAdapter.notifyDataSetChanged();
                    }

                    // The check is on the whole list, not on the page just loaded. An empty page 3
                    // after full pages 1 and 2 still leaves the grid visible.
                    if (productDataItemArrayList != null && productDataItemArrayList.size() > 0) {
                        fragmentSharedProductsBinding.rvItems.setVisibility(View.VISIBLE);
                    } else {
                        fragmentSharedProductsBinding.rvItems.setVisibility(View.GONE);
                        Toast.makeText(context, "Sorry no products found. ", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // A later page that failed is asked for again on the next scroll.
                    if (pageNo > 1) {
                        // For example, if page 3 fails, pageNo goes back to 2 and the listener is
                        // reset to 2. The next scroll raises it to 3 and asks for that page again.
                        pageNo = pageNo - 1;
                        endlessRecyclerOnScrollListener.reset(pageNo, false);
                    }

                    // A 401 opens the logout dialog and shows no error toast.
                    if (response.code() == 401) {
                        DialogUtils.logoutDialog(context);
                    } else {
                        // The error body is parsed into APIErrorModel. If parsing fails, the
                        // exception is printed and no toast is shown.
                        Gson gson = new Gson();
                        APIErrorModel errorModel = null;
                        try {
                            // string() reads the error body, and Gson maps the JSON onto
                            // APIErrorModel. Only a non-null message reaches the toast.
                            errorModel = gson.fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                        } catch (JsonSyntaxException | IOException e) {
                            e.printStackTrace();
                        }

                        if (errorModel != null && errorModel.getMessage() != null)
                            Toast.makeText(context, errorModel.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<HomeProductResponse> call, @NonNull Throwable t) {
                // The same stale-page check as in onResponse: a failure for a page that is no
                // longer current changes nothing.
                if (page != pageNo) {
                    return;
                }
                // Rolls back one page, just as the unsuccessful-response branch does, so the
                // failed page is asked for again on the next scroll.
                if (pageNo > 1) {
                    pageNo = pageNo - 1;
                    endlessRecyclerOnScrollListener.reset(pageNo, false);
                }
                fragmentSharedProductsBinding.itemProgressBar.setVisibility(View.GONE);

                fragmentSharedProductsBinding.progressList.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds the filter arguments and queues the top-selling request. With flag 0, and
     * flagApplyFilter set, the arguments come from filterModel. With flag 1, selectedCategory is
     * added to categoriesLists.
     */
    private void getTopProductList(int flag) {
        if (getActivity() != null) {

            // hide the keyboard if a view has focus
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        // supplierLists is emptied on each call before the filter loops fill it.
        supplierLists.clear();
        if (flagApplyFilter && flag == 0) {
            if (filterModel != null && filterModel.getCategoriesDataModelArrayList() != null && filterModel.getCategoriesDataModelArrayList().size() > 0) {

                // Only categories that are marked selected and have a non-empty id are added.
                for (int i = 0; i < filterModel.getCategoriesDataModelArrayList().size(); i++) {
                    if (filterModel.getCategoriesDataModelArrayList().get(i) != null) {
                        if (filterModel.getCategoriesDataModelArrayList().get(i).isCategorySelected()) {
                            if (!TextUtils.isEmpty(filterModel.getCategoriesDataModelArrayList().get(i).getId()))
                                categoriesLists.add(filterModel.getCategoriesDataModelArrayList().get(i).getId());
                        }
                    }
                }

                // Only suppliers that are checked and have a non-empty id are added.
                for (int j = 0; j < filterModel.getSupplierDataArrayList().size(); j++) {
                    if (filterModel.getSupplierDataArrayList().get(j) != null) {

                        if (filterModel.getSupplierDataArrayList().get(j).isSupplierCheck()) {
                            if (!TextUtils.isEmpty(filterModel.getSupplierDataArrayList().get(j).getId()))
                                supplierLists.add(filterModel.getSupplierDataArrayList().get(j).getId());
                        }
                    }
                }

                // A range is built only when both ends are set. For example, "100" and "500" give
                // "100-500".
                if (!TextUtils.isEmpty(filterModel.getMinPriceRange()) && !TextUtils.isEmpty(filterModel.getMaxPriceRange()))
                    priceRange = filterModel.getMinPriceRange() + "-" + filterModel.getMaxPriceRange();

            }

        } else if (flag == 1) {
            categoriesLists.add(selectedCategory);
        }

        // No page number goes into this request. It sends only the category ids, the supplier ids
        // and the price range.
        Call<HomeProductResponse> call = APIExecutor.getApiAuthService(context, "authkey")
                .productListTopSelling(categoriesLists, supplierLists, priceRange);
        Log.e("URL", "Page Number  " + pageNo);
        Log.e("URL", "Product Url  " + call.request().url().toString());
        call.enqueue(new Callback<HomeProductResponse>() {
            @Override
            public void onResponse(@NonNull Call<HomeProductResponse> call, @NonNull Response<HomeProductResponse> response) {
                if (response.isSuccessful()) {
                    if (response != null && response.body() != null && response.body().getData() != null) {
                        // When pageNo is 1, the top-selling list is emptied before the new data
                        // goes in.
                        if (pageNo == 1) {
                            topSellingProductsList.clear();
                        }
                        Log.e("Response", "Product List" + new Gson().toJson(response.body()).toString());

                        if (response.body().getData() != null && response.body().getData().size() > 0)
                            topSellingProductsList.addAll(response.body().getData());

                        // This list feeds the same adapter, so a change in it is shown through
                        // itemsListAdapter.
                        itemsListAdapter.notifyDataSetChanged();
                        Log.e("URL", "Page Count  " + pageNo);
                    }

                    if (productDataItemArrayList != null && productDataItemArrayList.size() > 0) {
                        fragmentSharedProductsBinding.rvItems.setVisibility(View.VISIBLE);
                    } else {
                        fragmentSharedProductsBinding.rvItems.setVisibility(View.GONE);
                        Toast.makeText(context, "Sorry no products found. ", Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (response.code() == 401) {
                        DialogUtils.logoutDialog(context);
                    } else {
                        Gson gson = new Gson();
                        APIErrorModel errorModel = null;
                        try {
                            errorModel = gson.fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                        } catch (JsonSyntaxException | IOException e) {
                            e.printStackTrace();
                        }

                        if (errorModel != null && errorModel.getMessage() != null)
                            Toast.makeText(context, errorModel.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<HomeProductResponse> call, @NonNull Throwable t) {
                // Both spinners are hidden and a generic error toast is shown. Paging state is
                // left as it was.
                fragmentSharedProductsBinding.itemProgressBar.setVisibility(View.GONE);

                fragmentSharedProductsBinding.progressList.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Adds a scroll listener that asks for the next page once the grid nears its end. The page to
     * load is taken from pageNo, not from the listener's current_page.
     */
    private void endlessRecyclerConfig() {

        // The listener is built on gridLayout, so setAdapter must run first or it gets a null
        // manager.
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(gridLayout) {
            @Override
            public void onLoadMore(int current_page) {
                // For example, with pageNo 1 and maxPage 3, one scroll to the end raises pageNo to
                // 2 and asks for page 2. At pageNo 3 nothing happens.
                if (pageNo < maxPage) {
                    if (pageNo < maxPage)
                        pageNo = pageNo + 1;
                    if (CommonUtils.isNetworkConnected(context)) {
                        // On a load-more, only the small itemProgressBar is shown. The full-screen
                        // progressList stays hidden.
                        fragmentSharedProductsBinding.itemProgressBar.setVisibility(View.VISIBLE);
                        getSharedListApi();
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };

// Adds the scroll listener to RecyclerView
        fragmentSharedProductsBinding.rvItems.addOnScrollListener(endlessRecyclerOnScrollListener);
    }

    /**
     * The header views belong to the host activity's layout, not to this fragment, so they are
     * looked up through getActivity(). The search and filter icons are hidden here.
     */
    private void initializeView() {
        if (getActivity() != null) {
            tvHeader = getActivity().findViewById(R.id.tvHeader);
            ivHeaderRight = getActivity().findViewById(R.id.ivHeaderRight);
            ivSearch = getActivity().findViewById(R.id.ivSearch);
            ivSearch.setVisibility(View.GONE);
            ivHeaderRight.setVisibility(View.GONE);
            llMain = getActivity().findViewById(R.id.llMain);
            // The host is cast to Activity and passed to CommonUtils.initializeView along with 0.
            CommonUtils.initializeView((Activity) context, 0);
        }
    }

    /**
     * Needs tvHeader from initializeView. If getActivity() was null at that point, tvHeader is
     * null here.
     */
    private void setView() {
        tvHeader.setText(getString(R.string.my_shared_products));
    }

    private void setAdapter() {
        // The adapter gets the same list that the API callbacks fill, and gets this fragment as
        // its click callback.
        itemsListAdapter = new ItemsListAdapter(getActivity(), productDataItemArrayList,this);
        gridLayout = new GridLayoutManager(context, 2);
        fragmentSharedProductsBinding.rvItems.setLayoutManager(gridLayout);
        fragmentSharedProductsBinding.rvItems.setAdapter(itemsListAdapter);
        // Out of two columns, a full-width row spans 2. For example, with categories and
        // top-selling items both present, positions 0 and 7 are full width. With top-selling items
        // but no categories, position 6 is full width. Every other cell spans 1.
        gridLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                      @Override
                                      public int getSpanSize(int position) {
                                          if (position == 0 && categoriesList.size() > 0)
                                              return 2;
                                          else
                                          if (position == 7 && topSellingProductsList.size() > 0 && categoriesList.size() > 0)
                                              return 2;
                                          else
                                          if (position == 6 && topSellingProductsList.size() > 0 && (categoriesList == null || categoriesList.size() == 0))
                                              return 2;
                                          else
                                              return 1;
                                      }
                                  }
        );
    }

    /**
     * pos is used as an index into productDataItemArrayList. An exception inside the block, such
     * as an index out of range, is caught and printed, and no screen opens.
     */
    @Override
    public void getViewClick(int pos) {
        try {
            if (context != null && productDataItemArrayList != null &&
                    productDataItemArrayList.get(pos) != null && productDataItemArrayList.get(pos).getId() != null && productDataItemArrayList.get(pos).getId().length() > 0) {

                // Attributes are flattened before the details screen opens.
                if (productDataItemArrayList.get(pos).getAttributes() != null)
                    attributeData(productDataItemArrayList.get(pos).getAttributes());

                // Only product_id is put into the intent for ItemDetailsActivity.
                intent = new Intent(context, ItemDetailsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                intent.putExtra("product_id", productDataItemArrayList.get(pos).getId());
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This rebuilds customAttributeModelArrayList from scratch. Each child of an attribute gives
     * one entry, and children with a null attr_id are skipped. An attribute without children gives
     * one entry only when its own attr_id is non-empty. The share handlers call it for the
     * product they share.
     */
    private void attributeData(ArrayList<AttributesModel> attributesModels) {
        // The list is cleared first, so each call leaves only the entries for the attributes
        // passed in.
        customAttributeModelArrayList.clear();
        if (attributesModels != null && attributesModels.size() > 0) {
            for (int i = 0; i < attributesModels.size(); i++) {
                if (attributesModels.get(i) != null && attributesModels.get(i).getChildren() != null && attributesModels.get(i).getChildren().size() > 0) {
                    for (int j = 0; j < attributesModels.get(i).getChildren().size(); j++) {
                        CustomAttributeModel customAttributeModel = new CustomAttributeModel();

                        if (attributesModels.get(i).getChildren().get(j) != null && attributesModels.get(i).getChildren().get(j).getAttr_id() != null) {
                            // If the child is named "color", its value becomes the colour name.
                            // Otherwise the parent's value, when present, is used instead. Size
                            // follows the same pattern below.
                            if (attributesModels.get(i).getChildren().get(j).getName().toLowerCase().equalsIgnoreCase("color") &&
                                    !TextUtils.isEmpty(attributesModels.get(i).getChildren().get(j).getValue())) {
                                customAttributeModel.setColorName(attributesModels.get(i).getChildren().get(j).getValue());

                            } else {
                                if (!TextUtils.isEmpty(attributesModels.get(i).getValue()))
                                    customAttributeModel.setColorName(attributesModels.get(i).getValue());
                            }

                            if (attributesModels.get(i).getChildren().get(j).getName().toLowerCase().equalsIgnoreCase("size") &&
                                    !TextUtils.isEmpty(attributesModels.get(i).getChildren().get(j).getValue())) {
                                customAttributeModel.setSizeName(attributesModels.get(i).getChildren().get(j).getValue());

                            } else {
                                if (!TextUtils.isEmpty(attributesModels.get(i).getValue()))
                                    customAttributeModel.setSizeName(attributesModels.get(i).getValue());
                            }

                            // The quantity is set only when it is above zero. Otherwise the model
                            // keeps its default quantity.
                            if (attributesModels.get(i).getChildren().get(j).getQuantity() > 0)
                                customAttributeModel.setQuantity(attributesModels.get(i).getChildren().get(j).getQuantity());
                            customAttributeModelArrayList.add(customAttributeModel);
                        }
                    }
                } else if (!TextUtils.isEmpty(attributesModels.get(i).getAttr_id())) {
                    CustomAttributeModel customAttributeModel = new CustomAttributeModel();

                    // Without children, the attr_id is compared in place of a name. For example,
                    // attr_id "Color" with value "Red" gives colorName "Red" and sizeName "".
                    if (attributesModels.get(i).getAttr_id().toLowerCase().equalsIgnoreCase("color") &&
                            !TextUtils.isEmpty(attributesModels.get(i).getValue())) {
                        customAttributeModel.setColorName(attributesModels.get(i).getValue());
                        customAttributeModel.setSizeName("");

                    } else {
                        if (attributesModels.get(i).getAttr_id().toLowerCase().equalsIgnoreCase("size") &&
                                !TextUtils.isEmpty(attributesModels.get(i).getValue())) {
                            customAttributeModel.setSizeName(attributesModels.get(i).getValue());
                            customAttributeModel.setColorName("");
                        }
                    }
                    // Even an attribute whose attr_id is neither color nor size is still added.
                    // That entry carries only its quantity, if the quantity is positive.
                    if (attributesModels.get(i).getQuantity() > 0)
                        customAttributeModel.setQuantity(attributesModels.get(i).getQuantity());

                    customAttributeModelArrayList.add(customAttributeModel);

                }
            }
        }
    }

    /**
     * Opens EditItemActivity for the product at pos. The bundle holds product_id, isFromDetail
     * false, the flattened attribute list and the product quantity, all under the "bundle" extra.
     */
    @Override
    public void getShareClick(int pos) {
        try {
            if (productDataItemArrayList != null && productDataItemArrayList.size() > 0 && productDataItemArrayList.get(pos) != null) {
                intent = new Intent(context, EditItemActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                Bundle bundle = new Bundle();
                bundle.putString("product_id", productDataItemArrayList.get(pos).getId());
                bundle.putBoolean("isFromDetail", false);
                // The attribute list is built for the shared product itself.
                attributeData(productDataItemArrayList.get(pos).getAttributes());
                // attributeData must run before this line, because the same list field is put in
                // the bundle whatever it currently holds.
                bundle.putSerializable("customAttributeModel", customAttributeModelArrayList);
                bundle.putInt("quantity", productDataItemArrayList.get(pos).getQuantity());
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires a network. It shows the full-screen spinner and passes the product id and list
     * index to getWishListApi, which hides the spinner again.
     */
    @Override
    public void getWishClick(int pos) {
        try {
            if (CommonUtils.isNetworkConnected(context)) {
                if (productDataItemArrayList != null && productDataItemArrayList.size() > 0 && productDataItemArrayList.get(pos).getId() != null) {
                    fragmentSharedProductsBinding.progressList.setVisibility(View.VISIBLE);
                    getWishListApi(productDataItemArrayList.get(pos).getId(), pos);
                }
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * pos indexes topSellingProductsList. There is no try block here, so an index out of range
     * throws to the caller.
     */
    @Override
    public void getRandomViewClick(int pos) {
        if (topSellingProductsList.get(pos).getId() != null && topSellingProductsList.get(pos).getId().length() > 0) {
            attributeData(topSellingProductsList.get(pos).getAttributes());
            intent = new Intent(context, ItemDetailsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            intent.putExtra("product_id", topSellingProductsList.get(pos).getId());
            startActivity(intent);
        }
    }

    /**
     * The same bundle layout as getShareClick, but the product comes from topSellingProductsList.
     */
    @Override
    public void getRandomViewShareClick(int pos) {
        try {
            if (topSellingProductsList != null && topSellingProductsList.size() > 0 && topSellingProductsList.get(pos) != null) {
                intent = new Intent(context, EditItemActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromDetail", false);
                bundle.putString("product_id", topSellingProductsList.get(pos).getId());
                attributeData(topSellingProductsList.get(pos).getAttributes());
                bundle.putSerializable("customAttributeModel", customAttributeModelArrayList);
                bundle.putInt("quantity", topSellingProductsList.get(pos).getQuantity());
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same wish request as getWishClick, with the id taken from topSellingProductsList.
     */
    @Override
    public void getRandomViewWishClick(int pos) {
        if (CommonUtils.isNetworkConnected(context)) {
            if (topSellingProductsList != null && topSellingProductsList.size() > 0 && topSellingProductsList.get(pos).getId() != null) {
                fragmentSharedProductsBinding.progressList.setVisibility(View.VISIBLE);
                getWishListApi(topSellingProductsList.get(pos).getId(), pos);
            }
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Records the tapped category id, resets pageNo to 1 and clears searchText. It also stores pos
     * in the static ItemsListAdapter.selection, where the adapter reads it.
     */
    @Override
    public void getCategoryClick(int pos, int scrollToPosition) {
        fragmentSharedProductsBinding.progressList.setVisibility(View.VISIBLE);
        selectedCategory = categoriesList.get(pos).getId();
        pageNo = 1;
        searchText = "";
        ItemsListAdapter.selection =pos;
        // categorySelected keeps the scroll target that the caller passes in.
        categorySelected = scrollToPosition;
    }

    /**
     * Sends a wish update for productId. Until the response or the failure arrives, the whole
     * window ignores touches, so a second tap cannot queue another request meanwhile.
     */
    private void getWishListApi(final String productId, final int position) {
        WishRequsetModel model = new WishRequsetModel();
        model.setProduct(productId);
        ((Activity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        Call<WishResponseModel> call = APIExecutor.getApiAuthService(context, "authkey").callUpdateWishApi(model);
        call.enqueue(new Callback<WishResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<WishResponseModel> call, @NonNull Response<WishResponseModel> response) {
                ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                fragmentSharedProductsBinding.progressList.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response != null && response.body() != null) {
                        Log.e("Response", "Wish List" + new Gson().toJson(response.body()).toString());
                        // Copies the product's display fields into a new item, which goes to
                        // notifyItemChanged as the payload.
                        HomeProductDataItem homeProductDataItem = new HomeProductDataItem();

                        homeProductDataItem.setId(productDataItemArrayList.get(position).getId());
                        homeProductDataItem.setAmount(productDataItemArrayList.get(position).getAmount());
                        homeProductDataItem.setBrand(productDataItemArrayList.get(position).getBrand());
                        homeProductDataItem.setBrand_name(productDataItemArrayList.get(position).getBrand_name());
                        homeProductDataItem.setMax_price(productDataItemArrayList.get(position).getMax_price());
                        homeProductDataItem.setMin_price(productDataItemArrayList.get(position).getMin_price());
                        homeProductDataItem.setName(productDataItemArrayList.get(position).getName());
                        homeProductDataItem.setQuantity(productDataItemArrayList.get(position).getQuantity());

                        // The flag is flipped only when the server reports status 1. setWishlist
                        // takes "0" or "1" as a string.
                        if (response.body().getStatus() == 1) {
                            if (productDataItemArrayList.get(position).isWishlist()) {
                                productDataItemArrayList.get(position).setWishlist("0");
                            } else {
                                productDataItemArrayList.get(position).setWishlist("1");
                            }
                        }
                        // adapter position: shifted past the category header and the top-selling block
                        if (categoriesList.size() > 0)
                            pos = position +1;
                        else
                            pos = position;

                        // For example, with categories and top-selling items both present, list
                        // index 6 becomes 7 and then 8. Index 5 becomes only 6.
                        if (topSellingProductsList.size() > 0 && position > 5)
                            pos = pos +1;

                        // Passing a payload lets the adapter rebind just the changed part of that
                        // one cell, not the whole list.
                        itemsListAdapter.notifyItemChanged(pos, homeProductDataItem);
                    }
                } else {
                    if (response.code() == 401) {
                        DialogUtils.logoutDialog(context);
                    } else {
                        Gson gson = new Gson();
                        APIErrorModel errorModel = null;
                        try {
                            errorModel = gson.fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                        } catch (JsonSyntaxException | IOException e) {
                            e.printStackTrace();
                        }

                        if (errorModel != null && errorModel.getMessage() != null)
                            Toast.makeText(context, errorModel.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<WishResponseModel> call, @NonNull Throwable t) {
                ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                fragmentSharedProductsBinding.progressList.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void setCategoryAdapter(){
    }
}
