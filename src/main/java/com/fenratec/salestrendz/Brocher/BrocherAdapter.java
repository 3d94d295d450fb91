/*
 * Binds brochure entries to cards. Each card shows the name, a cover image loaded through Picasso,
 * a nested three-column tag grid and a "new" badge. Taps on a card are reported back by position
 * through the onBrochureClick callback, so the owner decides what opening a brochure means. The
 * list is held by reference and is public, so the owner may change it and then notify the adapter.
 */
package com.fenratec.salestrendz.Brocher;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class BrocherAdapter extends RecyclerView.Adapter<BrocherAdapter.ViewHolder> {
    private Context context;
    public List<BrochureModel.BrochuresBean> brochuresBeanList;
    private onBrochureClick onBrochureClick;

    BrocherAdapter(List<BrochureModel.BrochuresBean> brochuresBeans,Context context, onBrochureClick onBrochureClick) {
        this.brochuresBeanList = brochuresBeans;
        this.context = context;
        this.onBrochureClick=onBrochureClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brocher_adapter, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BrochureModel.BrochuresBean brochuresBean = brochuresBeanList.get(position);
        holder.txtMarketing.setText(brochuresBean.getBrochure_name());
        // The img_fullsize drawable is shown while the image downloads.
        Picasso.with(context).load(brochuresBean.getUpload_path()).placeholder(R.drawable.img_fullsize).into(holder.ivDocImage);

        // The position is captured when the row is bound, and the callback receives that bound
        // index.
        holder.rlParent.setOnClickListener(view -> onBrochureClick.onClickpostion(position));
        Log.d("tags", "" + brochuresBean.getTags());

        // A fresh tag list and adapter are made on every bind so a recycled card never keeps
        // another brochure's tags. The list is filled after it is attached, and
        // notifyDataSetChanged then draws the items.
        List<String> arrayList = new ArrayList<String>();

        BrocherTagAdapter brocherTagAdapter = new BrocherTagAdapter(arrayList);
        holder.rlTags.setLayoutManager(new GridLayoutManager(context, 3));
        holder.rlTags.setAdapter(brocherTagAdapter);

        if (brochuresBean != null && brochuresBean.getTags() != null) {
            arrayList.addAll(brochuresBean.getTags());
        }
        brocherTagAdapter.notifyDataSetChanged();

        // Only the exact value "new" shows the badge. The else branch is needed because a recycled
        // card must hide a badge left over from an earlier row.
        if(brochuresBean.getNew_flag().equals("new")){
            holder.rlNewFlag.setVisibility(View.VISIBLE);
        }else {
            holder.rlNewFlag.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return brochuresBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTag, txtMarketing;
        private ImageView ivDocImage;
        private RelativeLayout rlParent;
        private RecyclerView rlTags;
        private RelativeLayout rlNewFlag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtMarketing = itemView.findViewById(R.id.txtMarketing);
            ivDocImage = itemView.findViewById(R.id.ivDocImage);
            rlParent = itemView.findViewById(R.id.rlParent);
            rlTags = itemView.findViewById(R.id.rlTags);
            rlNewFlag = itemView.findViewById(R.id.rlNewFlag);
        }
    }

    /**
     * Implemented by the owner of the list to react to a card tap.
     */
    public interface onBrochureClick {
        void onClickpostion(int position);
    }
}
