// Stand-in for KeepLive's service callback (com.fanjun.keeplive, not served): the app's ShakeService
// implements it; nothing else of the library is called.
package com.fanjun.keeplive.config;

public interface KeepLiveService {

    void onWorking();

    void onStop();
}
