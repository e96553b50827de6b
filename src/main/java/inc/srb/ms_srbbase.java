/*
 * Drives a network I/O board with HTTP GET requests and exposes its channels to the host
 * controller framework through LCControllerInterface. The constructor calls the overridable init,
 * which sizes the pin containers through DefineHardWare and picks the model object and class that
 * status JSON is parsed into. ReadCurrentInputValue fetches /status, loads it into srbModel and
 * copies the reported output and input states into the pin containers. WriteCurrentOutputValues
 * sends the output states as a comma list to /mulset. Both take the same lock, so they never
 * overlap. Preferences live in an ms_preference object that is loaded and saved through the
 * properties object given to onCreateCardProperties.
 */
package inc.srb;

import com.inceptium.util.INConsole;
import com.inceptium.util.INJSonUtility;

import inc.srb.gui.srbgw060401.ms_gw_cnnPanel;
import inc.srb.model.MS_SRBModelBase;

import io.InputOutputContainer;
import io.InputOutputType;
import io.InputOutputValue;

import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;

import lccomunication.LCMessage;

import lccontrollerv30.LCControllerInterface;
import lccontrollerv30.LCControllerProperties;
import lccontrollerv30.LCControllerStatusResponse;
import lccontrollerv30.activity.ContainerActivity;
import lccontrollerv30.configurationgui.LCChooseConfigPanelState;
import lccontrollerv30.configurationgui.LCConfigButton;
import lccontrollerv30.configurationgui.LCConfigButtonItems;
import lccontrollerv30.configurationgui.LCControllerAdvancedPanel;

import org.apache.http.client.ResponseHandler;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;

/**
 * Plugin for Starter board of MyShelter
 *
 */
public class ms_srbbase implements LCControllerInterface {

    public String address = "127.0.0.1";
    public String description;
    // gestione in/out Mcanali 
    public InputOutputContainer pinInput;
    public InputOutputContainer pinOutput;
    public LCControllerStatusResponse currentStatus;
    /**
     * Class handed to the JSON helper together with srbModel; init sets both, and they must agree
     * because the read paths cast srbModel to MS_SRBModelBase.
     */
    protected Class ms_srbClass = null;
    private LCControllerProperties property;
    private ms_preference pref;
    private ms_HardwareType hw_type;
    /**
     * Channel counts copied in DefineHardWare; a read stores the analog value into input 4 only
     * when nTotalIn is above 4.
     */
    public int nTotalOut;
    public int nTotalIn;
    public ContainerActivity containerPersonalActivity;

    public INJSonUtility injsonUtil = new INJSonUtility();

    /**
     * Object that each /status body is parsed into; init assigns it during construction, so it is
     * set before any other method runs.
     */
    public Object srbModel = null;

    public Thread controllerInV30 = null;

    /**
     * Returned by getTimePoolling; being atomic, it can be read from another thread without taking
     * the lock.
     */
    public AtomicLong timeOutPolling = new AtomicLong(0);
    public long startTimePolling = 0;

    /**
     * Fair lock shared by the read and write methods: waiting threads get it in arrival order, and
     * only one of those HTTP exchanges with the board runs at a time.
     */
    public final Lock semaphore = new ReentrantLock(true);

    /**
     * Because init is called from this constructor, a subclass override runs before that
     * subclass's own field initializers and constructor body.
     */
    public ms_srbbase() {
        //inizialization of Hardware    
        init();

    }

    public Class getMs_srbClass() {
        return ms_srbClass;
    }

    public void setMs_srbClass(Class ms_srbClass) {
        this.ms_srbClass = ms_srbClass;
    }

    /**
     * Each call replaces both pin containers and the preference object and resets the status to
     * OK. It must therefore come before any pin access and before onCreateCardProperties, or the
     * loaded preferences would be discarded.
     */
    public void DefineHardWare(ms_HardwareType hw_type, int nOut, int nIn, String description) {
        this.hw_type = hw_type;
        this.description = description;
        pinInput = new InputOutputContainer(nIn);//Input
        pinOutput = new InputOutputContainer(nOut);//Output
        nTotalOut = nOut;
        nTotalIn = nIn;
        currentStatus = LCControllerStatusResponse.CONTROLLER_OK;
        pref = new ms_preference();

    }

