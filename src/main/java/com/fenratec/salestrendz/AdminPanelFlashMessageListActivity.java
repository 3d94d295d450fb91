/*
 * onCreate only wires the back button and row clicks. onResume does the work each time the screen
 * shows: it reloads from the database, sorts, shows or hides the empty label, sets a new adapter
 * and resets the badge. FlashMessageAdapter and the click listener both index the same
 * flashMessages field, so a row position always maps to the message drawn in it.
 */
package com.fenratec.salestrendz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.model.FlashMessageModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The company's flash messages as stored from push messages (Table_Flash_Message), newest first;
 * a row opens FlashMessageDetailActivity. Opening the list clears the unread badge
 * (flash_msg_count) and tells the More screens through the add_flash_msg broadcast.
 */
public class AdminPanelFlashMessageListActivity extends AppCompatActivity {

    DatabaseHandler db;
    SharedPreferences mPRefs;
    ListView list_flash_msg;
    TextView txt_no_record;
    /**
     * Replaced with a new list on every onResume; the adapter reads it directly and does not keep
     * a copy.
     */
    List<FlashMessageModel> flashMessages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_panel_flash_message_list);
        db = DatabaseHandler.getInstance(getApplicationContext());
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        list_flash_msg = findViewById(R.id.list_flash_msg);
        txt_no_record = findViewById(R.id.txt_no_record);
        list_flash_msg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AdminPanelFlashMessageListActivity.this, FlashMessageDetailActivity.class);
                // position indexes the sorted list, so the opened message is the one shown in that
                // row.
                intent.putExtra("flash_msg_id", flashMessages.get(position).getFlash_msg_id());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up messages that arrived while another screen was on top.
        flashMessages = db.listFlashMessage();
        // the table has no order of its own; the highest id is the newest message
        Collections.sort(flashMessages, (a, b) -> Integer.compare(b.getFlash_msg_id(), a.getFlash_msg_id()));
        // The empty label shows only when the table holds no message.
        txt_no_record.setVisibility(flashMessages.isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter is set because the list field now points at a new object.
        list_flash_msg.setAdapter(new FlashMessageAdapter());
        // The reset and the broadcast happen only when the count is nonzero, so reopening with
        // nothing unread sends no broadcast.
        if (mPRefs.getInt("flash_msg_count", 0) != 0) {
            mPRefs.edit().putInt("flash_msg_count", 0).apply();
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("add_flash_msg"));
        }
    }

    class FlashMessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return flashMessages.size();
        }

        @Override
        public FlashMessageModel getItem(int position) {
            return flashMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the message id rather than the position.
            return flashMessages.get(position).getFlash_msg_id();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused and only its texts are replaced.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_flash_message, parent, false);
            }
            FlashMessageModel model = getItem(position);
            ((TextView) convertView.findViewById(R.id.txt_message)).setText(model.getFlash_msg());
            ((TextView) convertView.findViewById(R.id.txt_user_name)).setText(model.getFlash_msg_user_fname());
            ((TextView) convertView.findViewById(R.id.txt_date)).setText(Utils.getDate(model.getFlash_msg_add_dt()));
            return convertView;
        }
    }
}
