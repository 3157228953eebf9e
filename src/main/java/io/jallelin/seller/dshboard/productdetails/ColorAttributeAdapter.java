/*
 * Binds each ColorData to a chip row: the chip is filled with the theme colour when selected and
 * with white otherwise, and it always has a grey outline. A tap reports the row position through
 * AttributeClickInterface, and the adapter never changes the selection itself. The screen updates
 * the ColorData flags and then notifies the adapter, and only then does the new fill show. The
 * list is held by reference, so the adapter and its caller share the same ColorData objects.
 */
package io.jallelin.seller.dshboard.productdetails;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.RowColorItemBinding;
import io.jallelin.seller.utils.CommonUtils;

/**
 * Shows selectable colour chips, as SizeAttributeAdapter does for sizes. A tap reports type 0
 * (colour) to the screen, which changes the selection and notifies this adapter.
 */
public class ColorAttributeAdapter extends RecyclerView.Adapter<ColorAttributeAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<ColorData> colorArrayList;
    private AttributeClickInterface attributeClickInterface;

    public ColorAttributeAdapter(Activity activity, ArrayList<ColorData> colorArrayList, AttributeClickInterface attributeClickInterface) {
        context = activity;
        this.colorArrayList = colorArrayList;
        this.attributeClickInterface = attributeClickInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_color_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        ColorData colorData = colorArrayList.get(position);
        if (!TextUtils.isEmpty(colorData.getColorName())) {
            holder.rowColorItemBinding.tvColor.setText(colorData.getColorName());
        }
        // mutate() keeps the colour to this chip, not in the state every drawable of that
        // resource shares.
        GradientDrawable drawable = (GradientDrawable) holder.rowColorItemBinding.tvColor.getBackground().getCurrent().mutate();
        // The selection is read fresh on every bind, so flipping isSelectColor and notifying the
        // row redraws its fill.
        drawable.setColor(CommonUtils.getColor(context, colorData.isSelectColor() ? R.color.colorAppTheme : R.color.white));
        // 2 is the stroke width in pixels; the trailing dash width of 0 turns dashing off, so the
        // outline is a solid line.
        drawable.setStroke(2, CommonUtils.getColor(context, R.color.grey), 0, 0);

        holder.rowColorItemBinding.llColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this row was bound, with 0 marking a colour
                // tap; it matches an index in colorArrayList only while the list is unchanged
                // since that bind.
                attributeClickInterface.getAttributeClick(position, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return colorArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RowColorItemBinding rowColorItemBinding;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Attaches the generated binding to the inflated row_color_item view, which gives
            // onBindViewHolder tvColor and llColor without findViewById.
            rowColorItemBinding = DataBindingUtil.bind(itemView);
        }
    }
}
