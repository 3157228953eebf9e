/*
 * Shows a product's details as label and value rows in a vertical RecyclerView. onCreateView
 * inflates the layout, builds the rows from the fragment arguments into productDetailsList, copies
 * them into productDetailItemArrayList, and only then gives that list to
 * ProductDetaailsListAdapter with the fragment itself as the Positionable listener.
 * setTotalQuantity later edits the quantity row in place and redraws the list. It needs
 * onCreateView to have run first, because it uses productDetail and the adapter. The Positionable
 * callbacks have empty bodies here.
 */
package io.jallelin.seller.dshboard.productdetails;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.FragmentProductDetailsListBinding;
import io.jallelin.seller.dshboard.home.Positionable;
import io.jallelin.seller.dshboard.responsemodel.ProductDetailResponse;

import java.util.ArrayList;

public class ProductDetailListFragment extends Fragment implements Positionable {
    private int totalQuantity;
    /**
     * The list the adapter holds; it is refilled in place rather than replaced, so the adapter
     * keeps seeing the same object.
     */
    private ArrayList<ProductDetails> productDetailItemArrayList = new ArrayList<>();
    /**
     * Scratch list the rows are built in before being copied into the adapter's list.
     */
    private ArrayList<ProductDetails> productDetailsList = new ArrayList<>();
    private FragmentProductDetailsListBinding binding;
    private ProductDetaailsListAdapter productDetaailsListAdapter;
    private LinearLayoutManager linearLayoutManager;
    private TextView             tvHeader;
    private ProductDetailResponse productDetail;
    // Row showing the available quantity, if one was added
    private ProductDetails availableQuantityDetail;
    public ProductDetailListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_product_details_list, container, false);
        View view = binding.getRoot();
        // Rows must be built before initializeAdapter so the adapter starts with a filled list.
        getBundleData();
        initializedControl();
        setLayout();
        setClick();
        initializeAdapter();
        return view;
    }

    /**
     * Reads "media_Array" and "total_quantity" from the arguments. Rows are added in a fixed
     * order: Model, SKU, Weight(grams), Available Qty. TextUtils.isEmpty is true for null as well
     * as "", so missing fields add no row. A view created again builds the rows afresh.
     */
    private void getBundleData() {
        productDetailsList.clear();
        // Both the arguments and the serialized response must be present; a null productDetail
        // throws on the first getter.
        productDetail = (ProductDetailResponse) getArguments().getSerializable("media_Array");
        totalQuantity = getArguments().getInt("total_quantity");
        if (!TextUtils.isEmpty(productDetail.getModel())) {
            ProductDetails detailRow = new ProductDetails();
            detailRow.setName("Model");
            detailRow.setValue(productDetail.getModel());
            productDetailsList.add(detailRow);
        }

        if (!TextUtils.isEmpty(productDetail.getSku())) {
            ProductDetails detailRow = new ProductDetails();
            detailRow.setName("SKU");
            detailRow.setValue(productDetail.getSku());
            productDetailsList.add(detailRow);
        }

        if (!TextUtils.isEmpty(productDetail.getWeight())) {
            ProductDetails detailRow = new ProductDetails();
            detailRow.setName("Weight(grams)");
            detailRow.setValue(productDetail.getWeight());
            productDetailsList.add(detailRow);
        }

        // The passed total wins when positive; otherwise the response's own quantity is used.
        // Example: total_quantity 0 (also what getInt returns when the key is missing) and a
        // response quantity of 5 give a row "5"; both 0 give no quantity row.
        if (totalQuantity>0){
            ProductDetails detailRow = new ProductDetails();
            detailRow.setName("Available Qty");
            detailRow.setValue(""+totalQuantity);
            productDetailsList.add(detailRow);
            availableQuantityDetail = detailRow;
        }else if (productDetail.getQuantity()>0){
            ProductDetails detailRow = new ProductDetails();
            detailRow.setName("Available Qty");
            detailRow.setValue(""+productDetail.getQuantity());
            productDetailsList.add(detailRow);
            availableQuantityDetail = detailRow;
        }
        // The adapter list is replaced only when at least one row was built; with no rows it keeps
        // whatever it held before.
        if(productDetailsList!=null && productDetailsList.size()>0){
            if(productDetailItemArrayList.size()>0){
                productDetailItemArrayList.clear();
            }
            productDetailItemArrayList.addAll(productDetailsList);
        }
    }

    private void initializedControl() {
    }

    private void setLayout() {

    }
    private void initializeAdapter() {
        productDetaailsListAdapter=new ProductDetaailsListAdapter(getActivity(), productDetailItemArrayList, this);
        linearLayoutManager=new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        binding.rvEvents.setLayoutManager(linearLayoutManager);
        binding.rvEvents.setAdapter(productDetaailsListAdapter);
    }

    private void setClick() {
    }
    @Override
    public void getWishClick(int pos) {

    }

    @Override
    public void getViewClick(int pos) {

    }

    @Override
    public void getShareClick(int pos) {

    }

    @Override
    public void getRandomViewClick(int pos) {

    }

    @Override
    public void getCategoryClick(int clickPos,int catPos) {
    }

    @Override
    public void getRandomViewShareClick(int catPos) {

    }

    @Override
    public void getRandomViewWishClick(int catPos) {

    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    /**
     * The row object is shared by reference with the adapter list, since addAll copies references.
     * Changing its value and calling notifyDataSetChanged therefore shows the new number; for
     * example, setTotalQuantity(12) makes the row read "12". No row is added if none existed.
     */
    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
        productDetail.setQuantity(totalQuantity);
        if (availableQuantityDetail != null) {
            availableQuantityDetail.setValue(String.valueOf(totalQuantity));
        }
        productDetaailsListAdapter.notifyDataSetChanged();
    }
}
