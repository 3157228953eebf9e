/*
 * Lets the user set a price and name for one product, pick a color and size, then share its images
 * and text through other apps or put it in a cart. Product data comes either serialized in the
 * launch bundle or from a product-detail request, and both paths run attributeData (request path
 * only), setAttributeAdapter and then setUpWholeUi in that order. ImageDownloadTask saves up to
 * six images under the public Pictures folder and fills bitmapsArrayUri and bitmapArrayList; the
 * share rows are made visible only when it finishes. Each share tap validates the form, builds and
 * copies the share text in copyProductDetails, asks for confirmation, then shareOnChosenApp
 * reports the share and dispatches by flag. Color and size taps come back through
 * getAttributeClick, which keeps selectedColor, selectedSize and selectedQuantity in step for the
 * cart dialog.
 */
package io.jallelin.seller.share;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareMedia;
import com.facebook.share.model.ShareMediaContent;
import com.facebook.share.model.ShareMessengerGenericTemplateContent;
import com.facebook.share.model.ShareMessengerGenericTemplateElement;
import com.facebook.share.model.ShareMessengerURLActionButton;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.jallelin.seller.R;
import io.jallelin.seller.address.AddressListResponse;
import io.jallelin.seller.address.BillingDetailsActivity;
import io.jallelin.seller.address.SavedAddressListActivity;
import io.jallelin.seller.cart.AddToCartRequest;
import io.jallelin.seller.cart.AddToCartResponseModel;
import io.jallelin.seller.cart.CartActivity;
import io.jallelin.seller.cart.CartListItemModel;
import io.jallelin.seller.databinding.ActivityEditItemBinding;
import io.jallelin.seller.databinding.DialogAddToCartBinding;
import io.jallelin.seller.dshboard.productdetails.AttributeClickInterface;
import io.jallelin.seller.dshboard.productdetails.ColorAttributeAdapter;
import io.jallelin.seller.dshboard.productdetails.ColorData;
import io.jallelin.seller.dshboard.productdetails.SizeAttributeAdapter;
import io.jallelin.seller.dshboard.productdetails.SizeData;
import io.jallelin.seller.dshboard.requestmodel.ProductSharedRequest;
import io.jallelin.seller.dshboard.requestmodel.WishRequsetModel;
import io.jallelin.seller.dshboard.responsemodel.AttributesModel;
import io.jallelin.seller.dshboard.responsemodel.CustomAttributeModel;
import io.jallelin.seller.dshboard.responsemodel.ProductDataItem;
import io.jallelin.seller.dshboard.responsemodel.ProductDetailResponse;
import io.jallelin.seller.dshboard.responsemodel.ProductSharedResponse;
import io.jallelin.seller.dshboard.responsemodel.WishResponseModel;
import io.jallelin.seller.utils.AnimUtil;
import io.jallelin.seller.utils.CommonUtils;
import io.jallelin.seller.utils.DialogUtils;
import io.jallelin.seller.utils.FileUtils;
import io.jallelin.seller.utils.analytics.FBAppEventTracking;
import io.jallelin.seller.webservice.APIErrorModel;
import io.jallelin.seller.webservice.APIExecutor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The attribute adapters are given this activity as their AttributeClickInterface, so every color
 * or size tap arrives in getAttributeClick; flag 0 is handled as a color tap and any other flag as
 * a size tap.
 */
public class EditItemActivity extends AppCompatActivity implements AttributeClickInterface {

