package lccontrollerv30.configurationgui;

import javax.swing.JPanel;

/**
 * Stand-in del programma host: pannello di configurazione avanzata di un controller.
 */
public class LCControllerAdvancedPanel extends JPanel {
}
