/*
 * Shows an editable list of customer addresses in a RecyclerView, one row per
 * MyAccountInfo.CustomerAddress, each with five text fields and a delete icon. Text watchers write
 * each row's edits straight back into its address object, so the list returned by getData()
 * already holds what the user typed, with no separate save step. addAll, add and remove change the
 * backing list and then call notifyDataSetChanged, which rebinds every visible row and renumbers
 * the headings. The delete icon asks for confirmation only when Utils.isOnline reports a
 * connection; otherwise it shows Utils.noInternetDialog instead.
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

public class DynamicAddressAdapter extends RecyclerView.Adapter<DynamicAddressAdapter.ViewHolder> {

    /**
     * Backing list owned by the adapter. Items are copied into it from callers' lists rather than
     * kept by reference, and its order is both the display order and the heading numbering.
     */
    List<MyAccountInfo.CustomerAddress> stList = new ArrayList<>();
    /**
     * Context for the connectivity check and for building the delete and no-internet dialogs.
     */
    Context context;

    public DynamicAddressAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows rather than appending to them: the old items are cleared first, then the
     * given items are copied in by reference. Passing the list from getData() would empty that
     * list before the copy, leaving the adapter with no rows.
     */
    public void addAll(List<MyAccountInfo.CustomerAddress> stList) {
        this.stList.clear();
        this.stList.addAll(stList);
        notifyDataSetChanged();
    }

    /**
     * Appends at the end, so the new row gets the next heading number; for example, a third item
     * shows as "Office Address 3".
     */
    public void add(MyAccountInfo.CustomerAddress stItem) {
        this.stList.add(stItem);
        notifyDataSetChanged();
    }

    /**
     * Removes by index, so an index outside 0..size-1 throws IndexOutOfBoundsException from the
     * list. The full refresh that follows rebinds every row, so the headings after the removed one
     * shift down by one.
     */
    public void remove(int adapterPosition) {
        this.stList.remove(adapterPosition);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row comes from the address_item layout. The ViewHolder looks up its child views
        // once, so later binds do not search the view tree again.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_item, null);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyAccountInfo.CustomerAddress data = stList.get(position);
        // The watchers are detached before any setText below, using the same view and id pairs
        // that addTaggedTextWatcher uses at the end of this method. Without this, setText on a
        // recycled holder would run the watcher from its previous binding and copy this row's
        // values into the earlier row's address object.
        Utils.removeTaggedTextWatcher(holder.editAddressDetails, R.id.editAddressDetails);
        Utils.removeTaggedTextWatcher(holder.editAddressDetailsCity, R.id.editAddressDetailsCity);
        Utils.removeTaggedTextWatcher(holder.editAddressDetailsRouteName, R.id.editAddressDetailsRouteName);
        Utils.removeTaggedTextWatcher(holder.editAddressDetailsState, R.id.editAddressDetailsState);
        Utils.removeTaggedTextWatcher(holder.editAddressDetailsLandmark, R.id.editAddressDetailsLandmark);

        // Headings are numbered from 1, so position 0 shows "Office Address 1".
        holder.tvOfficeAddressHead.setText("Office Address " + (position + 1));
        holder.editAddressDetails.setText("" + data.address);
        holder.editAddressDetailsCity.setText("" + data.city);
        // The route-name field holds and edits the pincode value, which matches the watcher below
        // that writes data.pincode.
        holder.editAddressDetailsRouteName.setText("" + data.pincode);
        holder.editAddressDetailsState.setText("" + data.state);
        holder.editAddressDetailsLandmark.setText("" + data.landmark);

        // A new listener is set on every bind, replacing the one left by any earlier item shown in
        // this holder.
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked when the icon is tapped, not when the row is bound. When
                // offline, the row stays and only the no-internet dialog appears.
                if (Utils.isOnline(context)) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                    sweetAlertDialog.setTitleText("Are you sure to delete?")
                            .setConfirmText("Yes")
                            .setCancelText("No")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    // Confirming removes the item from the local list and closes
                                    // the dialog; nothing else happens here.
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
                    // The confirm button is looked up after show(), once the dialog has built its
                    // layout, and its background is then replaced with the round_button drawable.
                    Button button = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    button.setBackground(context.getResources().getDrawable(R.drawable.round_button));
                } else {
                    Utils.noInternetDialog(context);
                }
            }
        });

        // Each watcher copies the field's whole text into the captured data object after every
        // change. The before and on callbacks stay empty because only the final text is needed.
        Utils.addTaggedTextWatcher(holder.editAddressDetails, R.id.editAddressDetails, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // data is the object fetched at the top of this bind, so edits land on that item
                // even if the holder later shows a different one.
                data.address = editable.toString();

            }
        });

        Utils.addTaggedTextWatcher(holder.editAddressDetailsCity, R.id.editAddressDetailsCity, new TextWatcher() {
                                                                 @Override
                                                                 public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                                                 }

                                                                 @Override
                                                                 public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                                                 }

                                                                 @Override
                                                                 public void afterTextChanged(Editable editable) {
                                                                     data.city = editable.toString();
                                                                 }
                                                             }
        );

        Utils.addTaggedTextWatcher(holder.editAddressDetailsRouteName, R.id.editAddressDetailsRouteName, new TextWatcher() {
                                                             @Override
                                                             public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                                             }

                                                             @Override
                                                             public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                                             }

                                                             @Override
                                                             public void afterTextChanged(Editable editable) {
                                                                 // The pincode receives whatever the route-name field
                                                                 // contains, with no format check; an empty field
                                                                 // stores an empty string.
                                                                 data.pincode = editable.toString();
                                                             }
                                                         }
        );

        Utils.addTaggedTextWatcher(holder.editAddressDetailsState, R.id.editAddressDetailsState, new TextWatcher() {
                                                                        @Override
                                                                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                                                        }

                                                                        @Override
                                                                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                                                        }

                                                                        @Override
                                                                        public void afterTextChanged(Editable editable) {
                                                                            data.state = editable.toString();
                                                                        }
                                                                    }
        );

        Utils.addTaggedTextWatcher(holder.editAddressDetailsLandmark, R.id.editAddressDetailsLandmark, new TextWatcher() {
                                                                  @Override
                                                                  public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                                                  }

                                                                  @Override
                                                                  public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                                                  }

                                                                  @Override
                                                                  public void afterTextChanged(Editable editable) {
                                                                      data.landmark = editable.toString();
                                                                  }
                                                              }
        );


    }


    @Override
    public int getItemCount() {
        // The row count follows the backing list directly, so an empty list shows no rows.
        return stList.size();
    }

    /**
     * Holds each row's views, looked up once per holder. The ids must exist in address_item, or
     * these fields stay null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvOfficeAddressHead;
        EditText editAddressDetails;
        EditText editAddressDetailsCity;
        EditText editAddressDetailsRouteName;
        EditText editAddressDetailsState;
        EditText editAddressDetailsLandmark;
        ImageView imgDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            tvOfficeAddressHead = (TextView) itemView.findViewById(R.id.tvOfficeAddressHead);
            editAddressDetails = (EditText) itemView.findViewById(R.id.editAddressDetails);
            editAddressDetailsCity = (EditText) itemView.findViewById(R.id.editAddressDetailsCity);
            editAddressDetailsRouteName = (EditText) itemView.findViewById(R.id.editAddressDetailsRouteName);
            editAddressDetailsState = (EditText) itemView.findViewById(R.id.editAddressDetailsState);
            editAddressDetailsLandmark = (EditText) itemView.findViewById(R.id.editAddressDetailsLandmark);
            imgDelete  = (ImageView) itemView.findViewById(R.id.imgDelete);
        }
    }

    /**
     * Returns the live backing list, not a copy. Changes made through it skip
     * notifyDataSetChanged, and it already carries any text typed into the rows.
     */
    public List<MyAccountInfo.CustomerAddress> getData() {
        return stList;
    }
}
