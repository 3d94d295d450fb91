/*
 * Loads each string in the list, a URL or path, into the image view of a fragment_list row using
 * Picasso, one image per position.
 */
package com.fenratec.salestrendz.Expense.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ImageRecyclerView extends RecyclerView.Adapter<ImageRecyclerView.ViewHolder> {
    List<String> img_names;
    private LayoutInflater inflater;
    private Context ctx;
    private int pos;

    public ImageRecyclerView(Context ctx, List<String> img_names) {
        this.ctx = ctx;
        this.img_names = img_names;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // With a null root, the XML root's layout parameters are dropped and RecyclerView gives
        // the row its default parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_list, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Picasso loads asynchronously. Loading into the same ImageView again cancels the earlier
        // request, so a rebound row does not show a stale image.
        Picasso.with(ctx).load(img_names.get(position)).into(holder.ivGallery);


    }

    @Override
    public int getItemCount() {
        // The list must not be null, because size() is called on it directly.
        return img_names.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivGallery;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivGallery = itemView.findViewById(R.id.img);
        }
    }
}
