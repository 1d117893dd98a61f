// Stand-in for the door-lock vendor's SDK time helper (unpublished): the current local time as
// text.
package com.example.administrator.bluetest.fvblue.http;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class timeUtil {
    public static String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
