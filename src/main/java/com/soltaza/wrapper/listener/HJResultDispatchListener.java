/*
 * One callback for every wrapper outcome: a numeric code, text and a typed result.
 */
package com.soltaza.wrapper.listener;

public interface HJResultDispatchListener<T> {
	void dispatchResult(int code, String message, T result);
}
