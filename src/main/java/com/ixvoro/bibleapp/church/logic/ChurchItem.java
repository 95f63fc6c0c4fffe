/*
 * Defines a set of four singleton items, each a subclass with a fixed name. values() lists them
 * from Primary to Quaternary. The name is also the preference key under which ChurchState keeps
 * the item's level.
 */
package com.ixvoro.bibleapp.church.logic;

import java.util.Arrays;
import java.util.List;

/** The four items of the church, each raised level by level up to MAX_LEVEL. */
public abstract class ChurchItem {

    /**
     * Levels run from 0 to 4, so a level strip holds five frames.
     */
    public static final int MAX_LEVEL = 4;

    /** The name that events give the item by. */
    public final String name;

    /**
     * Package-private, so only classes in this package can extend it; the four below keep their
     * own constructors private.
     */
    ChurchItem(String name) {
        this.name = name;
    }

    /**
     * Arrays.asList gives a fixed-size list: set works, but add or remove throws.
     */
    public static List<ChurchItem> values() {
        return Arrays.asList(Primary.INSTANCE, Secondary.INSTANCE, Tertiary.INSTANCE, Quaternary.INSTANCE);
    }

    public static final class Primary extends ChurchItem {
        public static final Primary INSTANCE = new Primary();

        private Primary() {
            super("Primary");
        }
    }

    public static final class Secondary extends ChurchItem {
        public static final Secondary INSTANCE = new Secondary();

        private Secondary() {
            super("Secondary");
        }
    }

    public static final class Tertiary extends ChurchItem {
        public static final Tertiary INSTANCE = new Tertiary();

        private Tertiary() {
            super("Tertiary");
        }
    }

    public static final class Quaternary extends ChurchItem {
        public static final Quaternary INSTANCE = new Quaternary();

        private Quaternary() {
            super("Quaternary");
        }
    }
}
