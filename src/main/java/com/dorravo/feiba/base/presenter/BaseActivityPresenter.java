/*
 * Declares a public class with no members, so it adds no state or behaviour to subclasses.
 */
package com.dorravo.feiba.base.presenter;

public class BaseActivityPresenter {
}
