/*
 * Turns a left swipe on a RecyclerView row into revealing a delete button instead of dismissing
 * the row. onChildDraw records the row being dragged and installs a touch listener on the list. On
 * release past BUTTON_WIDTH pixels, that listener marks the button shown, makes rows unclickable
 * and switches to a second listener. convertToAbsoluteDirection then reports no direction, so
 * ItemTouchHelper never completes the swipe. The owner must call onDraw from an item decoration,
 * since only onDraw paints the button and records its bounds for the hit test.
 */
package com.fenratec.salestrendz.notification;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swiping a row to the left past the button width holds it open over a red "Delete" button drawn
 * at its right end (onDraw, from the list's item decoration); a tap on that button calls
 * SwipeControllerActions.onRightClicked with the row's position. A tap anywhere else closes it.
 */
public class SwipeController extends ItemTouchHelper.Callback {

    /**
     * In pixels, this is the release threshold, the drawn button's width and the smallest offset
     * of an open row.
     */
    private static final float BUTTON_WIDTH = 300;

    private final SwipeControllerActions buttonsActions;
    /**
     * Set by the touch listener on release and consumed once by convertToAbsoluteDirection.
     */
    private boolean swipeBack = false;
    /**
     * True from a release past the threshold until the next tap. While it is true, rows are not
     * clickable and the row is drawn held open.
     */
    private boolean buttonShown = false;
    /**
     * Bounds last painted by onDraw. It stays null until the first draw, so a tap before then
     * never counts as on the button.
     */
    private RectF buttonInstance = null;
    private RecyclerView.ViewHolder currentItemViewHolder = null;

    public SwipeController(SwipeControllerActions buttonsActions) {
        this.buttonsActions = buttonsActions;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only left swipes are allowed, and the drag flags are 0.
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /**
     * The row is never swiped away: on release it springs back, or stays open on the button.
     */
    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        if (swipeBack) {
            swipeBack = false;
            // swipeBack is cleared here so that only the release that set it is turned into "no
            // direction".
            return 0;
        }
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            if (buttonShown) {
                // Clamps the offset so the row stays at least BUTTON_WIDTH open while the button
                // shows. For example, dX -120 is drawn as -300, while -450 stays -450.
                dX = Math.min(dX, -BUTTON_WIDTH);
            } else {
                // Reinstalled on every frame with the latest dX, so a release compares the offset
                // of the last drawn frame. Released at -350 the row opens; at -200 it springs
                // back.
                setTouchListener(recyclerView, viewHolder, dX);
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        currentItemViewHolder = viewHolder;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setTouchListener(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final float dX) {
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                swipeBack = event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP;
                if (swipeBack && dX < -BUTTON_WIDTH) {
                    buttonShown = true;
                    setItemsClickable(recyclerView, false);
                    setTouchListenerWhileOpen(recyclerView, viewHolder);
                }
                return false;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setTouchListenerWhileOpen(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // Tests the tap against the bounds from the last onDraw, in the list's
                // coordinates.
                boolean onButton = buttonInstance != null && buttonInstance.contains(event.getX(), event.getY());
                int position = viewHolder.getAdapterPosition();
                // Any tap closes the open row. The listener is removed, rows become clickable
                // again and all state resets before onRightClicked runs.
                recyclerView.setOnTouchListener(null);
                setItemsClickable(recyclerView, true);
                buttonShown = false;
                swipeBack = false;
                currentItemViewHolder = null;
                buttonInstance = null;
                if (recyclerView.getAdapter() != null && position != RecyclerView.NO_POSITION) {
                    // Redraws the row so it returns to its resting place.
                    recyclerView.getAdapter().notifyItemChanged(position);
                }
                if (onButton && position != RecyclerView.NO_POSITION) {
                    buttonsActions.onRightClicked(position);
                }
                return true;
            }
        });
    }

    private void setItemsClickable(RecyclerView recyclerView, boolean isClickable) {
        for (int i = 0; i < recyclerView.getChildCount(); ++i) {
            recyclerView.getChildAt(i).setClickable(isClickable);
        }
    }

    /**
     * Draws the button beside the open row.
     */
    public void onDraw(Canvas c) {
        if (!buttonShown || currentItemViewHolder == null) {
            return;
        }
        View itemView = currentItemViewHolder.itemView;
        // Spans the row's rightmost BUTTON_WIDTH pixels at its laid-out position, so the button
        // stays put while the row slides over it.
        RectF button = new RectF(itemView.getRight() - BUTTON_WIDTH, itemView.getTop(), itemView.getRight(), itemView.getBottom());
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(Color.RED);
        c.drawRect(button, p);
        p.setColor(Color.WHITE);
        p.setTextSize(48);
        String text = "Delete";
        float textWidth = p.measureText(text);
        // Centres the text by starting half its measured width left of the middle, and placing the
        // baseline a third of the text size below the middle.
        c.drawText(text, button.centerX() - textWidth / 2, button.centerY() + p.getTextSize() / 3, p);
        buttonInstance = button;
    }
}
