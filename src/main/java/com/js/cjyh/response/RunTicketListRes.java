/*
 * Wraps a list of run entries, each a bean with station, line, date, seat and money fields behind
 * plain getters and setters. Both the wrapper and the entries implement Serializable. No field is
 * derived from another and no setter checks its input.
 */
package com.js.cjyh.response;

import java.io.Serializable;
import java.util.List;

public class RunTicketListRes implements Serializable {


    /**
     * Null until set; callers must handle both null and an empty list.
     */
    private List<ResponseRunInfoDTOListBean> responseRunInfoDTOList;

    public List<ResponseRunInfoDTOListBean> getResponseRunInfoDTOList() {
        return responseRunInfoDTOList;
    }

    public void setResponseRunInfoDTOList(List<ResponseRunInfoDTOListBean> responseRunInfoDTOList) {
        this.responseRunInfoDTOList = responseRunInfoDTOList;
    }

    public static class ResponseRunInfoDTOListBean implements Serializable {

        private String busType;
        /**
         * chargeFee and price are floats, which hold about seven significant digits and cannot
         * store most decimal fractions exactly; 0.1f, for example, is stored as roughly
         * 0.100000001, so round or format before showing or comparing amounts.
         */
        private float chargeFee;
        private String cityId;
        private String endPortName;
        private String id;
        /**
         * kilometer and leftSeatNum are ints that read 0 when unset, so a missing value and zero
         * look the same.
         */
        private int kilometer;
        private int leftSeatNum;
        private String lineName;
        private String portName;
        private float price;
        /**
         * sendDate and sendTime are separate strings; nothing here joins or parses them, so
         * ordering by them depends on their text format.
         */
        private String sendDate;
        private String sendTime;
        private String shiftNum;
        private String stationId;
        private String stationName;

        public String getBusType() {
            return busType;
        }

        public void setBusType(String busType) {
            this.busType = busType;
        }

        /**
         * Returns the stored float as is; no rounding to cents is done here.
         */
        public float getChargeFee() {
            return chargeFee;
        }

        public void setChargeFee(float chargeFee) {
            this.chargeFee = chargeFee;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getEndPortName() {
            return endPortName;
        }

        public void setEndPortName(String endPortName) {
            this.endPortName = endPortName;
        }

        /**
         * id is a plain string; nothing here checks that it is unique across the list.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getKilometer() {
            return kilometer;
        }

        public void setKilometer(int kilometer) {
            this.kilometer = kilometer;
        }

        public int getLeftSeatNum() {
            return leftSeatNum;
        }

        public void setLeftSeatNum(int leftSeatNum) {
            this.leftSeatNum = leftSeatNum;
        }

        public String getLineName() {
            return lineName;
        }

        public void setLineName(String lineName) {
            this.lineName = lineName;
        }

        public String getPortName() {
            return portName;
        }

        public void setPortName(String portName) {
            this.portName = portName;
        }

        public float getPrice() {
            return price;
        }

        /**
         * price is stored as given; zero or negative values are not rejected.
         */
        public void setPrice(float price) {
            this.price = price;
        }

        public String getSendDate() {
            return sendDate;
        }

        public void setSendDate(String sendDate) {
            this.sendDate = sendDate;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public String getShiftNum() {
            return shiftNum;
        }

        public void setShiftNum(String shiftNum) {
            this.shiftNum = shiftNum;
        }

        public String getStationId() {
            return stationId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public String getStationName() {
            return stationName;
        }

        /**
         * Setters store null or any text unchanged.
         */
        public void setStationName(String stationName) {
            this.stationName = stationName;
        }
    }
}
