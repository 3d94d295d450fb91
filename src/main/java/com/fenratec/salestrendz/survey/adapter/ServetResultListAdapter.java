/*
 * Shows each question of a finished survey, numbered, with a summary of its answers for the result
 * screen. Free-text answers are listed first, then the selected options replace that text when an
 * option list exists. Tapping a row that has options calls SurveyResultActivity.onQuestionClick
 * with its position, so the context must be that activity.
 */
package com.fenratec.salestrendz.survey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.survey.SurveyResultActivity;
import com.fenratec.salestrendz.survey.model.SurveyModelQuestion;

import java.util.List;

public class ServetResultListAdapter extends RecyclerView.Adapter<ServetResultListAdapter.ViewHolder> {
    public List<SurveyModelQuestion.Questions> listdata;
    Context context;


    public ServetResultListAdapter(Context context, List<SurveyModelQuestion.Questions> questionList) {
        this.context = context;
        this.listdata = questionList;

    }


    @Override
    public ServetResultListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.surveyresult_influted, parent, false);
        ServetResultListAdapter.ViewHolder viewHolder = new ServetResultListAdapter.ViewHolder(listItem);

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ServetResultListAdapter.ViewHolder holder, final int position) {

        // Numbering is 1-based: position 0 shows "1. " followed by the question.
        holder.tv_question.setText((position + 1) + ". " + listdata.get(position).getQuestion());
        // Resets the row to "No Option" first, because a recycled row still holds the previous
        // question's text and drawable.
        holder.checkbox.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.unselect_values));
        holder.tv_checkbox_option_name.setText("No Option");


        // Each answer goes on its own line. An empty, non-null list leaves count at 0 and keeps
        // "No Option".
        if (listdata.get(position).getAnswer() != null) {
            StringBuilder stringBuilder = new StringBuilder();
            int count = 0;
            for (SurveyModelQuestion.Answer answer : listdata.get(position).getAnswer()) {
                stringBuilder.append(answer.getAnswer() + "\n");
                count++;
            }

            if (count == 0) {
                holder.checkbox.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.unselect_values));
                holder.tv_checkbox_option_name.setText("No Option");

            } else {
                holder.checkbox.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_check));
                holder.tv_checkbox_option_name.setText(stringBuilder.toString());
            }


        }

        // This block runs after the answers block, so it wins whenever options exist. For example,
        // two typed answers with no selected option still end up as "No Option".
        if (listdata.get(position).getOptions() != null) {
            StringBuilder stringBuilder = new StringBuilder();
            int countTrue = 0;
            for (SurveyModelQuestion.Options options : listdata.get(position).getOptions()) {
                if (options.getSelected()) {
                    stringBuilder.append(options.getOptions() + "\n");
                    countTrue++;
                }
            }

            if (countTrue == 0) {
                holder.checkbox.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.unselect_values));
                holder.tv_checkbox_option_name.setText("No Option");

            } else {
                holder.checkbox.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_check));
                holder.tv_checkbox_option_name.setText(stringBuilder.toString());
            }



           // The cast is done at click time. A context that is not a SurveyResultActivity makes
           // the tap throw ClassCastException.
           holder.checkBox_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((SurveyResultActivity)context).onQuestionClick(position);
                }
            });



        } else {
            // Clears any listener left from a previous bind so a recycled row without options does
            // not react to taps.
            holder.checkBox_linear.setOnClickListener(null);
        }
    }


    @Override
    public int getItemCount() {
        return listdata.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkbox;
        public TextView tv_checkbox_option_name;
        public TextView tv_question;
        LinearLayout checkBox_linear;
        CardView cardview;

        public ViewHolder(View itemView) {
            super(itemView);

            this.checkBox_linear = itemView.findViewById(R.id.checkBox_linear);
            this.tv_question = itemView.findViewById(R.id.tv_question);
            this.tv_checkbox_option_name = itemView.findViewById(R.id.tv_checkbox_option_name);
            this.checkbox = itemView.findViewById(R.id.checkbox);
            this.cardview = itemView.findViewById(R.id.cardview);

        }
    }
}
