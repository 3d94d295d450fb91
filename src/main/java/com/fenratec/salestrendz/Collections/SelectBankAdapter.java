/*
 * Binds a list of bank beans to rows that each show a bank name and a checkbox, and keeps exactly
 * one bean checked once the user taps a box. Tapping a checkbox clears every bean's flag, sets the
 * tapped row's flag, appends one marker string to the caller's list and rebinds every row. Both
 * lists are the caller's objects and are changed in place, so the caller sees the new flags and
 * the list's growth without any callback.
 */
package com.fenratec.salestrendz.Collections;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;

import java.util.List;

public  class SelectBankAdapter extends RecyclerView.Adapter<SelectBankAdapter.ViewHolder>{

    private List<BankInfo.BankDetailsBean> bankDetailsBeanList;
    /**
     * Caller-owned list that gains one entry per tap and is never cleared here, so after three
     * taps on the same bank it holds three entries.
     */
    private  List<String> arrayListBank;
    Context context;

    interface interfacechange{
        void changeAdapterData();
    }

    SelectBankAdapter(List<BankInfo.BankDetailsBean> bankDetailsBeanList,List<String> arrayListBank,Context context) {
        this.bankDetailsBeanList = bankDetailsBeanList;
        this.arrayListBank = arrayListBank;
        this.context = context;
    }

    @NonNull
    @Override
    public SelectBankAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_bank_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        BankInfo.BankDetailsBean bean =  bankDetailsBeanList.get(position);
        holder.txtBankName.setText(bean.getBank_name());

        // Either way the box ends up matching the bean's flag, which is what a recycled holder
        // needs.
        if(bean.isChecked()){
            holder.checkBoxBank.setChecked(bean.isChecked());
        }else{
            holder.checkBoxBank.setChecked(false); // reset state of recycled views
        }

        // An OnClickListener rather than an OnCheckedChangeListener, so the setChecked calls above
        // never trigger it; it is replaced on each bind and captures that bind's position, which
        // stays valid because every tap rebinds all rows.
        holder.checkBoxBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // only one bank can be selected at a time
                for(int i = 0; i< bankDetailsBeanList.size(); i++){
                    bankDetailsBeanList.get(i).setChecked(false);
                }

                // With three banks and row 1 tapped, all three flags go false and then row 1 goes
                // true; tapping an already checked row leaves it checked after the rebind, so a
                // selection can't be cleared.
                bankDetailsBeanList.get(position).setChecked(true);
               arrayListBank.add("addded");
                // A full rebind is what unticks the previously checked row on screen.
                notifyDataSetChanged();
            }
        });




    }

    @Override
    public int getItemCount() {
        return bankDetailsBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView txtBankName;
        CheckBox checkBoxBank;

        public ViewHolder(View view) {
            super(view);
            txtBankName = (TextView)view.findViewById(R.id.txtBankName);
            checkBoxBank = (CheckBox)view.findViewById(R.id.checkBoxBank);
        }



    }


}
