// Stand-in for AppUpdate's dialog button listener (com.azhon.appupdate, not served).
package com.azhon.appupdate.listener;

public interface OnButtonClickListener {

    void onButtonClick(int id);
}
