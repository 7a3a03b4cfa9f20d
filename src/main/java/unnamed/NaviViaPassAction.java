/*
 * Builds an Intent with key type 13035 that carries the via-pass info string and control value
 * given to the constructor.
 */
package unnamed;

import android.content.Intent;

public class NaviViaPassAction extends BaseIntentAction implements IntentProvider {

    public String passInfo;
    public int passControl = -1;

    public NaviViaPassAction(String passInfo, int passControl) {
        this.passInfo = passInfo;
        this.passControl = passControl;
    }

    @Override
    public Intent parseToIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 13035);
        intent.putExtra("EXTRA_NAVI_VIA_PASS_INFO", this.passInfo);
        intent.putExtra("EXTRA_NAVI_VIA_PASS_CONTROL", passControl);
        return intent;
    }
}
