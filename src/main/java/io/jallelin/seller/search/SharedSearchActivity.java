/*
 * Shows a two-column grid of products that can be searched by text, narrowed by a filter passed in
 * through the launching intent, and paged as the user scrolls. A fetch starts from three places:
 * the first load in onCreate, every edit of the search box, and the keyboard search action. Each
 * of them resets to page 1 before calling getProductListApi, while the scroll listener moves
 * forward one page at a time. pageNo, maxPage, searchText and the product list are shared by these
 * paths and by the Retrofit callbacks, which run on the main thread and drop answers for a page or
 * text that is no longer current. Tapping a card opens its details. The share action opens an
 * editor with the product's attributes flattened into colour and size rows. The wish action
 * toggles the product on the server and then flips the local flag.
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
import io.jallelin.seller.databinding.ActivitySharedSearchBinding;
import io.jallelin.seller.dshboard.home.HomeFragment;
import io.jallelin.seller.dshboard.home.Positionable;
import io.jallelin.seller.dshboard.productdetails.ItemDetailsActivity;
import io.jallelin.seller.dshboard.requestmodel.WishRequsetModel;
import io.jallelin.seller.dshboard.responsemodel.AttributesModel;
import io.jallelin.seller.dshboard.responsemodel.CustomAttributeModel;
import io.jallelin.seller.dshboard.responsemodel.HomeProductDataItem;
import io.jallelin.seller.dshboard.responsemodel.HomeProductResponse;
import io.jallelin.seller.dshboard.responsemodel.MediaData;
import io.jallelin.seller.dshboard.responsemodel.ProductDataItem;
import io.jallelin.seller.dshboard.responsemodel.WishResponseModel;
import io.jallelin.seller.filter.FilterDataResponse;
import io.jallelin.seller.filter.FilterModel;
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
 * Also acts as the Positionable click target handed to the list adapter. Only the view, share and
 * wish callbacks do anything here.
 */
public class SharedSearchActivity extends AppCompatActivity implements Positionable {
    private Intent intent;
    private Context context;
    private ActivitySharedSearchBinding binding;
    /**
     * Pages are 1-based. Every new query resets this to 1, onLoadMore advances it one page at a
     * time, and a later page that failed steps it back.
     */
    private int pageNo = 1;
    /**
     * Last page reported by the server. It stays 0 until a response carries a positive last_page,
     * and while it is 0 onLoadMore never fires a request, because pageNo < 0 is false.
     */
    private int maxPage = 0;
    /**
     * Static and public, so it is shared across instances. onCreate sets it to true, which makes
     * getProductListApi read the filter model.
     */
    public static boolean flagApplyFilter = false;
    private FilterDataResponse filterDataResponse;
    /**
     * The list is passed to the adapter at construction. The activity clears and refills this same
     * object and then notifies the adapter, so the reference must never be replaced.
     */
    private ArrayList<HomeProductDataItem> productDataItemArrayList = new ArrayList<>();
    /**
     * Supplier and category ids sent with each request. Both lists are cleared and rebuilt from
     * filterModel at the start of every getProductListApi call.
     */
    private ArrayList<String> supplierLists = new ArrayList<>();
    private ArrayList<String> categoriesLists = new ArrayList<>();
    /**
     * Scratch list that attributeData clears and refills for whichever product was last tapped or
     * shared.
     */
    private ArrayList<CustomAttributeModel> customAttributeModelArrayList = new ArrayList<>();
    /**
     * Created in setAdapter with two columns. The scroll listener needs it, so setAdapter must run
     * before endlessRecyclerConfig.
     */
    private GridLayoutManager gridLayout;
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener, endlessRecyclerOnScrollListenerSupplier;
    private SharedSearchListAdapter searchListAdapter;
    private Timer timer;

    /**
     * Filter chosen on the previous screen, read from the intent. It stays null when no filter was
     * passed.
     */
    private FilterModel filterModel;
    /**
     * priceRange is only written when both bounds are present, so otherwise it keeps its earlier
     * value, or null if none was set. searchText is the text the latest request was made for, and
     * callbacks compare against it.
     */
    private String priceRange,searchText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws. That is why
        // the window setup precedes the data binding call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shared_search);
        flagApplyFilter = true;
        // Order matters. initialization sets context, which setAdapter and the listeners use.
        // setAdapter creates gridLayout, which endlessRecyclerConfig needs. The text watcher is
        // added while the box is still empty, so adding it does not start a fetch by itself.
        getIntentData();
        initialization();
        setClick();
        setAdapter();
        endlessRecyclerConfig();
        textWatcher();

