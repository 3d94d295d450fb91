/*
 * Inflates the shared shop tab layout and fills no rows, so the list always stays empty.
 */
package com.fenratec.salestrendz.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenratec.salestrendz.R;

/**
 * The shop screen's CHAT tab: the app keeps no chat messages, so the tab shows its empty state.
 */
public class ShopChatFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shop_tab, container, false);
    }
}
