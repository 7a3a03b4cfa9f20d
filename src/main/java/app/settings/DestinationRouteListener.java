/*
 * Shows a short toast whenever the switch changes, confirming the going-to-destination route mode.
 * The text is picked from two by the new checked state, and nothing is stored here.
 */
package app.settings;

import android.widget.CompoundButton;
import android.widget.Toast;

import util.StringHelper;

public final class DestinationRouteListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(final CompoundButton button, final boolean checked) {
        final android.widget.Toast toast = Toast.makeText(
                button.getContext(),
                StringHelper.newBuilder("已设置为").append(checked ? "直接去目的地" : "选择路线去目的地").toString(),
                Toast.LENGTH_SHORT
        );
        toast.show();
    }
}
