/*
 * Lets the user pick price, category and supplier filters and passes them to SearchActivity.
 * onCreate reads categories and suppliers from the launching intent and copies them into the two
 * list fields that the adapters display. Row taps come back through the Selection callbacks, which
 * flip one item's flag in place. Tapping a side tab hides every panel through setNeutral and shows
 * one. The supplier tab can load supplier pages from the server as its list scrolls. Apply packs
 * both lists and the shown price bounds into a FilterModel and starts SearchActivity.
 */
package io.jallelin.seller.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.ActivityFilterBinding;
import io.jallelin.seller.search.SearchActivity;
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

public class FilterActivity extends AppCompatActivity implements Selection {

    private Context context;
    private ActivityFilterBinding binding;
    private Intent intent;
    private SupplierListAdapter supplierListAdapter;
    private CategoriesListAdapter categoriesListAdapter;
    private LinearLayoutManager categoryLayoutManager, supplierLayoutManager;
    /**
     * These two lists go to the adapters by reference and are only changed with clear, addAll and
     * set, never reassigned, so the adapters always show the current contents.
     */
    private ArrayList<SupplierDataModel> supplierDataArrayList = new ArrayList<>();
    private ArrayList<CategoriesDataModel> categoriesDataModelArrayList = new ArrayList<>();
    /**
     * Holds the categories and suppliers from the intent bundle. It stays null if the bundle or
     * its entry is missing, and setAdapter then leaves both lists empty.
     */
    private FilterDataResponse filterDataResponse;
    /**
     * Price bounds as text, overwritten by priceSetting at startup and again each time the seekbar
     * thumbs are released, alongside the labels.
     */
    private String minimumPriceRange = "0", maxPriceRange = "10000";
    private FilterModel filterModel;
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    /**
     * pageNo is the last supplier page requested or reported by the server. maxPage is the
     * server's last page and stays 0 until a supplier response arrives, which keeps onLoadMore
     * idle.
     */
    private int pageNo = 1, maxPage=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_filter);
        getIntentData();
        initialization();
        priceSetting();
        setClick();
        setAdapter();
    }

    private void setAdapter() {

        categoriesListAdapter = new CategoriesListAdapter(context, categoriesDataModelArrayList, this);
        categoryLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        binding.categoriesFilters.rvCategories.setLayoutManager(categoryLayoutManager);
        binding.categoriesFilters.rvCategories.setAdapter(categoriesListAdapter);


        supplierListAdapter = new SupplierListAdapter(context, supplierDataArrayList, this);
        supplierLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        binding.supplierFilters.rvSupplier.setLayoutManager(supplierLayoutManager);
        binding.supplierFilters.rvSupplier.setAdapter(supplierListAdapter);

        categoriesDataModelArrayList.clear();
        if (filterDataResponse != null && filterDataResponse.getCategories()!=null && filterDataResponse.getCategories().size()>0){
            categoriesDataModelArrayList.addAll(filterDataResponse.getCategories());
        }
        categoriesListAdapter.notifyDataSetChanged();

        supplierDataArrayList.clear();
        if (filterDataResponse != null && filterDataResponse.getSuppliers()!=null && filterDataResponse.getSuppliers().size()>0){
            supplierDataArrayList.addAll(filterDataResponse.getSuppliers());
        }
        supplierListAdapter.notifyDataSetChanged();
    }

    private void priceSetting() {
        // each seekbar step stands for 500 in price
        int minPrice = Integer.parseInt(String.valueOf(0)) * 500;
        int maxPrice = Integer.parseInt(String.valueOf(100)) * 500;
        binding.priceFilters.tvMinPrice.setText(String.valueOf(minPrice));
        binding.priceFilters.tvMaxPrice.setText(String.valueOf(maxPrice));
        minimumPriceRange = String.valueOf(minPrice);
        maxPriceRange = String.valueOf(maxPrice);
        binding.priceFilters.tvPriceTitle.setText("\u20B9" + "   Price");
        binding.priceFilters.rangeSeekbar.setOnRangeSeekbarFinalValueListener(new OnRangeSeekbarFinalValueListener() {
            @Override
            public void finalValue(Number minValue, Number maxValue) {
                int minPrice = Integer.parseInt(String.valueOf(minValue)) * 500;
                int maxPrice = Integer.parseInt(String.valueOf(maxValue)) * 500;
                binding.priceFilters.tvMinPrice.setText(String.valueOf(minPrice));
                binding.priceFilters.tvMaxPrice.setText(String.valueOf(maxPrice));
                minimumPriceRange = String.valueOf(minPrice);
                maxPriceRange = String.valueOf(maxPrice);
            }
        });
    }

    private void getSupplierList() {
        // The progress bar stays visible until one of the callbacks hides it. The supplier tab
        // checks this to avoid sending a second request while one is pending.
        binding.supplierFilters.progressList.setVisibility(View.VISIBLE);
        Call<SupplierListResponse> call = APIExecutor.getApiAuthService(context, "authkey").getSuppliers("" + pageNo);
        Log.e("URL", "Product Url  " + call.request().url().toString());
        // Retrofit runs these callbacks on the main thread, so they change views and the list
        // directly.
        call.enqueue(new Callback<SupplierListResponse>() {
            @Override
            public void onResponse(Call<SupplierListResponse> call, Response<SupplierListResponse> response) {
                binding.supplierFilters.progressList.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response != null && response.body() != null && response.body().getData() != null) {
                        // The page numbers come from the server, so onLoadMore compares against
                        // the real current and last page.
                        pageNo = response.body().getCurrent_page();
                        maxPage = response.body().getLast_page();
                        // Pages are appended, not replaced, so the list grows as the user scrolls.
                        supplierDataArrayList.addAll(response.body().getData());
                        supplierListAdapter.notifyDataSetChanged();
                    }
                } else if (response.code() == 401) {
                    DialogUtils.logoutDialog(context);
                } else {
                    // For other errors the body is read as an APIErrorModel. If it is not valid
                    // JSON the trace is printed, and a toast shows only when a message was parsed.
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

            @Override
            public void onFailure(Call<SupplierListResponse> call, Throwable t) {
                // Hiding the bar here lets a later tap on the supplier tab ask again when the list
                // is still empty.
                binding.supplierFilters.progressList.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });
    }


    private void getIntentData() {
        // Any failure, such as a missing bundle or a value of another type, is caught and leaves
        // filterDataResponse null.
        try {
            intent = getIntent();
            Bundle bundle = intent.getBundleExtra("bundle");
            filterDataResponse = (FilterDataResponse) bundle.getSerializable("filter_data");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setClick() {
        binding.ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cross button leaves the screen the same way the back key does.
                onBackPressed();
            }
        });

        binding.tvApplyFilters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both full lists go into the model, each item carrying its own selected flag. The
                // prices come from the labels, which priceSetting keeps equal to the two price
                // fields.
                filterModel = new FilterModel();
                filterModel.setCategoriesDataModelArrayList(categoriesDataModelArrayList);
                filterModel.setSupplierDataArrayList(supplierDataArrayList);
                filterModel.setMaxPriceRange(binding.priceFilters.tvMaxPrice.getText().toString());
                filterModel.setMinPriceRange(binding.priceFilters.tvMinPrice.getText().toString());
                intent = new Intent(context, SearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("filter_model_data", filterModel);
                intent.putExtra("bundle", bundle);
                // CLEAR_TOP closes activities above an existing SearchActivity in the task.
                // Finishing afterwards removes this filter screen as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(0, R.anim.exit_to_top);
                finish();
            }
        });

        binding.llPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNeutral();
                binding.llPrice.setBackgroundColor(CommonUtils.getColor(context, R.color.white));
                binding.viewPrice.setVisibility(View.VISIBLE);
                binding.tvPrice.setTextColor(CommonUtils.getColor(context, R.color.colorPrimaryDark));
                binding.priceFilters.llPriceFilters.setVisibility(View.VISIBLE);
            }
        });
        binding.llCategories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNeutral();
                binding.llCategories.setBackgroundColor(CommonUtils.getColor(context, R.color.white));
                binding.viewCategories.setVisibility(View.VISIBLE);
                binding.tvCategories.setTextColor(CommonUtils.getColor(context, R.color.colorPrimaryDark));
                binding.categoriesFilters.llCategoriesFilter.setVisibility(View.VISIBLE);
            }
        });

        // Besides switching the panel, this tab sets up supplier paging, and each tap rebuilds the
        // scroll listener around supplierLayoutManager.
        binding.llSupplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNeutral();
                binding.llSupplier.setBackgroundColor(CommonUtils.getColor(context, R.color.white));
                binding.viewSupplier.setVisibility(View.VISIBLE);
                binding.tvSupplier.setTextColor(CommonUtils.getColor(context, R.color.colorPrimaryDark));
                binding.supplierFilters.llSupplierFilter.setVisibility(View.VISIBLE);
                // Suppliers are fetched only when none came with the intent and none are on the
                // way (the progress bar shows while a page is asked for). If the intent supplied
                // them, maxPage stays 0 and onLoadMore never requests more.
                if ((supplierDataArrayList == null || supplierDataArrayList.isEmpty()) && binding.supplierFilters.progressList.getVisibility() != View.VISIBLE){
                    getSupplierList();
                }

                // drop the listener of an earlier tap so pages are not loaded twice
                if (endlessRecyclerOnScrollListener != null) {
                    binding.supplierFilters.rvSupplier.removeOnScrollListener(endlessRecyclerOnScrollListener);
                }
                // supplierLayoutManager is created in setAdapter during onCreate, so it exists
                // before any tap.
                endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(supplierLayoutManager) {

                    @Override
                    public void onLoadMore(int current_page) {
                        if (pageNo<maxPage) {
                            if (pageNo < maxPage) {
                                pageNo = pageNo + 1;
                            }
                            if (CommonUtils.isNetworkConnected(context)) {
                                getSupplierList();
                                // The bar is shown again here so the tab handler does not start a
                                // parallel fetch.
                                binding.supplierFilters.progressList.setVisibility(View.VISIBLE);
                            } else {
                                // When offline no request is sent, and only a short message is
                                // shown.
                                Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                };
                binding.supplierFilters.rvSupplier.addOnScrollListener(endlessRecyclerOnScrollListener);
            }
        });
    }

    /**
     * Puts all three tabs in the unselected look and hides all three panels. Every tab handler
     * calls this first, so only the tapped tab is highlighted and only its panel is visible.
     */
    private void setNeutral() {
        binding.llPrice.setBackgroundColor(CommonUtils.getColor(context, R.color.transparent));
        binding.llCategories.setBackgroundColor(CommonUtils.getColor(context, R.color.transparent));
        binding.llSupplier.setBackgroundColor(CommonUtils.getColor(context, R.color.transparent));

        binding.viewPrice.setVisibility(View.INVISIBLE);
        binding.viewCategories.setVisibility(View.INVISIBLE);
        binding.viewSupplier.setVisibility(View.INVISIBLE);


        binding.tvPrice.setTextColor(CommonUtils.getColor(context, R.color.colorDarkGrey));
        binding.tvCategories.setTextColor(CommonUtils.getColor(context, R.color.colorDarkGrey));
        binding.tvSupplier.setTextColor(CommonUtils.getColor(context, R.color.colorDarkGrey));

        binding.priceFilters.llPriceFilters.setVisibility(View.GONE);
        binding.categoriesFilters.llCategoriesFilter.setVisibility(View.GONE);
        binding.supplierFilters.llSupplierFilter.setVisibility(View.GONE);

    }

    private void initialization() {
        // context is null before this line. The min-price text set next is replaced by
        // priceSetting, which onCreate calls straight after.
        context = this;
        binding.priceFilters.tvMinPrice.setText("Price (\u20B9): ");
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // finish runs first and the exit animation is set after it, the same animation used after
        // Apply.
        finish();
        overridePendingTransition(0, R.anim.exit_to_top);
    }

    @Override
    public void getCategoriesClick(int position) {
        CategoriesDataModel categoriesDataModel = new CategoriesDataModel();
        categoriesDataModel.setId(categoriesDataModelArrayList.get(position).getId());
        categoriesDataModel.setName(categoriesDataModelArrayList.get(position).getName());
        categoriesDataModel.setCategorySelected(!categoriesDataModelArrayList.get(position).isCategorySelected());
        categoriesDataModelArrayList.set(position, categoriesDataModel);
        categoriesListAdapter.notifyItemChanged(position);
    }

    @Override
    public void getSupplierClick(int position) {
        SupplierDataModel supplierDataModel = new SupplierDataModel();
        supplierDataModel.setId(supplierDataArrayList.get(position).getId());
        supplierDataModel.setName(supplierDataArrayList.get(position).getName());
        supplierDataModel.setSupplierCheck(!supplierDataArrayList.get(position).isSupplierCheck());
        supplierDataArrayList.set(position, supplierDataModel);
        supplierListAdapter.notifyItemChanged(position);
    }
}
