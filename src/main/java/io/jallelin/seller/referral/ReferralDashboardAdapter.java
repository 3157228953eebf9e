/*
 * RecyclerView adapter that renders each referral as a numbered row with alternating background
 * colours, a display name, a status and a reward amount. Rows reach their views through a
 * data-binding object created once per view holder. Every bind sets the colour and all four text
 * fields, so a recycled row keeps nothing from an earlier item.
 */
package io.jallelin.seller.referral;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.LayoutReferralRowBinding;
import io.jallelin.seller.dshboard.home.Positionable;

import java.util.List;

public class ReferralDashboardAdapter extends RecyclerView.Adapter<ReferralDashboardAdapter.ViewHolder> {
    private Context context;
    private List<ReferralInfo> referralInfoList;
    private Positionable positionable;

    public ReferralDashboardAdapter(Context context, List<ReferralInfo> referralInfoList) {
        this.context = context;
        this.referralInfoList = referralInfoList;
        this.positionable = positionable;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_referral_row, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {

        ReferralInfo referralInfo = referralInfoList.get(i);

        // Even positions get white and odd ones the product row colour, giving striped rows; both
        // branches set a colour so a recycled row cannot keep the wrong stripe.
        if (i % 2 == 0) {
            holder.referralRowBinding.tlContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.referralRowBinding.tlContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.product_item_row));
        }
        // Serial numbers are one-based: position 0 shows "1".
        holder.referralRowBinding.tvSlNO.setText(String.valueOf(i+1));
        // The name falls back to the phone number, then to "--" when both are null or empty;
        // getUserData() must return an object here.
        if (!TextUtils.isEmpty(referralInfo.getUserData().getName())) {
            holder.referralRowBinding.tvName.setText(referralInfo.getUserData().getName());
        } else if (!TextUtils.isEmpty(referralInfo.getUserData().getPhone())) {
            holder.referralRowBinding.tvName.setText(referralInfo.getUserData().getPhone() );
        }
        else {
            holder.referralRowBinding.tvName.setText( "--");
        }
        if (!TextUtils.isEmpty(referralInfo.getReferralStatus())) {
            holder.referralRowBinding.tvStatus.setText(referralInfo.getReferralStatus() );
        } else {
            holder.referralRowBinding.tvStatus.setText("--");
        }
        // The amount gets two decimals after the rupee sign and a space, so 12.5 shows as "₹
        // 12.50"; the default locale picks the decimal separator.
        holder.referralRowBinding.tvReward.setText("\u20b9 " + String.format("%.2f", referralInfo.getAmount()));
    }

    @Override
    public int getItemCount() {
        return referralInfoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final LayoutReferralRowBinding referralRowBinding;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the inflated row layout once, so each later bind reaches the row's views
            // through this object.
            referralRowBinding = DataBindingUtil.bind(itemView);
        }
    }

}