        // First load with empty search text: page 1, an unknown page count and an empty list. The
        // large progress bar stays visible until the callback hides it.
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


    /**
     * Starts a fresh page-1 search after every edit of the box, so one request is sent per
     * keystroke. Older answers that are still in flight are dropped by the check in
     * getProductListApi's callbacks.
     */
    private void textWatcher() {
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (CommonUtils.isNetworkConnected(context)) {
                    // The text is trimmed, so "shoe " and "shoe" send the same query.
                    searchText = binding.etSearch.getText().toString().trim();
                    pageNo = 1;
                    maxPage = 0;
                    productDataItemArrayList.clear();
                    // Empties the grid at once, before the new results arrive.
                    searchListAdapter.notifyDataSetChanged();
                    getProductListApi(searchText);
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Rebuilds the filter ids on every call and requests page pageNo. On page 1 the response
     * replaces the list. On any other page it is appended. An answer for another page or search
     * text than the one last asked for is dropped.
     */
    private void getProductListApi(String searchText) {
        // Both id lists are emptied first so that selections from an earlier call do not pile up.
        categoriesLists.clear();
        supplierLists.clear();
        if (flagApplyFilter) {
            // Suppliers and the price range are only read when the model also holds a non-empty
            // category list, because all three blocks sit inside this check.
            if (filterModel != null && filterModel != null && filterModel.getCategoriesDataModelArrayList() != null
                    && filterModel.getCategoriesDataModelArrayList().size() > 0) {
                if (filterModel.getCategoriesDataModelArrayList() != null && filterModel.getCategoriesDataModelArrayList().size() > 0) {
                    // Adds the id of each category that is selected and has a non-empty id. Null
                    // entries are skipped.
                    for (int i = 0; i < filterModel.getCategoriesDataModelArrayList().size(); i++) {
                        if (filterModel.getCategoriesDataModelArrayList().get(i) != null &&
                                filterModel.getCategoriesDataModelArrayList().get(i).isCategorySelected()) {
                            if (!TextUtils.isEmpty(filterModel.getCategoriesDataModelArrayList().get(i).getId()))
                                categoriesLists.add(filterModel.getCategoriesDataModelArrayList().get(i).getId());
                        }
                    }
                }

                if (filterModel.getSupplierDataArrayList() != null && filterModel.getSupplierDataArrayList().size() > 0) {
                    // Same rule for suppliers: the entry must be checked and must have a non-empty
                    // id.
                    for (int i = 0; i < filterModel.getSupplierDataArrayList().size(); i++) {
                        if (filterModel.getSupplierDataArrayList().get(i) != null &&
                                filterModel.getSupplierDataArrayList().get(i).isSupplierCheck()) {
                            if (!TextUtils.isEmpty(filterModel.getSupplierDataArrayList().get(i).getId()))
                                supplierLists.add(filterModel.getSupplierDataArrayList().get(i).getId());
                        }
                    }
                }
                // Joins the bounds with a hyphen, so a min of "10" and a max of "500" become
                // "10-500". If either bound is empty, priceRange is left as it was.
                if (!TextUtils.isEmpty(filterModel.getMinPriceRange()) && !TextUtils.isEmpty(filterModel.getMaxPriceRange())) {
                    priceRange = filterModel.getMinPriceRange() + "-" + filterModel.getMaxPriceRange();
                }
            }
        }

        // Captures the page this request is for. The callbacks compare it, and the searchText
        // parameter, with the live fields to tell whether this answer is still wanted.
        final int page = pageNo;
        Call<HomeProductResponse> call = APIExecutor.getApiAuthService(SharedSearchActivity.this, "authkey").productList(pageNo, searchText, categoriesLists, supplierLists, priceRange);
        Log.e("URL", "Page Number  " + pageNo);
        Log.e("URL", "Product Url  " + call.request().url().toString());
        call.enqueue(new Callback<HomeProductResponse>() {
            @Override
            public void onResponse(Call<HomeProductResponse> call, Response<HomeProductResponse> response) {
                // Example: the user types "sh" and then "sho". The answer for "sh" arrives after
                // searchText has become "sho", so it returns here without touching the list or the
                // progress bars. The same goes for a page-2 answer that arrives after a reset to
                // page 1.
                if (page != pageNo || !searchText.equals(SharedSearchActivity.this.searchText)) {
                    return;
                }
                binding.itemProgressBar.setVisibility(View.GONE);
                binding.progressList.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response != null && response.body() != null && response.body().getData() != null) {
                        FBAppEventTracking.logSearchedEvent("product", response.body().getData().toString(), "100", searchText, true);
                        // On page 1 the results replace whatever was shown, and the scroll
                        // listener is told the current page is 1 again.
                        if (pageNo == 1) {
                            productDataItemArrayList.clear();
                            endlessRecyclerOnScrollListener.reset(1, false);
                        }
                        // maxPage only changes on a positive last_page. A response without one
                        // keeps the previous bound, which callers set to 0 for each new query.
                        if (response.body().getLast_page() > 0) {
                            maxPage = response.body().getLast_page();
                        }
                        // Appends the page's items. An empty data list leaves the list unchanged,
                        // but the adapter is still notified.
                        if (response != null && response.body() != null && response.body().getData() != null && response.body().getData().size() > 0) {
                            productDataItemArrayList.addAll(response.body().getData());
                        }
                        searchListAdapter.notifyDataSetChanged();
                        Log.e("URL", "Page Count  " + pageNo);
                    }
                    // Runs after every successful response, including one with no body data. The
                    // grid is swapped for the no-data text whenever the list ends up empty.
                    if (productDataItemArrayList != null && productDataItemArrayList.size() > 0) {
                        binding.rvItems.setVisibility(View.VISIBLE);
                        binding.tvNoDataFound.setVisibility(View.GONE);
                    } else {
                        binding.rvItems.setVisibility(View.GONE);
                        binding.tvNoDataFound.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A later page that failed is asked for again on the next scroll.
                    if (pageNo > 1) {
                        // Example: the request for page 3 fails, so pageNo goes back to 2 and the
                        // listener is reset to 2. The next scroll to the bottom asks for page 3
                        // again. A failed page 1 is not rolled back, since there is no earlier
                        // page.
                        pageNo = pageNo - 1;
                        endlessRecyclerOnScrollListener.reset(pageNo, false);
                    }
                    // 401 is handled with the logout dialog. Any other error body is parsed as an
                    // APIErrorModel, and its message is shown only when parsing succeeds and the
                    // message is not null.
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
            public void onFailure(Call<HomeProductResponse> call, Throwable t) {
                // Network failures go through the same staleness check and page rollback as HTTP
                // errors, then hide both progress bars and show a generic toast.
                if (page != pageNo || !searchText.equals(SharedSearchActivity.this.searchText)) {
                    return;
                }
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


    /**
     * Handles the keyboard search key. Unlike the text watcher, it does not clear the list here:
     * with pageNo set to 1, the response replaces the list when it arrives.
     */
    private void editTextSearchListener() {
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action. Any other editor action returns false
                // and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (CommonUtils.isNetworkConnected(context)) {
                        pageNo = 1;
                        maxPage = 0;
                        searchText = binding.etSearch.getText().toString().trim();
                        getProductListApi(searchText);
                        binding.progressList.setVisibility(View.VISIBLE);
                        // Hides the soft keyboard from whichever view has focus. When nothing has
                        // focus, the keyboard is left alone.
                        View view = getCurrentFocus();
                        if (view != null) {
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void endlessRecyclerConfig() {
        // Loads the next page when the listener reports the end of the list. The listener's
        // current_page argument is ignored, and the activity's own pageNo and maxPage decide what
        // to load.
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(gridLayout) {
            @Override
            public void onLoadMore(int current_page) {
                // Example: with maxPage 3 and pageNo 1, two scrolls load pages 2 and 3, and a
                // third scroll does nothing because 3 < 3 is false.
                if (pageNo < maxPage) {
                    if (pageNo < maxPage) {
                        pageNo = pageNo + 1;
                    }
                    // When offline, pageNo has already been advanced but no request is sent. The
                    // next scroll moves on from the advanced value.
                    if (CommonUtils.isNetworkConnected(context)) {
                        getProductListApi(searchText);
                        // Shows the small bottom progress bar, unlike the full-list bar used for
                        // new searches. The callback hides both bars.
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
        // The adapter holds the shared product list and this activity as its click callback. The
        // context cast to Activity works because context is this activity.
        searchListAdapter = new SharedSearchListAdapter((Activity) context, productDataItemArrayList, this);
        gridLayout = new GridLayoutManager(context, 2);
        binding.rvItems.setLayoutManager(gridLayout);
        binding.rvItems.setAdapter(searchListAdapter);
    }


    /**
     * Reads the filter model from the "bundle" extra. If the extra is missing, the lookup on args
     * throws, the catch logs it, and filterModel stays null. A non-null model also sets
     * HomeFragment's static filter flag.
     */
    private void getIntentData() {
        try {
            intent = getIntent();
            Bundle args = intent.getBundleExtra("bundle");
            filterModel = (FilterModel) args.getSerializable("filter_model_data");
            if (filterModel != null) {
                HomeFragment.flagApplyFilter = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setClick() {
        binding.ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // Cancels the timer only if one has been assigned.
        if (timer != null)
            timer.cancel();
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition is called right after finish so the exit animation applies to
        // this closing activity. No enter animation is used.
        finish();
        overridePendingTransition(0, R.anim.exit_to_top);
    }

    @Override
    public void getViewClick(int position) {
        try {
            if (productDataItemArrayList != null && productDataItemArrayList.get(position) != null && productDataItemArrayList.get(position).getId() != null && productDataItemArrayList.get(position).getId().length() > 0) {
                if (productDataItemArrayList.get(position).getAttributes() != null) {
                    // Rebuilds customAttributeModelArrayList from this product.
                    attributeData(productDataItemArrayList.get(position).getAttributes());
                }
                // SINGLE_TOP reuses a details activity that is already on top of the stack instead
                // of stacking a new one. Only the product id is passed as an extra.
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
     * Flattens a product's attributes into one CustomAttributeModel per stock row. A null or empty
     * input leaves the list empty.
     */
    private void attributeData(ArrayList<AttributesModel> attributesModelArrayList) {

        customAttributeModelArrayList.clear();


        if (attributesModelArrayList != null && attributesModelArrayList.size() > 0) {
            for (int i = 0; i < attributesModelArrayList.size(); i++) {
                // An attribute with children yields one row per child that has a non-null attr_id.
                // The child's own value is used for colour or size when its name matches that
                // word, ignoring case. Otherwise the parent's value is used for both fields.
                if (attributesModelArrayList.get(i) != null && attributesModelArrayList.get(i).getChildren() != null && attributesModelArrayList.get(i).getChildren().size() > 0) {
                    for (int j = 0; j < attributesModelArrayList.get(i).getChildren().size(); j++) {
                        CustomAttributeModel customAttributeModel = new CustomAttributeModel();
                        if (attributesModelArrayList.get(i).getChildren().get(j) != null && attributesModelArrayList.get(i).getChildren().get(j).getAttr_id() != null) {
                            // Example: parent value "Red" with a child named "size", value "M",
                            // quantity 4 gives colour "Red", size "M", quantity 4. A child named
                            // "color" with value "Blue" under the same parent gives colour "Blue"
                            // and size "Red".
                            if (attributesModelArrayList.get(i).getChildren().get(j).getName().toLowerCase().equalsIgnoreCase("color") &&
                                    !TextUtils.isEmpty(attributesModelArrayList.get(i).getChildren().get(j).getValue())) {
                                customAttributeModel.setColorName(attributesModelArrayList.get(i).getChildren().get(j).getValue());
                            } else if (!TextUtils.isEmpty(attributesModelArrayList.get(i).getValue())) {
                                customAttributeModel.setColorName(attributesModelArrayList.get(i).getValue());
                            }
                            if (attributesModelArrayList.get(i).getChildren().get(j).getName().toLowerCase().equalsIgnoreCase("size") &&
                                    !TextUtils.isEmpty(attributesModelArrayList.get(i).getChildren().get(j).getValue())) {
                                customAttributeModel.setSizeName(attributesModelArrayList.get(i).getChildren().get(j).getValue());
                            } else if (!TextUtils.isEmpty(attributesModelArrayList.get(i).getValue())) {
                                customAttributeModel.setSizeName(attributesModelArrayList.get(i).getValue());
                            }
                            // Quantity is only copied when it is positive, so rows with zero stock
                            // keep the model's default.
                            if (attributesModelArrayList.get(i).getChildren().get(j).getQuantity() > 0) {
                                customAttributeModel.setQuantity(attributesModelArrayList.get(i).getChildren().get(j).getQuantity());
                            }
                            customAttributeModelArrayList.add(customAttributeModel);
                        }

                    }
                } else {
                    // An attribute without children gives a single row, but only if its attr_id is
                    // non-empty. When attr_id is "color" or "size" and the value is non-empty,
                    // that field gets the value and the other is set to an empty string. For any
                    // other attr_id, neither name is set.
                    if (!TextUtils.isEmpty(attributesModelArrayList.get(i).getAttr_id())) {
                        CustomAttributeModel customAttributeModel = new CustomAttributeModel();
                        if (attributesModelArrayList.get(i).getAttr_id().toLowerCase().equalsIgnoreCase("color") &&
                                !TextUtils.isEmpty(attributesModelArrayList.get(i).getValue())) {
                            customAttributeModel.setColorName(attributesModelArrayList.get(i).getValue());

                            customAttributeModel.setSizeName("");
                        } else if (attributesModelArrayList.get(i).getAttr_id().toLowerCase().equalsIgnoreCase("size") &&
                                !TextUtils.isEmpty(attributesModelArrayList.get(i).getValue())) {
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
    }


    /**
     * Left empty: the random-view wish, share and view clicks from Positionable do nothing on this
     * screen.
     */
    @Override
    public void getRandomViewWishClick(int position) {

    }

    @Override
    public void getRandomViewShareClick(int position) {

    }

    @Override
    public void getRandomViewClick(int position) {

    }


    /**
     * The attribute list sent is rebuilt here for the product at this position.
     */
    @Override
    public void getShareClick(int position) {
        // Opens the item editor for this product. The bundle carries isFromDetail false, the
        // product id, the rebuilt attribute list and the product's quantity. Null attributes leave
        // the list empty.
        try {
            if (productDataItemArrayList != null && productDataItemArrayList.size() > 0 && productDataItemArrayList.get(position) != null) {
                intent = new Intent(context, EditItemActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromDetail", false);
                bundle.putString("product_id", productDataItemArrayList.get(position).getId());
                attributeData(productDataItemArrayList.get(position).getAttributes());
                bundle.putSerializable("customAttributeModel", customAttributeModelArrayList);
                bundle.putInt("quantity", productDataItemArrayList.get(position).getQuantity());
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests a wish toggle only when online and when the row has a non-null id. A bad position
     * throws IndexOutOfBoundsException, which the catch logs.
     */
    @Override
    public void getWishClick(int position) {

        try {
            if (CommonUtils.isNetworkConnected(context)) {
                if (productDataItemArrayList != null && productDataItemArrayList.size() > 0 && productDataItemArrayList.get(position) != null && productDataItemArrayList.get(position).getId() != null) {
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
     * Asks the server to toggle the product's wishlist state. On success the local flag is flipped
     * to match, if the row at position still holds the product.
     */
    private void getWishListApi(String id, int position) {

        // The request carries only the product id. The server decides the new state, and the
        // success handler mirrors it by inverting the local flag.
        WishRequsetModel wishRequsetModel = new WishRequsetModel();
        wishRequsetModel.setProduct(id);

        Call<WishResponseModel> call = APIExecutor.getApiAuthService(context, "authkey").callUpdateWishApi(wishRequsetModel);
        call.enqueue(new Callback<WishResponseModel>() {
            @Override
            public void onResponse(Call<WishResponseModel> call, Response<WishResponseModel> response) {
                if (response.isSuccessful()) {
                    // The row is only updated if position is still inside the list and holds the
                    // same id. Example: the wish is tapped on row 5 with id "abc", then a new
                    // search leaves 3 rows. Since 5 < 3 is false, no row is touched.
                    if (response != null && response.body() != null && position < productDataItemArrayList.size()
                            && id.equals(productDataItemArrayList.get(position).getId())) {
                        // Mirrors the row into a ProductDataItem. Its single media entry is
                        // wrapped in a one-item list, and nullable fields are only copied when
                        // present.
                        List<MediaData> mediaDataList = new ArrayList<>();
                        mediaDataList.add(productDataItemArrayList.get(position).getMedia());
                        ProductDataItem productDataItem = new ProductDataItem();
                        productDataItem.setId(productDataItemArrayList.get(position).getId());
                        productDataItem.setAmount(productDataItemArrayList.get(position).getAmount());
                        productDataItem.setBrand(productDataItemArrayList.get(position).getBrand());
                        productDataItem.setBrand_name(productDataItemArrayList.get(position).getBrand_name());
                        productDataItem.setMax_price(productDataItemArrayList.get(position).getMax_price());
                        productDataItem.setMin_price(productDataItemArrayList.get(position).getMin_price());
                        productDataItem.setQuantity(productDataItemArrayList.get(position).getQuantity());
                        if (productDataItemArrayList.get(position).getUser_product() != null)
                            productDataItem.setUser_product(productDataItemArrayList.get(position).getUser_product());

                        if (productDataItemArrayList.get(position).getMedia() != null)
                            productDataItem.setMedia(mediaDataList);

                        if (productDataItemArrayList.get(position).getAttributes() != null)
                            productDataItem.setAttributes(productDataItemArrayList.get(position).getAttributes());

                        if (productDataItemArrayList.get(position).getBdpin() != null)
                            productDataItem.setBdpin(productDataItemArrayList.get(position).getBdpin());
                        if (productDataItemArrayList.get(position).getColor() != null)
                            productDataItem.setColor(productDataItemArrayList.get(position).getColor());
                        if (productDataItemArrayList.get(position).getCreated_at() != null)
                            productDataItem.setCreated_at(productDataItemArrayList.get(position).getCreated_at());
                        if (productDataItemArrayList.get(position).getDescription() != null)
                            productDataItem.setDescription(productDataItemArrayList.get(position).getDescription());
                        if (productDataItemArrayList.get(position).getLength() != null)
                            productDataItem.setLength(productDataItemArrayList.get(position).getLength());
                        if (productDataItemArrayList.get(position).getModel() != null)
                            productDataItem.setModel(productDataItemArrayList.get(position).getModel());
                        if (productDataItemArrayList.get(position).getOrganization() != null)
                            productDataItem.setOrganization(productDataItemArrayList.get(position).getOrganization());
                        if (productDataItemArrayList.get(position).getName() != null)
                            productDataItem.setName(productDataItemArrayList.get(position).getName());
                        if (productDataItemArrayList.get(position).getMax_price() != null)
                            productDataItem.setMax_price(productDataItemArrayList.get(position).getMax_price());
                        if (productDataItemArrayList.get(position).getMin_price() != null)
                            productDataItem.setMin_price(productDataItemArrayList.get(position).getMin_price());
                        // Inverts the wish state. The list row stores it as "0" or "1" through its
                        // string setter, and the copy stores it as a boolean. Only this row is
                        // redrawn.
                        if (productDataItemArrayList.get(position).isWishlist()) {
                            productDataItem.setWishlist(false);
                            productDataItemArrayList.get(position).setWishlist("0");
                        } else {
                            productDataItem.setWishlist(true);
                            productDataItemArrayList.get(position).setWishlist("1");
                        }
                        searchListAdapter.notifyItemChanged(position);

                    }

                } else {
                    // Wish errors use the same 401 logout and error-message toast as the product
                    // list, but leave the wish state unchanged.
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
                // A network failure only shows a toast. The local wish flag stays as it was, so
                // the heart does not flip.
                Toast.makeText(context, "Something Went Wrong! Please try Again.", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Left empty: category clicks have no effect on this screen.
     */
    @Override
    public void getCategoryClick(int position, int value) {

    }

}
