package io;

/**
 * Stand-in del programma host: tipo di un pin (digitale o analogico).
 */
public enum InputOutputType {
    DIGIT,
    ANALOGIC
}
