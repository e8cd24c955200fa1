/*
 * Carries no data; receivers react to the event type alone.
 */
package com.js.cjyh.event;

import java.io.Serializable;

public class NewsListRefreshEvent implements Serializable {
}
