/*
 * Read-only invitation entry with name, phone and creation time as strings and inviteChannel as an
 * int that defaults to 0.
 */
package com.js.cjyh.response;

import java.io.Serializable;

public class InviteRecord implements Serializable {
    private String name;
    private String phone;
    private String createTime;
    private int inviteChannel;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getInviteChannel() {
        return inviteChannel;
    }
}
