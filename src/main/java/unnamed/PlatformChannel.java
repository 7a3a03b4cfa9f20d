/*
 * Chooses a platform channel from the rmt_oper system setting. A value containing 972 or 988
 * builds and initialises that subclass; otherwise this instance is kept.
 */
package unnamed;

import android.provider.Settings;
import android.text.TextUtils;

public class PlatformChannel extends SettingsPage
{
    public String rmtOper;

    @Override
    public AudioEngineParams   createChannel()
    {
        return selectPlatform();
    }

    public final String  getRmtOper() {
        // Only a non-empty value is cached, so a missing setting is read again from Settings on
        // every call.
        if (TextUtils.isEmpty(this.rmtOper))
            this.rmtOper = Settings.System.getString(AutoAppContext.getInstance().getApplication().getContentResolver(), "rmt_oper");
        return this.rmtOper;
    }

    public SettingsPage selectPlatform()
    {
        if (!TextUtils.isEmpty(getRmtOper())) {
            // 972 is checked first, so a value containing both numbers selects the 972 channel.
            if (getRmtOper().contains("972")) {
                PlatformChannel972 channel = new PlatformChannel972();
                channel.selectPlatform();
                return channel;
            }if (getRmtOper().contains("988")) {
                PlatformChannel988 channel = new PlatformChannel988();

                channel.selectPlatform();
                return channel;
            }

        }

        return this;
    }
}
