/*
 * Tests surveys: conducting one during a visit, keeping progress across recreation, viewing stored
 * answers, and the customer's own list. The surveys helper enables the Survey card, opens the
 * visit's survey list and taps the first survey; the screen it starts depends on the store. With
 * no stored answer the tap leads to contact selection, questions one per screen and a review. Once
 * conducted() has inserted an answer, the same tap opens the result view. Each next screen is
 * built from the intent the previous one started.
 */
package com.fenratec.salestrendz.visits;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.CustSupSurveyActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SurveyDetailActivity;
import com.fenratec.salestrendz.survey.QuestionAnswerViewActivity;
import com.fenratec.salestrendz.survey.SurveyDetailsActivity;
import com.fenratec.salestrendz.survey.SurveyListActivity;
import com.fenratec.salestrendz.survey.SurveyResultActivity;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * N1 conduct a survey during a visit, N2 view it, N3 the customer's own survey list.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest extends VisitsTestBase {

    /** The account's surveys, as the Survey card of a visit at Anita Stores opens them (the company offers surveys). */
    private SurveyListActivity surveys() throws Exception {
        // This sets the Customer visit activities to "1,8" so the visit offers a Survey card. The
        // first test later expects "8" among the visit's recorded activities.
        backend.store().table("visit_activity_settings").get(0).addProperty("Customer", "1,8");
        SurveyListActivity list = card(visit("Anita Stores"), "Survey", SurveyListActivity.class);
        RecyclerView surveys = list.findViewById(R.id.recyview);
        Backend.waitFor(() -> surveys.getAdapter() != null && row(surveys, 0) != null, 10000);
        // The tapped card only records an intent; callers read it with getNextStartedActivity and
        // build the next screen.
        row(surveys, 0).findViewById(R.id.carview).performClick();
        return list;
    }

    @Test
    public void surveyIsAnsweredQuestionByQuestionAndSubmitted() throws Exception {
        SurveyListActivity list = surveys();
        Intent details = shadowOf(list).getNextStartedActivity();

        // Pick the contact person who answers, then start.
        SurveyDetailsActivity detail = Robolectric.buildActivity(SurveyDetailsActivity.class, details).setup().get();
        RecyclerView contacts = detail.findViewById(R.id.recyview);
        Backend.waitFor(() -> contacts.getAdapter() != null && row(contacts, 0) != null, 10000);
        // The chosen contact row is sent as the answering contact, as asserted on
        // answer_contact_name below.
        row(contacts, 0).performClick();
        detail.findViewById(R.id.rel_submit).performClick();
        Intent questions = shadowOf(detail).getNextStartedActivity();
        assertEquals(QuestionAnswerViewActivity.class.getName(), questions.getComponent().getClassName());

        // One question at a time: a single choice, a multiple choice and a description.
        QuestionAnswerViewActivity answer = Robolectric.buildActivity(QuestionAnswerViewActivity.class, questions).setup().get();
        // The options list is looked up once and reused: after each Next it shows the next
        // question's options.
        RecyclerView options = answer.findViewById(R.id.recyclerOptions);
        // For the single-choice question, option row 1 is picked, and it is sent as option_id "2".
        row(options, 1).findViewById(R.id.relatview_radiobutton).performClick();
        answer.findViewById(R.id.btn_next).performClick();
        // For the multiple-choice question, option row 1 is ticked, and it is sent as the answer
        // "Snacks".
        row(options, 1).findViewById(R.id.relatview_checkbox).performClick();
        answer.findViewById(R.id.btn_next).performClick();
        ((EditText) row(options, 0).findViewById(R.id.edit_option)).setText("More offers");
        // Next on the third and last question starts the review screen instead of another
        // question.
        answer.findViewById(R.id.btn_next).performClick();
        Intent review = shadowOf(answer).getNextStartedActivity();
        assertEquals(SurveyResultActivity.class.getName(), review.getComponent().getClassName());

        // Review, then submit after confirming.
        SurveyResultActivity result = Robolectric.buildActivity(SurveyResultActivity.class, review).setup().get();
        result.findViewById(R.id.btn_startNow).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The survey is stored only after the confirmation dialog's positive button is pressed.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> !backend.store().table("survey_answers").isEmpty(), 10000);

        JsonObject sent = backend.store().table("survey_answers").get(0);
        assertEquals("Anita Desai", sent.get("answer_contact_name").getAsString());
        assertEquals(prefs.getString("Visit_in_id", ""), sent.get("visit_id").getAsString());
        JsonArray answers = sent.getAsJsonArray("questions");
        assertEquals("2", answers.get(0).getAsJsonObject().getAsJsonArray("answers").get(0).getAsJsonObject().get("option_id").getAsString());
        assertEquals("Snacks", answers.get(1).getAsJsonObject().getAsJsonArray("answers").get(0).getAsJsonObject().get("answer").getAsString());
        assertEquals("More offers", answers.get(2).getAsJsonObject().getAsJsonArray("answers").get(0).getAsJsonObject().get("answer").getAsString());
        // Submitting also records activity 8 on the visit.
        assertTrue(backend.store().table("visits").get(0).getAsJsonArray("activities").toString().contains("8"));
    }

    @Test
    public void turningTheScreenKeepsTheQuestionAndPreviousStepsBack() throws Exception {
        SurveyDetailsActivity detail = Robolectric.buildActivity(SurveyDetailsActivity.class, shadowOf(surveys()).getNextStartedActivity()).setup().get();
        RecyclerView contacts = detail.findViewById(R.id.recyview);
        Backend.waitFor(() -> contacts.getAdapter() != null && row(contacts, 0) != null, 10000);
        row(contacts, 0).performClick();
        detail.findViewById(R.id.rel_submit).performClick();
        // The controller is kept so that the activity can be recreated later, as a screen rotation
        // would do.
        ActivityController<QuestionAnswerViewActivity> screen = Robolectric.buildActivity(QuestionAnswerViewActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        screen.get().findViewById(R.id.btn_next).performClick();

        // After recreation, the counter must still show question 2. Previous must then step back
        // to question 1, so the earlier steps survived too.
        QuestionAnswerViewActivity answer = screen.recreate().get();
        assertEquals("Question 2 of 3", ((TextView) answer.findViewById(R.id.tv_count)).getText().toString());
        answer.findViewById(R.id.btn_previous).performClick();
        assertEquals("Question 1 of 3", ((TextView) answer.findViewById(R.id.tv_count)).getText().toString());
    }

    private void conducted() {
        // This stores one answer for account 101 in the same shape the app sends. Question 1 is
        // answered "Weekly", question 2 has no answers, and question 3 has option_id "0" with the
        // free text "None".
        backend.store().insert("survey_answers", JsonParser.parseString("{\"survey_answer_id\":1,\"comp_id\":\"1\",\"survey_id\":1,\"account_id\":\"101\","
                + "\"answer_contact_name\":\"Anita Desai\",\"questions\":[{\"question_id\":1,\"answers\":[{\"option_id\":\"1\",\"answer\":\"Weekly\"}]},"
                + "{\"question_id\":2,\"answers\":[]},{\"question_id\":3,\"answers\":[{\"option_id\":\"0\",\"answer\":\"None\"}]}]}").getAsJsonObject());
    }

    @Test
    public void conductedSurveyShowsItsAnswers() throws Exception {
        conducted();
        SurveyListActivity list = surveys();
        Intent view = shadowOf(list).getNextStartedActivity();
        assertEquals(SurveyResultActivity.class.getName(), view.getComponent().getClassName());

        SurveyResultActivity result = Robolectric.buildActivity(SurveyResultActivity.class, view).setup().get();
        RecyclerView questions = result.findViewById(R.id.Recyview);
        Backend.waitFor(() -> questions.getAdapter() != null && row(questions, 2) != null, 10000);
        // Each answer is shown followed by a newline, and a question with an empty answers array
        // shows "No Option".
        assertEquals("Weekly\n", ((TextView) row(questions, 0).findViewById(R.id.tv_checkbox_option_name)).getText().toString());
        assertEquals("No Option", ((TextView) row(questions, 1).findViewById(R.id.tv_checkbox_option_name)).getText().toString());
        // the free-text answer
        assertEquals("None\n", ((TextView) row(questions, 2).findViewById(R.id.tv_checkbox_option_name)).getText().toString());
    }

    @Test
    public void customerSeesTheSurveysConductedForIt() throws Exception {
        conducted();
        // Setting CUSTOMER_ID to 101 makes the list the customer's own, matching the stored
        // answer's account_id.
        prefs.edit().putInt("CUSTOMER_ID", 101).apply();
        CustSupSurveyActivity list = Robolectric.buildActivity(CustSupSurveyActivity.class).setup().get();
        android.widget.ListView rows = list.findViewById(R.id.listview_survey);
        Backend.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1, 10000);
        // The row view is built straight from the adapter and clicked, rather than taken from the
        // ListView's children.
        rows.getAdapter().getView(0, null, rows).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(SurveyDetailActivity.class.getName(), detail.getComponent().getClassName());

        SurveyDetailActivity screen = Robolectric.buildActivity(SurveyDetailActivity.class, detail).setup().get();
        TextView text = screen.findViewById(R.id.txt_questions);
        Backend.waitFor(() -> text.getText().toString().contains("Weekly"), 10000);
        assertEquals("Retailer Satisfaction", ((TextView) screen.findViewById(R.id.txt_title)).getText().toString());
    }
}
