/*
 * Carries one string, psw, through a getter and setter; implementing Serializable lets the object
 * be written whole with Java serialization.
 */
package com.melreza.xch.bean.elevator.bt;

import java.io.Serializable;

public class TimePswOrderBean implements Serializable {
    private String psw;

    public String getPsw() {
        return psw;
    }

    public void setPsw(String psw) {
        this.psw = psw;
    }
}
