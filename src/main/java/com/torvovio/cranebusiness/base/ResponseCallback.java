package com.torvovio.cranebusiness.base;

/**
 * Receives a reply parsed into T, on the main thread. A failure, the network's included, always
 * hands an object whose getMessage() tells why.
 */
public interface ResponseCallback<T> {

    void onSuccess(T data);

    void onFailure(T data);
}
