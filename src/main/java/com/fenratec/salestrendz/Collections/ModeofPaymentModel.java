/*
 * Holds the payment mode reply; ids and names have getters only, and the selection flag starts
 * false for every mode.
 */
package com.fenratec.salestrendz.Collections;

import java.util.List;

/**
 * The company's payment modes (app/getPaymentMode); select marks the mode picked on the screen.
 */
public class ModeofPaymentModel {

    private List<PaymentModeDetailsBean> Payment_Mode_Details;

    public List<PaymentModeDetailsBean> getPayment_Mode_Details() {
        return Payment_Mode_Details;
    }

    public static class PaymentModeDetailsBean {
        private int payment_mode_type_id;
        private String payment_mode_type_name;
        /**
         * Read directly by SelectPaymentModesAdapter.
         */
        public boolean isSelect;

        public int getPayment_mode_type_id() {
            return payment_mode_type_id;
        }

        public String getPayment_mode_type_name() {
            return payment_mode_type_name;
        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * Writes the same public field that SelectPaymentModesAdapter reads directly, so the
         * accessor and the field never disagree.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
