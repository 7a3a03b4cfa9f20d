/*
 * Shows a short toast whenever the switch changes, confirming the going-home route mode. The text
 * is picked from two by the new checked state, and nothing is stored here.
 */
package app.settings;

import android.widget.CompoundButton;
import android.widget.Toast;

import util.StringHelper;

public final class HomeRouteListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(final CompoundButton button, final boolean checked) {
        final android.widget.Toast toast = Toast.makeText(
                button.getContext(),
                StringHelper.newBuilder("已设置为").append(checked ? "直接回家" : "选择路线回家").toString(),
                Toast.LENGTH_SHORT
        );
        toast.show();
    }
}
