/*
 * A Swing panel where the user types a controller IP address, presses Connect, and sees the
 * outcome in a status label. The constructor builds the widgets through initComponents, then fills
 * the IP field from the shared ms_srbbase object passed in. On Connect, the typed text is written
 * back to that same object before InitController runs. The result is read from its return status.
 */
package inc.srb.gui.srbgw060401;

import inc.srb.ms_srbbase;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import lccontrollerv30.LCControllerStatusResponse;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class ms_gw_cnnPanel extends JPanel {

    private JScrollPane myscrool;
    /**
     * Model code set from outside through setHwModel; it stays 0 until that call.
     */
    private int hwModel = 0;
    /**
     * The panel does not create this object; it only reads and sets its address, starts the
     * connection and reads its serial number.
     */
    private ms_srbbase controller;

    /** Creates new form ms_gw_cnnPanel */
    public ms_gw_cnnPanel(ms_srbbase controller) {
        // This must run first, because the lines below call setText and setVisible on fields that
        // initComponents assigns, and they would throw NullPointerException before it.
        initComponents();
        // il campo IP mostra l'indirizzo corrente del plug-in
        this.controller = controller;
        jTextIPControllerConnect.setText(controller.getControllerAddress());
        jLabelMessagePass.setVisible(false);
        jLabelPassA.setVisible(false);
        jLabelPassB.setVisible(false);
    }

    public void setHwModel(int model) {
        hwModel = model;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jTextKeyA = new JTextField();
        jTextKeyB = new JTextField();
        jLabelPassA = new JLabel();
        jLabelPassB = new JLabel();
        jLabelMessagePass = new JLabel();
        jLabel1 = new JLabel();
        jTextIPControllerConnect = new JTextField();
        jButtonConnect = new JButton();
        jLabelStatus = new JLabel();

        jTextKeyA.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextKeyAActionPerformed(evt);
            }
        });

        jLabelPassA.setText("PASSWORD KEY A:");

        jLabelPassB.setText("PASSWORD KEY B:");

        jLabelMessagePass.setText("Use empty password for factory key");

        jLabel1.setText("Connect to controller ip:");

        // Testo iniziale; il costruttore lo sostituisce con l'indirizzo del plug-in.
        jTextIPControllerConnect.setText("192.168.1.100");

        jButtonConnect.setText("Connect");
        // The listener runs on the Swing event thread, so the panel does not respond until
        // InitController returns.
        jButtonConnect.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonConnectActionPerformed(evt);
            }
        });

        jLabelStatus.setForeground(new java.awt.Color(0, 0, 204));
        jLabelStatus.setHorizontalAlignment(SwingConstants.CENTER);
        // This is the same text the Connect handler shows on failure, so the label reads alike
        // before any attempt and after a failed one.
        jLabelStatus.setText("not connect!!!");
        jLabelStatus.setBorder(
            new LineBorder(new java.awt.Color(153, 153, 153), 2, true));
        jLabelStatus.setHorizontalTextPosition(SwingConstants.CENTER);

        // Only four widgets are placed, from top to bottom: jLabel1, the IP field, the Connect
        // button and the status label.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // jLabel1 is indented 9 px and held at 301 px wide, while the IP field, status label and
        // button stretch with the panel's width.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(
            layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().add(9, 9, 9).add(jLabel1, GroupLayout.PREFERRED_SIZE, 301,
            GroupLayout.PREFERRED_SIZE).add(0, 0, Short.MAX_VALUE)).add(GroupLayout.TRAILING, layout.createSequentialGroup().add(
            layout.createParallelGroup(GroupLayout.LEADING).add(jTextIPControllerConnect).add(jLabelStatus, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
            Short.MAX_VALUE).add(GroupLayout.TRAILING, jButtonConnect, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()))));
        // Heights are fixed at 37 px for the IP field, 35 for the button and 51 for the status
        // label; the bottom gap is at least 16 px and absorbs any extra height.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(jLabel1).addPreferredGap(
            LayoutStyle.RELATED).add(jTextIPControllerConnect, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(
            jButtonConnect, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jLabelStatus, GroupLayout.PREFERRED_SIZE,
            51, GroupLayout.PREFERRED_SIZE).addContainerGap(16, Short.MAX_VALUE)));
    }// </editor-fold>

    /**
     * Imposta l'indirizzo digitato, esegue InitController e mostra il numero di serie, o "not
     * connect!!!" se la scheda non risponde.
     */
    private void jButtonConnectActionPerformed(java.awt.event.ActionEvent evt) {
        // Setting the address first makes InitController try the text just typed rather than the
        // earlier address.
        controller.setControllerAddress(jTextIPControllerConnect.getText());
        // Both arguments are passed as null, and any status other than CONTROLLER_OK counts as
        // failure.
        boolean ok = controller.InitController(null, null) == LCControllerStatusResponse.CONTROLLER_OK;
        // On success the label shows the value returned by getSerialNumber, otherwise "not
        // connect!!!".
        jLabelStatus.setText(ok ? controller.getSerialNumber() : "not connect!!!");
    }

    private void jTextKeyAActionPerformed(java.awt.event.ActionEvent evt) {
    }

    public void addScroolPanel(JScrollPane jScrollPane1) {
        // Stores the given scroll pane reference as it is.
        myscrool = jScrollPane1;
    }
    // Variables declaration
    private JButton jButtonConnect;
    /**
     * These widgets are assigned in initComponents, so they are null until the constructor has
     * called it.
     */
    private JLabel jLabel1;
    private JLabel jLabelMessagePass;
    private JLabel jLabelPassA;
    private JLabel jLabelPassB;
    private JLabel jLabelStatus;
    private JTextField jTextIPControllerConnect;
    private JTextField jTextKeyA;
    private JTextField jTextKeyB;
}
