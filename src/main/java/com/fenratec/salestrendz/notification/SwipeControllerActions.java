package com.fenratec.salestrendz.notification;

/**
 * What a tap on the button that SwipeController reveals under a swiped row does; position is the
 * row's adapter position.
 */
public abstract class SwipeControllerActions {

    /**
     * Subclasses override this; with the empty default, a tap on the button does nothing.
     */
    public void onRightClicked(int position) {
    }
}
