/*
 * Generic reply that adds three slots typed by each caller: data, list and delIds. Endpoints that
 * do not use a slot declare its type as Object.
 */
package com.jalrerel.cn.yjjapp.http.respons;

public class ResponseT<T, T1, T2> extends ResponsBase {
    private T data;
    private T1 list;
    private T2 delIds;

    public T getData() {
        return data;
    }

    public T1 getList() {
        return list;
    }

    public T2 getDelIds() {
        return delIds;
    }

    public void setData(T data) {
        this.data = data;
    }
}
