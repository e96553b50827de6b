package com.inceptium.util;

/**
 * Stand-in della libreria del produttore: console dei messaggi, qui lo standard output.
 */
public class INConsole {

    public static void println(String msg) {
        System.out.println(msg);
    }
}
