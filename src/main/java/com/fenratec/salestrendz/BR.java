/*
 * Integer ids for data-binding variables: _all is 0 and the named ones run from 1 to 5.
 */
package com.fenratec.salestrendz;

public class BR {
  public static final int _all = 0;

  public static final int adapterData = 1;

  public static final int dataViewDash = 2;

  public static final int leadData = 3;

  public static final int listdata = 4;

  public static final int viewModel = 5;
}
