package lccomunication;

/**
 * Stand-in del programma host: messaggio inviato ai plug-in (solo passato).
 */
public class LCMessage {
}
