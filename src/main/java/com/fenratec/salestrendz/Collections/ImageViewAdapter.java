/*
 * Shows a list of image URIs in a RecyclerView, with one ImageView per row inflated from
 * image_view_adapter and a row count equal to the list size. The list is stored as passed, not
 * copied, so later changes to it appear only after the owner calls one of the adapter's notify
 * methods.
 */
package com.fenratec.salestrendz.Collections;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;

import java.util.List;

public class ImageViewAdapter extends RecyclerView.Adapter<ImageViewAdapter.ViewHolder> {

    List<Uri> uriList;

    public ImageViewAdapter(List<Uri> uriList) {

        this.uriList = uriList;

    }

    @Override
    public ImageViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.image_view_adapter, parent, false);
        ImageViewAdapter.ViewHolder viewHolder = new ImageViewAdapter.ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final ImageViewAdapter.ViewHolder holder, final int position) {

        // setImageURI loads the picture from the URI on the calling thread, which here is the UI
        // thread, each time a row is bound or rebound.
        holder.ivGallery.setImageURI(uriList.get(position));
    }



    @Override
    public int getItemCount() {
        return uriList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGallery;

        public ViewHolder(View itemView) {
            super(itemView);


            ivGallery = itemView.findViewById(R.id.ivGallery);

        }
    }
}
