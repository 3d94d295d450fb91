/*
 * Holds up to four title strings for a spinner entry; the constructor fills the first two.
 */
package com.fenratec.salestrendz.model;

public class SpinnerModel {

    private String title1;
    private String title2;
    private String title3;
    private String title4;

    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance needs two
     * titles, and title3 and title4 stay null until their setters run.
     */
    public SpinnerModel(String title1, String title2) {
        this.title1 = title1;
        this.title2 = title2;
    }

    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public void setTitle3(String title3) {
        this.title3 = title3;
    }

    public void setTitle4(String title4) {
        this.title4 = title4;
    }
}
