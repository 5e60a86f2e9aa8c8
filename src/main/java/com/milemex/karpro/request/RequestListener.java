/*
 * onFinish receives the result object, which callers cast to their own request type; onError
 * receives a message.
 */
package com.milemex.karpro.request;

public interface RequestListener {
	void onFinish(Object o);

	void onError(String msg);
}
