package io;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in del programma host: i pin di ingresso o di uscita di un controller, in ordine.
 */
public class InputOutputContainer implements Iterable<InputOutputValue> {

    private final List<InputOutputValue> pins = new ArrayList<>();

    public InputOutputContainer(int n) {
        for (int i = 0; i < n; i++) {
            pins.add(new InputOutputValue());
        }
    }

    public InputOutputValue get(int i) {
        return pins.get(i);
    }

    @Override
    public Iterator<InputOutputValue> iterator() {
        return pins.iterator();
    }
}
