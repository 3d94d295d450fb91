/*
 * Wraps a name and an int image in SubModel, which is the only content; the outer class itself has
 * no members.
 */
package com.fenratec.salestrendz.model;

public class MoreModel {

    public static class SubModel {

        private String name;
        private int image;

        /**
         * Leaves name null and image 0 until the setters run.
         */
        public SubModel() {
        }

        public SubModel(String name, int image) {
            this.name = name;
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getImage() {
            return image;
        }

        public void setImage(int image) {
            this.image = image;
        }
    }
}
