package com.js.cjyh.backend;

/**
 * Public services, payment and sharing: hot activities, bus tickets, violations, registration, pay, share (jobs G1-G5, H2, H3).
 */
class ServiceRoutes {

    ServiceRoutes(Backend b) {
    }
}
