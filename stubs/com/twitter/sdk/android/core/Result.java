/*
 * Stand-in for Twitter Kit's result: the data a callback gets.
 */
package com.twitter.sdk.android.core;

public class Result<T> {

    public final T data;

    /**
     * Unlike the real Result, this carries no HTTP response.
     */
    public Result(T data) {
        this.data = data;
    }
}
