/*
 * Holds one account note, with its author names, ids, status, attachment and timestamps as public
 * fields, plus a DiffUtil callback for comparing notes in list diffs.
 */
package com.fenratec.salestrendz.lead.model;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.DiffUtil;

public class AccountNotesModel extends BaseObservable {

    public int note_id;
    public int account_id;
    public int user_id;
    public String note_title;
    public String note_description;
    public int note_add_by_id;
    public String note_status;
    public String created_at;
    public String updated_at;
    public String note_attachment;
    public String user_account_name;

    public String note_add_by;
    public int user_account_id;
    public String user_name;



    /**
     * Any two notes count as the same item with changed contents, so on a new list every position
     * is kept and rebound.
     */
    public static DiffUtil.ItemCallback<AccountNotesModel> DIFF_CALLBACK = new DiffUtil.ItemCallback<AccountNotesModel>() {
        @Override
        public boolean areItemsTheSame(AccountNotesModel oldConcert, AccountNotesModel newConcert) {
            return true;
        }

        @Override
        public boolean areContentsTheSame(AccountNotesModel oldConcert, AccountNotesModel newConcert) {
            return false;
        }
    };
}
