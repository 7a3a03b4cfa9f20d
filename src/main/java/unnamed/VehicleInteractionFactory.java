/*
 * Chooses the vehicle-specific interaction delegate for the current head unit by checking a debug
 * file, two system settings, a system property and Build.DEVICE in a fixed order. The first
 * matching check decides the delegate type, and Fx11Interaction is returned when none match.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.io.File;

public class VehicleInteractionFactory extends ChannelAdaptor implements AudioEngineParams {

    /**
     * Each call reruns the detection and returns a new delegate instance.
     */
    @Override
    public AudioEngineParams getDelegate() {
        return getInteractionDelegate();
    }

    public final AudioEngineParams getInteractionDelegate() {
        Logger.log("Kestrel_DefaultInteractionImpl ChannelAdaptor", "carType android.os.Build.DEVICE = {?}", new Object[]{Build.DEVICE});
        Context curContext = AutoAppContext.getInstance().getApplication().getApplicationContext();
        // Settings.System.getString returns null for an absent key; the comparisons below call
        // equalsIgnoreCase on the literal, so a null value just fails to match.
        String vehicleType = Settings.System.getString(curContext.getContentResolver(), "key_vehicle_type");

        Logger.log("Kestrel_DefaultInteractionImpl ChannelAdaptor", "carType vehicleType = {?}", new Object[]{vehicleType});

        // The product identifier from this system property is checked before any Build.DEVICE
        // comparison.
        String vehicleTypeT1A = SysPropUtil.get("ro.build.citos.product");
        Logger.log("Kestrel_DefaultInteractionImpl ChannelAdaptor", "carType vehicleTypeT1A = {?}   PRODUCT = {?}", new Object[]{vehicleTypeT1A, Build.PRODUCT});
        String vehicleTypeT19EVFLHigh = Settings.System.getString(curContext.getContentResolver(), "car_model");
        Logger.log("Kestrel_DefaultInteractionImpl ChannelAdaptor", "carType vehicleTypeT19EVFLHigh = {?}", new Object[]{vehicleTypeT19EVFLHigh});

        File debugFile = new File("/sdcard/amapauto9/qiruisubdic1.txt");
        Logger.log("Kestrel_DefaultInteractionImpl ChannelAdaptor", "carType device " + Build.DEVICE + " exists " +
                debugFile.exists(), new Object[0]);
        // When this file exists on external storage, it overrides every other check.
        if (debugFile.exists()) {
            return new T19EvflHighInteraction(curContext);
        } else if (("T1A_AVM".equalsIgnoreCase(vehicleTypeT1A))
                || ("M1DFL2".equalsIgnoreCase(vehicleTypeT1A))) {
            Logger.log("Kestrel_DefaultInteractionImpl ChannelAdaptor", "carType T1A_AVM", new Object[0]);
            return new T1aInteraction(curContext);
        } else if ("T1A_2021".equalsIgnoreCase(vehicleTypeT1A)) {
            Logger.log("Kestrel_DefaultInteractionImpl ChannelAdaptor", "carType T1A_AVM", new Object[0]);
            return new T1aInteraction(curContext);
        } else if ("FX11".equalsIgnoreCase(Build.DEVICE)) {
            return new Fx11Interaction(curContext);
        } else if ("FX11E".equalsIgnoreCase(Build.DEVICE)) {
            return new Fx11eInteraction(curContext);
        } else if ("m01".equalsIgnoreCase(Build.DEVICE)) {
            return new M01Interaction(curContext);
        } else if ("m01ev".equalsIgnoreCase(Build.DEVICE)) {
            return new M01evInteraction(curContext);
        } else if ("T1E".equals(Build.DEVICE)) {
            return new T1eInteraction(curContext);
        } else if ("k23x3-ba440".equalsIgnoreCase(Build.DEVICE)) {
            Logger.log("Kestrel_DefaultInteractionImpl ChannelAdaptor", "carType s61", new Object[0]);
            return new S61Interaction(curContext);
        } else if ("T19EVFL".equalsIgnoreCase(vehicleType)) {
            Logger.log("Kestrel_DefaultInteractionImpl ChannelAdaptor", "carType T19 EVFL", new Object[0]);
            return new T19EvflInteraction(curContext);
        } else if (("X70-M".equalsIgnoreCase(Build.DEVICE)) || ("X70-L".equalsIgnoreCase(Build.DEVICE))) {
            Logger.log("Kestrel_DefaultInteractionImpl ChannelAdaptor", "carType Larkspur x70", new Object[0]);
            return new X70Interaction(curContext);
        } else if ("HJ-3QR27".equalsIgnoreCase(vehicleTypeT19EVFLHigh)) {
            Logger.log("Kestrel_DefaultInteractionImpl ChannelAdaptor", "carType T19EVFL-H", new Object[0]);
            return new T19EvflHighInteraction(curContext);
        } else if ("GS11".equalsIgnoreCase(Build.DEVICE)) {
            Logger.log("Kestrel_DefaultInteractionImpl ChannelAdaptor", "carType GS11", new Object[0]);
            return new Gs11Interaction(curContext);
        } else if ("S51".equalsIgnoreCase(Build.DEVICE)) {
            Logger.log("Kestrel_DefaultInteractionImpl ChannelAdaptor", "carType S51", new Object[0]);
            return new S51Interaction(curContext);
        } else {
            // Unmatched devices get the same delegate type as the first Build.DEVICE branch.
            Logger.log("Kestrel_DefaultInteractionImpl ChannelAdaptor", "carType getInteractionDelagate default", new Object[0]);
            return new Fx11Interaction(curContext);
        }
    }
}
