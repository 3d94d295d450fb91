/*
 * Binds a list of ImageModel entries to rows that each hold an image and a checkbox, and stores
 * each row's checked state in its model. A counter shared by all rows tracks how many boxes the
 * user has ticked. Once three are ticked, ticking another unchecks it again, so this listener lets
 * at most three stay checked.
 */
package com.fenratec.salestrendz.Custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.model.ImageModel;

import java.util.ArrayList;

public class CustomGalaryAdapter extends RecyclerView.Adapter<CustomGalaryAdapter.MyViewHolder> {
    /**
     * Counts boxes ticked through the listener across all rows. It is never reset or recomputed
     * from the models' selected flags.
     */
    private int globalInc;
    private Context mContext;
    private ArrayList<ImageModel> moviesList;

    class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox ck1;
        ImageView iv;

        MyViewHolder(View view) {
            super(view);
            this.iv = (ImageView) view.findViewById(R.id.iv);
            this.ck1 = (CheckBox) view.findViewById(R.id.checkBox1);
            // Holders are not recycled, so each row keeps its own views and listener.
            setIsRecyclable(false);
        }
    }

    public CustomGalaryAdapter(Context mContext, ArrayList<ImageModel> moviesList) {
        this.moviesList = moviesList;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.row_galary_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ImageModel model = this.moviesList.get(position);
        // Removing the listener first stops setChecked from changing the counter while it restores
        // the model's state.
        holder.ck1.setOnCheckedChangeListener(null);
        holder.ck1.setChecked(model.isSelected());
        // Loads the image for the model's id into the row's ImageView.
        Utils.setBitmap(this.mContext, holder.iv, model.getId());
        holder.ck1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                model.setSelected(isChecked);
                if (isChecked) {
                    CustomGalaryAdapter.this.globalInc++;
                } else if (!isChecked) {
                    CustomGalaryAdapter.this.globalInc--;
                }
                // With three ticked, a fourth tick raises the counter to 4. setChecked(false) then
                // re-runs the listener, which marks the model unselected, drops the counter back
                // to 3 and takes the else branch.
                if (CustomGalaryAdapter.this.globalInc >= 4) {
                    // Unchecking re-enters this listener, which already decrements the counter
                    holder.ck1.setChecked(false);
                } else {
                    // Copies the checked state into the view's selected state.
                    holder.ck1.setSelected(isChecked);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.moviesList.size();
    }
}
