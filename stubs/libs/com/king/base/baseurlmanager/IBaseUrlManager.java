// Stand-in for BaseUrlManager 1.x (com.king.base.baseurlmanager, jcenter era): the setting that holds the server's base URL.
package com.king.base.baseurlmanager;

public interface IBaseUrlManager {

    /** The stored base URL, e.g. "http://127.0.0.1:8080"; "" until one is saved. */
    String getBaseUrl();

    /** Reads the stored value again, after BaseUrlManagerActivity saved a new one. */
    void refreshData();
}