    /**
     * Init i valori dei canali di I/O in/out Input 0 = sonda di posizione
     * eliche Input 1 = doppio raggio 1 Input 2 = doppio raggio 2 Input 3 =
     * Fotocellula Input 4 = Sonda ambientale Output 0 = Scill. Elica in aperura
     * Output 1 = Scill. Elica in chiusura Output 2 = Scill. Porta in aperura
     * Output 3 = Scill. Porta in chiusura Output 4 = Scill. Tetto in aprura
     * Output 5 = Scill. Tetto in chiusura
     */
    protected void init() {
        srbModel = new MS_SRBModelBase();
        setMs_srbClass(MS_SRBModelBase.class);

        String des = "MS-SRB-Base";
        // The base board gets 6 outputs and 5 inputs; input 4 is the only analog channel.
        int numOut = 6;
        int numIn = 5;
        //inizialization of Hardware 
        DefineHardWare(ms_HardwareType.SRB_BASE, numOut, numIn, des);
        // set Types Input
        pinInput.get(0).setType(InputOutputType.DIGIT);
        pinInput.get(1).setType(InputOutputType.DIGIT);
        pinInput.get(2).setType(InputOutputType.DIGIT);
        pinInput.get(3).setType(InputOutputType.DIGIT);
        pinInput.get(4).setType(InputOutputType.ANALOGIC);
        //  set types Output 
        pinOutput.get(0).setType(InputOutputType.DIGIT);
        pinOutput.get(1).setType(InputOutputType.DIGIT);
        pinOutput.get(2).setType(InputOutputType.DIGIT);
        pinOutput.get(3).setType(InputOutputType.DIGIT);
        pinOutput.get(4).setType(InputOutputType.DIGIT);
        pinOutput.get(5).setType(InputOutputType.DIGIT);

        lastTimeConnected = System.currentTimeMillis();
    }

    @Override
    public String getControllerName() {
        return "MS-SRB-Base";
    }

    @Override
    /**
     * Set Controller ip address
     */
    public void setControllerAddress(String address) {
        // Takes effect on the next request, since every command rebuilds its URL from this field.
        this.address = address;
    }

    @Override
    /**
     * Ritorna il valore del canale di Input
     */
    public InputOutputContainer getInputValue() {
        return pinInput;
    }

    @Override
    /**
     * Ritorna il valore del canale di Output
     */
    public InputOutputContainer getOutputValue() {
        return pinOutput;
    }

    @Override
    /**
     * Scrivi alla scheda sulle uscite il valore contenuto in listIO
     */
    public LCControllerStatusResponse WriteCurrentOutputValues(InputOutputContainer listIO) {
        // The lock is held for the whole HTTP request, so no status read can interleave with the
        // write.
        semaphore.lock();
        try {
            String uscite = "";
            for (InputOutputValue out : listIO) {
                // Each output adds its bit and a comma: outputs true, false, true build 1,0,1,
                // which gives /mulset?set=1,0,1 once the trailing comma is cut.
                uscite += out.getBooleanValue().get() ? "1," : "0,";
            }
            // tolgo la virgola finale
            String rest = sendHttpCommand("/mulset?set=" + uscite.substring(0, uscite.length() - 1));
            // sendHttpCommand returns an empty string when the request fails, so an empty reply is
            // reported as an error.
            if (rest.isEmpty()) {
                return LCControllerStatusResponse.CONTROLLER_INTERNAL_ERROR;
            }
        } catch (Exception ex) {
            Logger.getLogger(ms_srbbase.class.getName()).log(Level.SEVERE, null, ex);
            return LCControllerStatusResponse.CONTROLLER_INTERNAL_ERROR;
        } finally {
            semaphore.unlock();
        }
        return LCControllerStatusResponse.CONTROLLER_OK;
    }

