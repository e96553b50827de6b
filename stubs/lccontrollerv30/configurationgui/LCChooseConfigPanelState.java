package lccontrollerv30.configurationgui;

/**
 * Stand-in del programma host: i pulsanti che il dialogo di configurazione mostra.
 */
public enum LCChooseConfigPanelState {
    SHOW_SAVE_CANCEL
}
