// Stand-in for the Baidu Mobile Stats SDK's config (vendor SDK, not served). The app only names the
// nested type FeedTrackStrategy as an Intent target; there is no stats service here.
package com.baidu.mobstat;

public class MtjConfig {

    public static final class FeedTrackStrategy {
        private FeedTrackStrategy() {
        }
    }
}
