// Stand-in for the ACCS client config of the Umeng push SDK (com.taobao.accs; the served AAR fails
// bytecode verification on this JVM). Its Builder takes the app key, app secret and tag; the
// stand-in ACCSClient has no connection to use them for.
package com.taobao.accs;

public class AccsClientConfig {

    private AccsClientConfig() {
    }

    public static class Builder {

        public Builder setAppKey(String appKey) {
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            return this;
        }

        public Builder setTag(String tag) {
            return this;
        }

        public AccsClientConfig build() {
            return new AccsClientConfig();
        }
    }
}
