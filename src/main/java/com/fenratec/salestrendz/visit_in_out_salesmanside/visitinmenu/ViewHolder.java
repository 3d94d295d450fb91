/*
 * Holds one activity card's views, each found once by id in the inflated row. ActivityAdapter can
 * then rebind the label, icon, background and click handler on reuse without searching the view
 * tree again.
 */
package com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;

class ViewHolder extends RecyclerView.ViewHolder {
    TextView tv_name;
   CardView carview;
    ImageView img_stock1;
    RelativeLayout rel;


    /**
     * itemView must come from a layout containing these ids. If an id is missing, findViewById
     * returns null and the matching field stays null.
     */
    public ViewHolder(View itemView) {
        super(itemView);
        this.tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        this.carview = (CardView) itemView.findViewById(R.id.carview);
        this.img_stock1 = (ImageView) itemView.findViewById(R.id.img_stock1);
        this.rel = (RelativeLayout) itemView.findViewById(R.id.rel);
    }
}
