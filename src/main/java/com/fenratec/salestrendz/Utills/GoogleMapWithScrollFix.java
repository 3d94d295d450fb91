/*
 * Wraps the map's view in a FrameLayout that sees each touch before the map does. onCreateView
 * returns the wrapper in place of the map view. The wrapper's dispatchTouchEvent calls the
 * listener set through setListener, then passes the event on unchanged.
 */
package com.fenratec.salestrendz.Utills;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * A map fragment for maps inside a scrolling page: every touch that starts or moves on the map is
 * reported to the listener first, so the page can stop intercepting the drag.
 */
public class GoogleMapWithScrollFix extends SupportMapFragment {

    public interface OnTouchListener {
        void onTouch();
    }

    private OnTouchListener listener;

    public void setListener(OnTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mapView = super.onCreateView(inflater, container, savedInstanceState);
        TouchableWrapper wrapper = new TouchableWrapper(getActivity());
        wrapper.addView(mapView);
        return wrapper;
    }

    private class TouchableWrapper extends FrameLayout {

        TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            int action = event.getActionMasked();
            // Only down and move are reported; up and cancel are not, so the listener gets no
            // signal when the touch ends. Without a listener, touches pass straight through.
            if (listener != null && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)) {
                listener.onTouch();
            }
            // The event always goes on to the map, so the listener never blocks map gestures.
            return super.dispatchTouchEvent(event);
        }
    }
}
