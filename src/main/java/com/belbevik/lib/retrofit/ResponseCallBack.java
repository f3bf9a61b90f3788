/*
 * Single callback that receives a result as an untyped Object.
 */
package com.belbevik.lib.retrofit;

public interface ResponseCallBack {
    void onSuccess(Object object);
}
