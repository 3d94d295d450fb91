/*
 * Displays local images from a list of Uris as views for an AdapterView. Unlike GalleryAdapter, it
 * inflates a new fragment_list view on every call and ignores the view passed in for reuse.
 */
package com.fenratec.salestrendz.Expense.Adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenratec.salestrendz.R;

import java.util.ArrayList;

public class ItemRecyclerViewAdapter extends BaseAdapter {
    private ImageView ivGallery;
    private int pos;
    private LayoutInflater inflater;
    private Context ctx;
    ArrayList<Uri> mArrayUri;

    public ItemRecyclerViewAdapter(Context ctx, ArrayList<Uri> mArrayUri) {
        this.ctx = ctx;
        this.mArrayUri = mArrayUri;
    }

    @Override
    public int getCount() {
        return mArrayUri.size();
    }

    @Override
    public Object getItem(int position) {
        return mArrayUri.get(position);
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        // Overwritten on each call, so it holds the last position requested, not the position of
        // any one row.
        this.pos = pos;
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing the parent with attachToRoot false applies its layout parameters without adding
        // the view to it.
        view = inflater.inflate(R.layout.fragment_list, parent, false);

        ivGallery = view.findViewById(R.id.img);
        // ImageView.setImageURI decodes the image synchronously on the calling thread.
        ivGallery.setImageURI(mArrayUri.get(pos));


        return view;
    }
}
