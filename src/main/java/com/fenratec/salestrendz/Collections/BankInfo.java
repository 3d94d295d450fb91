/*
 * Holds the bank list reply: ids and names have getters only, while the checked flag is the one
 * writable value and starts false. getBank_Details returns the held list itself, so a flag set on
 * one of its beans is seen by every holder of that list.
 */
package com.fenratec.salestrendz.Collections;

import java.util.List;

/**
 * The company's banks (app/getBankInfo); checked marks the bank picked on the screen.
 */
public class BankInfo {

    private List<BankDetailsBean> Bank_Details;

    public List<BankDetailsBean> getBank_Details() {
        return Bank_Details;
    }

    public static class BankDetailsBean {
        private int bank_id;
        private String bank_name;
        private boolean isChecked;

        public int getBank_id() {
            return bank_id;
        }

        public String getBank_name() {
            return bank_name;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }
}
