/*
 * Holds the ExpertCertification list, which stays null until set.
 */
package com.js.cjyh.response;

import com.js.cjyh.model.mine.ExpertCertification;

import java.util.List;

/**
 * @desc 专家认证
 */
public class ExpertCertificationRes {
    public List<ExpertCertification> list;
}
