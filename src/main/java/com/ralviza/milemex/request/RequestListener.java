/*
 * Request callback: onFinish gets the result object, which callers cast to their response type,
 * and onError gets a message.
 */
package com.ralviza.milemex.request;

public interface RequestListener {

    public void onFinish(Object object);

    public void onError(String error_message);
}
