/*
 * Caches one schedule entry row's views: name, time, description, status and type text, a text
 * icon, a delete image and the root layout. It looks each up once by id so an adapter can rebind
 * recycled rows cheaply.
 */
package com.fenratec.salestrendz.schedule;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;

class ViewHolderr extends RecyclerView.ViewHolder {
    ImageView img_delete;
    TextView txt_name,txttime,txt_desc,txt_status,txt_type;
    TextView iv_icon;
    ConstraintLayout main;

    public ViewHolderr(@NonNull View itemView) {
        super(itemView);

        img_delete= itemView.findViewById(R.id.img_delete);
        txt_type= itemView.findViewById(R.id.txt_type);
        txt_name= itemView.findViewById(R.id.txt_name);
        iv_icon= itemView.findViewById(R.id.iv_icon);
        txt_desc= itemView.findViewById(R.id.txt_desc);
        txttime= itemView.findViewById(R.id.txttime);
        txt_status= itemView.findViewById(R.id.txt_status);
        // Any id missing from the inflated layout leaves its field null, and binding code would
        // then fail on it.
        main= itemView.findViewById(R.id.main);
    }
}
