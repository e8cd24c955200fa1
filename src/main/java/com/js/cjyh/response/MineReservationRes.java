/*
 * List of reservation entries, empty at start; each holds id, status, dutyDate, name, dutyTn,
 * hospitalName and roomName, all strings.
 */
package com.js.cjyh.response;

import java.util.ArrayList;
import java.util.List;

public class MineReservationRes {
    public List<ReservationlistBean> reservationlist = new ArrayList<>();

    public static class ReservationlistBean {
        public String id;
        public String status;
        public String dutyDate;
        public String name;
        public String dutyTn;
        public String hospitalName;
        public String roomName;

    }
}
