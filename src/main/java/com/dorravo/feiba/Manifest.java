/*
 * String constants naming six custom permissions under this app's package: C2D messages, push
 * messages, MiPush receipt, push-message processing, and read and write access to the push
 * provider.
 */
package com.dorravo.feiba;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.dorravo.feiba.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.dorravo.feiba.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.dorravo.feiba.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.dorravo.feiba.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.dorravo.feiba.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.dorravo.feiba.permission.PUSH_WRITE_PROVIDER";
    }
}
