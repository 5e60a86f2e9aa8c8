/*
 * Callback with one method, transferred, that receives a long count.
 */
package com.milemex.karpro.request;

public interface ProgressListener {

    public void transferred(long num);
}
