/*
 * Declares an empty model type with no fields or methods of its own.
 */
package com.js.cjyh.model.wq;

public class PersonState {
}
