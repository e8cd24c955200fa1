// Stand-in for OkGo 3.x (com.lzy.okgo): a reply body handed to the callbacks.
package com.lzy.okgo.model;

public class Response<T> {

    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
