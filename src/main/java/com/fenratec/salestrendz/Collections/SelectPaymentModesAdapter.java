package com.fenratec.salestrendz.Collections;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;

import java.util.List;

/**
 * Shows payment modes with checkboxes. A checked change the user makes on a row leaves that row
 * as the only selected bean.
 */
public class SelectPaymentModesAdapter extends RecyclerView.Adapter<SelectPaymentModesAdapter.ViewHolder> {

    private List<ModeofPaymentModel.PaymentModeDetailsBean> paymentModeDetailsBeanList;
    private List<String> arrayList;
    Context context;

    SelectPaymentModesAdapter(Context context, List<ModeofPaymentModel.PaymentModeDetailsBean> paymentModeDetailsBeanList, List<String> arrayList){

        this.paymentModeDetailsBeanList = paymentModeDetailsBeanList;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_payment_modes_adapter, parent, false);
        return new SelectPaymentModesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        ModeofPaymentModel.PaymentModeDetailsBean bean = paymentModeDetailsBeanList.get(position);
        holder.txtModeofPaymentType.setText(bean.getPayment_mode_type_name());

        if(bean.isSelect){
            holder.checkBoxPaymentMode.setChecked(paymentModeDetailsBeanList.get(position).isSelect());
        }else{
            holder.checkBoxPaymentMode.setChecked(false);
        }

    }

    /**
     * Bound to the looper of the thread that builds the adapter, so posted refreshes run on that
     * thread.
     */
    Handler handler = new Handler(Looper.myLooper());

    @Override
    public int getItemCount() {
        return paymentModeDetailsBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtModeofPaymentType;
        CheckBox checkBoxPaymentMode;

        public ViewHolder(@NonNull View view) {
            super(view);

            txtModeofPaymentType = (TextView)view.findViewById(R.id.txtModeofPaymentType);
            checkBoxPaymentMode = (CheckBox)view.findViewById(R.id.checkBoxPaymentMode);

            // Set once per holder, so the row is read from getAdapterPosition() when the event
            // fires. Changes that already match the bean, such as setChecked calls made during
            // binding, are ignored; otherwise this row is selected whether isChecked is true or
            // false.
            checkBoxPaymentMode.setOnCheckedChangeListener((buttonView, isChecked) -> {

                if (paymentModeDetailsBeanList.get(getAdapterPosition()).isSelect() == isChecked) {
                    return;
                }

                for (int i = 0; i< paymentModeDetailsBeanList.size(); i++ ){
                    paymentModeDetailsBeanList.get(i).setSelect(false);
                }

                // The caller shares this list, so it grows by one entry on every checked change.
                arrayList.add("added");
                paymentModeDetailsBeanList.get(getAdapterPosition()).setSelect(true);

                // refresh after the current layout pass
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();

                    }
                });





            });


        }
    }
}
