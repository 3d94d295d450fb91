package com.fenratec.salestrendz.Container;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the collection entry screen (Collections/CollectionInfoActivity). It adds nothing to
 * AppCompatActivity that the screen uses.
 */
public class BaseActivity extends AppCompatActivity {
}
