/*
 * Keeps the activity and Survey_IMP it is given in final fields. The package-private constructor
 * keeps creation inside the survey package.
 */
package com.fenratec.salestrendz.survey;

/**
 * Presenter of the question screen: holds the screen and the survey server access for it.
 */
public class QuestionAnswerViewPresenter {

    private final QuestionAnswerViewActivity mActivity;
    private final Survey_IMP survey_imp;

    QuestionAnswerViewPresenter(QuestionAnswerViewActivity mActivity, Survey_IMP survey_imp) {
        this.mActivity = mActivity;
        this.survey_imp = survey_imp;
    }
}
