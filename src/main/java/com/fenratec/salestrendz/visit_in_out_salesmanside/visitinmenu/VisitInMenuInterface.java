/*
 * Declares the contracts of the visit screen. impl is the request side that VisitInMenuIMP
 * implements. The nested presenter interfaces are the callbacks that its response parsers call,
 * and mainView holds the screen's progress, adapter and server-error hooks.
 */
package com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu;

import com.android.volley.NetworkResponse;
import com.fenratec.salestrendz.forms.formsmodel.FormsData;

import java.util.List;

public class VisitInMenuInterface {
    /**
     * Each method takes the presenter that should receive the reply to that request.
     */
    public interface impl {
        void sendVisitIndata(Double latitude, Double longitude, int user_has_order, VisitInMenuPresenter visitInMenuPresenter, int leadId, int memberArray,int account_id);

        void sendPurposeVisitdata(VisitInMenuPresenter visitInMenuPresenter, String custSupCatId, int user_has_order,int activity_size);

        void sendActivityClick(VisitInMenuPresenter visitInMenuPresenter, String visitInOutId, String activityId, Double latitude, Double longitude);

        void callVisitOutCome(String visitInOutId, String mVisitCat, VisitInMenuPresenter visitInMenuPresenter, String intime, Double latitude, Double longitude,String type,String outDatetime,String otherValue,
                              int activity_count,int user_has_order,int account_id);

    }

    public interface presenter {
        interface getVisitpurposedata {

            void getvisitpurseListener(ModelVisitPurpose purposelist, List<ModelActivity> modelActivity);

        }

        interface sendVisitInPurposeData {
            void getResponseListener(VisitInmenuModel visitInmenuModel);
        }

        interface sendActivityClick {
            void ResponsecallActivityClick(String activity);
            /**
             * Takes coordinates as strings, while impl's sendActivityClick takes them as Double.
             */
            void sendactiviticlick(String visitInOutId, String activityId, String latitude, String longitude, String fav);
        }

        interface callvisitFormServer {
            void getFormResponse(List<FormsData.ResponseBean.ResultBean> formArrayLists);
            void callFormapi();
        }

        interface callVisitOutactivity{
            void CallNextActivityLisear();
            void callVisitoutact(String visind, int user_has_order);
        }


    }

    public interface mainView {
        void showProgress();

        void hideProgress();

        void setFormAdapter(List<FormsData.ResponseBean.ResultBean> formArrayLists, int orderpriceproduct, int memberArray);

        void setCompletedActivity();

        void setActivityAdapter(List<ModelActivity> modelActivities);

        /**
         * flag is the routing string "1" to "4" of the failed request; errorResponse is null when
         * no HTTP reply was received.
         */
        void ServerError(NetworkResponse errorResponse, String flag);
    }
}
