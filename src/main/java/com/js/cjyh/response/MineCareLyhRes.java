/*
 * List of Lyh entries, each a MineCare built with TYPE_LY.
 */
package com.js.cjyh.response;

import com.js.cjyh.model.mine.MineCare;

import java.util.List;

public class MineCareLyhRes {
    public List<Lyh> list;

    public static class Lyh extends MineCare {
        public Lyh() {
            super(MineCare.TYPE_LY);
        }

        public String id;
        public String title;
        /**
         * Starts true, so attention reads true unless the data sets it false.
         */
        public boolean attention = true;
        public String introduction;
        public String accountIcon;

    }
}
