package com.melnovia.mtstc.b.runner;

/**
 * The runner's item slots. Each slot holds 0 (empty) or an item type 1 to 3. Picked-up items fill
 * the first empty slot and are fired from the first slot, so the slots empty in pickup order.
 */
final class Dice {
    /**
     * Zero slots until configure runs: add then drops every item and roll returns 0.
     */
    private int[] values = new int[0];

    /** Empties the slots and sets their number. */
    void configure(int slots) {
        values = new int[slots];
    }

    /** Stores the item in the first empty slot; with every slot full it is lost. */
    void add(int type) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == 0) {
                values[i] = type;
                return;
            }
        }
    }

    /** Takes the first item out and moves the rest up one slot; returns 0 when the slots are empty. */
    int roll() {
        if (values.length == 0) {
            return 0;
        }
        int type = values[0];
        // Shifts the rest up one slot; with one slot nothing is copied.
        System.arraycopy(values, 1, values, 0, values.length - 1);
        values[values.length - 1] = 0;
        return type;
    }

    int[] getValues() {
        // The live array: callers see later changes and must not write to it.
        return values;
    }
}
