// Stand-in for the ChipCloud library (com.adroitandroid:chipcloud), which no reachable registry
// serves. A FlowLayout of Chips, one per label in label order, selectable by tapping.
package com.adroitandroid.chipcloud;

import android.content.Context;
import android.util.AttributeSet;

public class ChipCloud extends FlowLayout {

    /**
     * SINGLE: at most one chip selected. MULTI and NONE: every chip toggles on its own.
     */
    public enum Mode { SINGLE, MULTI, NONE }

    private Mode mode = Mode.SINGLE;
    private ChipListener chipListener;

    public ChipCloud(Context context) {
        super(context);
    }

    public ChipCloud(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Clears every selection without telling the listener, then applies the mode.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
        for (int i = 0; i < getChildCount(); i++) {
            ((Chip) getChildAt(i)).setChipSelected(false, false);
        }
    }

    /**
     * Marks the chip at index selected without telling the listener.
     */
    public void setSelectedChip(int index) {
        if (mode == Mode.SINGLE) {
            for (int i = 0; i < getChildCount(); i++) {
                if (i != index) ((Chip) getChildAt(i)).setChipSelected(false, false);
            }
        }
        ((Chip) getChildAt(index)).setChipSelected(true, false);
    }

    private void onChipClick(Chip chip) {
        int index = indexOfChild(chip);
        if (chip.isChipSelected()) {
            chip.setChipSelected(false, true);
            if (chipListener != null) chipListener.chipDeselected(index);
            return;
        }
        if (mode == Mode.SINGLE) {
            for (int i = 0; i < getChildCount(); i++) {
                Chip other = (Chip) getChildAt(i);
                if (other.isChipSelected()) {
                    other.setChipSelected(false, true);
                    if (chipListener != null) chipListener.chipDeselected(i);
                }
            }
        }
        chip.setChipSelected(true, true);
        if (chipListener != null) chipListener.chipSelected(index);
    }

    public static class Configure {
        private ChipCloud chipCloud;
        private int selectedColor, selectedFontColor, deselectedColor, deselectedFontColor;
        private int selectTransitionMS, deselectTransitionMS;
        private String[] labels;
        private Mode mode = Mode.SINGLE;
        private boolean allCaps;
        private FlowLayout.Gravity gravity = FlowLayout.Gravity.LEFT;
        private int textSize, verticalSpacing, minHorizontalSpacing;
        private ChipListener chipListener;

        public Configure chipCloud(ChipCloud chipCloud) {
            this.chipCloud = chipCloud;
            return this;
        }

        public Configure selectedColor(int color) {
            this.selectedColor = color;
            return this;
        }

        public Configure selectedFontColor(int color) {
            this.selectedFontColor = color;
            return this;
        }

        public Configure deselectedColor(int color) {
            this.deselectedColor = color;
            return this;
        }

        public Configure deselectedFontColor(int color) {
            this.deselectedFontColor = color;
            return this;
        }

        public Configure selectTransitionMS(int ms) {
            this.selectTransitionMS = ms;
            return this;
        }

        public Configure deselectTransitionMS(int ms) {
            this.deselectTransitionMS = ms;
            return this;
        }

        public Configure labels(String[] labels) {
            this.labels = labels;
            return this;
        }

        public Configure mode(Mode mode) {
            this.mode = mode;
            return this;
        }

        public Configure allCaps(boolean allCaps) {
            this.allCaps = allCaps;
            return this;
        }

        public Configure gravity(FlowLayout.Gravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Configure textSize(int px) {
            this.textSize = px;
            return this;
        }

        public Configure verticalSpacing(int px) {
            this.verticalSpacing = px;
            return this;
        }

        public Configure minHorizontalSpacing(int px) {
            this.minHorizontalSpacing = px;
            return this;
        }

        public Configure chipListener(ChipListener chipListener) {
            this.chipListener = chipListener;
            return this;
        }

        /**
         * Replaces the cloud's chips with one chip per label, in label order.
         */
        public void build() {
            if (chipCloud == null) return;
            final ChipCloud cloud = chipCloud;
            cloud.removeAllViews();
            cloud.mode = mode;
            cloud.chipListener = chipListener;
            cloud.setFlowGravity(gravity);
            cloud.setSpacing(minHorizontalSpacing, verticalSpacing);
            if (labels == null) return;
            for (String label : labels) {
                final Chip chip = new Chip(cloud.getContext());
                chip.configure(selectedColor, selectedFontColor, deselectedColor, deselectedFontColor,
                        selectTransitionMS, deselectTransitionMS, allCaps, textSize);
                chip.setText(label);
                chip.setOnClickListener(v -> cloud.onChipClick(chip));
                cloud.addView(chip);
            }
        }
    }
}
