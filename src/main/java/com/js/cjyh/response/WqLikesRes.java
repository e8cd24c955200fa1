/*
 * Serializable wrapper of a CaredPerson list that starts empty rather than null.
 */
package com.js.cjyh.response;

import com.js.cjyh.model.wq.CaredPerson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WqLikesRes implements Serializable {
    public List<CaredPerson> likesList = new ArrayList<>();
}
