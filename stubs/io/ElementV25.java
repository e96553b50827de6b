package io;

/**
 * Stand-in del programma host: l'elemento V25 visualizzato dall'host e legato a un pin di uscita.
 */
public class ElementV25 {

    private boolean active;

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
