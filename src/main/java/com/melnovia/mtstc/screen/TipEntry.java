/*
 * Queued tip holding an UpgradeUi id and group, the owning popup, and an elapsed value that starts
 * at 0.
 */
package com.melnovia.mtstc.screen;

public final class TipEntry {
    final TipPopup owner;

    public int elapsed;

    public int id;

    public int group;

    public TipEntry(TipPopup o, int id, int group) {
        owner = o;
        this.id = id;
        this.group = group;
        elapsed = 0;
    }

}
