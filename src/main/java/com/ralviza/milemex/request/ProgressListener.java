/*
 * Callback that receives a long progress value through transferred.
 */
package com.ralviza.milemex.request;

public interface ProgressListener {

    public void transferred(long num);
}
