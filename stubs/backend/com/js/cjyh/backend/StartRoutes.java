package com.js.cjyh.backend;

/**
 * Start-up: launch and pop-up ads, the app version (jobs A1-A6, H1).
 */
class StartRoutes {

    StartRoutes(Backend b) {
    }
}
