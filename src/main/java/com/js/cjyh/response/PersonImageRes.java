/*
 * Holds a message, a havePower flag and a list of PersonImage items that starts empty.
 */
package com.js.cjyh.response;

import com.js.cjyh.model.wq.PersonImage;

import java.util.ArrayList;
import java.util.List;

public class PersonImageRes {
    public String message;
    public boolean havePower;
    public List<PersonImage> photoList = new ArrayList<>();
}
