/*
 * Settings bean with one flag per switch on the settings screen, stored and loaded whole through
 * DataUlti. Every flag starts false, so a new instance means everything is off.
 */
package com.valdelor.applocker.Model;

public class DataModel {
    /**
     * Read by LockService on each screen-off to decide whether LockScreen opens.
     */
    private boolean activeLock;
    /**
     * Written by DeviceAdmin when admin rights are granted or removed.
     */
    private boolean admin;
    private boolean hide;
    private boolean notification;
    /**
     * Read by CallReceiver: the dial code acts only while this is true.
     */
    private boolean call;

    public boolean isActiveLock() {
        return activeLock;
    }

    public void setActiveLock(boolean activeLock) {
        this.activeLock = activeLock;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public boolean isNotification() {
        return notification;
    }

    public void setNotification(boolean notification) {
        this.notification = notification;
    }

    public boolean isCall() {
        return call;
    }

    public void setCall(boolean call) {
        this.call = call;
    }
}
