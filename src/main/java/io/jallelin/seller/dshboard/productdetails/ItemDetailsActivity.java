/*
 * Shows one product's detail screen. On create it reads a product id from the launching intent,
 * fetches the product over the network, and fills the prices, supplier text, image pager, detail
 * tabs and the color and size pickers from the response. The response attributes are flattened
 * into customAttributeModelArrayList, from which de-duplicated color and size lists and stock
 * counts are derived. Size and color clicks arrive through getAttributeClick and narrow the color
 * list and the stock held in selectedQuantity, which caps the quantity stepper in the add-to-cart
 * dialog. Other taps toggle the wishlist, open a share screen, or check delivery for a six-digit
 * pincode; each of the four requests handles 401 with a logout dialog and other errors with the
 * server's message.
 */
package io.jallelin.seller.dshboard.productdetails;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.jallelin.seller.R;
import io.jallelin.seller.cart.AddToCartRequest;
import io.jallelin.seller.cart.AddToCartResponseModel;
import io.jallelin.seller.cart.CartActivity;
import io.jallelin.seller.databinding.ActivityItemDetailsBinding;
import io.jallelin.seller.databinding.DialogAddToCartBinding;
import io.jallelin.seller.dshboard.requestmodel.WishRequsetModel;
import io.jallelin.seller.dshboard.responsemodel.CustomAttributeModel;
import io.jallelin.seller.dshboard.responsemodel.ProductDataItem;
import io.jallelin.seller.dshboard.responsemodel.ProductDetailResponse;
import io.jallelin.seller.dshboard.responsemodel.WishResponseModel;
import io.jallelin.seller.policy.ReturnPolicyActivity;
import io.jallelin.seller.share.EditItemActivity;
import io.jallelin.seller.utils.AnimUtil;
import io.jallelin.seller.utils.CommonUtils;
import io.jallelin.seller.utils.DialogUtils;
import io.jallelin.seller.utils.ProductAvailabilityResponse;
import io.jallelin.seller.utils.analytics.FBAppEventTracking;
import io.jallelin.seller.webservice.APIErrorModel;
import io.jallelin.seller.webservice.APIExecutor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItemDetailsActivity extends AppCompatActivity implements AttributeClickInterface {
    /**
     * One flattened entry per attribute child, or per childless attribute, holding color, size,
     * quantity, title and price. attributeData rebuilds it, and every color list, size list and
     * stock count below is computed from it.
     */
    private ArrayList<CustomAttributeModel> customAttributeModelArrayList = new ArrayList<>();
    /**
     * Colors shown in rvColor. The adapter is built on this same list, so it is changed in place
     * and followed by notifyDataSetChanged instead of being replaced.
     */
    private ArrayList<ColorData> colorArrayList = new ArrayList<>();
    private ArrayList<ColorData> filteredColorArrayList = new ArrayList<>();
    /**
     * Distinct sizes shown in rvSize, shared by reference with sizeAttributeAdapter in the same
     * way as the color list.
     */
    private ArrayList<SizeData> sizeArrayList = new ArrayList<>();
    private ArrayList<SizeData> filtedSizeArrayList = new ArrayList<>();
    private ColorAttributeAdapter colorAttributeAdapter;
    private SizeAttributeAdapter sizeAttributeAdapter;
    private LinearLayoutManager colorLayoutManager;
    private LinearLayoutManager sizeLayoutManager;
    /**
     * List-item copy of the detail response, built in setUiData. It is null until the first
     * successful detail response, and the wishlist click checks for that. Its wishlist flag
     * decides which way the heart toggles.
     */
    private ProductDataItem productDataItem;
    private String productId;
    /**
     * An empty string means nothing is chosen: the add-to-cart gating treats TextUtils.isEmpty as
     * unselected, and both values are sent unchanged in the cart request and to the share screen.
     */
    private String selectedColor = "";
    private String selectedSize = "";
    private Context context;
    private Intent intent;
    private Fragment fragment;
    private ActionBarDrawerToggle toggle;
    private DrawerLayout drawer;
    private ActivityItemDetailsBinding binding;
    private ProductDetailResponse productDetail;
    /**
     * Sum of the positive quantities over all flattened attribute entries, computed in
     * setAttributeAdapter and passed to the details tab.
     */
    private int totalQuantity;
    /**
     * Stock for the current selection. It starts equal to totalQuantity, falls back to the product
     * quantity when no attribute has stock, is recomputed on every size or color click, and is the
     * upper bound of the dialog's quantity stepper.
     */
    private int selectedQuantity;
    private String selectedTitle;
    private String selectedPrice;
    /**
     * Kept so that attribute clicks can push the new selected quantity into the details tab after
     * it has been created.
     */
    ProductDetailListFragment productDetailListFragment;
    private int sizeQuantity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is inflated first because every later step writes to its views.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_item_details);

        // Order matters. getIntentData sets productId, which the request reads. initialization
        // sets context, which setView, setRefundSpannableString and the network check all read
        // before anything else uses it.
        getIntentData();
        initialization();
        setView();
        setClick();
        setRefundSpannableString();

        // When offline, only a toast is shown: nothing is fetched, no retry is scheduled, and the
        // product-dependent fields stay null.
        if (CommonUtils.isNetworkConnected(context)) {
            getProductsDetailsApi();
            binding.progressList.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds both picker lists from customAttributeModelArrayList and creates fresh adapters, so
     * it must run after attributeData has filled that list. Example: entries (Red,M,2), (Red,L,3)
     * and (Blue,M,0) give colors [Red, Blue], sizes [M, L] and totalQuantity 5.
     */
    private void setAttributeAdapter() {
        colorArrayList.clear();
        totalQuantity = 0;
        // HashSet.add returns false for a repeat, so each color name is listed once, in first-seen
        // order. This comparison is case-sensitive, unlike the equalsIgnoreCase matching used on
        // clicks.
        HashSet<String> set = new HashSet<>();
        for (int i = 0; i < customAttributeModelArrayList.size(); i++) {
            if (!TextUtils.isEmpty(customAttributeModelArrayList.get(i).getColorName())) {
                if (set.add(customAttributeModelArrayList.get(i).getColorName())) {
                    ColorData colorData = new ColorData();
                    colorData.setColorName(customAttributeModelArrayList.get(i).getColorName());
                    colorData.setSelectColor(false);
                    colorArrayList.add(colorData);
                }
            }
            // Only positive quantities are added, so a zero or negative entry cannot lower the
            // total.
            if (customAttributeModelArrayList.get(i).getQuantity() > 0) {
                totalQuantity = totalQuantity + customAttributeModelArrayList.get(i).getQuantity();
            }
        }

        binding.tvQuantityValue.setText(totalQuantity + "");


        // Before any click, the whole stock is what the cart dialog allows.
        selectedQuantity = totalQuantity;


        // A new adapter replaces the old one on every call. Later clicks notify this adapter,
        // which shares colorArrayList by reference.
        colorAttributeAdapter = new ColorAttributeAdapter(ItemDetailsActivity.this, colorArrayList, this);
        colorLayoutManager = new LinearLayoutManager(ItemDetailsActivity.this, LinearLayoutManager.HORIZONTAL, false);
        binding.rvColor.setLayoutManager(colorLayoutManager);
        binding.rvColor.setAdapter(colorAttributeAdapter);

        // Sizes are collected the same way as colors: non-empty names, de-duplicated in first-seen
        // order.
        sizeArrayList.clear();
        HashSet<String> sizeSet = new HashSet<>();
        for (int i = 0; i < customAttributeModelArrayList.size(); i++) {
            if (!TextUtils.isEmpty(customAttributeModelArrayList.get(i).getSizeName())) {
                if (sizeSet.add(customAttributeModelArrayList.get(i).getSizeName())) {
                    SizeData sizeData = new SizeData();
                    sizeData.setSizeName(customAttributeModelArrayList.get(i).getSizeName());
                    sizeData.setSelectSize(false);
                    sizeArrayList.add(sizeData);
                }
            }

        }
        sizeAttributeAdapter = new SizeAttributeAdapter(ItemDetailsActivity.this, sizeArrayList, this);
        sizeLayoutManager = new LinearLayoutManager(ItemDetailsActivity.this, LinearLayoutManager.HORIZONTAL, false);
        binding.rvSize.setLayoutManager(sizeLayoutManager);
        binding.rvSize.setAdapter(sizeAttributeAdapter);

        // A section is hidden when no entry carries a non-empty name for it.
        if (colorArrayList.size() > 0) {
            binding.llColorList.setVisibility(View.VISIBLE);
        } else {
            binding.llColorList.setVisibility(View.GONE);
        }
        if (sizeArrayList.size() > 0) {
            binding.llSizeList.setVisibility(View.VISIBLE);
        } else {
            binding.llSizeList.setVisibility(View.GONE);
        }
    }

    private void hideVisibility() {
        binding.llColorList.setVisibility(View.GONE);
        binding.llSizeList.setVisibility(View.GONE);
        binding.llQuantity.setVisibility(View.GONE);
    }


    /*
     * get product details
     * */

    private void getProductsDetailsApi() {
        // The request is queued asynchronously, and the progress bar is shown by the caller right
        // after this returns.
        Call<ProductDetailResponse> call = APIExecutor.getApiAuthService(context, "authkey").productDetails(productId);
        Log.e("URL", "Product Details   " + call.request().url().toString());
        call.enqueue(new Callback<ProductDetailResponse>() {
            @Override
            public void onResponse(@NonNull Call<ProductDetailResponse> call, @NonNull Response<ProductDetailResponse> response) {
                // The progress bar is hidden first so that it clears on every outcome of the
                // request.
                binding.progressList.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // The layout's details section is revealed only when a body is present. An
                    // empty successful response leaves the screen without data.
                    if (response != null && response.body() != null) {
                        binding.llDetails.setVisibility(View.VISIBLE);
                        // The supplier line's current layout text is turned into a link, and the
                        // tap carries the whole response to the supplier screen.
                        String message = binding.tvSupplierDetails.getText().toString().trim();
                        setSupplierDetailsSpannableString(message, response.body());
                        if (response.body() != null) {
                            // Order matters. setUiData sets productDetail and productDataItem.
                            // attributeData computes totalQuantity, which setFragmentData then
                            // passes to the details tab, so attributeData must run before
                            // setFragmentData.
                            setUiData(response.body());
                            attributeData(response.body());
                            setFragmentData(response.body());
                            // The heart reflects the server's wishlist state: a red heart tinted
                            // magenta when listed, an outline heart tinted white otherwise, each
                            // with the same animation.
                            if (response.body().isWishlist()) {
                                binding.toolbar.ivHeaderRight.setImageResource(R.mipmap.heart_red);
                                binding.toolbar.ivHeaderRight.setColorFilter(ContextCompat.getColor(context, R.color.colorMangenta), PorterDuff.Mode.MULTIPLY);
                                AnimUtil.animateView(context, binding.toolbar.ivHeaderRight);

                            } else {
                                binding.toolbar.ivHeaderRight.setImageResource(R.mipmap.heart);
                                binding.toolbar.ivHeaderRight.setColorFilter(ContextCompat.getColor(context, R.color.colorWhite), PorterDuff.Mode.MULTIPLY);
                                AnimUtil.animateView(context, binding.toolbar.ivHeaderRight);

                            }

                        }
                    }
                } else {
                    // A 401 means the session is not accepted, so the shared logout dialog takes
                    // over instead of an error toast.
                    if (response.code() == 401) {
                        DialogUtils.logoutDialog(context);
                    } else {
                        Gson gson = new Gson();
                        APIErrorModel apiErrorModel = null;
                        try {
                            // The error body is parsed as APIErrorModel JSON. If the body is
                            // malformed or unreadable, apiErrorModel stays null and no toast
                            // appears.
                            apiErrorModel = gson.fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                        } catch (JsonSyntaxException | IOException e) {
                            e.printStackTrace();
                        }
                        if (apiErrorModel != null) {
                            if (apiErrorModel.getMessage() != null) {
                                Toast.makeText(context, apiErrorModel.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ProductDetailResponse> call, @NonNull Throwable t) {
                // On a transport failure, only the progress bar and a generic toast change; the
                // details section stays as it was.
                binding.progressList.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Flattens the response attributes into customAttributeModelArrayList. An attribute with
     * children gives one entry per non-null child; a childless attribute gives one entry of its
     * own. Quantity is copied only when positive, and title and price only when non-null, so
     * missing values keep the model's defaults. The list is cleared first, so a repeated call does
     * not duplicate entries.
     */
    private void attributeData(ProductDetailResponse productDetailResponse) {
        customAttributeModelArrayList.clear();
        if (productDetailResponse != null && productDetailResponse.getAttributes() != null) {
            if (productDetailResponse.getAttributes().size() > 0) {
                for (int i = 0; i < productDetailResponse.getAttributes().size(); i++) {
                    if (productDetailResponse.getAttributes().get(i) != null && productDetailResponse.getAttributes().get(i).getChildren() != null && productDetailResponse.getAttributes().get(i).getChildren().size() > 0) {
                        for (int j = 0; j < productDetailResponse.getAttributes().get(i).getChildren().size(); j++) {

                            CustomAttributeModel customAttributeModel = new CustomAttributeModel();

                            if (productDetailResponse.getAttributes().get(i).getChildren().get(j) != null) {
                                // For a child named "color" (any case) with a value, that value is
                                // the color. Otherwise the parent attribute's value is used, so a
                                // child "size"=M under a parent with value Red becomes color Red,
                                // size M.
                                if (productDetailResponse.getAttributes().get(i).getChildren().get(j).getName().toLowerCase().equalsIgnoreCase("color") && !TextUtils.isEmpty(productDetailResponse.getAttributes().get(i).getChildren().get(j).getValue())) {
                                    customAttributeModel.setColorName(productDetailResponse.getAttributes().get(i).getChildren().get(j).getValue());
                                } else {
                                    if (!TextUtils.isEmpty(productDetailResponse.getAttributes().get(i).getValue()))
                                        customAttributeModel.setColorName(productDetailResponse.getAttributes().get(i).getValue());
                                }

                                // Size is chosen the same way: the child's value if it is named
                                // "size", else the parent's value. For a child named "color", the
                                // parent's value therefore also lands in sizeName.
                                if (productDetailResponse.getAttributes().get(i).getChildren().get(j).getName().toLowerCase().equalsIgnoreCase("size") && !TextUtils.isEmpty(productDetailResponse.getAttributes().get(i).getChildren().get(j).getValue())) {
                                    customAttributeModel.setSizeName(productDetailResponse.getAttributes().get(i).getChildren().get(j).getValue());
                                } else {
                                    if (!TextUtils.isEmpty(productDetailResponse.getAttributes().get(i).getValue()))
                                        customAttributeModel.setSizeName(productDetailResponse.getAttributes().get(i).getValue());
                                }

                                if (productDetailResponse.getAttributes().get(i).getChildren().get(j).getQuantity() > 0) {
                                    customAttributeModel.setQuantity(productDetailResponse.getAttributes().get(i).getChildren().get(j).getQuantity());
                                }
                                if (productDetailResponse.getAttributes().get(i).getChildren().get(j).getTitle() != null)
                                    customAttributeModel.setTitle(productDetailResponse.getAttributes().get(i).getChildren().get(j).getTitle());
                                if (productDetailResponse.getAttributes().get(i).getChildren().get(j).getPrice() != null)
                                    customAttributeModel.setPrice(productDetailResponse.getAttributes().get(i).getChildren().get(j).getPrice());
                                customAttributeModelArrayList.add(customAttributeModel);
                            }
                        }
                    } else {
                        // A childless attribute sets either color or size from its own value, with
                        // the other name blank. One named neither gets no names, only quantity,
                        // title and price.
                        CustomAttributeModel customAttributeModel = new CustomAttributeModel();

                        if (productDetailResponse.getAttributes().get(i).getName().toLowerCase().equalsIgnoreCase("color") && !TextUtils.isEmpty(productDetailResponse.getAttributes().get(i).getValue())) {
                            customAttributeModel.setColorName(productDetailResponse.getAttributes().get(i).getValue());
                            customAttributeModel.setSizeName("");
                        } else if (productDetailResponse.getAttributes().get(i).getName().toLowerCase().equalsIgnoreCase("size") && !TextUtils.isEmpty(productDetailResponse.getAttributes().get(i).getValue())) {
                            customAttributeModel.setSizeName(productDetailResponse.getAttributes().get(i).getValue());
                            customAttributeModel.setColorName("");
                        }
                        if (productDetailResponse.getAttributes().get(i).getQuantity() > 0) {
                            customAttributeModel.setQuantity(productDetailResponse.getAttributes().get(i).getQuantity());
                        }
                        if (productDetailResponse.getAttributes().get(i).getTitle() != null)
                            customAttributeModel.setTitle(productDetailResponse.getAttributes().get(i).getTitle());
                        if (productDetailResponse.getAttributes().get(i).getPrice() != null)
                            customAttributeModel.setPrice(productDetailResponse.getAttributes().get(i).getPrice());
                        customAttributeModelArrayList.add(customAttributeModel);
                    }
                }

            }
        }
        // The picker lists and totalQuantity are rebuilt even with no attributes, which yields
        // hidden sections and a total of 0.
        setAttributeAdapter();
        // With no positive attribute stock, the quantity row is hidden and the product-level
        // quantity becomes the cart limit. If that is also 0, selectedQuantity stays at the 0 set
        // by setAttributeAdapter.
        if (totalQuantity <= 0) {
            binding.llQuantity.setVisibility(View.GONE);
            if (productDetailResponse != null) {
                if (productDetailResponse.getQuantity() > 0) {
                    selectedQuantity = productDetailResponse.getQuantity();
                }
            }
        }
    }

    /**
     * Only builds the two detail tabs from the response.
     */
    private void setFragmentData(ProductDetailResponse productDetailResponse) {
        setupProductDetailViewPager(productDetailResponse);
    }


    /* setUiData*/

    private void setUiData(ProductDetailResponse productDetailResponse) {
        // Logged with the amount parsed as a double in INR, or 0 when the response has no amount.
        FBAppEventTracking.logViewedContentEvent(productDetailResponse.getBrand_name(), productDetailResponse.getName(), productDetailResponse.getId(), "INR", TextUtils.isEmpty(productDetailResponse.getAmount()) ? 0 : Double.parseDouble(productDetailResponse.getAmount()));
        // The share and add-to-cart clicks read the quantity from this field, so both depend on
        // this response having arrived.
        this.productDetail = productDetailResponse;

        // Copies the fields that the share screen and the wishlist click use into the list-item
        // model, including the wishlist flag that the heart toggle flips.
        productDataItem = new ProductDataItem();
        productDataItem.setMin_price(productDetailResponse.getMin_price());
        productDataItem.setMax_price(productDetailResponse.getMax_price());
        productDataItem.setBrand_name(productDetailResponse.getBrand_name());
        productDataItem.setBrand(productDetailResponse.getBrand());
        productDataItem.setAmount(productDetailResponse.getAmount());
        productDataItem.setMedia(productDetailResponse.getMedia());
        productDataItem.setId(productDetailResponse.getId());
        productDataItem.setName(productDetailResponse.getName());
        productDataItem.setWishlist(productDetailResponse.isWishlist());
        productDataItem.setOrganization(productDetailResponse.getOrganization());
        productDataItem.setWishlists(productDetailResponse.getWishlists());
        productDataItem.setUser_product(productDetailResponse.getUser_product());
        productDataItem.setDescription(productDetailResponse.getDescription());
        productDataItem.setSpecification(productDetailResponse.getSpecification());
        productDataItem.setShipping_charge(productDetailResponse.getShipping_charge());
        productDataItem.setRedeemable(productDetailResponse.getRedeemable());

        // The name replaces the layout text only when non-empty.
        if (productDetailResponse.getName() != null) {
            if (productDetailResponse.getName().length() > 0) {
                binding.tvProductName.setText(productDetailResponse.getName());
            }
        }
        if (productDetailResponse.getRating() != null) {
            if (productDetailResponse.getRating().getRating() != null) {
                // The rating arrives as a string. An unparseable value is logged, and the bar
                // keeps its previous rating.
                try {
                    binding.ratingBar1.setRating(Float.parseFloat(productDetailResponse.getRating().getRating()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        // The supplier line prefers the organization name, then the user name, both labelled
        // Supplier, then the brand name labelled Brand. If all are missing, the layout text stays.
        if (productDetailResponse.getOrganization() != null && productDetailResponse.getOrganization().getName() != null && productDetailResponse.getOrganization().getName().length() > 0) {
            binding.tvSupplierName.setText("Supplier : " + productDetailResponse.getOrganization().getName());
        } else if (productDetailResponse.getUser() != null && productDetailResponse.getUser().getName() != null && productDetailResponse.getUser().getName().length() > 0) {
            binding.tvSupplierName.setText("Supplier : " + productDetailResponse.getUser().getName());
        } else if (productDetailResponse.getBrand() != null && productDetailResponse.getBrand().getName() != null && productDetailResponse.getBrand().getName().length() > 0) {
            binding.tvSupplierName.setText("Brand : " + productDetailResponse.getBrand().getName());
        }

        // The gross price defaults to zero and is replaced by max_price when present. It is struck
        // through as the pre-discount price.
        binding.tvGrossPrice.setText("₹0.00");
        if (productDetailResponse.getMax_price() != null) {
            if (productDetailResponse.getMax_price().length() > 0) {
                binding.tvGrossPrice.setText("₹" + productDetailResponse.getMax_price());
            }
        }
        binding.tvGrossPrice.setPaintFlags(binding.tvGrossPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (productDetailResponse.getAmount() != null) {
            if (productDetailResponse.getAmount().length() > 0) {
                binding.tvDiscountedPrice.setText("₹" + productDetailResponse.getAmount());
            }
        }

        // Discount = 100 − amount×100/max_price, truncated by the int cast. Example: amount 750
        // and max 1000 give 100 − 75 = 25, shown as "25%". Both strings go through
        // Double.parseDouble.
        if (productDetailResponse.getAmount() != null && !productDetailResponse.getAmount().equalsIgnoreCase("") && productDetailResponse.getMax_price() != null && !productDetailResponse.getMax_price().equalsIgnoreCase("")) {
            int discountPercent = (int) (100 - ((Double.parseDouble(productDetailResponse.getAmount()) * 100) / Double.parseDouble(productDetailResponse.getMax_price())));
            binding.tvDiscountPercentage.setText(discountPercent + "%");
        }

        // The image pager is set up only when the media list is non-empty; otherwise the pager
        // keeps no adapter.
        if (productDetailResponse.getMedia() != null && productDetailResponse.getMedia().size() > 0) {
            setUpImageListPager(productDetailResponse);
        }


        // The shipping charge is shown with a rupee prefix and then restyled as underlined blue
        // text from that same displayed string.
        if (!TextUtils.isEmpty(productDetailResponse.getShipping_charge())) {
            binding.tvExtraShippingCharge.setText("₹" + productDetailResponse.getShipping_charge());
            setShippingChargeSpannableString(binding.tvExtraShippingCharge.getText().toString().trim());
        }

        // The redeemable value is formatted into a string resource. Any exception from this block
        // is swallowed, so the view keeps its prior visibility and the rest of the screen still
        // shows.
        try {
            if (productDetailResponse.getRedeemable() > 0) {
                binding.txtRedeemable.setVisibility(View.VISIBLE);
                binding.txtRedeemable.setText(String.format(context.getString(R.string.redeemable), productDetailResponse.getRedeemable()));
            } else {
                binding.txtRedeemable.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Styles the whole given text as underlined blue and attaches a clickable span over the full
     * length, then sets it back into the shipping charge view.
     */
    private void setShippingChargeSpannableString(String tmp) {
        SpannableString spannableString = new SpannableString(tmp);

        spannableString.setSpan(new UnderlineSpan(), 0, tmp.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), 0, tmp.length(), 0);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
            }
        };

        spannableString.setSpan(clickableSpan, 0, tmp.length(), 0);
        // A ClickableSpan in a TextView only receives taps when LinkMovementMethod is set on that
        // view.
        binding.tvExtraShippingCharge.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvExtraShippingCharge.setText(spannableString);
    }

    /**
     * Makes the whole supplier text an underlined blue link. Tapping it opens
     * SupplierDetailActivity with the full response, stored as a Serializable under "media_Array"
     * inside a "bundle" extra.
     */
    private void setSupplierDetailsSpannableString(String tmp, ProductDetailResponse productDetailResponse) {
        SpannableString spannableString = new SpannableString(tmp);

        // Span to underline
        spannableString.setSpan(new UnderlineSpan(), 0, tmp.length(), 0);
        // Span to set text color
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), 0, tmp.length(), 0);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent intent = new Intent(context, SupplierDetailActivity.class);
                Bundle bundle = new Bundle();
                // putSerializable requires the response type to be Serializable. The key matches
                // the one used for the detail tab fragments.
                bundle.putSerializable("media_Array", productDetailResponse);
                intent.putExtra("bundle", bundle);

                startActivity(intent);

            }
        };
        spannableString.setSpan(clickableSpan, 0, tmp.length(), 0);
        // Without LinkMovementMethod the span would be styled but not clickable.
        binding.tvSupplierDetails.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvSupplierDetails.setText(spannableString);
    }


    /*get intent data*/

    private void getIntentData() {
        // If the extra is missing, productId stays null and is passed as-is to the detail and
        // pincode requests.
        if (getIntent().getStringExtra("product_id") != null) {
            productId = getIntent().getStringExtra("product_id");
        }
    }

    /*set image list pager*/

    private void setUpImageListPager(ProductDetailResponse productDetailResponse) {
        // The adapter receives the whole response and builds its pages from it using the
        // activity's fragment manager.
        ImageListPagerAdapter imageListPagerAdapter = new ImageListPagerAdapter(getSupportFragmentManager(), productDetailResponse);
        binding.productImagesPager.setAdapter(imageListPagerAdapter);
        // The indicator is bound only after the pager has its adapter.
        binding.indicator.setViewPager(binding.productImagesPager);
    }


    /**
     * Builds the two detail tabs fresh on each call. The details tab receives the response and the
     * totalQuantity current at this moment, so attributeData must have run first. Its reference is
     * kept so later attribute clicks can update its quantity.
     */
    private void setupProductDetailViewPager(ProductDetailResponse productDetailResponse) {
        ItemDetailsAdapter adapter = new ItemDetailsAdapter(getSupportFragmentManager());

        productDetailListFragment = new ProductDetailListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("media_Array", productDetailResponse);
        bundle.putInt("total_quantity", totalQuantity);
        productDetailListFragment.setArguments(bundle);

        ProductDescriptionFragment productDescriptionFragment = new ProductDescriptionFragment();
        Bundle bundleDesc = new Bundle();
        bundleDesc.putSerializable("media_Array", productDetailResponse);
        productDescriptionFragment.setArguments(bundleDesc);

        // Tab order and titles follow the order of the addFragment calls.
        adapter.addFragment(productDetailListFragment, "Product Details");
        adapter.addFragment(productDescriptionFragment, "Other Information");


        binding.viewpager.setAdapter(adapter);
        // setupWithViewPager takes the tab titles from the adapter set just above.
        binding.tablayout.setupWithViewPager(binding.viewpager);
    }


    /*set click*/

    private void setClick() {
        // The back icon behaves like the system back button.
        binding.toolbar.ivHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Wishlist toggle. It is ignored until the detail response has produced productDataItem
        // with an id. The progress bar shown here is hidden by the wishlist callbacks.
        binding.toolbar.ivHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtils.isNetworkConnected(context)) {
                    if (productDataItem != null) {
                        if (productDataItem.getId() != null) {
                            binding.progressList.setVisibility(View.VISIBLE);
                            getWishListApi(productDataItem.getId());
                            // The analytics event is logged at tap time, before the request's
                            // outcome is known. An empty amount is reported as 0.
                            FBAppEventTracking.logAddedToWishlistEvent(CommonUtils.buildProductInfo4Analytics(productDataItem.getUser_id(), productDataItem.getBrand_id(), null, null), productDataItem.getId(), productDataItem.getSku() != null ? productDataItem.getSku() : "", "INR", TextUtils.isEmpty(productDataItem.getAmount()) ? 0 : Double.parseDouble(productDataItem.getAmount()));
                        }
                    }
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Share opens the edit screen with the product, the flattened attribute list, the product
        // quantity and the current size and color. It reads productDataItem and productDetail,
        // which are set only after the detail response.
        binding.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FBAppEventTracking.logContentShareInitiatedEvent(productDataItem.getId());
                intent = new Intent(context, EditItemActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromDetail", true);
                bundle.putString("product_id", productDataItem.getId());
                bundle.putSerializable("product_item", productDataItem);
                bundle.putSerializable("customAttributeModel", customAttributeModelArrayList);
                bundle.putInt("quantity", productDetail.getQuantity());
                bundle.putString("selected_size", selectedSize);
                bundle.putString("selected_color", selectedColor);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        });

        // Adding to cart first requires positive product stock. Then, if both lists exist, both
        // must be selected; if only one exists, its selection is needed; if neither exists, the
        // dialog opens directly. Example: sizes [M, L], no colors, M chosen opens the dialog
        // through the second branch.
        binding.tvAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (productDetail.getQuantity() > 0) {
                    try {
                        if (sizeArrayList != null && sizeArrayList.size() > 0 && !TextUtils.isEmpty(selectedSize) && colorArrayList != null && colorArrayList.size() > 0 && !TextUtils.isEmpty(selectedColor)) {
                            showAddtoCartDialog(productDetail, 0);
                        } else if ((colorArrayList == null || colorArrayList.size() < 1) && sizeArrayList != null && sizeArrayList.size() > 0 && !TextUtils.isEmpty(selectedSize)) {
                            showAddtoCartDialog(productDetail, 0);
                        } else if ((sizeArrayList == null || sizeArrayList.size() < 1) && colorArrayList != null && colorArrayList.size() > 0 && !TextUtils.isEmpty(selectedColor)) {
                            showAddtoCartDialog(productDetail, 0);
                        } else if (colorArrayList != null && colorArrayList.size() >= 1 || sizeArrayList != null && sizeArrayList.size() >= 1) {
                            CommonUtils.showError(binding.tvAddToCart, "Please select size and color.");
                        } else {
                            showAddtoCartDialog(productDetail, 0);
                        }
                    } catch (NumberFormatException e) {
                        CommonUtils.showError(binding.tvAddToCart, "Error: Invalid Number");
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    CommonUtils.showError(binding.tvAddToCart, "Out of stock");
                }
            }
        });

        // The availability check needs a trimmed pincode of exactly six characters. Only the
        // length is checked here.
        binding.tvCheckItemAvailablityByPincode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mPincode = binding.etPinCode.getText().toString().trim();
                if (!TextUtils.isEmpty(mPincode) && mPincode.length() == 6) {
                    checkProductAvailabilityByPincode(binding.etPinCode.getText().toString());
                } else {
                    CommonUtils.showError(binding.etPinCode, getString(R.string.enter_valid_pincode));
                }
            }
        });

    }

    /**
     * The same endpoint is used to both add and remove. On status 1, the local flag and icon are
     * flipped based on productDataItem's previous state, not on a value from the response. Any
     * other status leaves the icon unchanged.
     */
    private void getWishListApi(String productId) {
        WishRequsetModel wishRequsetModel = new WishRequsetModel();
        wishRequsetModel.setProduct(productId);
        Call<WishResponseModel> call = APIExecutor.getApiAuthService(context, "authkey").callUpdateWishApi(wishRequsetModel);
        call.enqueue(new Callback<WishResponseModel>() {
            @Override
            public void onResponse(Call<WishResponseModel> call, Response<WishResponseModel> response) {
                // The progress bar shown by the heart click is cleared on every response.
                binding.progressList.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response != null && response.body() != null) {
                        if (response.body().getStatus() == 1) {
                            if (productDataItem.isWishlist()) {
                                binding.toolbar.ivHeaderRight.setImageResource(R.mipmap.heart);
                                AnimUtil.animateView(context, binding.toolbar.ivHeaderRight);
                                productDataItem.setWishlist(false);
                                binding.toolbar.ivHeaderRight.setColorFilter(ContextCompat.getColor(context, R.color.colorWhite), PorterDuff.Mode.MULTIPLY);

                            } else {
                                binding.toolbar.ivHeaderRight.setImageResource(R.mipmap.heart_red);
                                AnimUtil.animateView(context, binding.toolbar.ivHeaderRight);
                                productDataItem.setWishlist(true);
                                binding.toolbar.ivHeaderRight.setColorFilter(ContextCompat.getColor(context, R.color.colorMangenta), PorterDuff.Mode.MULTIPLY);
                            }
                        }
                    }
                } else {
                    // Same error handling as the detail request: 401 shows the logout dialog,
                    // other codes toast the parsed message if there is one.
                    if (response.code() == 401) {
                        DialogUtils.logoutDialog(context);
                    } else {
                        Gson gson = new Gson();
                        APIErrorModel apiErrorModel = null;
                        try {
                            apiErrorModel = gson.fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                        } catch (JsonSyntaxException | IOException e) {
                            e.printStackTrace();
                        }
                        if (apiErrorModel != null) {
                            if (apiErrorModel.getMessage() != null) {
                                Toast.makeText(context, apiErrorModel.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<WishResponseModel> call, Throwable t) {
                // On failure the heart and the wishlist flag are left as they were.
                binding.progressList.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Builds a full-screen, cancellable dialog for quantity and payment mode. Each stepper tap
     * reads the current value back from the quantity text, so the layout's initial text must parse
     * as an integer. The Done button sends the chosen values to addToCartApi.
     */
    private void showAddtoCartDialog(final ProductDetailResponse productDetail, int quantity) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final DialogAddToCartBinding dialogAddToCartBinding = DataBindingUtil.inflate(LayoutInflater.from(dialog.getContext()), R.layout.dialog_add_to_cart, null, false);
        dialog.setContentView(dialogAddToCartBinding.getRoot());
        dialog.setTitle("Custom Dialog");
        // A dim of 0.5 keeps the screen behind half visible while the dialog is open.
        dialog.getWindow().setDimAmount(0.5f);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        // Stores the product-level quantity at the moment the dialog opens.
        sizeQuantity = productDetail.getQuantity();
        // The spinner's position indexes this same array in onItemSelected, so the adapter's list
        // and the array must stay in the same order.
        String[] paymentTypeArray = {"COD", "PREPAID"};
        List<String> data = new ArrayList<>();
        for (int i = 0; i < paymentTypeArray.length; i++) {
            data.add(paymentTypeArray[i]);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, data);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        dialogAddToCartBinding.spPayment.setAdapter(adapter);

        // Tapping anywhere on the payment row opens the spinner's dropdown.
        dialogAddToCartBinding.llPaymentType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogAddToCartBinding.spPayment.performClick();
            }
        });

        // Increase works only while selectedQuantity is positive and the shown value is below it.
        // With selectedQuantity 3, taps go 1→2→3 and then stop. With 0, the button does nothing.
        dialogAddToCartBinding.tvIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int mQuantiy = 0;
                mQuantiy = Integer.parseInt(dialogAddToCartBinding.tvQuantity.getText().toString().trim());
                if (selectedQuantity > 0) {
                    if (mQuantiy < selectedQuantity) {
                        mQuantiy += 1;
                        dialogAddToCartBinding.tvQuantity.setText("" + mQuantiy);
                    }
                }
            }
        });

        // Decrease stops at 1, so the request never carries a quantity below 1 from the stepper.
        dialogAddToCartBinding.tvDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int mQuantiy = Integer.parseInt(dialogAddToCartBinding.tvQuantity.getText().toString().trim());
                if (mQuantiy > 1) {
                    mQuantiy -= 1;
                    dialogAddToCartBinding.tvQuantity.setText("" + mQuantiy);
                }
            }
        });

        // The chosen mode is copied into tvPaymentType, which is what Done sends. The spinner's
        // initial selection also fires this listener when laid out.
        dialogAddToCartBinding.spPayment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                dialogAddToCartBinding.tvPaymentType.setText("" + paymentTypeArray[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        dialog.show();
        // Done dismisses the dialog before the network check, so an offline tap closes it and
        // shows only a toast. The request takes the user id from preferences and the quantity and
        // mode as the dialog's text.
        dialogAddToCartBinding.tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (CommonUtils.isNetworkConnected(context)) {
                    binding.progressList.setVisibility(View.VISIBLE);
                    AddToCartRequest addToCartRequest = new AddToCartRequest();
                    addToCartRequest.setUser_id(CommonUtils.getPreferencString(context, "user_id"));
                    addToCartRequest.setProduct_id(productDetail.getId());
                    addToCartRequest.setColor(selectedColor);
                    addToCartRequest.setSize(selectedSize);
                    addToCartRequest.setQuantity(dialogAddToCartBinding.tvQuantity.getText().toString());
                    addToCartRequest.setPaymentMode(dialogAddToCartBinding.tvPaymentType.getText().toString());
                    addToCartApi(addToCartRequest);
                    // The analytics event is logged at submit time, before the cart response. An
                    // empty amount is reported as 0.
                    FBAppEventTracking.logAddedToCartEvent(CommonUtils.buildProductInfo4Analytics(productDetail.getUser_id(), productDetail.getBrand_id(), dialogAddToCartBinding.tvQuantity.getText().toString(), dialogAddToCartBinding.tvPaymentType.getText().toString()), productDetail.getId(), productDetail.getSku(), "INR", TextUtils.isEmpty(productDetail.getAmount()) ? 0 : Double.parseDouble(productDetail.getAmount()));
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * On success, any server message is toasted. The cart screen opens only when status equals
     * "ok", ignoring case; otherwise the user stays here.
     */
    private void addToCartApi(AddToCartRequest addToCartRequest) {
        Call<AddToCartResponseModel> addToCartReq = APIExecutor.getApiAuthService(context, "authkey").callAddToCartApi(addToCartRequest);

        addToCartReq.enqueue(new Callback<AddToCartResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<AddToCartResponseModel> call, @NonNull Response<AddToCartResponseModel> response) {
                // This hides the progress bar that the dialog's Done button showed.
                binding.progressList.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response != null && response.body() != null) {
                        if (!TextUtils.isEmpty(response.body().getMessage())) {
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        }

                        if (response.body().getStatus() != null) {
                            if (response.body().getStatus().equalsIgnoreCase("ok")) {
                                intent = new Intent(context, CartActivity.class);
                                startActivity(intent);
                            }
                        }

                    }
                } else {
                    // Same error handling as the other requests: 401 shows the logout dialog,
                    // other codes toast the parsed message.
                    if (response.code() == 401) {
                        DialogUtils.logoutDialog(context);
                    } else {
                        Gson gson = new Gson();
                        APIErrorModel apiErrorModel = null;
                        try {
                            apiErrorModel = gson.fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                        } catch (JsonSyntaxException | IOException e) {
                            e.printStackTrace();
                        }
                        if (apiErrorModel != null) {
                            if (apiErrorModel.getMessage() != null) {
                                Toast.makeText(context, apiErrorModel.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<AddToCartResponseModel> call, @NonNull Throwable t) {
                binding.progressList.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });

    }

    private void initialization() {
        // Must run before setView, setRefundSpannableString and the network check, which all use
        // context.
        context = ItemDetailsActivity.this;
        // Any edit to the pincode hides the last availability result, so a shown result always
        // belongs to the pincode that was checked.
        binding.etPinCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                binding.tvItemAvailabilityStatus.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Sets up the toolbar: the title, a visible heart whose icon and tint the detail and wishlist
     * responses replace later, a hidden search icon, and a white back icon.
     */
    private void setView() {
        binding.toolbar.tvHeader.setText("Product Details");

        binding.toolbar.ivHeaderRight.setVisibility(View.VISIBLE);
        binding.toolbar.ivSearch.setVisibility(View.GONE);
        binding.toolbar.ivHeaderRight.setImageResource(R.mipmap.heart);
        binding.toolbar.ivHeaderRight.setColorFilter(ContextCompat.getColor(context, R.color.colorMangenta), PorterDuff.Mode.MULTIPLY);

        binding.toolbar.ivHeaderLeft.setVisibility(View.VISIBLE);
        binding.toolbar.ivHeaderLeft.setColorFilter(ContextCompat.getColor(context, R.color.colorWhite), PorterDuff.Mode.MULTIPLY);

    }

    /**
     * The span ranges are fixed character offsets into the string resource. The resource text, in
     * every translation, must be at least 96 characters long and keep the link words at those
     * positions, or setSpan throws IndexOutOfBoundsException. Only the range 83–96 is clickable
     * and opens ReturnPolicyActivity; the blue color covers a separate range.
     */
    private void setRefundSpannableString() {
        String mRefundPolicy = context.getResources().getString(R.string.jallelin_suppliers_accepts_returns_within_7_days_of_delivery_for_more_info_view_our_refund_policy);
        SpannableString spannableString = new SpannableString(mRefundPolicy);
        spannableString.setSpan(new UnderlineSpan(), 83, 96, 0);
        // Span to underline
        spannableString.setSpan(new UnderlineSpan(), 83, 96, 0);
        // Span to set text color
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), 24, 45, 0);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                intent = new Intent(context, ReturnPolicyActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);

            }
        };
        spannableString.setSpan(clickableSpan, 83, 96, 0);
        // LinkMovementMethod is required for the clickable span to respond.
        binding.tvRefundPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvRefundPolicy.setText(spannableString);
    }

    /**
     * Type 0 acts on colorArrayList at position, and any other type acts on sizeArrayList. When
     * sizes exist, a color can only be chosen after a size. Each branch updates selectedQuantity
     * and pushes it to the details tab.
     */
    @Override
    public void getAttributeClick(int position, int type) {
        if (type == 0) {
            if (sizeArrayList != null && sizeArrayList.size() > 0) {
                if (!TextUtils.isEmpty(selectedSize)) {
                    // With a size chosen, selectColor counts only entries matching both the color
                    // and the size. If the color list is empty, setQuantity adds the size's
                    // entries onto the current selectedQuantity instead.
                    if (colorArrayList != null && colorArrayList.size() > 0 && colorArrayList.get(position) != null) {
                        selectColor(position, true);
                    } else {
                        setQuantity();
                    }
                } else {
                    CommonUtils.showError(binding.tvAddToCart, "Please select size first");
                }
            } else {

                if (colorArrayList != null && colorArrayList.size() > 0) {
                    if (colorArrayList.get(position) != null) {
                        // Without sizes, selectColor counts every entry of that color.
                        selectColor(position, false);
                    }

                }
            }
            // On a color click, the tab is updated only with a positive count, so a zero result
            // keeps the tab's previous value.
            if (productDetailListFragment != null) {
                if (this.selectedQuantity > 0) {
                    productDetailListFragment.setTotalQuantity(this.selectedQuantity);
                }
            }
        } else {
            // A size click rebuilds the color list to only the colors paired with this size
            // (case-insensitive match) and clears any chosen color. Example: entries (Red,M,2),
            // (Blue,M,1) and (Red,L,3); clicking M gives colors [Red, Blue].
            if (sizeArrayList.get(position) != null) {
                colorArrayList.clear();
                this.selectedQuantity = 0;
                // The display is reset to the overall total before the size's count is found.
                binding.tvQuantityValue.setText("" + totalQuantity);
                HashSet<String> colorSet = new HashSet<>();
                for (int i = 0; i < customAttributeModelArrayList.size(); i++) {
                    if (sizeArrayList.get(position).getSizeName().equalsIgnoreCase(customAttributeModelArrayList.get(i).getSizeName())) {
                        if (!TextUtils.isEmpty(customAttributeModelArrayList.get(i).getColorName())) {
                            if (colorSet.add(customAttributeModelArrayList.get(i).getColorName())) {
                                ColorData colorData = new ColorData();
                                colorData.setColorName(customAttributeModelArrayList.get(i).getColorName());
                                colorData.setSelectColor(false);
                                colorArrayList.add(colorData);
                            }
                        }
                    }
                }
                colorAttributeAdapter.notifyDataSetChanged();

                // Each SizeData is replaced with a new object carrying only the name and the
                // selected flag, so exactly one size is marked and selectedSize takes its name.
                for (int j = 0; j < sizeArrayList.size(); j++) {

                    SizeData sizeData = new SizeData();
                    sizeData.setSizeName(sizeArrayList.get(j).getSizeName());
                    if (j == position) {
                        sizeData.setSelectSize(true);
                        selectedSize = sizeArrayList.get(j).getSizeName();
                        selectedColor = "";
                    } else {
                        sizeData.setSelectSize(false);
                    }
                    sizeArrayList.set(j, sizeData);
                }

                // Quantity, title and price are assigned, not summed, so the last entry matching
                // the size wins. With (Red,M,2) then (Blue,M,1), selectedQuantity ends at 1. Title
                // and price are not cleared first, so if no entry matches they keep the previous
                // click's values.
                for (int k = 0; k < customAttributeModelArrayList.size(); k++) {
                    if (selectedSize.equalsIgnoreCase(customAttributeModelArrayList.get(k).getSizeName())) {
                        this.selectedQuantity = customAttributeModelArrayList.get(k).getQuantity();
                        this.selectedTitle = customAttributeModelArrayList.get(k).getTitle();
                        this.selectedPrice = customAttributeModelArrayList.get(k).getPrice();
                    }
                }
                // A count of 0 leaves the overall total showing from the reset above.
                if (this.selectedQuantity != 0) {
                    binding.tvQuantityValue.setText("" + this.selectedQuantity);
                }

                // Without a title from the matched entry, the product name is shown.
                if (this.selectedTitle != null) {
                    binding.tvProductName.setText("" + this.selectedTitle);
                } else {
                    binding.tvProductName.setText("" + productDataItem.getName());
                }

                // A variant price replaces the displayed discounted price.
                if (this.selectedPrice != null) {
                    binding.tvDiscountedPrice.setText("₹" + this.selectedPrice);
                    // Same truncated percent as in setUiData, using the variant price against the
                    // product max price; without a max price there is no percent to show.
                    if (!TextUtils.isEmpty(productDataItem.getMax_price())) {
                        int discountPercent = (int) (100 - ((Double.parseDouble(this.selectedPrice) * 100) / Double.parseDouble(productDataItem.getMax_price())));
                        binding.tvDiscountPercentage.setText(discountPercent + "%");
                    }

                }

                sizeAttributeAdapter.notifyDataSetChanged();
            }
            // On a size click, the tab is updated even with 0, unlike the color path.
            if (productDetailListFragment != null) {
                productDetailListFragment.setTotalQuantity(this.selectedQuantity);
            }
            System.out.println("Selecte Qty: " + this.selectedQuantity);
        }

    }

    /**
     * Adds the quantities of all entries with the selected size onto the current selectedQuantity
     * without resetting it first. Example: selectedQuantity 1 and entries (M,2) and (M,1) give 4.
     */
    private void setQuantity() {
        for (int j = 0; j < customAttributeModelArrayList.size(); j++) {
            if (selectedSize.equalsIgnoreCase(customAttributeModelArrayList.get(j).getSizeName())) {
                this.selectedQuantity = this.selectedQuantity + customAttributeModelArrayList.get(j).getQuantity();
            }

        }
        binding.tvQuantityValue.setText("" + selectedQuantity);
    }

    /**
     * Marks only the clicked color, sets selectedColor, then resets and sums the quantity over
     * matching entries. Example: size M chosen and entries (Red,M,2), (Red,M,1), (Red,L,3) give 3
     * when isSize is true, and 6 when it is false.
     */
    private void selectColor(int position, boolean isSize) {
        for (int i = 0; i < colorArrayList.size(); i++) {
            ColorData colorData = new ColorData();
            colorData.setColorName(colorArrayList.get(i).getColorName());
            if (i == position) {
                colorData.setSelectColor(true);
                selectedColor = colorArrayList.get(i).getColorName();
            } else {
                colorData.setSelectColor(false);
            }
            // New ColorData objects replace the old ones in the shared list, so the adapter sees
            // the change after the notify call below.
            colorArrayList.set(i, colorData);
        }
        colorAttributeAdapter.notifyDataSetChanged();
        this.selectedQuantity = 0;
        for (int j = 0; j < customAttributeModelArrayList.size(); j++) {
            if (isSize) {
                if (selectedColor.equalsIgnoreCase(customAttributeModelArrayList.get(j).getColorName()) && selectedSize.equalsIgnoreCase(customAttributeModelArrayList.get(j).getSizeName())) {
                    this.selectedQuantity = this.selectedQuantity + customAttributeModelArrayList.get(j).getQuantity();
                }
            } else {
                if (selectedColor.equalsIgnoreCase(customAttributeModelArrayList.get(j).getColorName())) {
                    this.selectedQuantity = this.selectedQuantity + customAttributeModelArrayList.get(j).getQuantity();
                }
            }
        }
        binding.tvQuantityValue.setText("" + selectedQuantity);
    }

    /**
     * Sends the product id and pincode. On an "ok" status it builds one line each for shipment,
     * COD and prepaid.
     */
    private void checkProductAvailabilityByPincode(String pincode) {
        Call<ProductAvailabilityResponse> call = APIExecutor.getApiAuthService(context, "authkey").getProductAvailablityByPincode(productId, pincode);
        call.enqueue(new Callback<ProductAvailabilityResponse>() {
            @Override
            public void onResponse(Call<ProductAvailabilityResponse> call, Response<ProductAvailabilityResponse> response) {
                binding.progressList.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response != null && response.body() != null) {
                        // Only an "ok" status (any case) shows a result. Any other status leaves
                        // the status view hidden, as the pincode watcher left it.
                        if (response.body().getStatus().equalsIgnoreCase("ok")) {
                            StringBuilder stringBuilder = new StringBuilder();
                            // Each check sets the text color in turn, so the final color reflects
                            // only the prepaid check. Example: shipment yes, COD no, prepaid yes
                            // ends green.
                            if (response.body().isShipment()) {
                                stringBuilder.append("\n");
                                stringBuilder.append(getString(R.string.shipment_available));
                                binding.tvItemAvailabilityStatus.setTextColor(getResources().getColor(R.color.colorGreen));
                            } else {
                                stringBuilder.append("\n");
                                stringBuilder.append(getString(R.string.shipment_not_available));
                                binding.tvItemAvailabilityStatus.setTextColor(getResources().getColor(R.color.red));
                            }

                            if (response.body().isCod()) {
                                stringBuilder.append("\n");
                                stringBuilder.append(getString(R.string.cod_available));
                                binding.tvItemAvailabilityStatus.setTextColor(getResources().getColor(R.color.colorGreen));
                            } else {
                                stringBuilder.append("\n");
                                stringBuilder.append(getString(R.string.cod_not_available));
                                binding.tvItemAvailabilityStatus.setTextColor(getResources().getColor(R.color.red));
                            }

                            if (response.body().isPrepaid()) {
                                stringBuilder.append("\n");
                                stringBuilder.append(getString(R.string.prepaid_available));
                                binding.tvItemAvailabilityStatus.setTextColor(getResources().getColor(R.color.colorGreen));
                            } else {
                                stringBuilder.append("\n");
                                stringBuilder.append(getString(R.string.prepaid_not_available));
                                binding.tvItemAvailabilityStatus.setTextColor(getResources().getColor(R.color.red));
                            }
                            if (stringBuilder.length() < 1) {
                                stringBuilder.append("\n");
                                stringBuilder.append(response.body().getMessage());
                                binding.tvItemAvailabilityStatus.setTextColor(getResources().getColor(R.color.red));
                            }
                            // Every line is added with a leading newline, so the shown text begins
                            // with a blank line.
                            binding.tvItemAvailabilityStatus.setText(stringBuilder.toString());
                            binding.tvItemAvailabilityStatus.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Same error handling as the other requests: 401 shows the logout dialog,
                    // other codes toast the parsed message.
                    if (response.code() == 401) {
                        DialogUtils.logoutDialog(context);
                    } else {
                        Gson gson = new Gson();
                        APIErrorModel apiErrorModel = null;
                        try {
                            apiErrorModel = gson.fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                        } catch (JsonSyntaxException | IOException e) {
                            e.printStackTrace();
                        }
                        if (apiErrorModel != null) {
                            if (apiErrorModel.getMessage() != null) {
                                Toast.makeText(context, apiErrorModel.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductAvailabilityResponse> call, Throwable t) {
                // On failure, only a generic toast is shown, and the status view stays hidden.
                binding.progressList.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });
    }

}
