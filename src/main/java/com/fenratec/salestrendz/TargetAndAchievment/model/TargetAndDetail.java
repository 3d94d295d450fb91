/*
 * Gson-filled model of the target list response: a response holding a list of targets, each with a
 * code, name, criteria and a list of per-entity details. The fields have no setters, so only
 * reflective deserialization fills them. Their names must match the JSON keys exactly, since no
 * other mapping is declared.
 */
package com.fenratec.salestrendz.TargetAndAchievment.model;

import java.util.List;

/**
 * Targets of one user with their achievement details, as the target list with details answers them.
 */
public class TargetAndDetail {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        /**
         * The capitalized name is the JSON key; renaming the field would leave the list null after
         * parsing.
         */
        private List<TargetListWithDetailsBean> Target_list_with_details;

        public List<TargetListWithDetailsBean> getTarget_list_with_details() {
            return Target_list_with_details;
        }

        public static class TargetListWithDetailsBean {

            private String target_code;
            private String target_name;
            /**
             * A plain int, so a missing key reads as 0.
             */
            private int target_criteria;
            private List<DetailsBean> details;

            public String getTarget_code() {
                return target_code;
            }

            public String getTarget_name() {
                return target_name;
            }

            public int getTarget_criteria() {
                return target_criteria;
            }

            public List<DetailsBean> getDetails() {
                return details;
            }

            /**
             * Start and end of an assignment period, both kept as unparsed strings.
             */
            public static class DatesBean {

                private String assigned_date;
                private String assigned_end_date;

                public String getAssigned_date() {
                    return assigned_date;
                }

                public String getAssigned_end_date() {
                    return assigned_end_date;
                }
            }

            public static class DetailsBean {

                private String target_entity;
                /**
                 * Boxed Doubles: a missing or JSON-null value stays null, so callers must check
                 * before unboxing or doing arithmetic.
                 */
                private Double assigned_value;
                private Double achieved_value;
                private Double pending_val;
                /**
                 * Primitive, so a missing percentage reads as 0.0 and a missing days_left as 0,
                 * unlike the boxed values above.
                 */
                private double percentage;
                private int days_left;
                private String from_enables_date;
                private String to_enables_date;
                private String profileImage;

                public String getTarget_entity() {
                    return target_entity;
                }

                public Double getAssigned_value() {
                    return assigned_value;
                }

                public Double getAchieved_value() {
                    return achieved_value;
                }

                public Double getPending_val() {
                    return pending_val;
                }

                public double getPercentage() {
                    return percentage;
                }

                public int getDays_left() {
                    return days_left;
                }

                public String getFrom_enables_date() {
                    return from_enables_date;
                }

                public String getTo_enables_date() {
                    return to_enables_date;
                }

                public String getProfileImage() {
                    return profileImage;
                }
            }
        }
    }
}
