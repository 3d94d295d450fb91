// Stand-in for the ChipCloud library's ChipListener (com.adroitandroid:chipcloud), which no
// reachable registry serves. Told the index (label position) of each chip that is tapped on or off.
package com.adroitandroid.chipcloud;

public interface ChipListener {
    void chipSelected(int index);

    void chipDeselected(int index);
}
