package com.js.cjyh.backend;

/**
 * The Me tab: profile, settings, messages, letters, comments, collections, follows, posts, Q\&A, certification, invites, coupons, rewards, sign-ups (jobs D1-D17).
 */
class MineRoutes {

    MineRoutes(Backend b) {
    }
}
