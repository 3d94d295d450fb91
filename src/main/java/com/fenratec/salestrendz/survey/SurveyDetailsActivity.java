/*
 * Shows a chosen survey for a customer. The intent supplies the survey model (for its name) and
 * the customer map, and preferences supply the user, company and organisation ids. A presenter is
 * created with this activity as its view and asked to fetch the questions. The view methods here
 * fill the question count, the horizontal contact list and the question fragment, and toggle the
 * loading states. An end-side drawer holds an add-contact form whose image and submit actions go
 * to the presenter. An image result comes back through onActivityResult, which resolves the file
 * path, previews the image and compresses it on a background task.
 */
package com.fenratec.salestrendz.survey;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkResponse;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.survey.adapter.UserListViewAdapter;
import com.fenratec.salestrendz.survey.model.SurveyList_Model;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class SurveyDetailsActivity extends AppCompatActivity implements survey_interface.surveyDetailsActivity {

    RecyclerView mrecyview;
    public UserListViewAdapter adapter;
    SurveyDetailsPresenter mpresenter;
    private SharedPreferences mPRefs;
    String user_id;
    String comp_id;
    String org_id;
    TextView tv_title;
    TextView tv_questionCount;
    SurveyList_Model surveyList_model;
    private String surveyName,cust_name;
    private TextView txt_cust_name;
    View btn_startNow;
    TextView tv_questionList;

    @Override
    public void setQuestionFragement() {

    }

    /**
     * Request code that onActivityResult checks to treat a result as a chosen profile image.
     */
    public static int RESULT_LOAD_IMAGE = 3;
    public DrawerLayout drawer_layout;
    private RoundedImageView profile_imageview;
    private LinearLayout linear_contactNO;
    private ImageButton addImage;
    public HashMap<String, String> hashMap;
    public String account_id ,cust_sup_type,select_cust_sup_id;
    List<CustomerModel.Customer_Contact_DetailsModel> customer_contact_details;
    @Override
    public void showloading() {
        // Hides the main scroll content behind the progress bar. dismissloading reverses both
        // views.
        findViewById(R.id.scrollview).setVisibility(View.GONE);
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
    }

    @Override
    public void showloading_addUser() {
        // Shows the drawer's progress bar in place of its header while an add-contact request
        // runs. dismissloading_addUser restores both.
        findViewById(R.id.AddCustomerprogressBar).setVisibility(View.VISIBLE);
        findViewById(R.id.rl_header_search).setVisibility(View.GONE);
        findViewById(R.id.rl_header_search).setVisibility(View.GONE);

    }

    @Override
    public void dismissloading() {
        findViewById(R.id.scrollview).setVisibility(View.VISIBLE);
        findViewById(R.id.progressBar).setVisibility(View.GONE);

    }


    @Override
    public void dismissloading_addUser() {
        findViewById(R.id.AddCustomerprogressBar).setVisibility(View.GONE);
        findViewById(R.id.rl_header_search).setVisibility(View.VISIBLE);
    }

    @Override
    public  void setQuestionList(String count)
    {

        tv_questionList.setText(count);
    }

    @Override
    public void ServerError(NetworkResponse error, String functionName) {
        // Restores the main content first, so a failed request does not leave the spinner covering
        // the screen.
        dismissloading();
        Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
    }

    public void HeaderSet(){

        ImageButton backButton = findViewById(R.id.btn_back);
        TextView title = findViewById(R.id.txt_title);
        txt_cust_name = findViewById(R.id.txt_cust_name);
        TextView tv_left_title = findViewById(R.id.txt_left_title);
        title.setText("Survey");
        // The header's name field shows the survey name, not cust_name.
        txt_cust_name.setText(surveyName);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the drawer before leaving. onBackPressed in this class always finishes
                // the activity.
                drawer_layout.closeDrawer(Gravity.END);
                onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survet_details);

        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        tv_questionList = findViewById(R.id.tv_questionList);
        btn_startNow = findViewById(R.id.rel_submit);
        tv_title = findViewById(R.id.tv_title);
        tv_questionCount=findViewById(R.id.tv_questionCount);
        drawer_layout = findViewById(R.id.drawer_layout);
        linear_contactNO = findViewById(R.id.linear_contactNO);
        mrecyview = (RecyclerView) findViewById(R.id.recyview);
        mrecyview.setNestedScrollingEnabled(true);
        mrecyview.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false));
        Utils.setupUI(drawer_layout,this);
        profile_imageview = findViewById(R.id.profile_imageview);
        addImage = findViewById(R.id.addImage);
        // Must run before the presenter is built because it sets account_id. When the map extra is
        // missing it calls finish(), but onCreate still runs to the end.
        getInentValues();
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        // The organisation id is stored as an int, so a missing value becomes the string "-1".
        org_id = String.valueOf(mPRefs.getInt("ORGANISATION_ID", -1));
        mpresenter = new SurveyDetailsPresenter(this,new Survey_IMP(this, mPRefs, account_id),mPRefs,account_id);
        // The question request is issued before the header and drawer listeners are wired.
        mpresenter.getQuestionFromServer();
        HeaderSet();
        setAddCustomerUI();
        // Three separate views all open the add-contact drawer from the end side.
        findViewById(R.id.linearView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              drawer_layout.openDrawer(Gravity.END);
            }
        });
        findViewById(R.id.add_cardView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer_layout.openDrawer(Gravity.END);
            }
        });
        findViewById(R.id.img_button_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer_layout.openDrawer(Gravity.END);
            }
        });
    }

    private void setAddCustomerUI() {

        findViewById(R.id.btn_backkkk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer_layout.closeDrawer(Gravity.END);
            }
        });
        findViewById(R.id.profile_imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mpresenter.addProfileImages();
            }
        });
        findViewById(R.id.addImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mpresenter.addProfileImages();
            }
        });
        // The contact-number section starts hidden. The switch has already flipped its checked
        // state when the click listener runs, so isChecked reflects the new position.
        linear_contactNO.setVisibility(View.GONE);
        SwitchCompat switcher = findViewById(R.id.txt_switch);
        switcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(switcher.isChecked()){
                    linear_contactNO.setVisibility(View.VISIBLE);
                }else{
                    linear_contactNO.setVisibility(View.GONE);
                }
            }
        });
        ((Button) findViewById(R.id.btn_AddCustomer)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mpresenter.onClickAddCustomer();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Always finishes, unlike QuestionAnswerViewActivity, which first steps back through its
     * questions.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void getInentValues() {
        // The survey model is optional. Without it surveyName stays null and HeaderSet shows empty
        // text.
        if(getIntent().getSerializableExtra("model")!=null)
        {
            surveyList_model = (SurveyList_Model) getIntent().getSerializableExtra("model");
            surveyName = surveyList_model.getSurvey_name();
        }
        if(getIntent().getSerializableExtra("map")!=null)
        {
            hashMap = (HashMap<String, String>)getIntent().getSerializableExtra("map");
            cust_name = hashMap.get("user_name");
            cust_sup_type = hashMap.get("user_type");
            account_id = hashMap.get("account_id");
            // Here select_cust_sup_id comes from "user_id", whereas QuestionAnswerViewActivity
            // reads "selected_sup_type_id" from the same map.
            select_cust_sup_id = hashMap.get("user_id");
            System.out.println("Select UserId Details "+select_cust_sup_id);
        }else{
            Toast.makeText(this, "Something went wrong please try again", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void setUserListAdapter(List<CustomerModel.Customer_Contact_DetailsModel> customer_contact_details)
    {
        // A new adapter replaces the previous one each time a contact list is delivered.
        adapter = new UserListViewAdapter(this, customer_contact_details,this);
        mrecyview.setAdapter(adapter);
    }
    @Override
    public  void setQuestionFragement(Fragment Oldfragement)
    {
        // Uses add, so each call places one more fragment in linearLayout rather than swapping out
        // the current one.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.linearLayout,Oldfragement);
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {

        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            // Resolves the content URI to a file path through the MediaStore DATA column. If there
            // is no cursor, no row, no such column or a null value, the method returns without
            // touching the preview.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            if (cursor == null) {
                return;
            }
            if (!cursor.moveToFirst()) {
                cursor.close();
                return;
            }

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            cursor.close();
            if (picturePath == null) {
                return;
            }
            System.out.println(" picture path!!!!!!!!!!!!! "+picturePath);
            File imageFile = new File(picturePath);
            imagePath = picturePath;
            // The preview is decoded from the full-size file. Compression starts only when the
            // path names an existing file.
            profile_imageview.setImageBitmap(BitmapFactory.decodeFile(picturePath));
            if (imageFile.exists()) {
                new ImageCompression().execute(imagePath);
            }
        }
    }
    /**
     * Last chosen image path, set just before the compression task is started.
     */
    String imagePath = null;
    /**
     * Runs Utils.compressImage on a background thread with this activity as context. The path it
     * returns is passed to onPostExecute.
     */
    public class ImageCompression extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            // Returns null when called with no argument or a null path, so the compressor never
            // receives null.
            if (strings.length == 0 || strings[0] == null)
                return null;
            return Utils.compressImage(strings[0], SurveyDetailsActivity.this);
        }
        protected void onPostExecute(String imgPath) {

        }
    }

}
