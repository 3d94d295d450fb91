/*
 * Shows a list of account billing rows: init builds ten default-constructed AccountBillingModel
 * objects, hands them to the inner RangeAdapter and sets the ListView's empty view, and
 * onCreateView records an analytics screen view after init. The adapter reports the list size as
 * its count and the position as item id. Its getView only inflates or reuses a
 * row_accountbillingview row, so each row shows the layout as inflated, with no model data written
 * into it.
 */
package com.fenratec.salestrendz.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.model.AccountBillingModel;

import java.util.ArrayList;

public class AccountBilingFragment extends Fragment {

    private ListView listview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_biling, container, false);
        init(view);
        MyApplication.getApplication().trackScreenView("Account Billing Fragment");
        return view;
    }

    void init(View view) {
        listview = (ListView) view.findViewById(R.id.listview);

        ArrayList<AccountBillingModel> billingModels = new ArrayList<>();
        // The count is fixed at ten models, so the list is never empty and the ll_empty view stays
        // hidden.
        for (int i = 0; i < 10; i++) {
            AccountBillingModel billingModel = new AccountBillingModel();
            billingModels.add(billingModel);
        }
        RangeAdapter customAdapter = new RangeAdapter(getActivity(), billingModels);
        listview.setAdapter(customAdapter);
        listview.setEmptyView(view.findViewById(R.id.ll_empty));
    }

    private class RangeAdapter extends BaseAdapter {
        ArrayList<AccountBillingModel> packageList;
        ViewHolder viewHolder;
        private LayoutInflater mInflater;

        public RangeAdapter(Context context, ArrayList<AccountBillingModel> accountBillingModels) {
            this.packageList = accountBillingModels;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return packageList.size();
        }

        @Override
        public AccountBillingModel getItem(int position) {
            return packageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A fresh row gets a new ViewHolder stored as its tag, and a recycled row gets its
            // holder back from the tag. The holder's apkName field is never looked up here, so it
            // stays null.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.row_accountbillingview, parent, false);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            return convertView;
        }
    }

    private class ViewHolder {
        TextView apkName;
    }
}
