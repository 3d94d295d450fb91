package com.fenratec.salestrendz.Fragment;

/**
 * The More screen's Chat page: the same chat list as the shop screen's CHAT tab.
 */
public class ChatFragment extends ShopChatFragment {
}
