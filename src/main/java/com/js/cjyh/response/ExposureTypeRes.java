/*
 * List of exposure types, each an id and title pair, starting empty.
 */
package com.js.cjyh.response;

import java.util.ArrayList;
import java.util.List;

public class ExposureTypeRes {

    public List<ListBean> list = new ArrayList<>();

    public static class ListBean {
        public String id;
        public String title;

    }
}
