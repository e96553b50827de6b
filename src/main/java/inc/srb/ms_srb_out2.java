/*
 * Adapts the base plugin to a board with two digital inputs and two digital outputs. Its init
 * override replaces the base setup but keeps the same model class. The controller name and serial
 * prefix become MS-SRB-OUT2.
 */
package inc.srb;

import com.inceptium.util.INConsole;

import inc.srb.model.MS_SRBModelBase;

import io.InputOutputType;

public class ms_srb_out2 extends ms_srbbase {

    @Override
    protected void init() {
        srbModel = new MS_SRBModelBase();
        setMs_srbClass(MS_SRBModelBase.class);

        String des = "MS-SRB-OUT2";
        // Outputs come before inputs in the arguments. With nTotalIn at 2, the base status read
        // skips the analog channel and fills inputs 0 and 1 only.
        DefineHardWare(ms_HardwareType.SRB_OUT2, 2, 2, des);
        // set Types Input
        pinInput.get(0).setType(InputOutputType.DIGIT);
        pinInput.get(1).setType(InputOutputType.DIGIT);
        // set types Output 
        pinOutput.get(0).setType(InputOutputType.DIGIT);
        pinOutput.get(1).setType(InputOutputType.DIGIT);
    }

    @Override
    public String getControllerName() {
        return "MS-SRB-OUT2";
    }

    @Override
    public String getSerialNumber() {
        INConsole.println("inc.srb.ms_srbout2.getSerialNumber()-> " + ((MS_SRBModelBase) srbModel).getSerialno());
        return "MS-SRB-OUT2-" + ((MS_SRBModelBase) srbModel).getSerialno();
    }

}
