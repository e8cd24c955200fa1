/*
 * Paged reservation request that adds a status string to PageReq's paging fields.
 */
package com.js.cjyh.request;

public class MineReservationReq extends PageReq {
    /*
     * 预约状态
     */
    public String status;

    /**
     * SURE holds the text CONFIRMED, so send the constant's value, not its name.
     */
    public interface ReservationStatus {
        String HAVE_SEE = "HAVE_SEE";
        String SURE = "CONFIRMED";
        String CANCELED = "CANCELED";
        String NOT_SEE = "NOT_SEE";
    }
}
