package lccontrollerv30.configurationgui;

import java.awt.Dimension;
import javax.swing.JPanel;

/**
 * Stand-in del programma host: un pulsante di configurazione; l'host mostra il testo e apre il
 * pannello in un dialogo.
 */
public abstract class LCConfigButton {

    private final String text;

    public LCConfigButton(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public abstract JPanel getJpanelConfig();

    public abstract LCChooseConfigPanelState getChooseConfigPanelState();

    public abstract void savePreferenceConfigButton(LCChooseConfigPanelState choose);

    public abstract Dimension getDimensionOfConfigDialog();

    public abstract boolean isResizableDialog();
}
