/*
 * Holds MineQa items in itemDetailSo, a list that starts empty.
 */
package com.js.cjyh.response;

import com.js.cjyh.model.mine.MineQa;

import java.util.ArrayList;
import java.util.List;

public class MineQaRes {
    public List<MineQa> itemDetailSo = new ArrayList<>();
}
