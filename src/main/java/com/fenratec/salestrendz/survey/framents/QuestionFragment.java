/*
 * Steps through a survey's questions in one fragment. Each question is drawn from data at index
 * count, and its option rows go to QuestionOptionAdapter, which calls back into the click and text
 * helpers here. Answers are written straight onto the shared Questions and Options objects, so the
 * list sent to the review screen already carries every choice. Next moves forward or opens the
 * review, while Previous passes a back press to the activity.
 */
package com.fenratec.salestrendz.survey.framents;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.survey.SurveyResultActivity;
import com.fenratec.salestrendz.survey.adapter.QuestionOptionAdapter;
import com.fenratec.salestrendz.survey.model.SurveyModelQuestion;
import com.fenratec.salestrendz.survey.survey_interface;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the survey's questions one at a time (count is the current one). Single-choice questions
 * keep one option selected, multiple-choice ones toggle theirs, description questions keep the
 * typed text in their one option. After the last question the answers go to SurveyResultActivity
 * for review and submit.
 */
public class QuestionFragment extends Fragment implements survey_interface.sendDatatoFragement {

    /**
     * Index of the question on screen. The single-choice handler clears the options of
     * data.get(count), so count must equal the position last passed to sentList.
     */
    public int count = 0;
    private List<SurveyModelQuestion.Questions> data;
    private SurveyModelQuestion model;
    private TextView tv_count, tv_question;
    private RecyclerView recyclerOptions;
    private Button btn_next, btn_previous;

    /**
     * Leaves data and model null, so onCreateView then shows no question.
     */
    public QuestionFragment() {
    }

    public QuestionFragment(List<SurveyModelQuestion.Questions> data, SurveyModelQuestion model) {
        this.data = data;
        this.model = model;
        // The instance is kept across configuration changes because data and model live only in
        // fields, not in the arguments bundle.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question, container, false);
        tv_count = view.findViewById(R.id.tv_count);
        tv_question = view.findViewById(R.id.tv_question);
        recyclerOptions = view.findViewById(R.id.recyclerOptions);
        btn_next = view.findViewById(R.id.btn_next);
        btn_previous = view.findViewById(R.id.btn_previous);
        recyclerOptions.setLayoutManager(new LinearLayoutManager(getContext()));

        // A question picked on the review screen is opened directly.
        String selectPosition = getActivity().getIntent().getStringExtra("select_position");
        if (selectPosition != null) {
            // The extra must be a numeric string, or NumberFormatException is thrown. For example,
            // "2" opens the third question.
            count = Integer.parseInt(selectPosition);
        }
        // Previous does not step count back; the activity handles the back press.
        btn_previous.setOnClickListener(v -> getActivity().onBackPressed());
        btn_next.setOnClickListener(v -> {
            // With 5 questions, counts 0 to 3 advance to the next question, and at count 4 the
            // click opens the review instead.
            if (count < data.size() - 1) {
                count++;
                sentList(count);
            } else {
                showResult();
            }
        });
        // Nothing is shown for a null or empty question list.
        if (data != null && data.size() > 0) {
            sentList(count);
        }
        return view;
    }

    @Override
    public void sentList(int pos) {
        SurveyModelQuestion.Questions question = data.get(pos);
        // The count is shown 1-based, so pos 0 of 5 reads "Question 1 of 5". On the last index the
        // forward button reads Review.
        tv_count.setText("Question " + (pos + 1) + " of " + data.size());
        tv_question.setText(question.getQuestion());
        btn_previous.setVisibility(pos == 0 ? View.INVISIBLE : View.VISIBLE);
        btn_next.setText(pos == data.size() - 1 ? "Review" : "Next");
        // A new adapter is built each time. Null options are swapped for an empty list for the
        // adapter only, and the question's own options stay null.
        recyclerOptions.setAdapter(new QuestionOptionAdapter(getContext(),
                question.getOptions() != null ? question.getOptions() : new ArrayList<>(), question.getInput_option(), this));
    }

    private void showResult() {
        Intent intent = getActivity().getIntent();
        // data is copied into an ArrayList so it can travel as a Serializable extra, and the
        // question model goes under surveyQuestionmodel. The user_list, map and model extras are
        // forwarded unchanged from this activity's intent.
        startActivity(new Intent(getActivity(), SurveyResultActivity.class)
                .putExtra("ListData", new ArrayList<>(data))
                .putExtra("surveyQuestionmodel", model)
                .putExtra("user_list", intent.getSerializableExtra("user_list"))
                .putExtra("map", intent.getSerializableExtra("map"))
                .putExtra("model", intent.getSerializableExtra("model")));
        // Finishing removes the question screen, so leaving the review does not return here.
        getActivity().finish();
    }

    /**
     * Single choice: the tapped option becomes the only selected one of the current question.
     */
    public void radioButtonClick(RadioButton radioButton, SurveyModelQuestion.Options options, RelativeLayout relativeLayout) {
        View.OnClickListener listener = v -> {
            // All options of the current question are cleared before the tapped one is set,
            // leaving exactly one selected.
            for (SurveyModelQuestion.Options option : data.get(count).getOptions()) {
                option.setSelected(false);
            }
            options.setSelected(true);
            // The whole list is rebound so the previously chosen radio button is drawn unchecked.
            recyclerOptions.getAdapter().notifyDataSetChanged();
        };
        // The same listener is set on the button and its row, so tapping anywhere on the row
        // works.
        radioButton.setOnClickListener(listener);
        relativeLayout.setOnClickListener(listener);
    }

    /**
     * Multiple choice: the tapped option toggles.
     */
    public void checkBoxButtonClick(CheckBox checkBox, SurveyModelQuestion.Options options, RelativeLayout relativeLayout) {
        View.OnClickListener listener = v -> {
            // Only this option toggles; the others keep their state.
            options.setSelected(!options.getSelected());
            recyclerOptions.getAdapter().notifyDataSetChanged();
        };
        checkBox.setOnClickListener(listener);
        relativeLayout.setOnClickListener(listener);
    }

    /**
     * Description: the typed text is the answer, held in the question's single option.
     */
    public void setInputValues(EditText editText, List<SurveyModelQuestion.Options> options) {
        // A reused EditText still holds the previous row's watcher in its tag. Removing it stops
        // typing here from writing into another question's option.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This needs at least one option. The text goes into option 0, which counts as
                // answered only when not blank; for example "  " is stored but left unselected.
                options.get(0).setOptions(editable.toString());
                options.get(0).setSelected(!editable.toString().trim().isEmpty());
            }
        };
        editText.addTextChangedListener(watcher);
        // The tag keeps the watcher so the next bind of this view can remove it.
        editText.setTag(watcher);
    }

    public interface OnFragmentInteractionListenerQuestionAnswer {
        void onFragmentInteraction(Uri uri);
    }
}
