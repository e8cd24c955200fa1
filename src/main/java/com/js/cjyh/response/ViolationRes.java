package com.js.cjyh.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ViolationRes implements Serializable {
    public List<Licence> licenceList = new ArrayList<>();

    /**
     * dataType "LICENCE" is a driving licence, "PLATE" a number plate.
     */
    public static class Licence implements Serializable {
        public String id;
        public String dataType;
        public String licenseNo;
    }
}
