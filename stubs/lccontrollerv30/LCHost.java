package lccontrollerv30;

import io.ElementV25;
import io.InputOutputContainer;
import io.InputOutputType;
import io.InputOutputValue;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JDialog;
import lccontrollerv30.configurationgui.LCConfigButton;
import lccontrollerv30.configurationgui.LCConfigButtonItems;

/**
 * Stand-in del programma host: carica il plug-in dal nome della classe, lo esegue come fa l'host
 * e stampa quello che restituisce.
 * Uso: LCHost PLUGIN_CLASS ADDRESS PREFS_FILE [OUTPUTS] [config]
 */
public class LCHost {

    public static void main(String[] args) throws Exception {
        LCControllerInterface c = (LCControllerInterface) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        String outputs = args.length > 3 && !args[3].equals("config") ? args[3] : null;
        boolean config = args[args.length - 1].equals("config");

        c.setControllerAddress(args[1]);
        c.onCreateCardProperties(new LCControllerProperties(args[2]));
        for (InputOutputValue v : c.getOutputValue()) {
            v.setElemntV25(new ElementV25());
        }
        c.setControllerSchedaINV30(Thread.currentThread());
        c.beforeControllerStart();

        System.out.println("ReadCurrentInputValue: " + c.ReadCurrentInputValue());
        System.out.println("Inputs: " + pins(c.getInputValue()));
        System.out.println("Outputs: " + pins(c.getOutputValue()));
        if (outputs != null) {
            String[] set = outputs.split(",");
            int i = 0;
            for (InputOutputValue v : c.getOutputValue()) {
                v.getBooleanValue().set(i < set.length && set[i++].trim().equals("1"));
            }
            System.out.println("WriteCurrentOutputValues(" + pins(c.getOutputValue()) + "): " + c.WriteCurrentOutputValues(c.getOutputValue()));
        }
        System.out.println("SerialNumber: " + c.getSerialNumber());
        System.out.println("ReadCurrentState: " + c.ReadCurrentState());
        System.out.println("TimePoolling: " + c.getTimePoolling());

        LCConfigButtonItems items = c.getConfigButtonItems();
        System.out.println("Config: " + items.getName());
        for (LCConfigButton b : items.getConfigButtons()) {
            System.out.println("  [" + b.getText() + "]");
            if (config) {
                JDialog d = new JDialog((java.awt.Frame) null, b.getText(), true);
                d.add(b.getJpanelConfig());
                d.setSize(b.getDimensionOfConfigDialog());
                d.setResizable(b.isResizableDialog());
                d.setVisible(true);
                d.dispose();
            }
        }
        c.savePreferencePanel();
        c.onExitLetoCrono();
    }

    /**
     * I valori dei pin separati da virgola; quelli analogici con il valore tra parentesi.
     */
    private static String pins(InputOutputContainer container) {
        List<String> values = new ArrayList<>();
        for (InputOutputValue v : container) {
            values.add(v.getBooleanValue().get() + (v.getType() == InputOutputType.ANALOGIC ? " (" + v.getDoubleValue() + ")" : ""));
        }
        return String.join(",", values);
    }
}
