// Stand-in for Fast Android Networking's Priority (com.amitshekhar.android:android-networking), which
// no reachable registry serves. Kept on each request; OkHttp, which runs the requests, has no priorities.
package com.androidnetworking.common;

/**
 * Only MEDIUM and HIGH exist in this stub; the library's Priority also has LOW and IMMEDIATE.
 */
public enum Priority { MEDIUM, HIGH }
