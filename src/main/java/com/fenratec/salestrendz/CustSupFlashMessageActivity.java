package com.fenratec.salestrendz;

/**
 * The flash messages as the field users, customers and suppliers see them: the same stored list
 * and detail screen as the admin panel's.
 */
public class CustSupFlashMessageActivity extends AdminPanelFlashMessageListActivity {
}
