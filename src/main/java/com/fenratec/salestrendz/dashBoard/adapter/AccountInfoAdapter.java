/*
 * Lists customer contacts in a RecyclerView, each row showing the name, the number and either a
 * photo loaded with Picasso or the first letter of the name. addAll replaces the whole list and
 * refreshes it. With the two-argument constructor, rows become tappable when the fragment is a
 * CustomerInfoNewUI or an AccountInfoFragment. A tap hands that row's contact to the fragment's
 * setUserEdit. With any other fragment, or with none, rows get no click action from this adapter.
 */
package com.fenratec.salestrendz.dashBoard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenratec.salestrendz.Account.fragment.AccountInfoFragment;
import com.fenratec.salestrendz.Fragment.CustomerInfoNewUI;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.model.MyAccountInfo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AccountInfoAdapter extends RecyclerView.Adapter<AccountInfoAdapter.ViewHolder> {
    Context context;
    private EventListener mEventListener;
    /**
     * Starts empty, so getItemCount is 0 until addAll runs. The list is public and also returned
     * by getStudentist, so changes made to it from outside only show after a notify call.
     */
    public List<MyAccountInfo.CustomerContactDetail_> stList = new ArrayList<>();
    /**
     * Stays null with the one-argument constructor, which leaves rows without a click handler.
     */
    Fragment customerInfoNewUI;


    public AccountInfoAdapter(Context context) {
        this.context = context;
    }

    public AccountInfoAdapter(Context context, Fragment fragment) {
        this.context = context;
        this.customerInfoNewUI = fragment;
    }

    /**
     * Clears before adding, so this replaces the contents rather than appending. Passing this
     * adapter's own list (from getStudentist) ends with an empty list, because clear runs first.
     */
    public void addAll(List<MyAccountInfo.CustomerContactDetail_> students) {
        stList.clear();
        stList.addAll(students);
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflating with a null parent means the row root's XML layout parameters are not applied
        // against the RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_account_info, null);

        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewholder, final int position) {
        final MyAccountInfo.CustomerContactDetail_ contatctItem = stList.get(position);

        viewholder.tvContactUserName.setText(contatctItem.contactPersonName);
        viewholder.tvContactUserNumber.setText(contatctItem.contactPersonNumber);
        System.out.println("Name Values " + contatctItem.contactPersonImage);

        // The image counts as missing when it is null, empty, or the literal text "null" or "0".
        // In that case the letter view replaces the image view.
        if (contatctItem.contactPersonImage == null || contatctItem.contactPersonImage.isEmpty() || contatctItem.contactPersonImage.equals("") || contatctItem.contactPersonImage.equals("null") || contatctItem.contactPersonImage.equals("0")) {
            // The letter is only set when the name has at least two characters. A one-character
            // name such as "A" leaves whatever text the view already holds.
            if (contatctItem.contactPersonName != null && contatctItem.contactPersonName.length() > 1) {
                char firstChar = contatctItem.contactPersonName.charAt(0);
                viewholder.txtLetter.setText(String.valueOf(firstChar));
            }
            viewholder.txtLetter.setVisibility(View.VISIBLE);
            viewholder.imgContactImage.setVisibility(View.GONE);
        } else {
            viewholder.txtLetter.setVisibility(View.GONE);
            viewholder.imgContactImage.setVisibility(View.VISIBLE);
            // users_active serves both while loading and on failure, so a bad URL still shows a
            // generic user icon.
            Picasso.with(context).load(contatctItem.contactPersonImage).placeholder(R.drawable.users_active).error(R.drawable.users_active).into(viewholder.imgContactImage);
        }
        // The instanceof checks pick which fragment's setUserEdit receives the contact captured
        // for this row.
        if (customerInfoNewUI != null && customerInfoNewUI instanceof CustomerInfoNewUI) {
            viewholder.ll_returns.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((CustomerInfoNewUI) customerInfoNewUI).setUserEdit(contatctItem);
                }
            });
        }
        if (customerInfoNewUI != null && customerInfoNewUI instanceof AccountInfoFragment) {
            viewholder.ll_returns.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((AccountInfoFragment) customerInfoNewUI).setUserEdit(contatctItem);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return stList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvContactUserNumber;
        public TextView tvContactUserName;
        public TextView txtLetter;
        RoundedImageView imgContactImage;
        LinearLayout ll_returns;

        public ViewHolder(View view) {
            super(view);
            tvContactUserNumber = (TextView) view.findViewById(R.id.tvContactUserNumber);
            tvContactUserName = (TextView) view.findViewById(R.id.tvContactUserName);
            imgContactImage = (RoundedImageView) view.findViewById(R.id.imgContactImage);
            txtLetter = (TextView) view.findViewById(R.id.txtLetter);
            ll_returns = (LinearLayout) view.findViewById(R.id.ll_returns);
        }
    }

    public List<MyAccountInfo.CustomerContactDetail_> getStudentist() {
        return stList;
    }


    public interface EventListener {
        void onItemViewClicked(int position);
    }

    public void setEventListener(EventListener eventListener) {
        this.mEventListener = eventListener;
    }

}
