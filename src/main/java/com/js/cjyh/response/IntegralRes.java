/*
 * Experience and grade result: raw nowExp, exp within the current grade, an upgrade flag, grade
 * number and title, all public with matching accessors.
 */
package com.js.cjyh.response;

import java.io.Serializable;

public class IntegralRes implements Serializable{

    /*
    未转换经验
     */
    public int nowExp;

    public int getNowExp() {
        return nowExp;
    }

    public void setNowExp(int nowExp) {
        this.nowExp = nowExp;
    }

    /**
     * 当前等级中经验值
     */
    public int exp;
    /**
     * true：升级
     */
    public boolean upgrade;
    /**
     * 当前等级
     */
    public int grade;
    /**
     * 当前等级称号
     */
    public String gradeName;


    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    /**
     * The boolean getter uses the is prefix, so JavaBeans-based mappers see the property as
     * upgrade.
     */
    public boolean isUpgrade() {
        return upgrade;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }
}
