/*
 * Lists the available surveys with name, question count and end date. Surveys whose status is
 * "conducted" show a checked marker and open the result screen on tap. All others, including those
 * with a null status, open the details screen through SurveyListActivity.
 */
package com.fenratec.salestrendz.survey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.survey.SurveyListActivity;
import com.fenratec.salestrendz.survey.model.SurveyList_Model;

import java.util.List;

public class ServetListAdapter extends RecyclerView.Adapter<ServetListAdapter.ViewHolder> {
    public List<SurveyList_Model> listdata;
    Context context;
    SurveyListActivity surveyListActivity;

    public ServetListAdapter(Context context, List<SurveyList_Model> listdata, SurveyListActivity surveyListActivity) {
        this.context = context;
        this.listdata = listdata;
        this.surveyListActivity = surveyListActivity;
    }


    @Override
    public ServetListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.serveylist_influted, parent, false);
        ServetListAdapter.ViewHolder viewHolder = new ServetListAdapter.ViewHolder(listItem);

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ServetListAdapter.ViewHolder holder, final int position) {


        holder.tv_title.setText(listdata.get(position).getSurvey_name());
        // Always checked. Conducted and other surveys are told apart only by the visibility and
        // background set below.
        holder.checkBox1.setChecked(true);
        holder.tv_question_Count.setText(listdata.get(position).getQuestionsQ() + " Questions");
        holder.tv_end_Date.setText("Ends on " + listdata.get(position).getEnd_date());


        if (listdata.get(position).getStatus() != null) {

            // An exact, case-sensitive match. "Conducted" or a null status is treated as not
            // conducted.
            if (listdata.get(position).getStatus().equals("conducted")) {
                holder.checkBox1.setVisibility(View.VISIBLE);
                holder.checkBox1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_check));
            } else {
                holder.checkBox1.setVisibility(View.GONE);
                holder.checkBox1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.unselect_values));
            }
        } else {
            holder.checkBox1.setVisibility(View.GONE);
            holder.checkBox1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.unselect_values));
        }

        // The status is read again from listdata when the row is tapped, so a status changed in
        // the list after binding still picks the right screen.
        holder.carview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listdata.get(position).getStatus() != null) {

                    if (listdata.get(position).getStatus().equals("conducted")) {
                        surveyListActivity.callResultActivity(listdata.get(position));
                    } else {

                        surveyListActivity.CallSurveyDetails(listdata.get(position));
                    }
                } else {
                    surveyListActivity.CallSurveyDetails(listdata.get(position));
                }


            }
        });

    }


    @Override
    public int getItemCount() {
        return listdata.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;
        public TextView tv_question_Count;
        public CheckBox checkBox1;
        public TextView tv_end_Date;
        LinearLayout carview;

        public ViewHolder(View itemView) {
            super(itemView);
            this.tv_title = itemView.findViewById(R.id.tv_title);
            this.tv_question_Count = itemView.findViewById(R.id.tv_question_Count);
            this.checkBox1 = itemView.findViewById(R.id.checkBox_global);
            this.tv_end_Date = itemView.findViewById(R.id.tv_end_Date);
            this.carview = itemView.findViewById(R.id.carview);


        }
    }
}
