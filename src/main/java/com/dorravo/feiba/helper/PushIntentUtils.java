/*
 * Declares an empty public class with no fields, methods or logic.
 */
package com.dorravo.feiba.helper;

public class PushIntentUtils {
}
