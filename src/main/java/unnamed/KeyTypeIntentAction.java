/*
 * Builds a bare Intent carrying only the KEY_TYPE extra 12109, with no action or component.
 */
package unnamed;

import android.content.Intent;

/**
 * 构建KEY_TYPE为12109的Intent
 */
public class KeyTypeIntentAction extends BaseIntentAction implements IntentProvider {

    @Override
    public Intent parseToIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 12109);
        return intent;
    }
}
