package lccontrollerv30.configurationgui;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in del programma host: il gruppo di pulsanti di configurazione di un plug-in.
 */
public abstract class LCConfigButtonItems {

    private final List<LCConfigButton> buttons = new ArrayList<>();

    public abstract String getName();

    public void addConfigButton(LCConfigButton button) {
        buttons.add(button);
    }

    public List<LCConfigButton> getConfigButtons() {
        return buttons;
    }
}
