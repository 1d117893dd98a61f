// Stand-in for the door-lock vendor's SDK bean (unpublished): the key server's answer for one
// reported record (Code -1 = not taken).
package com.example.administrator.bluetest.fvblue.http.bean;

public class RecordResponse {
    public int Code;
    public String EventID;
}
