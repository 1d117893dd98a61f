// Stand-in for the vendor's modified BluetoothKit (obfuscated, unpublished): a search request,
// a row of BLE / classic search tasks built with g.a; only their total duration is kept.
package com.inuker.bluetooth.library.search;

public class g {
    private int duration;

    public int getDuration() {
        return duration;
    }

    public static class a {
        private final g request = new g();

        // BLE search of the given length, repeated times times
        public a a(int duration, int times) {
            request.duration += duration * times;
            return this;
        }

        // BLE search of the given length
        public a a(int duration) {
            request.duration += duration;
            return this;
        }

        // classic search of the given length
        public a b(int duration) {
            request.duration += duration;
            return this;
        }

        public g a() {
            return request;
        }
    }
}
