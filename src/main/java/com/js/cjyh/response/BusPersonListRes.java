/*
 * Wraps a list of passengers; each PassengerListBean has a getter and a setter for all six fields,
 * so the same bean can be filled from a result or built and edited by hand.
 */
package com.js.cjyh.response;

import java.io.Serializable;
import java.util.List;

public class BusPersonListRes implements Serializable {
    /**
     * Null when never assigned; the getter returns the stored list itself, so changes to it act on
     * this result.
     */
    private List<PassengerListBean> passengerList;

    public List<PassengerListBean> getPassengerList() {
        return passengerList;
    }

    public static class PassengerListBean implements Serializable {
        private String id;
        private String name;
        private String idCard;
        private String phone;
        /**
         * checked and student are plain booleans that start false and change only through their
         * setters.
         */
        private boolean checked;
        private boolean student;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isStudent() {
            return student;
        }

        public void setStudent(boolean student) {
            this.student = student;
        }
    }
}
