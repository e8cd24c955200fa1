/*
 * Holds only an empty main method that does nothing.
 */
package com.js.cjyh.util;

public class TestUtil {

    public static void main(String[] args){
    }


}
