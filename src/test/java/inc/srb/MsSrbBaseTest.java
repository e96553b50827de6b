/*
 * Runs the ms_srbbase controller plug-in against SrbBoard, a local HTTP server on an OS-chosen
 * port that answers /status with JSON and /mulset by setting its outputs. Each test gets a fresh
 * board and a second address whose server is already stopped, so every case can check both a
 * working exchange and the CONTROLLER_INTERNAL_ERROR path. The tests cover reading the serial,
 * mapping inputs, analog value and outputs, writing outputs, saving preferences, the raw HTTP
 * helper, the OUT2 variant and the connect panel.
 */
package inc.srb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import board.SrbBoard;
import io.ElementV25;
import java.awt.Component;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import lccontrollerv30.LCControllerProperties;
import lccontrollerv30.configurationgui.LCConfigButton;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static lccontrollerv30.LCControllerStatusResponse.CONTROLLER_INTERNAL_ERROR;
import static lccontrollerv30.LCControllerStatusResponse.CONTROLLER_OK;

public class MsSrbBaseTest {

    private SrbBoard board;
    private String address;
    /**
     * Points at a port whose server was stopped during setup, so requests there are expected to
     * fail.
     */
    private String deadAddress;
    /**
     * JUnit Jupiter builds a new test instance per method by default, so each test starts from a
     * fresh plug-in.
     */
    private final ms_srbbase srb = new ms_srbbase();

    @BeforeEach
    public void start() throws Exception {
        // Port 0 lets the OS choose a free port; this server is started only to obtain that port
        // and is stopped at once.
        SrbBoard dead = new SrbBoard(0, "X", 1, "0", 0);
        deadAddress = "127.0.0.1:" + dead.getPort();
        dead.stop();
        // Six outputs, all 0 at start, inputs 1,0,1,1,0 and analog 512.
        board = new SrbBoard(0, "A1-77", 6, "1,0,1,1,0", 512);
        address = "127.0.0.1:" + board.getPort();
        srb.setControllerAddress(address);
    }

    @AfterEach
    public void stop() {
        board.stop();
    }

    @Test
    public void initControllerReadsTheSerial() {
        // The expected serial is the board's A1-77 with the prefix MS-SRB-Base- in front.
        assertEquals(CONTROLLER_OK, srb.InitController(null, null));
        assertEquals("MS-SRB-Base-A1-77", srb.getSerialNumber());
        srb.setControllerAddress(deadAddress);
        assertEquals(CONTROLLER_INTERNAL_ERROR, srb.InitController(null, null));
    }

    @Test
    public void readMapsInputsAnalogAndOutputs() {
        // Sends the command through the plug-in's own HTTP helper, changing the board's outputs
        // before the read.
        srb.sendHttpCommand("/mulset?set=1,1,0,0,0,0");
        ElementV25 element = new ElementV25();
        // Binds an ElementV25 to output 0 so the read can be checked for switching it on.
        srb.getOutputValue().get(0).setElemntV25(element);
        assertEquals(CONTROLLER_OK, srb.ReadCurrentInputValue());
        // Each value is the board's input 1,0,1,1,0 negated.
        boolean[] expected = {false, true, false, false, true};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], srb.getInputValue().get(i).getBooleanValue().get());
        }
        // Input 4 also carries the board's analog 512 as its double value.
        assertEquals(512, srb.getInputValue().get(4).getDoubleValue());
        assertTrue(srb.getOutputValue().get(0).getBooleanValue().get());
        assertTrue(element.isActive());
        assertFalse(srb.getOutputValue().get(1).getBooleanValue().get());
    }

    @Test
    public void writeSendsOutputsInPinOrder() {
        // Only pins 0 and 2 are set; the rest keep their initial false.
        srb.getOutputValue().get(0).getBooleanValue().set(true);
        srb.getOutputValue().get(2).getBooleanValue().set(true);
        assertEquals(CONTROLLER_OK, srb.WriteCurrentOutputValues(srb.getOutputValue()));
        // SrbBoard prints its arrays without spaces, so the exact substring checks pin order: pin
        // 0 to 1, pin 2 to 1.
        assertTrue(board.status().contains("\"out\":[1,0,1,0,0,0]"));
        board.stop();
        assertEquals(CONTROLLER_INTERNAL_ERROR, srb.WriteCurrentOutputValues(srb.getOutputValue()));
    }

    @Test
    public void preferencesAreLoadedAndSaved(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("card.properties");
        try (Writer w = new FileWriter(file.toFile())) {
            w.write("keyA=secret\nsafeStateTriggerTimeInterval=9\n");
        }
        srb.onCreateCardProperties(new LCControllerProperties(file.toString()));
        // With the file gone, saving must rebuild it from values held in memory, which proves they
        // were loaded.
        Files.delete(file);
        srb.savePreferencePanel();
        Properties p = new Properties();
        try (FileReader r = new FileReader(file.toFile())) {
            p.load(r);
        }
        assertEquals("secret", p.getProperty("keyA"));
        assertEquals("9", p.getProperty("safeStateTriggerTimeInterval"));
        // directControl was not in the file, so this is the value the plug-in writes when it has
        // none.
        assertEquals("0>0=0; 1>0=0; 2>0=0; 3>0=0;", p.getProperty("directControl"));
    }

    @Test
    public void sendHttpCommandoldGivesTheBodyOrNothing() {
        assertEquals(board.status(), srb.sendHttpCommandold("/status"));
        // /nothing gets a 404 from SrbBoard, and the expected result is an empty string.
        assertEquals("", srb.sendHttpCommandold("/nothing"));
    }

    @Test
    public void out2IsPolled() throws Exception {
        board.stop();
        // Two outputs and inputs 1,0; stopping the old board first keeps @AfterEach from leaving
        // it running.
        board = new SrbBoard(0, "B2-05", 2, "1,0", 0);
        ms_srbbase out2 = new ms_srb_out2();
        out2.setControllerAddress("127.0.0.1:" + board.getPort());
        // No InitController call here, yet the serial is expected afterwards, so the read itself
        // must set it.
        assertEquals(CONTROLLER_OK, out2.ReadCurrentInputValue());
        assertFalse(out2.getInputValue().get(0).getBooleanValue().get());
        // Inputs 1,0 are expected negated, as false then true.
        assertTrue(out2.getInputValue().get(1).getBooleanValue().get());
        assertEquals("MS-SRB-OUT2-B2-05", out2.getSerialNumber());
    }

    @Test
    public void connectPanelShowsTheSerial() {
        LCConfigButton network = srb.getConfigButtonItems().getConfigButtons().get(0);
        JPanel panel = network.getJpanelConfig();
        // The panel's label is expected to show the serial on success and the text not connect!!!
        // on failure.
        assertEquals("MS-SRB-Base-A1-77", connect(panel, address));
        assertEquals("not connect!!!", connect(panel, deadAddress));
        assertFalse(srb.getConfigButtonItems().getConfigButtons().get(1).isResizableDialog());
    }

    /**
     * Writes the typed address into every text field and keeps the last label found; a panel
     * without a JLabel leaves status null and getText throws NullPointerException.
     */
    private static String connect(JPanel panel, String typed) {
        JLabel status = null;
        for (Component c : panel.getComponents()) {
            if (c instanceof JTextField) {
                ((JTextField) c).setText(typed);
            } else if (c instanceof JLabel) {
                status = (JLabel) c;
            }
        }
        // Buttons are clicked only after all fields are filled, so the click sees the typed
        // address.
        for (Component c : panel.getComponents()) {
            if (c instanceof JButton) {
                ((JButton) c).doClick();
            }
        }
        return status.getText();
    }
}
