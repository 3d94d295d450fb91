/*
 * Drives the survey detail screen for one account: it requests the survey's questions and contact
 * list, shows them on the owning activity, and adds new contact persons with a profile image.
 * getQuestionFromServer sends the request through Survey_IMP, and getQuestionResponse parses the
 * reply, fills the contact list and wires the start button. onClickAddCustomer validates the
 * add-contact form and uploads it, and getAddCustomerResponse merges the returned contact into the
 * shown list and clears the form. mListCustomer is the shared state here: it holds the contacts
 * that the start button passes on, so it must be non-null before a survey can start.
 */
package com.fenratec.salestrendz.survey;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenratec.salestrendz.Account.model.AccountContactPersonModel;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.model.SuppliedModel;
import com.fenratec.salestrendz.survey.model.SurveyModelQuestion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SurveyDetailsPresenter implements survey_interface.surveyDetailsPresenter.Question {
    SurveyDetailsActivity mactvity;
    SharedPreferences mPRefs;
    Survey_IMP mIMP;
    private static final String mListURL = "survey/info?";
    private static final String mAddUserURL = "http://localhost/salestrendz-laravel/supplier/contact-person/add?comp_id= 171&org_id=339&user_id= 1283&format= json&logged_in_userid= 1283&call_log_id=1";
    private CustomerModel mListCustomer;
    private SuppliedModel mListSupplier;


    GsonBuilder gsonBuilder;
    Gson gson;

    String account_id;

    /**
     * Both holders start null, so the start button refuses to go on until a question reply has
     * filled mListCustomer. The single Gson built here is used by every parse below and reads
     * dates in a month/day/year, 12-hour pattern.
     */
    public SurveyDetailsPresenter(SurveyDetailsActivity mactvity, Survey_IMP mIMP, SharedPreferences mPRefs,String account_id) {
        mListCustomer=null;
        mListSupplier=null;
        this.mactvity=mactvity;
        this.mPRefs=mPRefs;
        this.mIMP=mIMP;
        this.account_id=account_id;
        gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
        //Create Gson object
        gson = gsonBuilder.create();
    }

    @Override
    public void getQuestionFromServer() {
        mactvity.showloading();
        // The body is an empty JSON object; every parameter travels in the query string.
        JSONObject jsonObject=new JSONObject();
        String mjson=jsonObject.toString();
        // Both branches send zero for sup_id and cust_id and differ only in parameter order.
        String cust_sup_id=mactvity.cust_sup_type.equals("supplier")?"&sup_id=0&cust_id=0":"&cust_id=0&sup_id=0";
        // Without a selected survey there is no survey_id to send, so no request is made and the
        // user is asked to retry.
        if (mactvity.surveyList_model!=null) {
        mIMP.ServerCall(mjson,mListURL +
                "logged_in_userid=" + mactvity.user_id +
                "&comp_id=" + mactvity.comp_id +
                "&survey_id=" +  mactvity.surveyList_model.getSurvey_id() +
                cust_sup_id +
                "&account_id=" + mactvity.account_id +
                "&org_id=" + mactvity.org_id, 1,0);
    }else{
        mactvity.dismissloading_addUser();
        Toast.makeText(mactvity,"somethings went wrong try again",Toast.LENGTH_SHORT).show();
    }
    }

    /**
     * Returns the add-contact form to a blank state after a successful add: text fields emptied,
     * image path and preview cleared and the switch turned off. Clearing imagePath means the next
     * onClickAddCustomer call will demand a new image again.
     */
    public void restAddCustomer(){
        EditText edit_Name=(EditText)mactvity.findViewById(R.id.edit_Name);
        EditText edt_mobileno=(EditText)mactvity.findViewById(R.id.edt_mobileno);
        EditText emailid=(EditText)mactvity.findViewById(R.id.edt_email_id);
        EditText contactNo=(EditText)mactvity.findViewById(R.id.edt_login_contactNo);

        edit_Name.setText("");
        edt_mobileno.setText("");
        emailid.setText("");
        contactNo.setText("");
        contactNo.setText("");
        SwitchCompat txtSwitch=(SwitchCompat)mactvity.findViewById(R.id.txt_switch);
        ImageView profileImageview=(ImageView)mactvity.findViewById(R.id.profile_imageview);
        mactvity.imagePath=null;
       profileImageview.setImageBitmap(null);
        txtSwitch.setChecked(false);
    }



    @Override
    public void onClickAddCustomer() {
        ImageView profileImageview=(ImageView)mactvity.findViewById(R.id.profile_imageview);
        EditText edit_Name=(EditText)mactvity.findViewById(R.id.edit_Name);
        EditText edt_mobileno=(EditText)mactvity.findViewById(R.id.edt_mobileno);
        EditText emailid=(EditText)mactvity.findViewById(R.id.edt_email_id);
        SwitchCompat txtSwitch=(SwitchCompat)mactvity.findViewById(R.id.txt_switch);
        EditText contactNo=(EditText)mactvity.findViewById(R.id.edt_login_contactNo);
        String name = edit_Name.getText().toString();
        String mobile = edt_mobileno.getText().toString();
        String emailID = emailid.getText().toString();
        String countryCode = contactNo.getText().toString();

        if (name == null ||name.isEmpty() || name.equals("")) {
            if (name == null)
                edit_Name.setError("Enter Name");
            else if (name.isEmpty() || name.equals(""))
                edit_Name.setError("Enter Name");
        } else if (mobile == null ||mobile.isEmpty() || mobile.equals("")) {
            if (mobile == null)
                edt_mobileno.setError("Enter Mobile no");
            else if (mobile.isEmpty() || mobile.equals(""))
                edt_mobileno.setError("Enter Mobile no");
        } else if(!Utils.isValidMobile(mobile)){
            edt_mobileno.setError("Please Enter Valid Mobile no");
        } else if (emailID == null ||emailID.isEmpty() || emailID.equals("")) {
            if (emailID == null)
                emailid.setError("Enter Email id");
            else if (emailID.isEmpty() || emailID.equals(""))
                emailid.setError("Enter Email id");
        }else if(!Utils.isEmailValid(emailID)){
            emailid.setError("Please Enter Valid Email id");
            }
         else if (mactvity.imagePath==null){
            Toast.makeText(mactvity,"Please Select Profile Image",Toast.LENGTH_SHORT).show();
        }
        else {
            // The map carries the form values together with the current survey id, the account id
            // given to the constructor and the logged-in user id from preferences, which falls
            // back to an empty string.
            Map<String,String> hashMap=new HashMap<>();
                hashMap.put("contact_person_name",name);
                hashMap.put("account_id",""+account_id);
                hashMap.put("contact_person_number",mobile);
                hashMap.put("contact_person_email",emailID);
                hashMap.put("survey_id",String.valueOf(mactvity.surveyList_model.getSurvey_id()));
                hashMap.put("logged_in_userid",mPRefs.getString("USER_ID", ""));
                hashMap.put("format", "json");
                hashMap.put("contact_user_id", "new");
                // With the switch on, the text of the contact number field is sent as user_number
                // with user_type_applicable set to 1; with it off only the 0 flag is sent.
                if (txtSwitch.isChecked()) {
                    hashMap.put("user_type_applicable", "1");
                    hashMap.put("user_number", countryCode);
                } else {
                    hashMap.put("user_type_applicable", "0");
                }
            // The map, user id and image path go to Survey_IMP.addImage in one call; when offline
            // only a message is shown and the form keeps its values.
            if (Utils.isOnline(mactvity))
                mIMP.addImage(hashMap,(mPRefs.getString("USER_ID", "")),mactvity.imagePath,2);
            else
                Toast.makeText(mactvity,mactvity.getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Turns the account_contacts object of an add-contact reply into a list row by copying email,
     * image, name and number into the row type the adapter shows. mListCustomer must already be
     * non-null here; getAddCustomerResponse creates it just before calling.
     */
    private void parsingAddUserListData(String result) throws JSONException {
        final JSONObject responseObject = new JSONObject(result);
        JSONObject accountcontacts = responseObject.getJSONObject("account_contacts");
        AccountContactPersonModel PersonModel = gson.fromJson(accountcontacts.toString(),AccountContactPersonModel.class);
        CustomerModel.Customer_Contact_DetailsModel model=new CustomerModel.Customer_Contact_DetailsModel();
        model.setContact_person_email(PersonModel.contact_person_email);
        model.setContact_person_image(PersonModel.contact_person_image);
        model.setContact_person_name(PersonModel.contact_person_name);
        model.setContact_person_number(PersonModel.contact_person_number);
        List<CustomerModel.Customer_Contact_DetailsModel> listdata=new ArrayList<>();
      // Existing rows are copied into a fresh ArrayList, so the list built by parsingUserListData,
      // which is fixed-size, is never appended to directly.
      if(mactvity.adapter!=null&&mactvity.adapter.listdata!=null&&mactvity.adapter.listdata.size()>0) {
              listdata.addAll(mactvity.adapter.listdata);
              listdata.add(model);
              // Reversing puts the new contact first and also flips the earlier rows: rows A, B
              // plus new C become C, B, A.
              Collections.reverse(listdata);
              mListCustomer.setCustomer_contact_details(listdata);
              mactvity.setUserListAdapter(listdata);
      }else{
              // With no rows on screen the new contact is the whole list, held in a fresh
              // CustomerModel.
              listdata.add(model);
              mListCustomer=new CustomerModel();
              mListCustomer.setCustomer_contact_details(listdata);
              mactvity.setUserListAdapter(listdata);
      }
    }
    /**
     * Replaces both holders and loads the customer_data array of the question reply as the contact
     * list. Arrays.asList gives a fixed-size view of the parsed array. A missing customer_data key
     * throws JSONException, which getQuestionResponse catches before any question is shown.
     */
    private void parsingUserListData(String result) throws JSONException {
            mListCustomer=new CustomerModel();
            mListSupplier=new SuppliedModel();
            final JSONObject responseObject = new JSONObject(result);
            JSONArray customer_data = responseObject.getJSONArray("customer_data");
            CustomerModel.Customer_Contact_DetailsModel[] users = gson.fromJson(customer_data.toString(),CustomerModel.Customer_Contact_DetailsModel[].class);
            List<CustomerModel.Customer_Contact_DetailsModel> listdata = Arrays.asList(users);
            mListCustomer.setCustomer_contact_details(listdata);
            mactvity.setUserListAdapter(listdata);
    }

    @Override
    public void getQuestionResponse(String result) {
        if(result!=null && !result.isEmpty() && !result.equals("")) {
            List<SurveyModelQuestion.Questions> ListSize =new ArrayList<>();
            List<SurveyModelQuestion.Survey> slistdataSize =new ArrayList<>();;
            SurveyModelQuestion modelQuestion = new SurveyModelQuestion();

            try {
                if (result != null) {
                    final JSONObject responseObject = new JSONObject(result);
                    JSONArray questions = responseObject.getJSONArray("questions");
                    SurveyModelQuestion.Questions[] listdata = gson.fromJson(questions.toString(), SurveyModelQuestion.Questions[].class);

                    List<SurveyModelQuestion.Questions> ListSize1 = Arrays.asList(listdata);
                    JSONArray survey = responseObject.getJSONArray("survey");
                    SurveyModelQuestion.Survey[] slistdata = gson.fromJson(survey.toString(), SurveyModelQuestion.Survey[].class);
                    List<SurveyModelQuestion.Survey> slistdataSize1 = Arrays.asList(slistdata);
                    // The same reply also carries the contact list, so it is parsed before the
                    // screen is filled; a failure here stops the questions from being shown too.
                    parsingUserListData(result);
                    if (ListSize1 != null) {

                        ListSize = ListSize1;
                        slistdataSize = slistdataSize1;
                        System.out.println("ListSize " + ListSize.size());
                        System.out.println("slistdataSize " + slistdataSize1.size());
                        int i = 1;
                        StringBuilder stringBuilder = new StringBuilder();
                        // Builds the numbered preview text, each question followed by blank lines:
                        // two questions give "1 : First" and "2 : Second", each followed by three
                        // line breaks.
                        for (SurveyModelQuestion.Questions questions1 : ListSize) {

                            stringBuilder.append(i + " : " + questions1.getQuestion() + "\n\n" + "\n");
                            i++;
                            /** Handling At least One Empty**/
                            if(questions1.getInput_option().equals("description")) {
                                // A description question gets a single option with empty text in
                                // place of whatever options came from the server.
                                SurveyModelQuestion.Options options = new SurveyModelQuestion.Options();
                                options.setOptions("");
                                List<SurveyModelQuestion.Options> optionsList = new ArrayList<>();
                                optionsList.add(options);
                                questions1.setOptions(optionsList);
                            }
                        }
                        modelQuestion.setQuestions(ListSize);
                        modelQuestion.setSurvey(slistdataSize1);
                        // The count label uses the full question list size; the title is taken
                        // from the first survey entry only when one exists.
                        mactvity.tv_questionCount.setText(ListSize.size() + " Questions");
                        if(slistdataSize1 != null && slistdataSize1.size()>0)
                        mactvity.tv_title.setText(slistdataSize1.get(0).getSurvey_name());
                        mactvity.setQuestionList(stringBuilder.toString());

                        // The listener is attached only after a successful parse, so the start
                        // button does nothing until questions load. It opens the answer screen
                        // only when the adapter holds a selected contact, handing over the parsed
                        // questions, the contact list and the incoming map and model extras, and
                        // then finishes this screen.
                        mactvity.btn_startNow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(mListCustomer!=null&&mactvity.adapter!=null&&mactvity.adapter.mselectUser!=null&&mactvity.adapter.mselectUser.getSelect()){
                                    mactvity.startActivity(new Intent(mactvity, QuestionAnswerViewActivity.class).putExtra("SurveyModelQuestionList", modelQuestion)
                                            .putExtra("user_list", mListCustomer).putExtra("map", mactvity.getIntent().getSerializableExtra("map")).putExtra("model", mactvity.getIntent().getSerializableExtra("model")).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                    mactvity.finish();
                                }else
                                    Toast.makeText(mactvity,"Please select_target_name user",Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } else
                    Toast.makeText(mactvity, "Something went wrong ", Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }else
            Toast.makeText(mactvity,"Something went wrong ",Toast.LENGTH_SHORT).show();
        // Runs after both the success and the error branches, including a caught parse failure, so
        // the loader is hidden once a reply has been handled.
        mactvity.dismissloading();
    }

    String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
    @Override
    public void getAddCustomerResponse(String result) {
        if (result != null) {
            try {
                JSONObject jsonObject=new JSONObject(result);
                if (jsonObject.getBoolean("status")){
                    mListCustomer=new CustomerModel();
                    parsingAddUserListData(result);
                    Toast.makeText(mactvity,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                    mactvity.drawer_layout.closeDrawer(GravityCompat.END);
                    restAddCustomer();
                }else{
                    Toast.makeText(mactvity,jsonObject.getJSONObject("response").getString("message"),Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(mactvity,"Something went wrong try again",Toast.LENGTH_SHORT).show();
            }
        }else
            Toast.makeText(mactvity,"Something went wrong try again",Toast.LENGTH_SHORT).show();
        // The add-contact loader is dismissed whatever the outcome.
        mactvity.dismissloading_addUser();
    }




    @Override
    public void addProfileImages() {
        int permissionCheck_WriteExternalstorage = ContextCompat.checkSelfPermission(mactvity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionCheck_ReadExternalstorage = ContextCompat.checkSelfPermission(mactvity,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permissionCheck_WriteExternalstorage != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat
                    .requestPermissions(mactvity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            2);
        } else if (permissionCheck_ReadExternalstorage != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat
                    .requestPermissions(mactvity,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            3);
        } else {
            selectImage();
        }

    }

    /**
     * Options are matched by their label text, so renaming a label means changing the comparison
     * as well. A gallery pick is returned to the activity under
     * SurveyDetailsActivity.RESULT_LOAD_IMAGE.
     */
    public void selectImage() {
        final CharSequence[] options = {"Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(mactvity);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Choose from Gallery")) {
                    Intent intent = new Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    mactvity.startActivityForResult(intent, SurveyDetailsActivity.RESULT_LOAD_IMAGE);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }


}
