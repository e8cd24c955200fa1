package com.js.cjyh.backend;

/**
 * The points mall: balance, goods, exchange orders and logistics (jobs E1-E4).
 */
class MallRoutes {

    MallRoutes(Backend b) {
    }
}
