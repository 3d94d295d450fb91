// Stand-in for SwipeMenuListView's SwipeMenuCreator (com.baoyz.swipemenulistview:library), which no
// reachable registry serves. Fills the menu of each row.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
