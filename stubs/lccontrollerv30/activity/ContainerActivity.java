package lccontrollerv30.activity;

/**
 * Stand-in del programma host: contenitore delle attività di un controller (solo passato).
 */
public class ContainerActivity {
}
