/*
 * Binds each Notification_Model to a row and handles taps, working with NotificationActivity's
 * local database (db) and preferences (mPRefs). The row's checkbox writes straight into
 * model.isSelect, so the activity's delete reads the selection from the same list the adapter
 * shows. A tap on an unseen row stores it as seen, redraws it in normal weight and recounts the
 * unseen total for tv_total. Only then does it try to open a form from the notification's
 * entity_id.
 */
package com.fenratec.salestrendz.notification;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.model.Notification_Model;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The rows of the notification inbox: message and date, unseen ones in bold, a box that selects the
 * row for the delete icon. A tap marks the row seen in the local database (the header count follows)
 * and, for a notification about a filled form (entity_id holds custom_form_id and
 * custom_form_submit_id), opens that form.
 */
public class PlayersDataAdapter extends RecyclerView.Adapter<PlayersDataAdapter.PlayerViewHolder> {

    /**
     * Public, so the activity can change the list the adapter shows; getItemCount treats null as
     * an empty list.
     */
    public List<Notification_Model> players;
    private final TextView tv_total;
    private final NotificationActivity activity;

    public PlayersDataAdapter(List<Notification_Model> players, TextView tv_total, NotificationActivity activity) {
        this.players = players;
        this.tv_total = tv_total;
        this.activity = activity;
    }

    @Override
    public PlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notification_player, parent, false);
        return new PlayerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PlayerViewHolder holder, int position) {
        final Notification_Model model = players.get(position);
        holder.tv_message.setText(model.notification_logs != null ? model.notification_logs.body : "");
        holder.tv_message.setTypeface(null, model.is_seen ? Typeface.NORMAL : Typeface.BOLD);
        holder.tv_date.setText(model.date);
        // Clears the previous listener first. A recycled holder still carries the listener of the
        // row it showed before, and setChecked would otherwise write this row's state into that
        // old model.
        holder.cb_select.setOnCheckedChangeListener(null);
        holder.cb_select.setChecked(model.isSelect);
        holder.cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                model.isSelect = isChecked;
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, because the position bound earlier may have shifted.
                // NO_POSITION means the row is leaving the list, so only the redraw is skipped.
                int pos = holder.getAdapterPosition();
                // Only the first tap writes to the database; later taps only try to open the form.
                if (!model.is_seen) {
                    activity.db.setUpdateSeenNotification(String.valueOf(model.user_id), model.notification_log_id,
                            model.notification_logs != null ? model.notification_logs.device_os : "");
                    model.is_seen = true;
                    if (pos != RecyclerView.NO_POSITION) {
                        notifyItemChanged(pos);
                    }
                    // Recounts from the database rather than decrementing, so the header matches
                    // what is stored.
                    showUnseenCount();
                }
                openForm(model);
            }
        });
    }

    private void showUnseenCount() {
        // Counts for the USER_ID kept in preferences. For example, 3 unseen gives "3 new
        // notification ", while 0 hides the header.
        int unseen = activity.db.getNoOfNotification(activity.mPRefs.getString("USER_ID", ""));
        if (unseen > 0) {
            tv_total.setVisibility(View.VISIBLE);
            tv_total.setText(unseen + " new notification ");
        } else {
            tv_total.setVisibility(View.GONE);
        }
    }

    private void openForm(Notification_Model model) {
        if (model.notification_logs == null || model.notification_logs.entity_id == null) {
            return;
        }
        try {
            // For example, entity_id {"custom_form_id":"5","custom_form_submit_id":"9"} opens form
            // 5, submission 9, through the activity. An object lacking either key does nothing.
            JSONObject entity = new JSONObject(model.notification_logs.entity_id);
            if (entity.has("custom_form_id") && entity.has("custom_form_submit_id")) {
                activity.getCustomerFormData(entity.getString("custom_form_id"), entity.getString("custom_form_submit_id"));
            }
        } catch (JSONException e) {
            // a plain record id: nothing to open
        }
    }

    @Override
    public int getItemCount() {
        return players == null ? 0 : players.size();
    }

    public static class PlayerViewHolder extends RecyclerView.ViewHolder {
        TextView tv_message, tv_date;
        CheckBox cb_select;

        public PlayerViewHolder(View view) {
            super(view);
            tv_message = view.findViewById(R.id.tv_message);
            tv_date = view.findViewById(R.id.tv_date);
            cb_select = view.findViewById(R.id.cb_select);
        }
    }
}