    /**
     * Set to this activity in initialization, before anything else reads it; copyProductDetails
     * and shareonMessenger cast it to Activity, which holds only because of that assignment.
     */
    private Context context;
    private ActivityEditItemBinding binding;
    /**
     * First holds the launch intent in getIntentData, then is overwritten by the navigation
     * intents built in the cart and address callbacks.
     */
    private Intent intent;
    /**
     * Both are created in setUpWholeUi; onActivityResult hands every result to callbackManager so
     * the share dialog's callback can fire.
     */
    private ShareDialog shareDialog;
    private CallbackManager callbackManager;
    /**
     * Comes from the bundle or is built by setUiData; nearly every handler dereferences it, so the
     * screen relies on one of those paths having run before the user taps.
     */
    private ProductDataItem productDataItem;
    /**
     * Content URIs of the saved images, appended by onPostExecute. Every share button requires it
     * to be non-empty, so taps before the download finishes do nothing.
     */
    private ArrayList<Uri> bitmapsArrayUri = new ArrayList<>();
    /**
     * Decoded bitmaps, added from the background thread in downloadImage and cleared before each
     * new task; shareOnFacebook builds its photos from this list rather than from the URIs.
     */
    private ArrayList<Bitmap> bitmapArrayList = new ArrayList<>();
    /**
     * totalQuantity is the sum of positive variant quantities, falling back to importedQuantity;
     * selectedQuantity is the stock for the current pick and caps the increase button in the cart
     * dialog.
     */
    private int sizeQuantity = 0, importedQuantity, selectedQuantity, totalQuantity;
    /**
     * Each list is rebuilt in place with clear and add, so the adapters built on these same
     * objects only need notifyDataSetChanged.
     */
    private ArrayList<ColorData> colorArrayList=new ArrayList<>(), filteredColorArrayList=new ArrayList<>();
    private ArrayList<SizeData> sizeArrayList=new ArrayList<>(), filtedSizeArrayList=new ArrayList<>();
    private ColorAttributeAdapter colorAttributeAdapter;
    private SizeAttributeAdapter sizeAttributeAdapter;
    /**
     * An empty string means nothing is picked; the cart and buy checks test them with
     * TextUtils.isEmpty.
     */
    private String selectedColor ="", selectedSize = "";
    /**
     * One entry per color and size variant with its stock. It comes from the bundle, and on the
     * request path attributeData clears and refills that same list object.
     */
    private ArrayList<CustomAttributeModel> customAttributeModelArrayList;
    private LinearLayoutManager colorLinearLayoutManager, linearLayoutManager;
    /**
     * Holds the stream of the file downloadImage is writing, so the finally block there can close
     * it.
     */
    private OutputStream fileOutputStream;
    /**
     * Set true by the price TextWatcher on any edit made after setData registers it, which keeps
     * the profit line hidden until the user types.
     */
    boolean isMarginAdded = false;
    /**
     * Filled by copyProductDetails and read by the share methods after the user confirms.
     */
    private String productShareInfo = "", shortShareText="", productName="";
    /**
     * The request code used for the storage permission request in downloadPics and checked in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSIONS = 100;
    private static final int REQUEST_PERMISSIONS_RESULTS = 200;
    /**
     * Holds the media content last built by shareOnFacebook.
     */
    private ShareMediaContent shareContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is set before any other step because every later step reads views through
        // it.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_item);
        // initialization must run before setView, which uses context to resolve a color; setClick
        // only registers listeners, which read the data at tap time, so it can run before the data
        // arrives; getIntentData goes last because it fills views and may start a request.
        initialization();
        setView();
        setClick();
        getIntentData();
    }

    private void setUpWholeUi() {
        // setData fills the form from productDataItem; setAttributeAdapter has already set
        // totalQuantity, which the next check reads.
        setData();
        // When the variants give no stock, the product's own quantity is shown and used as the
        // cap. For example variant sums of 0, an imported quantity of 0 and a product quantity of
        // 5 show 5 and set selectedQuantity to 5.
        if (totalQuantity < 1 && productDataItem.getQuantity() > 0) {
            binding.tvQuantityValue.setText("" + productDataItem.getQuantity());
            selectedQuantity = productDataItem.getQuantity();
        }
        // The SDK is initialized before the ShareDialog is created; the CallbackManager is the one
        // onActivityResult forwards to.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);

        // Either starts the image download at once or asks for storage permission, in which case
        // onRequestPermissionsResult starts it.
        downloadPics();

        // Each of the three outcomes hides llProgressShareLoad, so the share progress row never
        // stays up after the Facebook share dialog returns.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                binding.llProgressShareLoad.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
                CommonUtils.showError(binding.tvAddToCart, "Cancelled");
                binding.llProgressShareLoad.setVisibility(View.GONE);
            }

            @Override
            public void onError(FacebookException error) {
                CommonUtils.showError(binding.tvAddToCart, " " + error);
                binding.llProgressShareLoad.setVisibility(View.GONE);
            }
        });
    }

    private void setAttributeAdapter() {
        // Resets the color list and the stock total so a second call does not add to the first
        // call's results.
        colorArrayList.clear();
        totalQuantity = 0;
        // HashSet.add returns false for a name already seen, so each color is added once, in the
        // order it first appears. Names are compared with case here, unlike the equalsIgnoreCase
        // used when picking.
        HashSet<String> colorSet = new HashSet<>();
        for(int i=0; i<customAttributeModelArrayList.size(); i++) {
            if(!TextUtils.isEmpty(customAttributeModelArrayList.get(i).getColorName())) {
                if(colorSet.add(customAttributeModelArrayList.get(i).getColorName())) {
                    ColorData colorData = new ColorData();
                    colorData.setColorName(customAttributeModelArrayList.get(i).getColorName());
                    colorData.setSelectColor(false);
                    colorArrayList.add(colorData);
                }
            }
            // Only positive quantities count. For example variants (Red,M,2), (Red,L,3) and
            // (Blue,M,0) give colors Red and Blue and a total of 5.
            if(customAttributeModelArrayList.get(i).getQuantity() > 0) {
                totalQuantity = totalQuantity + customAttributeModelArrayList.get(i).getQuantity();
            }
        }
        // With no positive variant stock, the quantity passed in the bundle is used instead, which
        // is 0 when the bundle holds none.
        if (totalQuantity < 1) {
            totalQuantity = importedQuantity;
        }
        binding.tvQuantityValue.setText("" + totalQuantity);
        // Until a color or size is picked, the dialog cap is the whole stock.
        selectedQuantity = totalQuantity;
        // The adapter receives the list object itself; getAttributeClick later edits that object
        // and notifies the adapter.
        colorAttributeAdapter = new ColorAttributeAdapter(this, colorArrayList, this);
        colorLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.rvColor.setLayoutManager(colorLinearLayoutManager);
        binding.rvColor.setAdapter(colorAttributeAdapter);

        sizeArrayList.clear();
        HashSet<String> sizeSet = new HashSet<>();
        // Sizes are deduplicated the same way, independently of colors; with the example above
        // they are M and L.
        for(int i=0; i<customAttributeModelArrayList.size(); i++) {
            if(!TextUtils.isEmpty(customAttributeModelArrayList.get(i).getSizeName())) {
                if(sizeSet.add(customAttributeModelArrayList.get(i).getSizeName())) {
                    SizeData sizeData = new SizeData();
                    sizeData.setSizeName(customAttributeModelArrayList.get(i).getSizeName());
                    sizeData.setSelectSize(false);
                    sizeArrayList.add(sizeData);
                }
            }
        }
        sizeAttributeAdapter = new SizeAttributeAdapter(this, sizeArrayList, EditItemActivity.this);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.rvSize.setLayoutManager(linearLayoutManager);
        binding.rvSize.setAdapter(sizeAttributeAdapter);
        // A list with no entries hides its whole section, and the cart and buy checks then treat
        // that attribute as not required.
        if(colorArrayList.size() > 0) {
            binding.llColorList.setVisibility(View.VISIBLE);
        } else {
            binding.llColorList.setVisibility(View.GONE);
        }
        if(sizeArrayList.size() > 0) {
            binding.llSizeList.setVisibility(View.VISIBLE);
        } else {
            binding.llSizeList.setVisibility(View.GONE);
        }
    }

    private void downloadPics() {
        // PERMISSION_GRANTED is 0 and a denial is -1, so the sum is 0 only when both storage
        // permissions are held; any other sum takes the request branch.
        if((ContextCompat.checkSelfPermission(EditItemActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) + ContextCompat
                .checkSelfPermission(EditItemActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE))
                != PackageManager.PERMISSION_GRANTED) {
            // Either way the same two permissions are requested under REQUEST_PERMISSIONS, and the
            // download resumes from onRequestPermissionsResult.
            if ((ActivityCompat.shouldShowRequestPermissionRationale(EditItemActivity.this, Manifest.permission
                    .WRITE_EXTERNAL_STORAGE)) || (ActivityCompat.shouldShowRequestPermissionRationale(EditItemActivity.this, Manifest
                    .permission.READ_EXTERNAL_STORAGE))) {
                ActivityCompat.requestPermissions(EditItemActivity.this, new String[]{Manifest.permission
                        .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
            } else {
                ActivityCompat.requestPermissions(EditItemActivity.this, new String[]{Manifest.permission
                        .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
            }
        } else {
            // Up to six media get every large URL; more than six get only the first six. For
            // example nine media give the URLs at indices 0 to 5.
            if(productDataItem.getMedia().size()<7)
            {
                final String[] array = new String[productDataItem.getMedia().size()];

                for(int i=0;i<productDataItem.getMedia().size();i++)
                {
                    // The i-th URL later becomes temp<i>.jpeg, so the file names follow media
                    // order.
                    array[i]=productDataItem.getMedia().get(i).getLarge();
                }
                // Clearing here makes the bitmap list hold only this run's images, since the task
                // appends to it.
                bitmapArrayList.clear();
                ImageDownloadTask downloadTask = new ImageDownloadTask(EditItemActivity.this);
                downloadTask.execute(array);

            }
            else
            {
                // at most six images are shared
                final String[] array = new String[6];

                for(int i=0;i<6;i++) {
                    array[i] = productDataItem.getMedia().get(i).getLarge();
                }
                bitmapArrayList.clear();
                ImageDownloadTask downloadTask = new ImageDownloadTask(EditItemActivity.this);
                downloadTask.execute(array);
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS) {

            // The two results line up with the two permissions in the order they were requested,
            // so a sum of 0 means both were granted; [0, -1] sums to -1 and is treated as a
            // refusal.
            if ((grantResults.length > 0) && (grantResults[0] + grantResults[1]) == PackageManager.PERMISSION_GRANTED) {
                // at most six images, as in downloadPics
                final String[] array = new String[Math.min(productDataItem.getMedia().size(), 6)];
                for (int i = 0; i < array.length; i++) {
                    array[i] = productDataItem.getMedia().get(i).getLarge();
                }

                if (productDataItem.getMedia().size() < 7) {
                    for (int i = 0; i < productDataItem.getMedia().size(); i++) {

                        array[i] = productDataItem.getMedia().get(i).getLarge();
                    }
                } else {
                    for (int i = 0; i < 6; i++) {
                        array[i] = productDataItem.getMedia().get(i).getLarge();
                    }
                }
                // Same start as in downloadPics: clear the bitmaps, then run a new task on the URL
                // array.
                bitmapArrayList.clear();
                ImageDownloadTask downloadTask = new ImageDownloadTask(EditItemActivity.this);
                downloadTask.execute(array);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // A refusal is asked again under the same request code only while the system still
                // shows the request. After "never ask again", or where it never grants, the answer
                // would come back refused at once, again and again, so the images are not fetched.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                        .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
            }
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Facebook share dialog returns through an activity result, and this forward is what
        // makes its registered callback run.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Downloads each URL in order on a background thread. It saves the i-th image as
     * Pictures/temp<i>.jpeg, keeps its decoded bitmap, and returns the content URIs of the images
     * it could download, in the same order as the URLs.
     */
    private class ImageDownloadTask extends AsyncTask<String,Integer,List<Uri>> {

        /**
         * Needed by FileProvider.getUriForFile to build the content URIs.
         */
        private Activity context;
        /**
         * Set to the number of URLs at the start of doInBackground.
         */
        int noOfURLs;

        public ImageDownloadTask(Activity context){
            this.context = context;
        }

        @Override
        protected List<Uri> doInBackground(String... url_path) {
            // Runs off the main thread, so it only touches files, the network and the bitmap list,
            // never views. For URLs A, B and C where B fails, it returns the URIs of temp0 and
            // temp2, so the saved file names keep their index even when the list closes up.
            noOfURLs=url_path.length; // number of images to download

            ArrayList<Uri> shareArray=new ArrayList<>();
            int i=0;
            for (String urlString : url_path) {
                // The loop index names the file, so the i-th URL is saved as temp<i>. Files from
                // an earlier run with the same index are overwritten.
                Uri shareUri=downloadImage(urlString,i);
                i=i+1;
                // a failed download has no file to share
                if (shareUri != null) {
                    shareArray.add(shareUri);
                }

                // Logs the URIs collected so far as JSON after each URL.
                Log.e("HEllo :: :",new Gson().toJson(shareArray));
            }
            return shareArray;
        }

        // Saves the image to Pictures/temp<i>.jpeg, keeps its bitmap and returns a content URI to the file
        private Uri downloadImage(String imageUrl, int i) {
            File pictureDir;
            // The public Pictures folder, which is why the storage permissions are requested
            // first.
            pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

            InputStream input = null;
            BufferedOutputStream output = null;
            try {
                URL url = new URL(imageUrl);
                // Opens a separate connection only to read the length used for progress; when the
                // server sends no length the value is -1 and the progress numbers come out
                // negative, which onProgressUpdate ignores.
                int file_size = url.openConnection().getContentLength();

                // A second request streams the body; each chunk goes both to memory for decoding
                // and to the file for sharing.
                input = new BufferedInputStream(url.openStream());
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                output=new BufferedOutputStream(byteArrayOutputStream);
                // mkdir creates only the last folder; the public Pictures parent is expected to
                // exist.
                if (!pictureDir.exists()) {
                    pictureDir.mkdir();
                }
                // Whether or not the file exists, the same path is used and FileOutputStream
                // truncates it, so a new download replaces the old image of the same index.
                File mImageFilepath = new File(pictureDir, "temp"+i+".jpeg");
                if(mImageFilepath.exists())
                {
                    mImageFilepath = new File(pictureDir, "temp"+i+".jpeg");
                }
                fileOutputStream = new FileOutputStream(mImageFilepath);

                // Reads in 1 KB chunks until read returns -1 at end of stream.
                byte data[] = new byte[1024];

                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total = total + count;
                    // publishing the progress....
                    publishProgress((int) (100 * total / file_size));
                    // The memory copy feeds the decoded bitmap; the file copy is what the content
                    // URI points to.
                    output.write(data, 0, count);
                    fileOutputStream.write(data, 0, count);
                }

                // BufferedOutputStream keeps bytes back until flushed, so without this flush
                // toByteArray could miss the last bytes and decode a cut image.
                output.flush();
                fileOutputStream.flush();

                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 1 decodes at full resolution, with no down-scaling.
                options.inSampleSize = 1;

                byte[] bytes = byteArrayOutputStream.toByteArray();

                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                // This list is appended from the background thread and read later on the main
                // thread by shareOnFacebook.
                bitmapArrayList.add(bitmap);

            } catch (MalformedURLException e) {

                e.printStackTrace();
                // Returning null makes doInBackground skip this image; the finally block still
                // runs.
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                // Runs on success and on both failure paths, so the input, the buffer and the file
                // stream are closed either way.
                FileUtils.close(input);
                FileUtils.close(output);
                FileUtils.close(fileOutputStream);
            }


            // Only a finished download gets here, so the file holds this image. The authority
            // string has to match the FileProvider authority, or getUriForFile throws
            // IllegalArgumentException.
            File mImageFileLocation = new File(pictureDir,"temp"+i+".jpeg");
            Uri contentURI = FileProvider.getUriForFile(context, "io.jallelin.seller.provider", mImageFileLocation);
            return contentURI;
        }



        @Override
        protected void onProgressUpdate(Integer... progress) {
            // progress is not shown
        }

        @Override
        protected void onPostExecute(List<Uri> itemArray) {
            // Runs on the main thread, so updating views is allowed here. The URIs are appended,
            // and the share rows become visible even when every download failed; the share buttons
            // then do nothing because the list is empty.
            bitmapsArrayUri.addAll(itemArray);
            Log.e("Hello :: ",new Gson().toJson(itemArray));
            binding.progressLoad.setVisibility(View.GONE);
            binding.llViewShare.setVisibility(View.VISIBLE);
            binding.llViewShares.setVisibility(View.VISIBLE);
        }

    }

    private void setData() {
        // The image is loaded only for a non-empty first large URL; Glide shows the mipmap image
        // if loading fails, and without a URL the view keeps its layout default.
        if (productDataItem.getMedia() != null && productDataItem.getMedia().size() > 0 && productDataItem.getMedia().get(0) != null && productDataItem.getMedia().get(0).getLarge() != null
                && !productDataItem.getMedia().get(0).getLarge().equalsIgnoreCase("")) {
            Glide.with(context).load(productDataItem.getMedia().get(0).getLarge()).error(R.mipmap.img).into(binding.ivProductImage);
        }

        // The user's saved product name wins when it is non-empty; otherwise the catalog name,
        // else an empty field.
        if(productDataItem.getUser_product() != null && !TextUtils.isEmpty(productDataItem.getUser_product().getName())) {
            binding.etItemName.setText(productDataItem.getUser_product().getName());
        } else {
            if(productDataItem.getName() != null) {
                binding.etItemName.setText(productDataItem.getName());
            } else {
                binding.etItemName.setText("");
            }
        }

        // The same order is used for the price: the user's saved amount, then the product amount,
        // then empty. These setText calls come before the TextWatcher is added, so the prefill
        // does not set isMarginAdded.
        if(productDataItem.getUser_product() != null && !TextUtils.isEmpty(productDataItem.getUser_product().getAmount())) {
            binding.etItemPrice.setText(productDataItem.getUser_product().getAmount());
        } else {
            if(productDataItem.getAmount() != null) {
                binding.etItemPrice.setText(productDataItem.getAmount());
            } else {
                binding.etItemPrice.setText("");
            }
        }

        // Min and max are shown with a rupee sign; the cart, buy and share checks parse these same
        // two values as bounds.
        if(productDataItem.getMax_price() != null) {
            binding.tvMaxPrice.setText("Max Price :\u20B9"+productDataItem.getMax_price());
        }
        if(productDataItem.getMin_price() != null) {
            binding.tvMinPrice.setText("Min Price :\u20B9"+productDataItem.getMin_price());
        }

        // The heart shows the wishlist state from the data; getWishListApi later sets it from the
        // server's answer.
        if(productDataItem.isWishlist()) {
            binding.toolbar.ivHeaderRight.setImageResource(R.mipmap.heart_red);
            AnimUtil.animateView(context, binding.toolbar.ivHeaderRight);
        } else {
            binding.toolbar.ivHeaderRight.setImageResource(R.mipmap.heart);
            AnimUtil.animateView(context, binding.toolbar.ivHeaderRight);
        }
        // The charge is shown with a rupee sign and then re-set as a styled span from the view's
        // own text.
        if(!TextUtils.isEmpty(productDataItem.getShipping_charge())) {
            binding.tvExtraShippingCharge.setText("\u20B9"+productDataItem.getShipping_charge());
            setShippingChargeSpannableString(binding.tvExtraShippingCharge.getText().toString().trim());
        }

        //Profit Margin
        binding.etItemPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change marks the margin as user-entered, including one that clears the
                // field.
                isMarginAdded = true;
            }

            @Override
            public void afterTextChanged(Editable ed) {
                // Profit is the entered price minus the base price plus shipping. For example a
                // base of 500, shipping of 50 and an entered 650 give a profit of 100; an empty
                // field gives 0.0.
                try {
                    String userPrice = "";
                    if(productDataItem.getUser_product()!=null) {
                        userPrice = productDataItem.getUser_product().getAmount();
                    }
                    // The base price follows the same order as the prefill: the user's saved
                    // amount, then the product amount; with neither the profit line is left as it
                    // was.
                    if(TextUtils.isEmpty(userPrice)) {
                        userPrice = productDataItem.getAmount();
                    }
                    if(TextUtils.isEmpty(userPrice)) {
                        return;
                    }
                    double profitPrice = 0.0d;
                    if (!TextUtils.isEmpty(ed)) {
                        double amount = Double.parseDouble(userPrice);
                        if(!TextUtils.isEmpty(productDataItem.getShipping_charge())) {
                            amount = Double.parseDouble(userPrice) + Double.parseDouble(productDataItem.getShipping_charge());
                        }
                        // A non-numeric entry makes parseDouble throw; the catch below prints it
                        // and the profit text stays unchanged.
                        profitPrice = Double.parseDouble(ed.toString()) - amount;
                    }
                    // The line is shown only for a non-zero profit after an edit; nothing here
                    // hides it again once shown.
                    if (profitPrice != 0 && isMarginAdded) {
                        binding.tvProfitMargin.setVisibility(View.VISIBLE);
                    }
                    // The resource string is used as a format with profitPrice as its one
                    // argument; a negative profit is shown as it is.
                    binding.tvProfitMargin.setText(String.format(getString(R.string.your_total_profit), profitPrice));
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void getIntentData() {
        try {
            intent = getIntent();
            // Reads everything from the nested "bundle" extra; any exception in this block is
            // swallowed, leaving the screen as setView left it.
            Bundle bundle = intent.getBundleExtra("bundle");
            boolean isFromDetail = bundle.getBoolean("isFromDetail", false);
            // The variant list must be in the bundle on both paths, since the request path clears
            // and refills this same object in attributeData.
            customAttributeModelArrayList = (ArrayList<CustomAttributeModel>) bundle.getSerializable("customAttributeModel");
            importedQuantity = bundle.getInt("quantity");
            // setAttributeAdapter must come before setUpWholeUi because the latter's stock
            // fallback reads totalQuantity.
            if(isFromDetail) {
                binding.nsv.setVisibility(View.VISIBLE);
                productDataItem = (ProductDataItem) bundle.getSerializable("product_item");
                setAttributeAdapter();
                setUpWholeUi();

                FBAppEventTracking.logContentShareInitiatedEvent(productDataItem.getId());
            } else {
                String productId = bundle.getString("product_id", "");
                // The list progress stays visible until the detail request answers or fails.
                binding.progressList.setVisibility(View.VISIBLE);
                getProductsDetailsApi(productId);
                FBAppEventTracking.logContentShareInitiatedEvent(productId);

            }
        } catch (Exception ex) { }
    }

    private void setClick() {
        binding.toolbar.ivHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header's left icon acts as the back button.
                onBackPressed();
            }
        });

        binding.toolbar.ivHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the wishlist event with the product amount parsed as a double, then asks
                // the server to update the wishlist; the icon is set from the reply.
                if (CommonUtils.isNetworkConnected(context)) {
                    if(productDataItem.getId() != null) {
                        FBAppEventTracking.logAddedToWishlistEvent(CommonUtils.buildProductInfo4Analytics(productDataItem.getUser_id(), productDataItem.getBrand_id(), null, null),
                                productDataItem.getId(), productDataItem.getSku(), "INR", Double.parseDouble(productDataItem.getAmount()));

                        getWishListApi(productDataItem.getId());

                    }
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });

        binding.ivWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every share button follows the same gate: hide the keyboard, require a name and
                // price, require at least one saved image, require a network, and only then build
                // the share text.
                CommonUtils.hideKeyboard(EditItemActivity.this);
                if (checkValidation()) {
                    // The URI list is empty until ImageDownloadTask finishes with at least one
                    // saved image, so taps before then are ignored without a message.
                    if(bitmapsArrayUri!=null && bitmapsArrayUri.size() > 0) {
                        if (CommonUtils.isNetworkConnected(context)) {
                            // This button sends flag 0. Each share button passes its own flag, and
                            // shareOnChosenApp uses it to pick the target app.
                            copyProductDetails(0);
                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        binding.ivFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.hideKeyboard(EditItemActivity.this);
                if (checkValidation()) {
                    if(bitmapsArrayUri!=null && bitmapsArrayUri.size() > 0) {
                        if (CommonUtils.isNetworkConnected(context)) {
                            // Flag 1 has no branch of its own in shareOnChosenApp and falls through
                            // to the final branch.
                            copyProductDetails(1);
                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        binding.ivinstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.hideKeyboard(EditItemActivity.this);
                if (checkValidation()) {
                    if(bitmapsArrayUri!=null && bitmapsArrayUri.size() > 0) {
                        if (CommonUtils.isNetworkConnected(context)) {
                            // Flag 2 reaches the branch that checks its package and calls
                            // shareOnInstagram, which sends only the first image.
                            copyProductDetails(2);
                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        binding.ivMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.hideKeyboard(EditItemActivity.this);
                if (checkValidation()) {
                    if(bitmapsArrayUri!=null && bitmapsArrayUri.size() > 0) {
                        if (CommonUtils.isNetworkConnected(context)) {
                            // Flag 3 is the only branch with no installed-package check;
                            // shareOnMail goes through a chooser.
                            copyProductDetails(3);
                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        binding.ivTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.hideKeyboard(EditItemActivity.this);
                if (checkValidation()) {
                    if(bitmapsArrayUri!=null && bitmapsArrayUri.size() > 0) {
                        if (CommonUtils.isNetworkConnected(context)) {
                            // Flag 4 checks its package, then shareOnTwitter sends the first image
                            // with the share text.
                            copyProductDetails(4);
                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        binding.ivWhatsAppBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.hideKeyboard(EditItemActivity.this);
                if (checkValidation()) {
                    if(bitmapsArrayUri!=null && bitmapsArrayUri.size() > 0) {
                        if (CommonUtils.isNetworkConnected(context)) {
                            // Flag 5 checks its package, then shareOnWhatsAppbusiness sends every
                            // saved image.
                            copyProductDetails(5);
                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        binding.ivShareChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.hideKeyboard(EditItemActivity.this);
                if (checkValidation()) {
                    if(bitmapsArrayUri!=null && bitmapsArrayUri.size() > 0) {
                        if (CommonUtils.isNetworkConnected(context)) {
                            // Flag 6 checks its package and then only opens that app's launch
                            // screen.
                            copyProductDetails(6);
                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        binding.ivLinkedIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.hideKeyboard(EditItemActivity.this);
                if (checkValidation()) {
                    if(bitmapsArrayUri!=null && bitmapsArrayUri.size() > 0) {
                        if (CommonUtils.isNetworkConnected(context)) {
                            // Flag 7 checks its package, then shareOnLinkedIn sends every saved
                            // image.
                            copyProductDetails(7);
                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        binding.tvAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The range is inclusive on both ends. For example min 500 and max 800 accept
                    // 500 and 800 but reject 850; an empty field or bounds that do not parse end
                    // in the NumberFormatException handler.
                    if (Double.parseDouble(binding.etItemPrice.getText().toString()) <= Double.parseDouble(productDataItem.getMax_price()) && Double.parseDouble(binding.etItemPrice.getText().toString()) >= Double.parseDouble(productDataItem.getMin_price())) {
                        // Traced: with both lists and both picked, the dialog opens with no stock
                        // check; with only colors and one picked, or only sizes and one picked,
                        // the shown quantity is checked; with neither list, the shown quantity is
                        // checked; with a list present and no pick in it, "Please select size and
                        // color." is shown.
                        if (sizeArrayList != null && sizeArrayList.size() > 0 &&
                                !TextUtils.isEmpty(selectedSize) && colorArrayList != null && colorArrayList.size() > 0 &&
                                !TextUtils.isEmpty(selectedColor)) {
                            showAddtoCartDialog(productDataItem, 0);
                        } else if (colorArrayList != null && colorArrayList.size() >= 1 ||
                                sizeArrayList == null || sizeArrayList.size() <= 0 ||
                                TextUtils.isEmpty(selectedSize)){
                            if (sizeArrayList != null && sizeArrayList.size() >= 1 ||
                                    colorArrayList == null || colorArrayList.size() <= 0 ||
                                    TextUtils.isEmpty(selectedColor)) {
                                if((colorArrayList == null || colorArrayList.size() < 1) &&
                                        (sizeArrayList == null || sizeArrayList.size() < 1)) {
                                    try {
                                        // Parses the shown quantity text, which
                                        // setAttributeAdapter, getAttributeClick, selectColor and
                                        // setQuantity keep in step with the current pick.
                                        if (Integer.parseInt(binding.tvQuantityValue.getText().toString()) > 0) {

                                            showAddtoCartDialog(productDataItem, 0);
                                        } else {
                                            CommonUtils.showError(binding.tvAddToCart, "Out of stock");
                                        }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    CommonUtils.showError(binding.tvAddToCart, "Please select size and color.");
                                }
                            } else {
                                try {
                                    if (Integer.parseInt(binding.tvQuantityValue.getText().toString()) > 0) {
                                        showAddtoCartDialog(productDataItem, 0);
                                    } else {
                                        CommonUtils.showError(binding.tvAddToCart, "Out of stock");
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                if (Integer.parseInt(binding.tvQuantityValue.getText().toString()) > 0) {
                                    showAddtoCartDialog(productDataItem, 0);
                                } else {
                                    CommonUtils.showError(binding.tvAddToCart, "Out of stock");
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        CommonUtils.showError(binding.tvAddToCart, "Price should be greater than or equals to min price and less than or equals to max price");
                    }
                } catch (NumberFormatException nfe) {
                    CommonUtils.showError(binding.tvAddToCart, "Error: Invalid Number");
                    nfe.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        binding.tvBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Same inclusive price range as add to cart, but a pass leads to the dialog
                    // with navigation 1, which after a successful cart add goes on to the address
                    // screens instead of the cart.
                    if (Double.parseDouble(binding.etItemPrice.getText().toString()) <= Double.parseDouble(productDataItem.getMax_price()) && Double.parseDouble(binding.etItemPrice.getText().toString()) >= Double.parseDouble(productDataItem.getMin_price())) {
                        // As for add to cart, the prompt fires when colors exist with none picked
                        // or sizes exist with none picked. A product with neither list, or with a
                        // pick in each list it has, passes through to the stock check.
                        if ((colorArrayList.size() >= 1 && TextUtils.isEmpty(selectedColor))
                                || (sizeArrayList.size() >= 1 && TextUtils.isEmpty(selectedSize))) {
                            CommonUtils.showError(binding.tvAddToCart, "Please select size and color");
                        } else if (selectedQuantity > 0 || totalQuantity > 0) {
                            if (productDataItem != null) {
                                showAddtoCartDialog(productDataItem, 1);
                            }
                        } else {
                            CommonUtils.showError(binding.tvAddToCart, "Item is out of stock");
                        }
                    } else {
                        CommonUtils.showError(binding.tvAddToCart, "Price should be greater than or equals to min price and less than or equals to max price");
                    }
                } catch (NumberFormatException nfe) {
                    CommonUtils.showError(binding.tvAddToCart, "Error: Invalid Number");
                    nfe.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        binding.tvCopyProductDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Out of range, nothing is copied and no message is shown, unlike the share
                    // and cart paths.
                    if (Double.parseDouble(binding.etItemPrice.getText().toString()) <= Double.parseDouble(productDataItem.getMax_price()) && Double.parseDouble(binding.etItemPrice.getText().toString()) >= Double.parseDouble(productDataItem.getMin_price())) {
                        StringBuilder builder = new StringBuilder();
                        // The name follows the saved-name-then-product-name order of setData, not
                        // the edited name field; the price comes from the field.
                        if (productDataItem.getUser_product() != null && !TextUtils.isEmpty(productDataItem.getUser_product().getName())) {
                            builder.append("Name: " + productDataItem.getUser_product().getName() + "\n");
                        } else {
                            if (productDataItem.getName() != null) {
                                builder.append("Name: " + productDataItem.getName() + "\n");
                            }
                        }
                        builder.append("Price: \u20B9" + binding.etItemPrice.getText().toString() + "\n\n");

                        if (!TextUtils.isEmpty(productDataItem.getSpecification())) {

                            builder.append("Specification: \n" + productDataItem.getSpecification());
                        }

                        // This local hides the field of the same name, so a copy from here leaves
                        // the field as copyProductDetails last set it.
                        String productShareInfo = String.valueOf(builder);

                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Product Details", productShareInfo);
                        clipboard.setPrimaryClip(clip);
                    }
                } catch (NumberFormatException nfe) {
                    CommonUtils.showError(binding.tvAddToCart, "Error: Invalid Number");
                    nfe.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        binding.rlPriceContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere in the price container moves focus to the price field and opens
                // the keyboard.
                binding.etItemPrice.requestFocus();
                CommonUtils.showKeyboard(EditItemActivity.this);
            }
        });
    }

    private void showAddtoCartDialog(ProductDataItem productDataItem, int checkNavigation) {
        // checkNavigation 0 sends the user to the cart after a successful add; any other value
        // goes on to the address flow.
        final Dialog thisDialog = new Dialog(context, R.style.CustomDialogTheme);
        // The dialog window is fullscreen and dims what is behind it by half.
        thisDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LayoutInflater inflater = LayoutInflater.from(thisDialog.getContext());
        final DialogAddToCartBinding dialogAddToCartBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_add_to_cart, null, false);
        thisDialog.setContentView(dialogAddToCartBinding.getRoot());
        thisDialog.setTitle("Custom Dialog");
        Objects.requireNonNull(thisDialog.getWindow()).setDimAmount(0.5f);
        thisDialog.setCancelable(true);
        thisDialog.setCanceledOnTouchOutside(true);
        // Records the product's own quantity each time the dialog opens.
        sizeQuantity = productDataItem.getQuantity();

        // The spinner offers exactly these two payment modes, and the chosen label is copied into
        // tvPaymentType, which the request reads.
        final String[] paymentTypeArray = {"COD", "PREPAID"};
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < paymentTypeArray.length; i++) {
            list.add(paymentTypeArray[i]);
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dialogAddToCartBinding.spPayment.setAdapter(dataAdapter);

        dialogAddToCartBinding.llPaymentType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogAddToCartBinding.spPayment.performClick();
            }
        });
        dialogAddToCartBinding.tvIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The start value comes from the layout's quantity text. The count grows only
                // while it is below selectedQuantity: shown 2 with a cap of 3 becomes 3, and a
                // further tap keeps 3; with a cap of 0 it never grows.
                int quantity = Integer.parseInt(dialogAddToCartBinding.tvQuantity.getText().toString().trim());
                if (selectedQuantity > 0 && quantity < selectedQuantity) {
                    quantity++;
                    dialogAddToCartBinding.tvQuantity.setText("" + quantity);
                }
            }
        });

        dialogAddToCartBinding.tvDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int quantity = Integer.parseInt(dialogAddToCartBinding.tvQuantity.getText().toString().trim());
                // The count never goes below 1.
                if (quantity > 1) {
                    dialogAddToCartBinding.tvQuantity.setText("" + (quantity - 1));
                }
            }
        });

        dialogAddToCartBinding.spPayment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                dialogAddToCartBinding.tvPaymentType.setText("" + paymentTypeArray[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The done listener is set right after show on the same thread, before any tap can be
        // handled, so it is in place in time.
        thisDialog.show();
        dialogAddToCartBinding.tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first, but its views still hold the quantity and payment
                // mode read below.
                thisDialog.dismiss();
                if (CommonUtils.isNetworkConnected(context)) {
                    AddToCartRequest addToCartRequest = new AddToCartRequest();
                    // The request carries the user id from preferences, the current picks, the
                    // quantity and payment mode from the dialog, and the edited price read at tap
                    // time.
                    addToCartRequest.setUser_id(CommonUtils.getPreferencString(context, "user_id"));
                    addToCartRequest.setProduct_id(productDataItem.getId());
                    addToCartRequest.setColor(selectedColor);
                    addToCartRequest.setSize(selectedSize);
                    addToCartRequest.setQuantity(dialogAddToCartBinding.tvQuantity.getText().toString());
                    addToCartRequest.setEditedAmount(binding.etItemPrice.getText().toString());
                    addToCartRequest.setPaymentMode(dialogAddToCartBinding.tvPaymentType.getText().toString());
                    addToCartApi(addToCartRequest, checkNavigation);
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds the share text, copies it to the clipboard and asks for confirmation. Only the
     * positive answer leads to shareOnChosenApp with the same flag. For example: "Name:
     * Shirt\nPrice: ₹650\n\nAvailable Sizes: M , L".
     */
    private void copyProductDetails(int flag) {
        try {
            // Same inclusive range check as the cart buttons; out of range shows the range error
            // and nothing is copied or shared.
            if (Double.parseDouble(binding.etItemPrice.getText().toString()) <= Double.parseDouble(productDataItem.getMax_price()) && Double.parseDouble(binding.etItemPrice.getText().toString()) >= Double.parseDouble(productDataItem.getMin_price())) {
                StringBuilder builder = new StringBuilder();
                // sizeNames collects only the size names, with the same " , " separators, for the
                // shorter text stored in shortShareText.
                StringBuilder sizeNames = new StringBuilder();

                // Unlike the copy button, the name here comes from the edited name field.
                builder.append("Name: " + binding.etItemName.getText().toString() + "\n");

                builder.append("Price: \u20B9" + binding.etItemPrice.getText().toString() + "\n\n");
                // Sizes are joined with " , " and none after the last; for sizes M and L both
                // builders get "M , L".
                if (sizeArrayList != null && sizeArrayList.size() > 0) {
                    builder.append("Available Sizes: ");
                    for (int i = 0; i < sizeArrayList.size(); i++) {
                        builder.append(sizeArrayList.get(i).getSizeName());
                        sizeNames.append(sizeArrayList.get(i).getSizeName());

                        if (i < sizeArrayList.size() - 1) {
                            builder.append(" , ");
                            sizeNames.append(" , ");

                        }
                    }
                }

                // Description and specification each follow a blank line and are left out when
                // empty.
                if (!TextUtils.isEmpty(productDataItem.getDescription())) {
                    builder.append("\n\nDescription: \n\n" + productDataItem.getDescription());
                }
                if (!TextUtils.isEmpty(productDataItem.getSpecification())) {
                    builder.append("\n\nSpecification: \n\n" + productDataItem.getSpecification());
                }

                String shareText = String.valueOf(builder);
                // The builder always holds at least the name and price lines, so these fields are
                // set on every in-range call.
                if (!TextUtils.isEmpty(builder)) {

                    productShareInfo = shareText;
                    // For price 650 and sizes M and L, shortShareText is "Price:
                    // ₹650\r\n\r\nAvailable Sizes: M , L\r\n"; with no sizes the sizes line has
                    // nothing after the label.
                    shortShareText = "Price: \u20B9" +binding.etItemPrice.getText().toString() + "\r\n\r\n";
                    shortShareText = shortShareText + "Available Sizes: " + String.valueOf(sizeNames) + "\r\n";
                    productName = binding.etItemName.getText().toString();

                }

                // The full text lands on the clipboard before the dialog asks, so the user can
                // paste it into the target app.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Product Details", shareText);
                clipboard.setPrimaryClip(clip);

                // The flag is handed on to the dialog, so the confirmed share targets the app of
                // the button that was tapped.
                messageCommonDialog(((Activity) context), context.getResources().getString(R.string.copy_product_details), flag);
            } else {
                CommonUtils.showError(binding.tvAddToCart, "Price should be greater than or equals to min price and less than or equals to max price");
            }
        } catch (NumberFormatException nfe) {
            CommonUtils.showError(binding.tvAddToCart, "Error: Invalid Number");
            nfe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void messageCommonDialog(Activity context, String msg, int flag) {
        // A new dialog is built for each share; only the positive button is set, so closing it any
        // other way ends the flow without sharing.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(msg);
        dialogBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                shareOnChosenApp(flag);


            }

        });
        AlertDialog alert = dialogBuilder.create();
        alert.show();
    }

    private void addToCartApi(AddToCartRequest addToCartRequest, final int checkNavigation) {
        // Retrofit delivers the callbacks on the main thread, so they may update views and start
        // activities.
        Call<AddToCartResponseModel> call = APIExecutor.getApiAuthService(context, "authkey").callAddToCartApi(addToCartRequest);
        call.enqueue(new Callback<AddToCartResponseModel>() {
            @Override
            public void onResponse(Call<AddToCartResponseModel> call, Response<AddToCartResponseModel> response) {

                if (response.isSuccessful()) {
                    // A non-empty server message is shown whether or not the status is "ok".
                    if (response != null && response.body() != null) {
                        if (!TextUtils.isEmpty(response.body().getMessage())) {
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // Only an "ok" status, compared without case, moves on: navigation 0 opens
                        // the cart and closes this screen; otherwise the returned cart is passed
                        // to the address check.
                        if (response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("ok") && response.body() != null) {
                            if (checkNavigation == 0) {
                                intent = new Intent(context, CartActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                if (CommonUtils.isNetworkConnected(context)) {
                                    getAddressListApi(response.body().getCart());
                                } else {
                                    Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                } else {
                    // A 401 shows the logout dialog; other errors try to read the body as
                    // APIErrorModel JSON, and a body that is not valid JSON leaves apiError null
                    // so nothing is shown.
                    if (response.code() == 401) {
                        DialogUtils.logoutDialog(context);
                    } else {
                        APIErrorModel apiError = null;
                        try {
                            Gson gson = new Gson();
                            apiError = gson.fromJson(response.errorBody().string(), APIErrorModel.class);
                        } catch (JsonSyntaxException | IOException e) {
                            e.printStackTrace();
                        }
                        if (apiError != null) {
                            if (apiError.getMessage() != null) {
                                Toast.makeText(context, apiError.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AddToCartResponseModel> call, Throwable t) {
                Toast.makeText(context, "Something Went Wrong! Please try Again.", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void getAddressListApi(final CartListItemModel cartListItemModel) {
        // Asks for the saved addresses, then opens one of two screens with the cart item from the
        // add-to-cart reply.
        Call<AddressListResponse> call = APIExecutor.getApiAuthService(context, "authkey").callCartAddressListApi(1);
        call.enqueue(new Callback<AddressListResponse>() {
            @Override
            public void onResponse(Call<AddressListResponse> call, Response<AddressListResponse> response) {

                if (response.isSuccessful()) {
                    if (response != null && response.body() != null) {
                        // The two conditions are opposites, so exactly one screen opens: saved
                        // addresses with type "SHIPPING", or billing details with type "FIRST".
                        // The key "addrees_type" is used as spelled, and the receiving screens
                        // read it under that name.
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            intent = new Intent(context, SavedAddressListActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("addrees_type", "SHIPPING");
                            bundle.putSerializable("cart_item", cartListItemModel);
                            intent.putExtra("bundle", bundle);
                            startActivity(intent);
                        }
                        if (response.body().getData() == null || response.body().getData().size() < 1) {
                            intent = new Intent(context, BillingDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("addrees_type", "FIRST");
                            bundle.putSerializable("cart_item", cartListItemModel);
                            intent.putExtra("bundle", bundle);
                            startActivity(intent);
                        }
                    }
                } else {
                    if (response.code() == 401) {
                        DialogUtils.logoutDialog(context);
                    } else {
                        APIErrorModel apiError = null;
                        try {
                            Gson gson = new Gson();
                            apiError = gson.fromJson(response.errorBody().string(), APIErrorModel.class);
                        } catch (JsonSyntaxException | IOException e) {
                            e.printStackTrace();
                        }
                        if (apiError != null) {
                            if (apiError.getMessage() != null) {
                                Toast.makeText(context, apiError.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AddressListResponse> call, Throwable t) {
                Toast.makeText(context, "Something Went Wrong! Please try Again.", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void getWishListApi(String productId) {
        WishRequsetModel wishRequsetModel = new WishRequsetModel();
        wishRequsetModel.setProduct(productId);
        // The server reply decides the heart: a non-null wishlist value shows the red heart,
        // anything else the plain one, so the icon follows the server state.
        Call<WishResponseModel> call = APIExecutor.getApiAuthService(context, "authkey").callUpdateWishApi(wishRequsetModel);
        call.enqueue(new Callback<WishResponseModel>() {
            @Override
            public void onResponse(Call<WishResponseModel> call, Response<WishResponseModel> response) {

                if (response.isSuccessful()) {
                    if (response != null && response.body() != null) {
                        if (response.body().getWishlist() != null) {
                            binding.toolbar.ivHeaderRight.setImageResource(R.mipmap.heart_red);
                            AnimUtil.animateView(context, binding.toolbar.ivHeaderRight);
                        } else {
                            binding.toolbar.ivHeaderRight.setImageResource(R.mipmap.heart);
                            AnimUtil.animateView(context, binding.toolbar.ivHeaderRight);
                        }
                    }
                } else {
                    if (response.code() == 401) {
                        DialogUtils.logoutDialog(context);
                    } else {
                        APIErrorModel apiError = null;
                        try {
                            Gson gson = new Gson();
                            apiError = gson.fromJson(response.errorBody().string(), APIErrorModel.class);
                        } catch (JsonSyntaxException | IOException e) {
                            e.printStackTrace();
                        }
                        if (apiError != null) {
                            if (apiError.getMessage() != null) {
                                Toast.makeText(context, apiError.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<WishResponseModel> call, Throwable t) {
                Toast.makeText(context, "Something Went Wrong! Please try Again.", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void shareOnFacebook() {
        // Logs the share event, then builds one SharePhoto per decoded bitmap, in download order.
        FBAppEventTracking.logContentShareEvent(productDataItem.getId(), "Facebook");
        List<ShareMedia> mediaList = new ArrayList<>();
        Log.e("BITBIT: ",""+bitmapArrayList.size());

        for(int i = 0; i < bitmapArrayList.size(); i++) {
            mediaList.add(
                    new SharePhoto.Builder().setBitmap(bitmapArrayList.get(i)).build()
            );
        }

         shareContent = new ShareMediaContent.Builder()
                .addMedia(mediaList)
                .build();

        // AUTOMATIC lets the SDK pick how to show the dialog; the outcome arrives through the
        // callback registered in setUpWholeUi.
        shareDialog.show(shareContent, ShareDialog.Mode.AUTOMATIC);

    }

    private void shareOnChosenApp(int flag) {

        // The share is reported to the server with the same flag before any app is checked, so it
        // is counted even when only the store page opens.
        updateShareApi(flag);

        ApplicationInfo info = null;
        PackageManager manager;
        // bitmapsArrayUri is set at its declaration and never reassigned, so the null test in each
        // branch holds and the flag alone picks the branch; flag 1 and any value above 7 reach the
        // final branch.
        if((flag==0 && bitmapsArrayUri!=null)) {
            binding.llProgressShareLoad.setVisibility(View.GONE);
            manager = getPackageManager();
            try {
                // getApplicationInfo throws NameNotFoundException when the package is not
                // installed, which leaves info null and opens the store page for that package in a
                // browser or store app.
                info = manager.getApplicationInfo("com.whatsapp", 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (info == null) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + "com.whatsapp")));
            } else {
                shareOnWhatsApp(bitmapsArrayUri);
            }

        } else if((flag==2 && bitmapsArrayUri!=null)) {
            binding.llProgressShareLoad.setVisibility(View.GONE);
            manager = getPackageManager();
            try {
                info = manager.getApplicationInfo("com.instagram.android", 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (info == null) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + "com.instagram.android")));
            } else {

                shareOnInstagram();

            }

        } else if((flag==3 && bitmapsArrayUri!=null)) {
            // Mail has no package check; the chooser in shareOnMail lets the user pick any app
            // that accepts the content.
            shareOnMail();

        } else if((flag==4 && bitmapsArrayUri!=null)) {
            manager = getPackageManager();
            try {
                info = manager.getApplicationInfo("com.twitter.android", 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (info == null) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + "com.twitter.android")));
                binding.llProgressShareLoad.setVisibility(View.GONE);
            } else {

                shareOnTwitter();

            }

        } else if((flag==5 && bitmapsArrayUri!=null)) {
            manager = getPackageManager();
            try {
                info = manager.getApplicationInfo("com.whatsapp.w4b", 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (info == null) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + "com.whatsapp.w4b")));
                binding.llProgressShareLoad.setVisibility(View.GONE);
            } else {
                shareOnWhatsAppbusiness(bitmapsArrayUri,productShareInfo);
            }


        } else if((flag==6 && bitmapsArrayUri!=null)) {
            manager = getPackageManager();
            try {
                info = manager.getApplicationInfo("in.mohalla.sharechat", 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (info == null) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + "in.mohalla.sharechat")));
                binding.llProgressShareLoad.setVisibility(View.GONE);
            } else {

                // For flag 6 only the app's launch screen is opened; no images or text are handed
                // to it, though the text is already on the clipboard.
                Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage("in.mohalla.sharechat");
                startActivity(launchIntentForPackage);
            }

        } else if((flag==7 && bitmapsArrayUri!=null)) {
            manager = getPackageManager();
            try {
                info = manager.getApplicationInfo("com.linkedin.android", 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (info == null) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + "com.linkedin.android")));
                binding.llProgressShareLoad.setVisibility(View.GONE);
            } else {

                shareOnLinkedIn();
            }

        } else {
            manager = getPackageManager();
            try {
                info = manager.getApplicationInfo("com.facebook.katana", 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (info == null) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + "com.facebook.katana")));
                binding.llProgressShareLoad.setVisibility(View.GONE);
            } else {
                // The final branch checks its package and, when present, shares the decoded
                // bitmaps through the SDK dialog.
                shareOnFacebook();
            }
        }

    }

    private void shareonMessenger() {
        // Builds a generic template whose image is the first media's large URL and sends it
        // through the Facebook SDK message dialog.
        ShareMessengerURLActionButton facebookActionButton =
                new ShareMessengerURLActionButton.Builder()
                        .setTitle("Visit Facebook")
                        .setUrl(Uri.parse("https://www.facebook.com"))
                        .build();

        ShareMessengerGenericTemplateElement genericTemplateElement =
                new ShareMessengerGenericTemplateElement.Builder()
                        .setTitle("Visit Facebook")
                        .setSubtitle("Visit Messenger")
                        .setImageUrl(Uri.parse(productDataItem.getMedia().get(0).getLarge()))
                        .build();

        ShareMessengerGenericTemplateContent messageContent =
                new ShareMessengerGenericTemplateContent.Builder()
                        .setPageId("FACEBOOK_PAGE_ID")
                        .setGenericTemplateElement(genericTemplateElement)
                        .build();

        MessageDialog.show((Activity) context, messageContent);
    }

    private void shareOnWhatsApp(ArrayList<Uri> shareArrayList) {
        // Logs the share, then sends every saved image to one package through a chooser.
        FBAppEventTracking.logContentShareEvent(productDataItem.getId(), "WhatsApp");
        Intent shareIntent = new Intent();

        shareIntent.putExtra(Intent.EXTRA_TEXT, "");
        // setType is called twice and the second call replaces the first, so the intent goes out
        // as image/jpeg.
        shareIntent.setType("text/plain");
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("image/jpeg");
        shareIntent.setPackage("com.whatsapp");

        Log.e("BITBIT:: ", " " +new Gson().toJson(shareArrayList));
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareArrayList);

        // FileProvider URIs are unreadable to another app without this read grant.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivity(Intent.createChooser(shareIntent,"Product"));

    }


    private void shareOnWhatsAppText(String productInfo) {
        // Sends only the given text, as a single plain-text share to one package through a
        // chooser.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.setPackage("com.whatsapp");
        shareIntent.putExtra(Intent.EXTRA_TEXT, productInfo);
        startActivity(Intent.createChooser(shareIntent, "Product"));
    }


    private boolean checkValidation() {
        // The name is checked before the price, so a single tap shows at most one error; spaces
        // count as content, so a blank-looking name passes.
        if (binding.etItemName.getText().toString().length() < 1) {
            CommonUtils.showError(binding.etItemName, "Please enter item name.");
            return false;
        }

        if (binding.etItemPrice.getText().toString().length() < 1) {
            CommonUtils.showError(binding.etItemPrice, "Please enter item price.");
            return false;
        }
        return true;
    }

    private void initialization() {
        // The only setup step; everything else is created once the product data exists.
        context = this;
    }
    //set view
    private void setView() {
        binding.toolbar.tvHeader.setText(getString(R.string.add_your_margin));
        // The wishlist heart is hidden here and nothing in this class makes it visible again,
        // while setData and getWishListApi still set its image.
        binding.toolbar.ivHeaderRight.setVisibility(View.GONE);
        binding.toolbar.ivSearch.setVisibility(View.GONE);
        binding.toolbar.ivHeaderRight.setImageResource(R.mipmap.heart);
        binding.toolbar.ivHeaderLeft.setVisibility(View.VISIBLE);
        binding.toolbar.ivHeaderLeft.setColorFilter(ContextCompat.getColor(context, R.color.colorWhite), PorterDuff.Mode.MULTIPLY);
        // The profit line stays hidden until the price TextWatcher shows it after an edit.
        binding.tvProfitMargin.setVisibility(View.GONE);
        binding.etItemPrice.requestFocus();
    }

    private void getProductsDetailsApi(String productId) {
        Call<ProductDetailResponse> call = APIExecutor.getApiAuthService(context, "authkey").productDetails(productId);
        // Logs the request URL before the call is queued.
        Log.e("URL", "Product Details   " + call.request().url().toString());
        call.enqueue(new Callback<ProductDetailResponse>() {
            @Override
            public void onResponse(Call<ProductDetailResponse> call, Response<ProductDetailResponse> response) {
                // The progress is hidden on every answer, before the status is checked.
                binding.progressList.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // Only a non-null body shows the content and builds the screen; errors follow
                    // the same 401 and error-body handling as the other requests.
                    if (response != null && response.body() != null) {
                        if (response.body() != null) {
                            binding.nsv.setVisibility(View.VISIBLE);
                            setUiData(response.body());
                        }
                    }
                } else {
                    if (response.code() == 401) {
                        DialogUtils.logoutDialog(context);
                    } else {
                        APIErrorModel apiError = null;
                        try {
                            Gson gson = new Gson();
                            apiError = gson.fromJson(response.errorBody().string(), APIErrorModel.class);
                        } catch (JsonSyntaxException | IOException e) {
                            e.printStackTrace();
                        }
                        if (apiError != null) {
                            if (apiError.getMessage() != null) {
                                Toast.makeText(context, apiError.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductDetailResponse> call, Throwable t) {
                binding.progressList.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void setUiData(ProductDetailResponse response) {
        // Builds a fresh item from the response field by field; fields not copied here keep what
        // new ProductDataItem() gave them.
        productDataItem = new ProductDataItem();

        productDataItem.setMin_price(response.getMin_price());
        productDataItem.setMax_price(response.getMax_price());
        productDataItem.setBrand_name(response.getBrand_name());
        productDataItem.setBrand(response.getBrand());
        productDataItem.setAmount(response.getAmount());
        productDataItem.setMedia(response.getMedia());
        productDataItem.setId(response.getId());
        productDataItem.setName(response.getName());
        productDataItem.setOrganization(response.getOrganization());
        productDataItem.setWishlists(response.getWishlists());
        productDataItem.setUser_product(response.getUser_product());
        productDataItem.setDescription(response.getDescription());
        productDataItem.setSpecification(response.getSpecification());
        productDataItem.setShipping_charge(response.getShipping_charge());
        productDataItem.setRedeemable(response.getRedeemable());
        // Same order as the bundle path: flatten the attributes into variants, build the color and
        // size lists, then fill the rest of the screen.
        attributeData(response.getAttributes());
        setAttributeAdapter();
        setUpWholeUi();
    }

    private void attributeData(ArrayList<AttributesModel> attributes) {
        // Clears the list taken from the bundle before refilling it, so only the response's
        // variants remain.
        customAttributeModelArrayList.clear();
        if (attributes != null && attributes.size() > 0) {
            for (int i = 0; i < attributes.size(); i++) {
                // With children, each non-null child with an attr_id becomes one variant. A child
                // tagged "color" or "size" supplies that value and the parent's value fills the
                // other: a parent "Red" with size children M and L gives (Red, M) and (Red, L).
                if (attributes.get(i) != null && attributes.get(i).getChildren() != null && attributes.get(i).getChildren().size() > 0) {
                    for (int cIndex = 0; cIndex < attributes.get(i).getChildren().size(); cIndex++) {
                        CustomAttributeModel customAttributeModel = new CustomAttributeModel();
                        if (attributes.get(i).getChildren().get(cIndex) != null && attributes.get(i).getChildren().get(cIndex).getAttr_id() != null) {
                            // The attr_id test ignores case; an empty child value falls back to
                            // the parent value.
                            if (attributes.get(i).getChildren().get(cIndex).getAttr_id().toLowerCase().equalsIgnoreCase("color") && !TextUtils.isEmpty(attributes.get(i).getChildren().get(cIndex).getValue())) {
                                customAttributeModel.setColorName(attributes.get(i).getChildren().get(cIndex).getValue());
                            } else {
                                if (!TextUtils.isEmpty(attributes.get(i).getValue())) {
                                    customAttributeModel.setColorName(attributes.get(i).getValue());
                                }
                            }
                            if (attributes.get(i).getChildren().get(cIndex).getAttr_id().toLowerCase().equalsIgnoreCase("size") && !TextUtils.isEmpty(attributes.get(i).getChildren().get(cIndex).getValue())) {
                                customAttributeModel.setSizeName(attributes.get(i).getChildren().get(cIndex).getValue());
                            } else {
                                if (!TextUtils.isEmpty(attributes.get(i).getValue())) {
                                    customAttributeModel.setSizeName(attributes.get(i).getValue());
                                }
                            }

                            // Only positive stock is copied, so a zero or negative count keeps the
                            // model's own value.
                            if (attributes.get(i).getChildren().get(cIndex).getQuantity() > 0) {
                                customAttributeModel.setQuantity(attributes.get(i).getChildren().get(cIndex).getQuantity());
                            }
                            customAttributeModelArrayList.add(customAttributeModel);
                        }
                    }
                } else {
                    // Without children, an attribute with a non-empty attr_id becomes one variant:
                    // its name "color" or "size", compared without case, decides which field takes
                    // its value, and any other name gives a variant with neither.
                    if(!TextUtils.isEmpty(attributes.get(i).getAttr_id())) {
                        CustomAttributeModel customAttributeModel = new CustomAttributeModel();
                        if (attributes.get(i).getName().toLowerCase().equalsIgnoreCase("color") && !TextUtils.isEmpty(attributes.get(i).getValue())) {
                            customAttributeModel.setColorName(attributes.get(i).getValue());
                            customAttributeModel.setSizeName("");
                        } else {
                            if (attributes.get(i).getName().toLowerCase().equalsIgnoreCase("size") && !TextUtils.isEmpty(attributes.get(i).getValue())) {
                                customAttributeModel.setSizeName(attributes.get(i).getValue());
                                customAttributeModel.setColorName("");
                            }
                        }
                        if (attributes.get(i).getQuantity() > 0) {
                            customAttributeModel.setQuantity(attributes.get(i).getQuantity());
                        }
                        customAttributeModelArrayList.add(customAttributeModel);
                    }
                }
            }
        }
    }

    @Override
    public void getAttributeClick(int position, int flag) {
        // A color tap when sizes exist needs a size first; then the color is picked with both
        // color and size matched. With no sizes only the color is matched.
        if (flag == 0) {
            if (sizeArrayList != null && sizeArrayList.size() > 0) {
                if (TextUtils.isEmpty(selectedSize)) {
                    CommonUtils.showError(binding.tvAddToCart, "Please select size first");
                } else {
                    if (colorArrayList != null && colorArrayList.size() > 0 && colorArrayList.get(position) != null) {
                        selectColor(position, true);
                    } else {
                        // Reached when sizes exist and one is picked but the color list is empty;
                        // setQuantity then adds up stock for the picked size.
                        setQuantity();
                    }
                }
            } else {
                if (colorArrayList != null && colorArrayList.size() > 0 && colorArrayList.get(position) != null) {
                    selectColor(position, false);
                }
            }
        } else {
            // A size tap rebuilds the colors available for that size, clears the color pick and
            // sums that size's stock. For example (Red,M,2), (Blue,M,1) and (Red,L,3) with M
            // tapped give colors Red and Blue and a quantity of 3.
            if (sizeArrayList.get(position) != null) {
                colorArrayList.clear();
                selectedQuantity = 0;
                // The total is shown for a moment, then replaced by the size's stock further down
                // in the same pass.
                binding.tvQuantityValue.setText("" + totalQuantity);
                HashSet<String> colorSet = new HashSet<>();
                for(int i=0; i<customAttributeModelArrayList.size(); i++) {
                    // Sizes are matched ignoring case; a variant with no size name never matches.
                    if(sizeArrayList.get(position).getSizeName().equalsIgnoreCase(customAttributeModelArrayList.get(i).getSizeName())) {
                        if(!TextUtils.isEmpty(customAttributeModelArrayList.get(i).getColorName())) {
                            if(colorSet.add(customAttributeModelArrayList.get(i).getColorName())) {
                                ColorData colorData = new ColorData();
                                colorData.setColorName(customAttributeModelArrayList.get(i).getColorName());
                                colorData.setSelectColor(false);
                                colorArrayList.add(colorData);
                            }
                        }
                    }
                }
                // The adapter holds this same list object, so notifying it is enough to show the
                // new colors.
                colorAttributeAdapter.notifyDataSetChanged();
                // Each item is replaced with a fresh SizeData so only the tapped position is
                // marked selected.
                for (int i = 0; i < sizeArrayList.size(); i++) {
                    SizeData sizeData = new SizeData();
                    sizeData.setSizeName(sizeArrayList.get(i).getSizeName());
                    if (i == position) {
                        sizeData.setSelectSize(true);
                        selectedSize = sizeArrayList.get(i).getSizeName();
                        selectedColor = "";
                    } else {
                        sizeData.setSelectSize(false);
                    }
                    sizeArrayList.set(i, sizeData);
                }

                for(int i=0; i<customAttributeModelArrayList.size(); i++) {
                    if(selectedSize.equalsIgnoreCase(customAttributeModelArrayList.get(i).getSizeName())) {
                        selectedQuantity = selectedQuantity + customAttributeModelArrayList.get(i).getQuantity();
                    }
                }
                binding.tvQuantityValue.setText("" + selectedQuantity);
                sizeAttributeAdapter.notifyDataSetChanged();
            }
        }
    }

    private void setQuantity() {
        // Adds, onto what selectedQuantity already holds, the stock of every variant whose size
        // matches selectedSize ignoring case, then shows the result.
        for (int i = 0; i < customAttributeModelArrayList.size(); i++) {
            if (selectedSize.equalsIgnoreCase(customAttributeModelArrayList.get(i).getSizeName())) {
                selectedQuantity = selectedQuantity + customAttributeModelArrayList.get(i).getQuantity();
            }
        }
        binding.tvQuantityValue.setText("" + selectedQuantity);
    }

    private void selectColor(int position, boolean isSizeAvailable) {
        // Replaces every color item with a fresh one so only the tapped position is marked, and
        // records its name as selectedColor.
        for (int i = 0; i < colorArrayList.size(); i++) {
            ColorData colorData = new ColorData();
            colorData.setColorName(colorArrayList.get(i).getColorName());
            if (i == position) {
                colorData.setSelectColor(true);
                selectedColor = colorArrayList.get(i).getColorName();
            } else {
                colorData.setSelectColor(false);
            }
            colorArrayList.set(i, colorData);
        }
        colorAttributeAdapter.notifyDataSetChanged();
        // The count restarts at zero. With size M picked, choosing Red over (Red,M,2) and
        // (Red,L,3) gives 2; with no sizes it gives 5.
        selectedQuantity = 0;
        for (int i = 0; i < customAttributeModelArrayList.size(); i++) {
            if (isSizeAvailable) {
                if (selectedColor.equalsIgnoreCase(customAttributeModelArrayList.get(i).getColorName())
                        && selectedSize.equalsIgnoreCase(customAttributeModelArrayList.get(i).getSizeName())) {
                    selectedQuantity = selectedQuantity + customAttributeModelArrayList.get(i).getQuantity();
                }
            } else {
                if (selectedColor.equalsIgnoreCase(customAttributeModelArrayList.get(i).getColorName())) {
                    selectedQuantity = selectedQuantity + customAttributeModelArrayList.get(i).getQuantity();
                }
            }
        }
        binding.tvQuantityValue.setText("" + selectedQuantity);
        sizeAttributeAdapter.notifyDataSetChanged();
    }

    private String getProductDetailsToShareOnSocialMedia() {
        // Builds the name line, the price and the joined sizes; it returns null after showing an
        // error when the price is out of range or fails to parse.
        try {
            if (Double.parseDouble(binding.etItemPrice.getText().toString()) <= Double.parseDouble(productDataItem.getMax_price()) && Double.parseDouble(binding.etItemPrice.getText().toString()) >= Double.parseDouble(productDataItem.getMin_price())) {
                StringBuilder builder = new StringBuilder();

                builder.append(binding.etItemName.getText().toString() + "\n");
                builder.append("Price: \u20B9" + binding.etItemPrice.getText().toString() + "\n\n");
                if (sizeArrayList != null && sizeArrayList.size() > 0) {
                    builder.append("Available Sizes: ");
                    for (int i = 0; i < sizeArrayList.size(); i++) {
                        builder.append(sizeArrayList.get(i).getSizeName());
                        if (i < sizeArrayList.size() - 1) {
                            builder.append(" , ");
                        }
                    }
                }
                return String.valueOf(builder);
            } else {
                CommonUtils.showError(binding.tvAddToCart, "Price should be greater than or equals to min price and less than or equals to max price");
            }
        } catch (NumberFormatException nfe) {
            CommonUtils.showError(binding.tvAddToCart, "Error: Invalid Number");
            nfe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void updateShareApi(int flag) {
        // Reports which share flag was used for this product; a successful reply is ignored and a
        // failure only shows a toast.
        ProductSharedRequest productSharedRequest = new ProductSharedRequest();
        productSharedRequest.setProduct_id(productDataItem.getId());
        productSharedRequest.set_Flag(flag);

        Call<ProductSharedResponse> call = APIExecutor.getApiAuthService(context, "authkey").updateSharedApi(productSharedRequest);
        call.enqueue(new Callback<ProductSharedResponse>() {
            @Override
            public void onResponse(Call<ProductSharedResponse> call, Response<ProductSharedResponse> response) {
                if (response.isSuccessful()) {
                    if (response != null && response.body() != null) {
                        if (response.body() != null) {

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductSharedResponse> call, Throwable t) {
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void shareOnWhatsAppbusiness(ArrayList<Uri> shareArrayList, String productInfo) {
        // Sends every saved image as a JPEG stream list to one package, with the read grant the
        // content URIs need.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("image/jpeg");
        shareIntent.setPackage("com.whatsapp.w4b");
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareArrayList);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Product"));
    }

    private void shareOnInstagram(){

        // Sends only the first saved image, which the share buttons guarantee exists, with the
        // share text or an empty string.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setPackage("com.instagram.android");
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(productShareInfo) ? "" : productShareInfo);
        shareIntent.putExtra(Intent.EXTRA_STREAM, bitmapsArrayUri.get(0));
        startActivity(shareIntent);
    }

    private void shareOnMail(){
        // Sends every saved image with the share text and a fixed subject through a chooser, so
        // any app that accepts it can be picked.
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("application/image");
        shareIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                new String[] { "email@example.com" });
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                "Check this new collection");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, productShareInfo);
        shareIntent.putParcelableArrayListExtra(android.content.Intent.EXTRA_STREAM,bitmapsArrayUri);
        startActivity(Intent.createChooser(shareIntent, "Pick an provider"));
    }

    private void shareOnTwitter(){
        // The wildcard type lets the receiving app take both the first image and the share text.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("*/*");
        shareIntent.setPackage("com.twitter.android");
        shareIntent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(productShareInfo) ? "" : productShareInfo);
        shareIntent.putExtra(Intent.EXTRA_STREAM, bitmapsArrayUri.get(0));
        startActivity(shareIntent);
    }

    private void shareOnLinkedIn(){
        // Sends every saved image to one package, with no text.
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setPackage("com.linkedin.android");
        shareIntent.setType("image/jpeg");
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, bitmapsArrayUri);
        startActivity(shareIntent);
    }

    private void setShippingChargeSpannableString(String desc) {
        // Underlines the whole charge, colors it blue and makes it clickable; the click handler
        // does nothing.
        SpannableString descSpannableString = new SpannableString(desc);
        descSpannableString.setSpan(new UnderlineSpan(), 0, desc.length(), 0);
        descSpannableString.setSpan(new ForegroundColorSpan(Color.BLUE), 0, desc.length(), 0);
        descSpannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
            }
        }, 0, desc.length(), 0);
        // ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        binding.tvExtraShippingCharge.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvExtraShippingCharge.setText(descSpannableString);
    }

}
