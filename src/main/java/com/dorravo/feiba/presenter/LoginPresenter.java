/*
 * Declares the LoginPresenter class, which has no fields or methods.
 */
package com.dorravo.feiba.presenter;

public class LoginPresenter {

}
