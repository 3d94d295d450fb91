package com.fenratec.salestrendz;

/**
 * Edit of the user shown in the manager hub: the user edit screen.
 */
public class SalesManInfoEditActivity extends EditUserActivity {
}
