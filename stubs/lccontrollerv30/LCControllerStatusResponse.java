package lccontrollerv30;

/**
 * Stand-in del programma host: lo stato che un controller restituisce.
 */
public enum LCControllerStatusResponse {
    CONTROLLER_OK,
    CONTROLLER_INTERNAL_ERROR
}
