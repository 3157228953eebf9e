/*
 * RecyclerView adapter that shows FAQ entries as expandable rows. Each parent item's name is the
 * row title, and its child items appear as text lines under it. Each holder builds, once, as many
 * TextViews as the largest child list in the data; binding fills the first ones and hides the
 * rest. Tapping the row header toggles the child container and rotates the arrow, so open or
 * closed state lives in the holder's views, not in the data.
 */
package io.jallelin.seller.faq;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.jallelin.seller.R;

import java.util.ArrayList;

/**
 * Document     : FaqDataAdapter.java<br>
 * Description  : <br>
 * {@link RecyclerView.Adapter}<br>
 */
public class FaqDataAdapter extends RecyclerView.Adapter<FaqDataAdapter.MyViewHolder> {

    /**
     * Backing list read both for binding and, inside each holder's constructor, to size the child
     * TextView pool; the reference passed in is stored as is.
     */
    private ArrayList<DummyParentDataItem> dummyParentDataItems;

    public FaqDataAdapter(ArrayList<DummyParentDataItem> dummyParentDataItems) {
        this.dummyParentDataItems = dummyParentDataItems;
    }

    @NonNull
    @Override
    public FaqDataAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_faq_itemt, parent, false);
        return new FaqDataAdapter.MyViewHolder(itemView);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull FaqDataAdapter.MyViewHolder holder, int position) {
        // Binding relies on the holder already owning at least as many children as this item has
        // answers, which the constructor sizes from the list as it stood when the holder was
        // built.
        DummyParentDataItem dummyParentDataItem = dummyParentDataItems.get(position);
        holder.textView_parentName.setText(dummyParentDataItem.getParentName());
        int size = holder.linearLayout_childItems.getChildCount();
        int childSize = dummyParentDataItem.getChildDataItems().size();
        // Children beyond this item's count are hidden; e.g. a holder with 3 TextViews bound to an
        // item with 1 answer hides children 1 and 2 and fills child 0.
        if (childSize < size) {
            for (int i = childSize; i < size; i++) {
                holder.linearLayout_childItems.getChildAt(i).setVisibility(View.GONE);
            }
        }
        // The cast holds because the constructor adds only TextViews to this container.
        for (int j = 0; j < childSize; j++) {
            ((TextView) ((holder.linearLayout_childItems).getChildAt(j))).setText(dummyParentDataItem.getChildDataItems().get(j).getChildName());
        }
    }

    @Override
    public int getItemCount() {
        return dummyParentDataItems.size();
    }


    /**
     * This class initializes each row views and click handelers
     */

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout llParent, linearLayout_childItems;
        private TextView textView_parentName;
        private ImageView ivArrow;
        private Context context;

        MyViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            textView_parentName = itemView.findViewById(R.id.tv_parentName);
            linearLayout_childItems = itemView.findViewById(R.id.ll_child_items);
            llParent = itemView.findViewById(R.id.llParent);
            ivArrow = itemView.findViewById(R.id.ivArrow);
            // Rows start collapsed until the header is tapped.
            linearLayout_childItems.setVisibility(View.GONE);
            // Largest child count across all items, e.g. items with 1, 3 and 2 children give 3, so
            // any holder can serve any row.
            int intMaxNoOfChild = 0;
            for (int intCountParent = 0; intCountParent < dummyParentDataItems.size(); intCountParent++) {
                int intMaxSizeTemp = dummyParentDataItems.get(intCountParent).getChildDataItems().size();
                if (intMaxSizeTemp > intMaxNoOfChild) intMaxNoOfChild = intMaxSizeTemp;
            }

            for (int intCountChild = 0; intCountChild < intMaxNoOfChild; intCountChild++) {
                @SuppressLint("ClickableViewAccessibility") TextView textView = new TextView(context);
                // Ids are the child indexes 0, 1, 2 and so on, so clicks on answer lines reach
                // onClick but match no handled id and change nothing.
                textView.setId(intCountChild);
                textView.setPadding(0, 20,0,20);
                textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setOnClickListener(this);
                linearLayout_childItems.addView(textView, layoutParams);
            }
            // Header clicks go to onClick, which acts only on the R.id.llParent id.
            llParent.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Toggles the answer container, rotating the arrow to 90 degrees when open and back to
            // 0 when closed.
            if (v.getId() == R.id.llParent) {
                if (linearLayout_childItems.getVisibility() == View.VISIBLE) {
                    linearLayout_childItems.setVisibility(View.GONE);
                    ivArrow.setRotation(0);
                } else {
                    linearLayout_childItems.setVisibility(View.VISIBLE);
                    ivArrow.setRotation(90);
                }
            }
        }

    }
}
