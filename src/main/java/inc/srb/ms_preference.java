package inc.srb;

import util.AnnClassToDB;

/**
 * Classe che rappresenta un oggetto preference contiene tutte le informazioni
 * salvate in DB in formato più comodo da manipolare
 *
 *
 */
public class ms_preference {

    /**
     * Stored in the DB as a string; all fields below carry the same save marker.
     */
    @AnnClassToDB(save = "1", type = 2)
    private String safeStatus = "";

    /**
     * Intervallo di trigger di ogni stato
     */
    @AnnClassToDB(save = "1", type = 0)
    private int safeStateTriggerTimeInterval = 5;

    /**
     * Setup lettura chiave A
     */
    @AnnClassToDB(save = "1", type = 2)
    private String keyA = "";

    /**
     * Setup lettura chiave B
     */
    @AnnClassToDB(save = "1", type = 2)
    private String keyB = "";

    /**
     * Direct control mode pin: 1>EN=1 ; 1>OP=0
     */
    @AnnClassToDB(save = "1", type = 2)
    private String directControl = "0>0=0; 1>0=0; 2>0=0; 3>0=0;";

    /**
     * Get the value of directControl
     *
     * @return the value of directControl
     */
    public String getDirectControl() {
        return directControl;
    }

    /**
     * Set the value of directControl
     *
     * @param directControl new value of directControl
     */
    public void setDirectControl(String directControl) {
        this.directControl = directControl;
    }

    /**
     * Get the value of keyA
     *
     * @return the value of keyA
     */
    public String getKeyA() {
        return keyA;
    }

    /**
     * Set the value of keyA
     *
     * @param keyA new value of keyA
     */
    public void setKeyA(String keyA) {
        this.keyA = keyA;
    }

    /**
     * Get the value of keyB
     *
     * @return the value of keyB
     */
    public String getKeyB() {
        return keyB;
    }

    /**
     * Set the value of keyB
     *
     * @param keyB new value of keyB
     */
    public void setKeyB(String keyB) {
        this.keyB = keyB;
    }

    /**
     * Get the value of safeStateTriggerTimeInterval
     *
     * @return the value of safeStateTriggerTimeInterval
     */
    public int getSafeStateTriggerTimeInterval() {
        return safeStateTriggerTimeInterval;
    }

    /**
     * Set the value of safeStateTriggerTimeInterval
     *
     * @param safeStateTriggerTimeInterval new value of
     * safeStateTriggerTimeInterval
     */
    public void setSafeStateTriggerTimeInterval(int safeStateTriggerTimeInterval) {
        this.safeStateTriggerTimeInterval = safeStateTriggerTimeInterval;
    }

    /**
     * Get the value of safeStatus
     *
     * @return the value of safeStatus
     */
    public String getSafeStatus() {
        return safeStatus;
    }

    /**
     * Set the value of safeStatus
     *
     * @param safeStatus new value of safeStatus
     */
    public void setSafeStatus(String safeStatus) {
        this.safeStatus = safeStatus;
    }

}
