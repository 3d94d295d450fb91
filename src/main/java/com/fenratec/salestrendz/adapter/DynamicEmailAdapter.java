/*
 * Shows an editable list of customer email addresses, one row per
 * MyAccountInfo.CustomerEmailAddress, each with a numbered heading, one text field and a delete
 * icon. The field's watcher writes every edit back into its email object, so getData() hands back
 * the typed values. The list changes only through addAll, add and remove, each followed by a full
 * refresh. Deleting asks for confirmation only when Utils.isOnline reports a connection.
 */
package com.fenratec.salestrendz.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.model.MyAccountInfo;

import java.util.ArrayList;
import java.util.List;

public class DynamicEmailAdapter  extends RecyclerView.Adapter<DynamicEmailAdapter.ViewHolder> {

    /**
     * Backing list in display order; the headings are numbered from it, starting at 1.
     */
    List<MyAccountInfo.CustomerEmailAddress> stList = new ArrayList<>();
    Context context;

    public DynamicEmailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears before copying, so this replaces the rows. Passing the list from getData() would
     * empty it first and leave no rows.
     */
    public void addAll(List<MyAccountInfo.CustomerEmailAddress> stList) {
        this.stList.clear();
        this.stList.addAll(stList);
        notifyDataSetChanged();
    }

    public void add(MyAccountInfo.CustomerEmailAddress stItem) {
        this.stList.add(stItem);
        notifyDataSetChanged();
    }

    /**
     * Removes by index; an index outside 0..size-1 throws IndexOutOfBoundsException. The refresh
     * that follows renumbers the remaining headings.
     */
    public void remove(int adapterPosition) {
        this.stList.remove(adapterPosition);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.email_item, null);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyAccountInfo.CustomerEmailAddress data = stList.get(position);
        holder.tvEmailHead.setText("Email Address " + (position + 1));
        // Must run before the setText below. Otherwise setText would trigger the watcher left by
        // this recycled holder's previous binding and overwrite that earlier item's email.
        Utils.removeTaggedTextWatcher(holder.editEmailAddress, R.id.editEmailAddress);
        holder.editEmailAddress.setText(data.email);

        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while offline shows the no-internet dialog and keeps the row.
                if (Utils.isOnline(context)) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                    sweetAlertDialog.setTitleText("Are you sure to delete?")
                            .setConfirmText("Yes")
                            .setCancelText("No")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    // Confirming removes the item only from the local list, so it
                                    // drops out of getData() at once.
                                    remove(position);
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            })
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            })
                            .show();
                    // Looked up after show(), once the dialog's layout exists, so the confirm
                    // button can be restyled.
                    Button button = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    button.setBackground(context.getResources().getDrawable(R.drawable.round_button));
                } else {
                    Utils.noInternetDialog(context);
                }

            }
        });

        Utils.addTaggedTextWatcher(holder.editEmailAddress, R.id.editEmailAddress, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // On every change, copies the full text into the email object captured at the
                // start of this bind.
                data.email = editable.toString();

            }
        });
    }


    @Override
    public int getItemCount() {
        return stList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvEmailHead;
        EditText editEmailAddress;
        ImageView imgDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            tvEmailHead = (TextView) itemView.findViewById(R.id.tvEmailHead);
            editEmailAddress = (EditText) itemView.findViewById(R.id.editEmailAddress);
            imgDelete  = (ImageView) itemView.findViewById(R.id.imgDelete);
        }
    }

    /**
     * Returns the live list, not a copy, so edits typed into the rows are already in it.
     */
    public List<MyAccountInfo.CustomerEmailAddress> getData() {
        return stList;
    }
}
