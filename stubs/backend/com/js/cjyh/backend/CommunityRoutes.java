package com.js.cjyh.backend;

/**
 * The community (WQ) and the quiz (jobs F1-F8).
 */
class CommunityRoutes {

    CommunityRoutes(Backend b) {
    }
}
