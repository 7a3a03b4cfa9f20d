/*
 * A plain holder of a name, a phone number and a selected flag, set together in the constructor
 * and mutable afterwards.
 */
package com.autonavi.amapauto.user;

/**
 * A contact to share a trip with.
 */
public class UserPhone {
    public String name;
    public String phone;
    public boolean selected;

    public UserPhone(String name, String phone, boolean selected) {
        this.name = name;
        this.phone = phone;
        this.selected = selected;
    }
}
