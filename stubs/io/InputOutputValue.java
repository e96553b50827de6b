package io;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in del programma host: il valore di un pin di ingresso o di uscita.
 */
public class InputOutputValue {

    private InputOutputType type = InputOutputType.DIGIT;
    private final AtomicBoolean booleanValue = new AtomicBoolean(false);
    private double doubleValue;
    private ElementV25 elemntV25;

    public InputOutputType getType() {
        return type;
    }

    public void setType(InputOutputType type) {
        this.type = type;
    }

    public AtomicBoolean getBooleanValue() {
        return booleanValue;
    }

    public double getDoubleValue() {
        return doubleValue;
    }

    public void setDoubleValue(double doubleValue) {
        this.doubleValue = doubleValue;
    }

    public ElementV25 getElemntV25() {
        return elemntV25;
    }

    public void setElemntV25(ElementV25 elemntV25) {
        this.elemntV25 = elemntV25;
    }
}
