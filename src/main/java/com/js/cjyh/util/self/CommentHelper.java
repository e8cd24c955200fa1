/*
 * Declares an empty class with no fields or methods.
 */
package com.js.cjyh.util.self;

public class CommentHelper {
}
