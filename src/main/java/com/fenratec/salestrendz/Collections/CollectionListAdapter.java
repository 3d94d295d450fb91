/*
 * Shows collections as swipeable rows with the date, number, formatted amount, capitalized status,
 * collector name with its first letter, and an optional image. Tapping the swipe row reports its
 * current position through onItemClick. The trash action reports the bound position through
 * onClick, unless the collection is confirmed, in which case an alert is shown instead. The status
 * text also chooses the row's background shape and text color.
 */
package com.fenratec.salestrendz.Collections;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CollectionListAdapter extends RecyclerView.Adapter<CollectionListAdapter.ViewHolder> {
   /**
    * Public, so the owner can read or replace the callback after construction; both click paths go
    * through it.
    */
   public onClickCollection onClickCollection;
    private Context context;
    private List<CollectionListModel.CollectionBean> collectionBeanList;
    private SharedPreferences sharedPreferences;

    public CollectionListAdapter(CollectionListAdapter.onClickCollection onClickCollection, Context context,
                                 List<CollectionListModel.CollectionBean> collectionBeanList,SharedPreferences sharedPreferences ) {
        this.sharedPreferences = sharedPreferences;
        this.context = context;
        this.collectionBeanList = collectionBeanList;
        this.onClickCollection=onClickCollection;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.collection_adapter, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Returns "" when the input is empty or only whitespace; otherwise it uppercases just the
     * first character, so "confirmed" gives "Confirmed", while " confirmed" stays unchanged
     * because a space has no uppercase form. The input must not be null.
     */
    private String capitizeString(String input){
        if(input.trim().equals("")){
            return "";
        }else {
            return input.substring(0, 1).toUpperCase() + input.substring(1);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CollectionListModel.CollectionBean collectionBean = collectionBeanList.get(position);
        holder.txtDate.setText(collectionBean.getDate());
        holder.txtColectionId.setText("Collection #" + collectionBean.getComp_coll_id());
        // Formatting of the amount is left to Utils, with the shared preferences passed in.
        holder.txtCollectedAmount.setText(Utils.getFormattedCurrencyString(sharedPreferences, collectionBean.getColl_amount()));
        holder.txt_status.setText(capitizeString(collectionBean.getCollection_status()));
        holder.txtSalesManName.setText(collectionBean.getCollection_by());
        // No image is loaded when there is no image URL; the row shows no image.
        if (collectionBean.getImage_url() != null) {
            Picasso.with(context).load(collectionBean.getImage_url()).placeholder(R.drawable.img_fullsize).into(holder.ivImage);
        } else {
            // Cancelling stops an earlier load for this recycled view from arriving late and
            // showing another row's image.
            Picasso.with(context).cancelRequest(holder.ivImage);
            holder.ivImage.setImageDrawable(null);
        }
        if (collectionBean.getCollection_by() != null) {
            // Only the first character of the collector name is shown as the avatar letter, e.g.
            // "Sales" gives "S".
            char letter = collectionBean.getCollection_by().charAt(0);
            holder.txtLetter.setText("" + letter);
        }
        holder.trash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirmed collections are blocked with an alert, and every other status is
                // passed to the owner's onClick. The swipe is closed in both branches so the row
                // does not stay open.
                if (collectionBean.getCollection_status().equals("confirmed") && !collectionBean.getCollection_status().equals("rejected")) {
                    AlertDialog.Builder upDatedialog = new AlertDialog.Builder(context);
                    upDatedialog.setTitle("Alert!");
                    upDatedialog.setMessage("Collection status:" + collectionBean.getCollection_status() + " can't be deleted");

                    upDatedialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    upDatedialog.show();
                    holder.swipe.close();
                } else {
                    // Uses the position captured at bind time, not the current adapter position.
                    onClickCollection.onClick(position);
                    holder.swipe.close();
                }
            }
        });
        // LayDown keeps the revealed actions fixed underneath while the surface slides over them.
        holder.swipe.setShowMode(SwipeLayout.ShowMode.LayDown);

        // Only the three listed statuses set the background shape and text color; any other value
        // leaves whatever the view already had.
        switch (collectionBean.getCollection_status()) {
            case "confirmed":
                holder.rlAmountStatus.setBackgroundResource(R.drawable.shape_confirmed);
                holder.txt_status.setTextColor(context.getResources().getColor(R.color.green));
                break;
            case "rejected":
                holder.rlAmountStatus.setBackgroundResource(R.drawable.shape_not_recieved);
                holder.txt_status.setTextColor(context.getResources().getColor(R.color.red));
                break;
            case "collected":
                holder.rlAmountStatus.setBackgroundResource(R.drawable.shape_collected);
                holder.txt_status.setTextColor(context.getResources().getColor(R.color.theme_color));
                break;
        }

    }

    @Override
    public int getItemCount() {
        return collectionBeanList.size();
    }

    /**
     * onClick is the delete path from the trash icon, and onItemClick is the row tap from the
     * swipe layout.
     */
    public interface onClickCollection {
        void onClick(int pos);
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtDate, txtColectionId, txtCollectedAmount, txt_status, txtSalesManName, txtLetter;
        RoundedImageView ivImage;
        RelativeLayout rlAmountStatus,llParent;
        SwipeLayout swipe;
        ImageView trash;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtColectionId = itemView.findViewById(R.id.txtColectionId);
            txtCollectedAmount = itemView.findViewById(R.id.txtCollectedAmount);
            rlAmountStatus = itemView.findViewById(R.id.rlAmountStatus);
            txt_status = itemView.findViewById(R.id.txt_status);
            txtSalesManName = itemView.findViewById(R.id.txtSalesManName);
            ivImage = itemView.findViewById(R.id.ivImage);
            swipe = itemView.findViewById(R.id.swipe);
            trash = itemView.findViewById(R.id.trash);
            txtLetter = itemView.findViewById(R.id.txtLetter);
            llParent = itemView.findViewById(R.id.llCollection);

            swipe.setOnClickListener(v -> {
                // getAdapterPosition reads the position at tap time, so it stays correct after
                // items shift. It is RecyclerView.NO_POSITION (-1) while the row is being removed
                // or rebound.
                onClickCollection.onItemClick(getAdapterPosition());
            });

        }
    }
}
