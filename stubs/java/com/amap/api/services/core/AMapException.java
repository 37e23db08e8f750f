// Stand-in for the AMap search SDK (com.amap.api.services): its error type, here only for the
// result code the search callbacks pass on success.
package com.amap.api.services.core;

/**
 * Unlike the SDK's, carries no error code.
 */
public class AMapException extends Exception {
    /** Result code of a successful search. */
    public static final int CODE_AMAP_SUCCESS = 1000;
}
