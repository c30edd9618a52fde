/*
 * Checks Dice as a fixed row of slots: add fills the first free slot, roll takes from the front,
 * and an empty dice rolls 0.
 */
package com.melnovia.mtstc.b.runner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DiceTest {
    @Test
    public void itemsFillSlotsInOrderAndFireFirstInFirstOut() {
        Dice dice = new Dice();
        dice.configure(2);
        assertEquals(0, dice.roll());
        dice.add(3);
        dice.add(1);
        dice.add(2); // no free slot: lost
        assertArrayEquals(new int[]{3, 1}, dice.getValues());
        assertEquals(3, dice.roll());
        // Rolling the 3 moves the 1 to the front, and the freed slot reads 0.
        assertArrayEquals(new int[]{1, 0}, dice.getValues());
        dice.add(2);
        assertEquals(1, dice.roll());
        assertEquals(2, dice.roll());
        assertEquals(0, dice.roll());
        // a new race empties the slots and sets their number
        dice.add(1);
        dice.configure(4);
        assertArrayEquals(new int[4], dice.getValues());
    }
}
