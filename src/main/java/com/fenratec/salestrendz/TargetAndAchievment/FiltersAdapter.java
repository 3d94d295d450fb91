/*
 * Shows a list of strings as tappable rows and reports the tapped row's index through the
 * onClickTime callback. The whole row layout takes the tap, not just its text.
 */
package com.fenratec.salestrendz.TargetAndAchievment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;

import java.util.ArrayList;

public class FiltersAdapter extends RecyclerView.Adapter<FiltersAdapter.ViewHolder> {

    private ArrayList<String> arrayList;
    private onClickTime onClickTime;
    /**
     * The list and callback are stored as given; the list's size is the item count, so the list
     * must be non-null.
     */
    FiltersAdapter(ArrayList<String> arrayList, onClickTime clickTime){

        this.arrayList=arrayList;
        this.onClickTime=clickTime;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.select_time_adapter,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.targetName.setText(arrayList.get(position));

        // The index passed on is the position captured at bind time.
        holder.llParent.setOnClickListener(view->
                onClickTime.onClickPos(position)

        );
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView targetName;
        LinearLayout llParent;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            targetName=itemView.findViewById(R.id.targetName);

            llParent=itemView.findViewById(R.id.llParent);

        }
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface onClickTime {
        void onClickPos(int pos);
    }
}
