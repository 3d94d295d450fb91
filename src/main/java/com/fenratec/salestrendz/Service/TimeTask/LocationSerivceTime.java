/*
 * Scheduled on a timer, each run of this task returns without doing anything.
 */
package com.fenratec.salestrendz.Service.TimeTask;

import java.util.TimerTask;

public class LocationSerivceTime extends TimerTask {
    @Override
    public void run() {
    }
}
