/*
 * An immutable value: its final package-private fields are read directly by the adapter in this
 * package.
 */
package com.galsania.bridaljewelleryphoto;

/** One cell of the exit screen's grid: an icon resource, a label and a store link. */
public class MoreAppItemObject {
    final int photo;
    final String name;
    final String link;

    public MoreAppItemObject(int photo, String name, String link) {
        this.photo = photo;
        this.name = name;
        this.link = link;
    }
}
