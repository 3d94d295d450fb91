/*
 * Reuses ManagerActivity's list, changing only the user type listed, the title and the screen a
 * row opens.
 */
package com.fenratec.salestrendz;

/**
 * The company's admins (user type 2), listed as the managers are; a row opens the admin's hub.
 */
public class AdminActivity extends ManagerActivity {

    @Override
    int userTypeId() {
        return 2;
    }

    @Override
    String title() {
        return "Admins";
    }

    @Override
    Class<?> hub() {
        return AdminSubActivity.class;
    }
}
