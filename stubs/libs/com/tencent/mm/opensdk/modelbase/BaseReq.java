// Stand-in for the WeChat open SDK's request base class (the served SDK spells the mini program
// constants differently from the code): a request handed to IWXAPI.sendReq.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    public abstract boolean checkArgs();
}
