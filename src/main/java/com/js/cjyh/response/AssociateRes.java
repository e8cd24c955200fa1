package com.js.cjyh.response;

import java.io.Serializable;
import java.util.List;

/**
 * Suggested search terms for the typed keyword.
 */
public class AssociateRes implements Serializable {
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
