/*
 * Receives the outcome of a request, either as a response string or as an error message.
 */
package com.melreza.xch.utils.network.interfaze;

public interface ICallBack {
    void onSuccsee(String response);

    void onFailure(String e);
}
