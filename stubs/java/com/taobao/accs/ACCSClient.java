// Stand-in for the ACCS client of the Umeng push SDK (com.taobao.accs; the served AAR fails bytecode
// verification on this JVM). The ACCS connection can't be had here, so init only records the config
// it is given, by tag, for tests to read.
package com.taobao.accs;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ACCSClient {

    private static final Map<String, AccsClientConfig> configs = new HashMap<>();

    public static synchronized void init(Context context, AccsClientConfig config) {
        configs.put(config.getTag(), config);
    }

    /** The config init was last given for tag, or null. */
    public static synchronized AccsClientConfig getConfig(String tag) {
        return configs.get(tag);
    }
}
