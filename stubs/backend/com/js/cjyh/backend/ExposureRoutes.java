package com.js.cjyh.backend;

/**
 * The data tab's exposure reports: types, posting, my reports (jobs B11, B17, B18).
 */
class ExposureRoutes {

    ExposureRoutes(Backend b) {
    }
}
