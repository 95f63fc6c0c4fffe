/*
 * Identity decoder: decode returns exactly the string it is given, null included.
 */
package com.ixvoro.bibleapp;

/** The app's hidden strings stay hidden: nothing is decoded, each string is handed back as given. */
public final class StringCodec {

    private StringCodec() {
    }

    public static String decode(String value) {
        return value;
    }
}
