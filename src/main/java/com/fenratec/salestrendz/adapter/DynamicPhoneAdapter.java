/*
 * Shows an editable list of customer phone numbers, one row per
 * MyAccountInfo.CustomerContactNumber. Each row has a numbered heading, a label field, a number
 * field and a delete icon. Two text watchers per row copy edits back into the captured number
 * object, so the list from getData() carries what was typed. addAll, add and remove reshape the
 * backing list and then refresh every row. Deleting needs a confirmation dialog, which only
 * appears when Utils.isOnline reports a connection.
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

public class DynamicPhoneAdapter extends RecyclerView.Adapter<DynamicPhoneAdapter.ViewHolder> {

    /**
     * Backing list in display order; position 0 is headed "Phone Number 1".
     */
    List<MyAccountInfo.CustomerContactNumber> stList = new ArrayList<>();
    Context context;

    public DynamicPhoneAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows rather than appending: the list is cleared first, then filled from the
     * argument, so passing getData() itself would leave it empty.
     */
    public void addAll(List<MyAccountInfo.CustomerContactNumber> stList) {
        this.stList.clear();
        this.stList.addAll(stList);
        notifyDataSetChanged();
    }

    public void add(MyAccountInfo.CustomerContactNumber stItem) {
        this.stList.add(stItem);
        notifyDataSetChanged();
    }

    /**
     * Removes by index and throws IndexOutOfBoundsException outside 0..size-1. The refresh shifts
     * later headings down by one; for example, removing item 2 of 3 makes the old "Phone Number 3"
     * read "Phone Number 2".
     */
    public void remove(int adapterPosition) {
        this.stList.remove(adapterPosition);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.phone_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyAccountInfo.CustomerContactNumber data = stList.get(position);
        holder.tvPhoneNumberHead.setText("Phone Number " + (position + 1));
        // Both watchers are detached before the setText calls below. This stops the filling of a
        // recycled row from running the previous binding's watchers and overwriting the earlier
        // item's label and number.
        Utils.removeTaggedTextWatcher(holder.editPhoneNumber, R.id.editPhoneNumber);
        Utils.removeTaggedTextWatcher(holder.editPhoneNumberLabel, R.id.editPhoneNumberLabel);
        // The label field shows addressLabel and the number field shows number, the same fields
        // their watchers write back to.
        holder.editPhoneNumberLabel.setText("" + data.addressLabel);
        holder.editPhoneNumber.setText("" + data.number);
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time; without a connection the row stays and the no-internet
                // dialog is shown.
                if (Utils.isOnline(context)) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                    sweetAlertDialog.setTitleText("Are you sure to delete?")
                            .setConfirmText("Yes")
                            .setCancelText("No")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    // Confirming only removes the item from the local list and
                                    // closes the dialog.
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
                    // Looked up after show(), once the dialog's views exist, so the confirm button
                    // can be restyled.
                    Button button = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    button.setBackground(context.getResources().getDrawable(R.drawable.round_button));
                } else {
                    Utils.noInternetDialog(context);
                }

            }
        });

        Utils.addTaggedTextWatcher(holder.editPhoneNumber, R.id.editPhoneNumber, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stores the full text as the number with no format check; an empty field gives an
                // empty string.
                data.number = editable.toString();

            }
        });

        Utils.addTaggedTextWatcher(holder.editPhoneNumberLabel, R.id.editPhoneNumberLabel, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Label edits go to addressLabel on the same captured object that the number
                // watcher writes to.
                data.addressLabel = editable.toString();

            }
        });
    }


    @Override
    public int getItemCount() {
        return stList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPhoneNumberHead;
        EditText editPhoneNumberLabel;
        EditText editPhoneNumber;
        ImageView imgDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            tvPhoneNumberHead = (TextView) itemView.findViewById(R.id.tvPhoneNumberHead);
            editPhoneNumberLabel = (EditText) itemView.findViewById(R.id.editPhoneNumberLabel);
            editPhoneNumber = (EditText) itemView.findViewById(R.id.editPhoneNumber);
            imgDelete  = (ImageView) itemView.findViewById(R.id.imgDelete);
        }
    }

    /**
     * Returns the live list, not a copy, so text typed into the rows is already reflected in its
     * items.
     */
    public List<MyAccountInfo.CustomerContactNumber> getData() {
        return stList;
    }
}
