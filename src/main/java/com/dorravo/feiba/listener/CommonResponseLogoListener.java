/*
 * Callback contract with separate handlers for a response string, an error message and a failure
 * message.
 */
package com.dorravo.feiba.listener;

public abstract class CommonResponseLogoListener {
    public  abstract void onResponse(String response);

    public abstract void onError(String errorMsg);

    public abstract void onFailure(String failureMsg);

}
