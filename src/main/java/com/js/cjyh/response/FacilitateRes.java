/*
 * Serializable class with no fields or methods, so it carries no data of its own.
 */
package com.js.cjyh.response;

import java.io.Serializable;

public class FacilitateRes implements Serializable {
}
