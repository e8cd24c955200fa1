/*
 * Request body for an order: trip fields are public, while the passenger list is private and set
 * only through setRequestTicketOrderItemDTOList. Each passenger is a nested bean filled through
 * setters, since it has no getters or constructor.
 */
package com.js.cjyh.request;

import java.io.Serializable;
import java.util.List;

public class BusOrderReq implements Serializable {
    public String arrival;
    public String cityId;
    public String departureDate;
    public String departureTime;
    /**
     * Defaults to 0 when never assigned.
     */
    public int kilometer;
    public String mobile;
    public String name;
    public String shiftNumber;
    public String stationId;

    /**
     * Null until the setter runs; the list is stored as given, not copied, so later changes to it
     * show in the request.
     */
    private List<RequestTicketOrderItemDTOListBean> requestTicketOrderItemDTOList;

    public void setRequestTicketOrderItemDTOList(List<RequestTicketOrderItemDTOListBean> requestTicketOrderItemDTOList) {
        this.requestTicketOrderItemDTOList = requestTicketOrderItemDTOList;
    }

    public static class RequestTicketOrderItemDTOListBean implements Serializable {
        private String idNo;
        private String mobile;
        private String name;
        private boolean student;

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStudent(boolean student) {
            this.student = student;
        }
    }
}
