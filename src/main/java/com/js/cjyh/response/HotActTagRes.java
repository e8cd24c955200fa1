/*
 * Serializable class with no fields or methods of its own.
 */
package com.js.cjyh.response;

import java.io.Serializable;

public class HotActTagRes implements Serializable {
}