    @Override
    /**
     * Leggi dalla scheda il valore del canale cin numero
     */
    public LCControllerStatusResponse ReadCurrentInputValue() {
        semaphore.lock();
        try {
            // The whole board state comes from this single /status call.
            String body = sendHttpCommand("/status");
            if (body.isEmpty()) {
                return LCControllerStatusResponse.CONTROLLER_INTERNAL_ERROR;
            }
            try {
                // Every double quote is removed before parsing, so the helper receives the JSON
                // with keys and values unquoted.
                injsonUtil.setObjectFromJsonString(srbModel, ms_srbClass, body.replaceAll("\"", ""));
                // leggo gli output modificati
                Object[] r = ((MS_SRBModelBase) srbModel).getOut();

                // The loop runs over the board's array length and indexes pinOutput with it, so
                // the board must not report more outputs than nTotalOut.
                for (int i = 0; i < r.length; i++) {
                    // Only outputs bound to an element are synced; others keep their stored value
                    // whatever the board reports.
                    if (pinOutput.get(i).getElemntV25() != null) {
                        // Only a differing state is copied, into both the element's active flag
                        // and the stored value: a reported 1 on an output stored false makes it
                        // true.
                        if (pinOutput.get(i).getBooleanValue().get() != getValueFromInt((int) r[i])) {
                            InputOutputValue pin = pinOutput.get(i);
                            boolean nwstatus = getValueFromInt((int) r[i]);
                            pin.getElemntV25().setActive(nwstatus);
                            pin.getBooleanValue().set(nwstatus);
                        }
                    }
                }
                // leggo gli ingressi 
                Object[] in = ((MS_SRBModelBase) srbModel).getIn();
                int ana = ((MS_SRBModelBase) srbModel).getAnalog();
                // nell'arduino gli input sono letti con 5v quando aperti e causa il pull up quando chiusi 0v
                // solo la scheda base ha l'ingresso 4 analogico; OUT2 ha due ingressi
                if (nTotalIn > 4) {
                    // With 5 inputs nTotalIn is 5, so the base board takes this branch; the
                    // 2-input board skips it.
                    pinInput.get(4).setDoubleValue(ana);
                }
                // A reported array [0, 1] stores true for input 0 and false for input 1, because
                // only 0 counts as closed.
                for (int i = 0; i < in.length; i++) {
                    pinInput.get(i).getBooleanValue().set(((int) in[i] == 0));
                }
                // Updated only after a complete parse, so a failed read leaves the last good time
                // in place.
                lastTimeConnected = System.currentTimeMillis();
            } catch (Exception ex) {
                Logger.getLogger(ms_srbbase.class.getName()).log(Level.SEVERE, null, ex);
                // Parse or cast failures are logged and reported as an internal error; the outer
                // finally still releases the lock.
                return LCControllerStatusResponse.CONTROLLER_INTERNAL_ERROR;
            }
        } finally {
            semaphore.unlock();
        }
        return LCControllerStatusResponse.CONTROLLER_OK;
    }

    /**
     * @param val 1 = apri 0 =chiuso
     */
    protected boolean getValueFromInt(int val) {
        // Only exactly 1 gives true; 0, 2 or -1 all give false.
        return (val == 1);
    }

    /**
     * Shared by both HTTP methods: the first failure is printed, and later ones stay silent until
     * a request succeeds again.
     */
    private boolean show_error_log = true;
    protected long lastTimeConnected = 0;
    private boolean flag_print_return = false;

    /**
     * Reassigned on each sendHttpCommandold call and disconnected in that method's finally.
     */
    HttpURLConnection cnnHTTP = null;

