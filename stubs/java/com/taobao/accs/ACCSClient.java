// Stand-in for the ACCS client of the Umeng push SDK (com.taobao.accs; the served AAR fails bytecode
// verification on this JVM). The ACCS connection can't be had here, so init has nothing to connect.
package com.taobao.accs;

import android.content.Context;

public class ACCSClient {

    public static void init(Context context, AccsClientConfig config) {
    }
}
