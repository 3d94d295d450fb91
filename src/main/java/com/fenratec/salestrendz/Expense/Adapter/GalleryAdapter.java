/*
 * Displays the selected images from a list of content Uris as views for an AdapterView, using the
 * fragment_list layout. A view passed back for reuse is kept and only its image is replaced. The
 * list is used by reference, so changes the caller makes show on the next layout pass.
 */
package com.fenratec.salestrendz.Expense.Adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenratec.salestrendz.Expense.Model.Model1;
import com.fenratec.salestrendz.R;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends BaseAdapter {
    private ImageView ivGallery,close;
    private int pos;
    private LayoutInflater inflater;
    private Context ctx;
    private List<Model1.ExpenseTokenBean> list;
    ArrayList<Uri> mArrayUri;

    public GalleryAdapter(Context ctx, ArrayList<Uri> mArrayUri) {
        this.ctx = ctx;
        this.mArrayUri =mArrayUri;
    }
    @Override
    public int getCount() {
        // Logs the size on every call, and a null list throws here.
        Log.d("adsize",""+mArrayUri.size());
        return mArrayUri.size();
    }

    @Override
    public Object getItem(int position) {
        return mArrayUri.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflates only when no view is passed in for reuse. With a null root, layout parameters
        // on the XML root are not applied.
        if (convertView == null) {

            View gridView = new View(ctx);
            convertView = inflater.inflate(R.layout.fragment_list, null);
        }
        // recycled views must also show the image of the current position
        ivGallery=convertView.findViewById(R.id.img);
        ivGallery.setImageURI(mArrayUri.get(position));
        Log.d("sdad",mArrayUri.toString());
        return convertView;
    }
}
