package com.melreza.xch.adapter.homepage.property;

import java.io.Serializable;

/**
 * A contact person of a repair report. Serializable because the edit dialog gets it in its
 * arguments.
 */
public class PropertyPosterBean implements Serializable {

    private int id;
    private String name;
    private String phone;

    public PropertyPosterBean(int id, String name, String phone) {
        this.id = id;
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
