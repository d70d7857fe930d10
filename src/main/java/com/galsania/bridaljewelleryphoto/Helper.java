/*
 * Constants only; nothing here is instantiated or changed at run time.
 */
package com.galsania.bridaljewelleryphoto;

/**
 * Values the exit screen shares: the toolbar font under assets, and the store links for the share,
 * more apps and rate menu items.
 */
public class Helper {
    public static final String FontStyle = "DejaVuSans.ttf";
    public static final String sharestring = "Try this app: ";
    /**
     * Holds a full store URL, not a bare package id, and the share text is sharestring followed by
     * it.
     */
    public static final String packagename = "https://play.google.com/store/apps/details?id=com.galsania.bridaljewelleryphoto";
    public static final String accountstring = "https://play.google.com/store/apps/developer?id=Galsania";
}
