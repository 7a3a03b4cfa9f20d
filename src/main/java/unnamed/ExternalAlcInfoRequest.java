/*
 * Packs one string into an Intent whose KEY_TYPE extra is 13031 and whose EXTRA_EXTERNAL_ALC_INFO
 * extra carries that string.
 */
package unnamed;

import android.content.Intent;

public class ExternalAlcInfoRequest extends BaseIntentAction implements IntentProvider {
    public String alcInfo;

    public ExternalAlcInfoRequest(String alcInfo) {
        this.alcInfo = alcInfo;
    }

    @Override
    public Intent parseToIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 13031);
        intent.putExtra("EXTRA_EXTERNAL_ALC_INFO", this.alcInfo);
        return intent;
    }
}
