/*
 * Identifies the board variant each plugin passes to DefineHardWare.
 */
package inc.srb;

public enum ms_HardwareType {
    SRB_BASE,
    SRB_OUT2  
}
