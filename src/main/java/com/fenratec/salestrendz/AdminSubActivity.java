package com.fenratec.salestrendz;

/**
 * Hub of one admin: the tabs of the manager hub.
 */
public class AdminSubActivity extends ManagerSubActivity {
}
