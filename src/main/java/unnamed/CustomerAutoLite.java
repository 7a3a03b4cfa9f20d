/*
 * Settings page variant that overrides one string setting and one action. The string for key 15111
 * may come from a property lookup keyed on Build.DISPLAY, and getDelegate passes that string to
 * ChannelDelegateFactory to build its delegate.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

public class CustomerAutoLite extends SettingsPage {

    public CustomerAutoLite() {
        Logger.log("DefaultAutoLiteImpl", "AutoLiteYunZhiYiLianImpl", new Object[0]);
    }

    @Override
    public AudioEngineParams getDelegate() {
        return ChannelDelegateFactory.create(getStringValue(15111), this);
    }


    @Override
    public int getIntValue(int key) {
        return super.getIntValue(key);
    }

    @Override
    public String getStringValue(int key) {
        // The superclass value is used when the lookup returns null or an empty string.
        if (key == 15111) {
            String customer = lookupProperty(Build.DISPLAY, '_', 0, "yunzhiyilian.properties");
            Logger.log("DefaultAutoLiteImpl", "customer:{?}", new Object[]{customer});
            if (!TextUtils.isEmpty(customer)) {
                return customer;
            }
        }
        return super.getStringValue(key);
    }

    @Override
    public boolean handleAction(int action) {
        // Action 10001 is handled here by broadcasting an intent with extra value 22 and reporting
        // it as handled; every other action goes to the superclass.
        if (action != 10001) {
            return super.handleAction(action);
        }
        Intent intent = new Intent("com.spt.carengine.VOICE.OFFLINE.COMMAND");
        intent.putExtra("com.spt.carengine.VOICE.OFFLINE.COMMAND.VALUE", 22);
        AutoAppContext.getInstance().getApplication().sendBroadcast(intent);
        return true;
    }
}
