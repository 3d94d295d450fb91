/*
 * Renders the answer options of one survey question. The question's input type chooses which of
 * three row layouts is visible: a radio row for single choice, a checkbox row for multiple choice,
 * or a text field for description. Clicks and text input are wired by QuestionFragment, which
 * receives the option objects. Each row's look comes from the option's selected flag, so a
 * selection shows only after the fragment updates that flag and the row is bound again.
 */
package com.fenratec.salestrendz.survey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.survey.framents.QuestionFragment;
import com.fenratec.salestrendz.survey.model.SurveyModelQuestion;

import java.util.List;

public class QuestionOptionAdapter extends RecyclerView.Adapter<QuestionOptionAdapter.ViewHolder> {
    public List<SurveyModelQuestion.Options> listdata;
    Context context;
    /**
     * Compared exactly against two spellings per type. For example, "Single" matches but "SINGLE"
     * reaches the error toast.
     */
    String input_option;
    QuestionFragment questionFragment;

    public QuestionOptionAdapter(Context context, List<SurveyModelQuestion.Options> optionsList, String input_option, QuestionFragment questionFragment) {
        this.context = context;
        this.listdata = optionsList;
        this.input_option = input_option;
        this.questionFragment = questionFragment;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.influted_optionlayout, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        if (input_option != null) {
            if (input_option.equals("single") || input_option.equals("Single")) {

                holder.radioLayout.setVisibility(View.VISIBLE);
                holder.checkBox_linear.setVisibility(View.GONE);
                holder.editTextLinearLayout.setVisibility(View.GONE);
                holder.tv_radio_option_name.setText(listdata.get(position).getOptions());
                // Listeners are rewired on every bind because a recycled row would otherwise act
                // on the option it showed before.
                questionFragment.radioButtonClick(holder.radioButton, listdata.get(position), holder.relatview_radiobutton);
                // The drawable follows the model's selected flag, not the RadioButton's own
                // checked state.
                if (listdata.get(position).getSelected()) {
                    holder.radioButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_check));
                } else {
                    holder.radioButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.unselect_values));

                }


            } else if (input_option.equals("multiple") || input_option.equals("Multiple")) {

                holder.radioLayout.setVisibility(View.GONE);
                holder.checkBox_linear.setVisibility(View.VISIBLE);
                holder.editTextLinearLayout.setVisibility(View.GONE);
                holder.tv_checkbox_option_name.setText(listdata.get(position).getOptions());
                questionFragment.checkBoxButtonClick(holder.checkbox, listdata.get(position), holder.relatview_checkbox);
                if (listdata.get(position).getSelected()) {
                    holder.checkbox.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_check));
                } else {
                    holder.checkbox.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.unselect_values));
                }

            } else if (input_option.equals("description") || input_option.equals("Description")) {
                holder.radioLayout.setVisibility(View.GONE);
                holder.checkBox_linear.setVisibility(View.GONE);
                holder.editTextLinearLayout.setVisibility(View.VISIBLE);
                holder.edit_option.setText(listdata.get(position).getOptions());
                // The fragment gets the whole option list, not just this row's option.
                questionFragment.setInputValues(holder.edit_option,listdata);



            } else {
                // An unknown type changes no visibility, so a recycled row keeps whichever layout
                // it showed before.
                Toast.makeText(context, "Something went wrong with question type please try again", Toast.LENGTH_SHORT).show();

            }
        } else {
            Toast.makeText(context, "Something went wrong with question type please try again", Toast.LENGTH_SHORT).show();

        }
        // Hides both divider views under the last row only. With 3 options, position 2 hides them
        // and positions 0 and 1 show them, whatever the input type.
        if (position == listdata.size() - 1) {

            holder.view1checkBox.setVisibility(View.GONE);
            holder.view_radio.setVisibility(View.GONE);
        } else {
            holder.view1checkBox.setVisibility(View.VISIBLE);
            holder.view_radio.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public int getItemCount() {
        return listdata.size();
    }

    /**
     * Holds the views for all three layouts, because onBindViewHolder switches between them on the
     * same row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public View view1checkBox,view_radio;
        public RadioButton radioButton;
        public CheckBox checkbox;
        public TextView tv_checkbox_option_name;
        public TextView tv_radio_option_name;
        LinearLayout checkBox_linear, radioLayout, editTextLinearLayout;
        EditText edit_option;
        RelativeLayout relatview_radiobutton, relatview_checkbox;

        public ViewHolder(View itemView) {
            super(itemView);

            this.view_radio=itemView.findViewById(R.id.view_radio);
            this.view1checkBox=itemView.findViewById(R.id.view1checkBox);
            this.radioLayout = itemView.findViewById(R.id.radioLayout);
            this.radioButton = itemView.findViewById(R.id.radioButton);
            this.tv_radio_option_name = itemView.findViewById(R.id.tv_radio_option_name);
            this.checkbox = itemView.findViewById(R.id.checkbox);
            this.checkBox_linear = itemView.findViewById(R.id.checkBox_linear);
            this.tv_checkbox_option_name = itemView.findViewById(R.id.tv_checkbox_option_name);

            this.editTextLinearLayout = itemView.findViewById(R.id.editTextLinearLayout);
            this.edit_option = itemView.findViewById(R.id.edit_option);

            this.relatview_radiobutton = itemView.findViewById(R.id.relatview_radiobutton);
            this.relatview_checkbox = itemView.findViewById(R.id.relatview_checkbox);

        }
    }
}
