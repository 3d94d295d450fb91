/*
 * Shows one brochure's tags as text cells; BrocherAdapter creates one of these per card, and the
 * item count is the size of the given list, so an empty list shows no cells.
 */
package com.fenratec.salestrendz.Brocher;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;

import java.util.List;

public class BrocherTagAdapter extends RecyclerView.Adapter<BrocherTagAdapter.ViewHolder> {
    /**
     * Held by reference, so items the caller adds to this list appear once notifyDataSetChanged is
     * called.
     */
    List<String> arrayList;

    BrocherTagAdapter(List<String> arrayList) {
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brocher_tag_adapter, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each cell shows the tag string at the same index of the list.
        holder.txtTag.setText(arrayList.get(position));
        // Only the cell at index 4, the fifth tag, hides the rlMarketingKit container; no other
        // position changes its visibility.
        if(position==4){
            holder.rlMarketingKit.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTag;
        private RelativeLayout rlMarketingKit;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTag = itemView.findViewById(R.id.txtTag);
            rlMarketingKit = itemView.findViewById(R.id.rlMarketingKit);
        }
    }
}
