/*
 * Supplies a string key that identifies a request's cached result.
 */
package com.js.cjyh.glide.retrofit_glide;

public interface CacheableRequest {
    String getCacheKey();
}
