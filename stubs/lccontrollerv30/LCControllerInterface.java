package lccontrollerv30;

import io.InputOutputContainer;
import lccomunication.LCMessage;
import lccontrollerv30.activity.ContainerActivity;
import lccontrollerv30.configurationgui.LCConfigButtonItems;
import lccontrollerv30.configurationgui.LCControllerAdvancedPanel;

/**
 * Stand-in del programma host: il tipo con cui l'host carica un plug-in controller.
 */
public interface LCControllerInterface {

    String getControllerName();

    void setControllerAddress(String address);

    String getControllerAddress();

    InputOutputContainer getInputValue();

    InputOutputContainer getOutputValue();

    LCControllerStatusResponse WriteCurrentOutputValues(InputOutputContainer listIO);

    LCControllerStatusResponse ReadCurrentInputValue();

    LCControllerStatusResponse ReadCurrentState();

    void beforeControllerStart();

    void onExitLetoCrono();

    void onLetoCronoSendMessage(LCMessage msg);

    void setControllerSchedaINV30(Thread controllerINV30);

    String getSerialNumber();

    void savePreferencePanel();

    LCControllerProperties getCardProperty();

    void onCreateCardProperties(LCControllerProperties cardproperty);

    LCConfigButtonItems getConfigButtonItems();

    LCControllerAdvancedPanel getAdvancedConfigurationComponent();

    ContainerActivity getContainerActivity();

    long getTimePoolling();
}
