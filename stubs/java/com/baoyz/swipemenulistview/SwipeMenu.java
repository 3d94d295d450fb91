// Stand-in for SwipeMenuListView's SwipeMenu (com.baoyz.swipemenulistview:library), which no
// reachable registry serves. The actions of one row, in the order they were added.
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    private final List<SwipeMenuItem> items = new ArrayList<>();

    /**
     * The library's SwipeMenu constructor is public and takes a Context.
     */
    SwipeMenu() {
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
