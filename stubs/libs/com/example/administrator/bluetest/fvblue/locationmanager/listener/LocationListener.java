// Stand-in for the door-lock vendor's SDK location helper (unpublished): its listener.
package com.example.administrator.bluetest.fvblue.locationmanager.listener;

import android.location.Location;
import android.os.Bundle;

public interface LocationListener {
    void onProcessTypeChanged(int processType);

    void onLocationChanged(Location location);

    void onLocationFailed(int errorCode);

    void onPermissionGranted(boolean hasPermission);

    void onStatusChanged(String provider, int status, Bundle extras);

    void onProviderEnabled(String provider);

    void onProviderDisabled(String provider);
}
