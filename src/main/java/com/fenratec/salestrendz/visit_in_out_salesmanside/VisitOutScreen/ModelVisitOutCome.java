/*
 * Holds the outcome label and the list of outcome values a user picks from when closing a visit.
 * The two parts load independently, so either may be null while the other is set. Every field is
 * text with a getter and a setter, ids included, and the classes keep no checks or copies.
 */
package com.fenratec.salestrendz.visit_in_out_salesmanside.VisitOutScreen;

import java.io.Serializable;
import java.util.List;

/**
 * The visit outcome label and its values offered at visit-out (setting/label/visitout "vo" and
 * "values", cached in Table_visit_out_come).
 */
public class ModelVisitOutCome implements Serializable {

    private LabelModel label;
    /**
     * VisitoutActivity fills its spinner in this list's order and maps the selected position back
     * by index, so the order must not change while that screen is open.
     */
    private List<ValuesModel> values;

    public LabelModel getLabel() {
        return label;
    }

    public void setLabel(LabelModel label) {
        this.label = label;
    }

    public List<ValuesModel> getValues() {
        return values;
    }

    public void setValues(List<ValuesModel> values) {
        this.values = values;
    }

    public static class LabelModel implements Serializable {
        private String visit_outcome_id;
        private String title;

        public String getVisit_outcome_id() {
            return visit_outcome_id;
        }

        public void setVisit_outcome_id(String visit_outcome_id) {
            this.visit_outcome_id = visit_outcome_id;
        }

        /**
         * Shown above the outcome spinner and on the settings screen only when non-null.
         */
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class ValuesModel implements Serializable {
        /**
         * The value VisitoutActivity sends as visit_outcome, and stores offline, for the chosen
         * outcome.
         */
        private String visitoutcome_values_id;
        private String comp_id;
        private String image;
        private String status;
        private String title;

        public String getVisitoutcome_values_id() {
            return visitoutcome_values_id;
        }

        public void setVisitoutcome_values_id(String visitoutcome_values_id) {
            this.visitoutcome_values_id = visitoutcome_values_id;
        }

        public String getComp_id() {
            return comp_id;
        }

        public void setComp_id(String comp_id) {
            this.comp_id = comp_id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
