package com.js.cjyh.backend;

/**
 * Reading news: search, details, comments and replies, likes, collections, reports, authors
 * (jobs B6, B12-B14).
 */
class NewsDetailRoutes {

    NewsDetailRoutes(Backend b) {
    }
}
