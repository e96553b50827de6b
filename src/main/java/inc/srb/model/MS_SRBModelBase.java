package inc.srb.model;

import com.google.gson.annotations.SerializedName;

/**
 * Risposta di /status della scheda: numero di serie, uscite, ingressi e valore analogico.
 */
public class MS_SRBModelBase {

    private String serialno;
    private Integer[] out;
    /**
     * The JSON key is "in", which is a Java keyword, so the field is renamed and mapped back here.
     */
    @SerializedName("in")
    private Integer[] input;
    private int analog;

    public String getSerialno() {
        return serialno;
    }

    public Integer[] getOut() {
        return out;
    }

    public Integer[] getIn() {
        return input;
    }

    public int getAnalog() {
        return analog;
    }
}
