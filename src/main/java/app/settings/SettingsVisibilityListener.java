/*
 * Shows a short toast when the switch changes. Checked reports that the settings screen is turned
 * off, and unchecked that it is turned on.
 */
package app.settings;

import android.widget.CompoundButton;
import android.widget.Toast;

public final class SettingsVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(final CompoundButton button, final boolean checked) {
        Toast.makeText(
                button.getContext(),
                checked ? "已关闭出现设置界面" : "已开启出现设置界面",
                Toast.LENGTH_SHORT
        ).show();
    }
}
