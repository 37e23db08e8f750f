/*
 * Callback with a single hook that reports an operation succeeded.
 */
package com.dorravo.feiba.listener;

public interface CommonOperationListener {
	public void onSuccess();
	
}
