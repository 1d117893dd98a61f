// Stand-in for the vendor's modified BluetoothKit (obfuscated, unpublished): the connect options
// (connect retries and timeout, service discovery retries and timeout) and their builder a_2.
package com.inuker.bluetooth.library.connect.a;

public class a {
    private int connectRetry;
    private int serviceDiscoverRetry;
    private int connectTimeout;
    private int serviceDiscoverTimeout;

    public static class a_2 {
        private final a options = new a();

        public a_2 a(int connectRetry) {
            options.connectRetry = connectRetry;
            return this;
        }

        public a_2 b(int serviceDiscoverRetry) {
            options.serviceDiscoverRetry = serviceDiscoverRetry;
            return this;
        }

        public a_2 c(int connectTimeout) {
            options.connectTimeout = connectTimeout;
            return this;
        }

        public a_2 d(int serviceDiscoverTimeout) {
            options.serviceDiscoverTimeout = serviceDiscoverTimeout;
            return this;
        }

        public a a() {
            return options;
        }
    }
}