    /**
     * Esegui il comando con timeout di 5 sec.
     */
    public String sendHttpCommand(String comando) {

        String rest = "";
        try {
            flag_print_return = false;
            // Timeout in secondi
            final int timeout = 5;
            // One 5 s limit (5 * 1000 = 5000 ms) applies to connecting, to waiting for a pooled
            // connection and to waiting for data.
            RequestConfig config = RequestConfig.custom()
                    .setConnectTimeout(timeout * 1000)
                    .setConnectionRequestTimeout(timeout * 1000)
                    .setSocketTimeout(timeout * 1000).build();
            // A new client is built and closed for each command, so no connection is reused
            // between requests.
            final CloseableHttpClient httpclient = HttpClientBuilder.create().setDefaultRequestConfig(config).build();
            ResponseHandler<String> responseHandler = null;
            try {

                HttpGet httpget = new HttpGet("http://" + address + comando);
                responseHandler = new BasicResponseHandler();
                // BasicResponseHandler returns the body for a 2xx reply and throws
                // HttpResponseException, an IOException, for status 300 or above, so a board error
                // also lands in the catch below.
                rest = httpclient.execute(httpget, responseHandler);
                // A non-empty reply re-enables printing of the next failure.
                if (!rest.isEmpty()) {
                    show_error_log = true;
                }

            } catch (IOException ex) {
                if (show_error_log) {
                    INConsole.println("inc.srb.ms_srbbase.sendHttpCommand(): " + ex.getMessage());
                    show_error_log = false;
                }
                // Callers test isEmpty to detect this failure path.
                rest = "";
            } finally {
                try {
                    httpclient.close();
                } catch (IOException ex) {
                    Logger.getLogger(ms_srbbase.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        } catch (Exception ex) {
            // Errors other than I/O, such as a bad URL built from address, are only logged, and
            // rest keeps its last value.
            Logger.getLogger(ms_srbbase.class.getName()).log(Level.SEVERE, null, ex);
        }

        return rest;
    }

    /**
     * Same contract as sendHttpCommand but built on HttpURLConnection with 5000 ms connect and
     * read timeouts; only a 200 reply yields a body, and any other code returns an empty string.
     */
    public String sendHttpCommandold(String command) {
        flag_print_return = false;
        String rest = "";
        try {
            String sito = "http://" + address + command;
            URL url = new URL(sito);
            cnnHTTP = (HttpURLConnection) url.openConnection();
            cnnHTTP.setRequestMethod("GET");
            cnnHTTP.setDoInput(true);
            cnnHTTP.setDoOutput(true);
            cnnHTTP.setUseCaches(false);
            cnnHTTP.setConnectTimeout(5000);
            cnnHTTP.setReadTimeout(5000);

            cnnHTTP.connect();
            int code = cnnHTTP.getResponseCode();
            if (code == 200) {
                InputStream stream = cnnHTTP.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(stream));
                String inputLine;
                String body = "";
                // Lines are joined without separators, so a reply of a then b on two lines comes
                // back as ab.
                while ((inputLine = br.readLine()) != null) {
                    if (inputLine != null) {
                        body += inputLine;
                    }

                }
                rest = body;
                show_error_log = true;
            }
        } catch (MalformedURLException ex) {
            if (show_error_log) {
                INConsole.println("inc.srb.ms_srbbase.sendHttpCommand(): " + ex.getMessage());
                show_error_log = false;
            }
        } catch (IOException ex) {
            if (show_error_log) {
                INConsole.println("inc.srb.ms_srbbase.sendHttpCommand(): " + ex.getMessage());
                show_error_log = false;
            }
        } finally {
            if (cnnHTTP != null) {
                // Runs on every path, including non-200 replies that read no body.
                cnnHTTP.disconnect();
            }
        }
        return rest;
    }

    /**
     * Does one /status read to load srbModel without touching the pins or the lock. OK is returned
     * only if the board answered and the parse succeeded, and getSerialNumber then reports the
     * serial from this parse.
     */
    public LCControllerStatusResponse InitController(String ip_myshelter, String port_myshelter) {
        String body = sendHttpCommand("/status");
        if (!body.isEmpty()) {
            try {
                INConsole.println("Init MS-SRB-Base:\n" + body.replaceAll("\"", ""));
                injsonUtil.setObjectFromJsonString(srbModel, ms_srbClass, body.replaceAll("\"", ""));
                return LCControllerStatusResponse.CONTROLLER_OK;
            } catch (Exception ex) {
                Logger.getLogger(ms_srbbase.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return LCControllerStatusResponse.CONTROLLER_INTERNAL_ERROR;
    }

    /**
     * Set Controller description
     */
    public void setControllerDescription(String des) {
        description = des;
    }

    /**
     * Return Controller description
     */
    public String getControllerDescription() {
        return description;
    }

    @Override
    public void beforeControllerStart() {
        INConsole.println(description + " - " + address + " started");
    }

    @Override
    public void onExitLetoCrono() {
        INConsole.println(description + " - " + address + " close");
    }

    /**
     * Messages from the host are ignored by this plugin.
     */
    @Override
    public void onLetoCronoSendMessage(LCMessage msg) {
    }

    @Override
    /**
     * Usata per passare Thread del polling se necessario
     */
    public void setControllerSchedaINV30(Thread controllerINV30) {
        controllerInV30 = controllerINV30;
    }

    @Override
    public String getSerialNumber() {
        // Prints and returns whatever serial the last successful /status parse left in srbModel,
        // prefixed with MS-SRB-Base-.
        INConsole.println("inc.srb.ms_srbbase.getSerialNumber()-> " + ((MS_SRBModelBase) srbModel).getSerialno());
        return "MS-SRB-Base-" + ((MS_SRBModelBase) srbModel).getSerialno();
    }

    @Override
    public String getControllerAddress() {
        return address;
    }

    @Override
    /**
     * Ritorna lo stato corrente del controller
     */
    public LCControllerStatusResponse ReadCurrentState() {
        // Returns the stored status, which DefineHardWare sets to OK; the read and write methods
        // return their own result without storing it here.
        return currentStatus;
    }

    // salva le preferenze utente nel DB
    @Override
    public void savePreferencePanel() {
        // property is assigned only in onCreateCardProperties, so this must run after that call.
        property.savePropertyToDB(pref);
    }

    @Override
    public LCControllerProperties getCardProperty() {
        return property;
    }

    @Override
    public void onCreateCardProperties(LCControllerProperties cardproperty) {
        property = cardproperty;
        // Fills the preference object that DefineHardWare created, which is why init must already
        // have run; the constructor ensures it.
        property.loadPropertyFromDB(pref);
    }

    @Override
    public LCConfigButtonItems getConfigButtonItems() {
        // Two buttons are returned, in order: network configuration, then plugin info.
        LCConfigButtonItems buttons_items = new LCConfigButtonItems() {
            @Override
            public String getName() {
                return "MS-SRB-Base Configuration";
            }
        };
        // configura rete 
        LCConfigButton bt_configura_Rete = new LCConfigButton("Connetti e configura MS-SRB-Base") {
            @Override
            public JPanel getJpanelConfig() {
                // A new connection panel bound to this plugin instance is built each time the
                // dialog asks for one.
                return new ms_gw_cnnPanel(ms_srbbase.this);
            }

            @Override
            public LCChooseConfigPanelState getChooseConfigPanelState() {
                return LCChooseConfigPanelState.SHOW_SAVE_CANCEL;
            }

            // Save and cancel choices from this dialog change nothing in the plugin.
            @Override
            public void savePreferenceConfigButton(LCChooseConfigPanelState choose) {

            }

            @Override
            public Dimension getDimensionOfConfigDialog() {
                return new Dimension(550, 650);
            }

            @Override
            public boolean isResizableDialog() {
                return false;
            }
        };
        // Info sul plugIn
        LCConfigButton bt_configura_gen = new LCConfigButton("Informazioni sul PlugIN") {
            @Override
            public JPanel getJpanelConfig() {
                // nome, indirizzo e numero di serie del plug-in
                JPanel panel = new JPanel();
                // Calls getSerialNumber, so opening this panel also prints the serial to the
                // console and shows the value from the last /status parse.
                panel.add(new JLabel(getControllerName() + " - " + address + " - " + getSerialNumber()));
                return panel;
            }

            @Override
            public LCChooseConfigPanelState getChooseConfigPanelState() {
                return LCChooseConfigPanelState.SHOW_SAVE_CANCEL;
            }

            @Override
            public void savePreferenceConfigButton(LCChooseConfigPanelState choose) {

            }

            @Override
            public Dimension getDimensionOfConfigDialog() {
                return new Dimension(500, 300);
            }

            @Override
            public boolean isResizableDialog() {
                return false;
            }
        };

        buttons_items.addConfigButton(bt_configura_Rete);
        buttons_items.addConfigButton(bt_configura_gen);
        return buttons_items;
    }

    @Override
    public LCControllerAdvancedPanel getAdvancedConfigurationComponent() {
        // No advanced panel is offered, so the framework receives null.
        return null;
    }

    @Override
    public ContainerActivity getContainerActivity() {
        return containerPersonalActivity;
    }

    @Override
    public long getTimePoolling() {
        // Reads the atomic counter without taking the lock.
        return timeOutPolling.get();
    }

}
