// Stand-in for AppUpdate's download manager (com.azhon.appupdate, not served). The app only declares a
// field of this type and never calls it.
package com.azhon.appupdate.manager;

public class DownloadManager {
}
