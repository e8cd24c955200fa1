/*
 * Empty model class, declaring no fields, constructors or methods.
 */
package com.js.cjyh.model;

public class Hotspot {

}
