/*
 * Empty ViewModel with no state or behaviour of its own.
 */
package com.fenratec.salestrendz.userdashboard;

import androidx.lifecycle.ViewModel;

public class UserDetailsModelView extends ViewModel {
}
