/*
 * Groups the view and presenter contracts of the survey screens as nested interfaces: list,
 * details, result and question-answer view. The response methods take the raw server string,
 * matching the names Survey_IMP calls on the screens' presenters, such as getSurveyList,
 * getQuestionResponse, getAddCustomerResponse, getSubmitResponse and conductedSurveyinfoResponse.
 */
package com.fenratec.salestrendz.survey;

import androidx.fragment.app.Fragment;

import com.android.volley.NetworkResponse;
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.survey.model.SurveyList_Model;
import com.fenratec.salestrendz.survey.model.SurveyModelQuestion;

import java.util.List;

public class survey_interface {


    public interface surveyListActivity {


        void showloading();

        void dismissloading();

        void setAdapter(List<SurveyList_Model> surveyLists);

        /**
         * NEG can be null when the request got no HTTP reply. Survey_IMP always passes "1" as
         * first.
         */
        void ServerError(NetworkResponse NEG, String first);

        void getIntentValues();
    }


    public interface surveyListPresenter {


        void getSurveyList(String responsesetRespons);
    }


    public interface surveyDetailsActivity {
        void showloading();

        void showloading_addUser();

        void dismissloading();

        void dismissloading_addUser();

        void setQuestionList(String responsesetRespons);

        void setQuestionFragement(Fragment fragment);

        void setQuestionFragement();

        void ServerError(NetworkResponse NEG, String first);

        void setUserListAdapter(List<CustomerModel.Customer_Contact_DetailsModel> list);


        void getInentValues();
    }

    public interface surveyDetailsPresenter {
        /**
         * Question is nested, so implementing surveyDetailsPresenter alone adds no methods. A
         * presenter has to implement surveyDetailsPresenter.Question to get them.
         */
        interface Question
        {
            void getQuestionResponse(String responses);
            void getQuestionFromServer();
            void onClickAddCustomer();
            void addProfileImages();
            void getAddCustomerResponse(String responses);
        }


    }


    public interface sendDatatoFragement {

        void sentList(int pos);
    }


    public interface surveyResultActivity {



        void showloading();

        void dismissloading();

        void setAdapter(List<SurveyModelQuestion.Questions> questionList);

        void setUserListAdapter(List<CustomerModel.Customer_Contact_DetailsModel> list);

        void ServerError(NetworkResponse NEG, String first);

        void getInentValues();

        void getListData();
    }

    public interface surveyResultPresenter {
        void getconductedSurveyInfo(int serveyId);

        void conductedSurveyinfoResponse(String responses);

        /**
         * Declared inside surveyResultPresenter but not inherited by it. Submission callbacks
         * require implementing surveyResultPresenter.submitData separately.
         */
        interface submitData {
            void submitData();
            void getSubmitResponse(String response);
        }




    }

    public interface surveyQuestionAnswerViewActivity {



        void showloading();

        void dismissloading();


        void ServerError(NetworkResponse NEG, String first);


        void getListData();
    }




}
