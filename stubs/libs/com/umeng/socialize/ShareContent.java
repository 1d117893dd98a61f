// Stand-in for the Umeng share SDK's share content (vendor SDK, not served).
package com.umeng.socialize;

import com.umeng.socialize.media.BaseMediaObject;

public class ShareContent {

    public BaseMediaObject mMedia;
}
