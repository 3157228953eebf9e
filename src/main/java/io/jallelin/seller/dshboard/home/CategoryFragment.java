/*
 * Fetches all categories from the web service and shows them in a vertical list with an
 * AllCategoryAdapter. onCreateView inflates the layout, sets up the activity's header, then starts
 * the request, whose callback either fills the list or shows an error text, logout dialog or
 * toast. As the adapter's Selection, the fragment receives row taps and passes the position on to
 * its Positionable. Becoming visible detaches and reattaches the fragment, which rebuilds the view
 * and repeats the fetch.
 */
package io.jallelin.seller.dshboard.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.FragmentCategoryBinding;
import io.jallelin.seller.filter.CategoriesDataModel;
import io.jallelin.seller.filter.Selection;
import io.jallelin.seller.utils.DialogUtils;
import io.jallelin.seller.webservice.APIErrorModel;
import io.jallelin.seller.webservice.APIExecutor;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryFragment extends Fragment implements Selection {

    /**
     * Set only from a successful response, and read by populateCategories right after.
     */
    List<CategoriesDataModel> categoriesList = null;
    AllCategoryAdapter adapter = null;
    private FragmentCategoryBinding binding;
    private Positionable positionable;
    private Context context;
    private TextView tvHeader;
    private ImageView ivHeaderRight;

    public CategoryFragment(){
    }

    /**
     * positionable receives category taps in getCategoriesClick; the no-argument constructor
     * leaves it unset.
     */
    public CategoryFragment(Positionable positionable){
        this.positionable = positionable;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the API call, dialogs and toasts, including those shown inside the network
        // callbacks.
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_category, container, false);

        // initializeView must run before setView because it assigns tvHeader. getCategories comes
        // after inflation because its callbacks use binding.
        initializeView();
        setView();
        setClick();
        getCategories();
        return binding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Detaching and reattaching rebuilds the fragment's view, so onCreateView runs again:
            // the header is reset and the categories are fetched anew each time the page becomes
            // visible.
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }

    private void initializeView(){
        // The header views belong to the hosting activity's layout, not to this fragment's
        // binding.
        tvHeader = getActivity().findViewById(R.id.tvHeader);
        ivHeaderRight = getActivity().findViewById(R.id.ivHeaderRight);
        ivHeaderRight.setVisibility(View.GONE);
        getActivity().findViewById(R.id.ivSearch).setVisibility(View.GONE);
    }

    private void setView(){
        tvHeader.setText(getString(R.string.all_categories));
    }

    private void setClick(){
    }

    private void getCategories(){

        try {
            binding.progressBar.setVisibility(View.VISIBLE);
            // Builds the call through the authenticated service with a fixed key argument; enqueue
            // runs it asynchronously, and Retrofit on Android delivers the callback on the main
            // thread.
            Call<CategoryResponse> call = APIExecutor.getApiAuthService(context, "authkey").getCategory();
            call.enqueue(new Callback<CategoryResponse>() {
                @Override
                public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                    // Hidden before any branch, so the spinner goes away whatever the outcome.
                    binding.progressBar.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        // A successful reply with no body or no data list shows the error text
                        // rather than an empty list.
                        if (response == null || response.body() == null || response.body().getData() == null){
                            binding.txtErrorMessage.setVisibility(View.VISIBLE);
                        } else {
                            categoriesList = response.body().getData();
                            populateCategories();
                        }
                    } else if (response.code() == 401){
                        // An unauthorised reply opens the logout dialog instead of showing a
                        // toast.
                        DialogUtils.logoutDialog(context);

                    } else {
                        APIErrorModel errorModel = null;
                        try {
                            // For any other failure code, the error body JSON is parsed into
                            // APIErrorModel. A missing body, an unreadable stream or malformed
                            // JSON is only logged.
                            errorModel = new Gson().fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                        } catch (JsonSyntaxException | IOException e) {
                            e.printStackTrace();
                        }
                        // The toast appears only when parsing produced a model with a message;
                        // otherwise the failure passes silently.
                        if (errorModel != null && errorModel.getMessage() != null) {
                            Toast.makeText(context, errorModel.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<CategoryResponse> call, Throwable t) {
                    binding.progressBar.setVisibility(View.GONE);
                    // Network or conversion failures show a generic message.
                    Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while building or enqueueing the call; exceptions inside
            // the callbacks are not caught here.
            e.printStackTrace();
        }
    }

    private void getWalletTransactions(){
    }

    @Override
    public void getCategoriesClick(int position) {
        // popBackStackImmediate removes the top back-stack entry synchronously before the tap is
        // forwarded.
        if (getFragmentManager().getBackStackEntryCount() > 0)
            getFragmentManager().popBackStackImmediate();
        // Passes the tapped position with a second argument of 1; positionable decides what both
        // mean.
        positionable.getCategoryClick(position, 1);
    }

    @Override
    public void getSupplierClick(int position) {

    }

    private void populateCategories(){
        // Each successful load creates a new adapter over the new list and sets it on the
        // RecyclerView, replacing any earlier one.
        if (categoriesList.size() > 0) {
            adapter = new AllCategoryAdapter(getContext(), categoriesList, this);
            binding.rcvCategories.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.rcvCategories.setAdapter(adapter);
            binding.txtErrorMessage.setVisibility(View.GONE);
        } else {
            // An empty data list shows the error text, and no adapter is set.
            binding.txtErrorMessage.setVisibility(View.VISIBLE);
        }
    }
}
