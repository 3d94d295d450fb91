/*
 * An empty ViewModel subclass that declares no fields or behaviour.
 */
package com.fenratec.salestrendz.lead.viewmodel;

import androidx.lifecycle.ViewModel;

public class ActvityViewModel extends ViewModel {
}
