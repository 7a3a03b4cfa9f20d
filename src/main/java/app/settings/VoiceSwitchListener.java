/*
 * Shows a short toast when the switch changes. Checked reports that voice switching between main
 * and side roads is on, and unchecked that it is off.
 */
package app.settings;

import android.widget.CompoundButton;
import android.widget.Toast;

public final class VoiceSwitchListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(final CompoundButton button, final boolean checked) {
        Toast.makeText(
                button.getContext(),
                checked ? "已开启语音切换主辅路" : "已关闭语音切换主辅路",
                Toast.LENGTH_SHORT
        ).show();
    }
}
