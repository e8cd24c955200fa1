/*
 * Single-method callback signalling that loading of web content has finished.
 */
package com.js.cjyh.listener;

public interface LoadWebListener {

    void onLoadFinished();
}
