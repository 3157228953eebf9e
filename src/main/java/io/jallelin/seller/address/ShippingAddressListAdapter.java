/*
 * Binds each address in the activity's list to a row that shows its name, address, phone and a
 * check icon reflecting flagSelect, and hands row taps back to an AddressClickInterface. It keeps
 * the caller's list rather than a copy, so the activity edits rows and calls notifyDataSetChanged
 * to redraw. Tapping the row body or the check icon picks the address, and the edit and delete
 * views report their own taps; the interface receives only the position.
 */
package io.jallelin.seller.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.RowShippingAddressBinding;

import java.util.List;

public class ShippingAddressListAdapter extends RecyclerView.Adapter<ShippingAddressListAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list instance, so getItemCount and binding follow every change the activity
     * makes.
     */
    private List<CartAddress> addressModelArrayList;
    private AddressClickInterface addressClickInterface;

    public ShippingAddressListAdapter(Context context, List<CartAddress> addressModelArrayList, AddressClickInterface addressClickInterface) {
        this.context = context;
        this.addressModelArrayList = addressModelArrayList;
        this.addressClickInterface = addressClickInterface;
    }

    @NonNull
    @Override
    public ShippingAddressListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_shipping_address, parent, false);
        return new ShippingAddressListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShippingAddressListAdapter.ViewHolder holder, int position) {
        // Listeners are set again on each bind, so a reused holder reports the position of the row
        // it now shows.
        setData(holder, position);
        setClick(holder, position);
    }

    private void setClick(ViewHolder holder, int position) {
        holder.rowShippingAddressBinding.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressClickInterface.editClick(position);
            }
        });
        holder.rowShippingAddressBinding.llAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing through the check icon gives the row body and the icon one shared path,
                // including the already-picked check.
                holder.rowShippingAddressBinding.ivCheck.performClick();
            }
        });
        holder.rowShippingAddressBinding.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressClickInterface.deleteClick(position);
            }
        });
        holder.rowShippingAddressBinding.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a row that is already picked does nothing, so that address is not
                // rebuilt and saved again.
                if (!addressModelArrayList.get(position).isFlagSelect()) {
                    addressClickInterface.getAddressClick(position);
                }
            }
        });
    }

    private void setData(ViewHolder holder, int position) {
        // Both branches set an image, so a reused holder never keeps the previous row's icon.
        if (addressModelArrayList.get(position).isFlagSelect()) {
            holder.rowShippingAddressBinding.ivCheck.setImageResource(R.mipmap.select_gradient);
        } else {
            holder.rowShippingAddressBinding.ivCheck.setImageResource(R.mipmap.select_grey);
        }
        // A null or empty field empties its view, so a reused row shows nothing of the address
        // it showed before.
        if (addressModelArrayList.get(position).getName() != null && !addressModelArrayList.get(position).getName().equalsIgnoreCase("")) {
            holder.rowShippingAddressBinding.tvCustomerName.setText(addressModelArrayList.get(position).getName());
        } else {
            holder.rowShippingAddressBinding.tvCustomerName.setText("");
        }
        if (addressModelArrayList.get(position).getAddress() != null && !addressModelArrayList.get(position).getAddress().equalsIgnoreCase("")) {
            holder.rowShippingAddressBinding.tvCustomerAddress.setText(addressModelArrayList.get(position).getAddress());
        } else {
            holder.rowShippingAddressBinding.tvCustomerAddress.setText("");
        }
        if (addressModelArrayList.get(position).getPhone() != null && !addressModelArrayList.get(position).getPhone().equalsIgnoreCase("")) {
            holder.rowShippingAddressBinding.tvCustomerMobile.setText(addressModelArrayList.get(position).getPhone());
        } else {
            holder.rowShippingAddressBinding.tvCustomerMobile.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // The count is read live from the shared list.
        return addressModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final RowShippingAddressBinding rowShippingAddressBinding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds the inflated row_shipping_address view, so that layout must be a data binding
            // layout.
            rowShippingAddressBinding = DataBindingUtil.bind(itemView);
        }
    }
}
