/*
 * On click, writes the package-name text and five switch states to SharedPreferences under fixed
 * keys. It then copies four of the same switches into static flags on MapAutoActivity and shows a
 * toast. The listener reads the views it was given, so it must be built with the same preferences
 * and widgets that the settings screen shows.
 */
package app.settings;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.Toast;

import com.baidu.mapauto.MapAutoActivity;

public final class SaveSettingsListener implements View.OnClickListener {
    public final Switch withMainSwitch;
    public final Switch closeSettingSwitch;
    public final Switch directHomeSwitch;
    public final SharedPreferences preferences;
    public final EditText packageNameInput;
    public final Switch directCompanySwitch;
    public final Switch directPointSwitch;

    public SaveSettingsListener(SharedPreferences preferences, EditText packageNameInput, Switch directHomeSwitch, Switch directCompanySwitch, Switch directPointSwitch, Switch withMainSwitch, Switch closeSettingSwitch) {
        this.preferences = preferences;
        this.packageNameInput = packageNameInput;
        this.directHomeSwitch = directHomeSwitch;
        this.directCompanySwitch = directCompanySwitch;
        this.directPointSwitch = directPointSwitch;
        this.withMainSwitch = withMainSwitch;
        this.closeSettingSwitch = closeSettingSwitch;
    }

    @Override
    public final void onClick(final View view) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString("gaodepackagename", packageNameInput.getText().toString());
        editor.putBoolean("isdirecthome", directHomeSwitch.isChecked());
        editor.putBoolean("isdirectcomp", directCompanySwitch.isChecked());
        editor.putBoolean("isdirectpoint", directPointSwitch.isChecked());
        editor.putBoolean("isswithmain", withMainSwitch.isChecked());
        editor.putBoolean("isclosesetting", closeSettingSwitch.isChecked());
        // commit writes synchronously on the calling thread, so the values are stored before the
        // flags change and the toast appears.
        editor.commit();
        // The statics are set from the same switches only after the preferences are written.
        MapAutoActivity.homeAddressFlag = directHomeSwitch.isChecked();
        MapAutoActivity.companyAddressFlag = directCompanySwitch.isChecked();
        MapAutoActivity.switchWithMainFlag = withMainSwitch.isChecked();
        MapAutoActivity.directPointFlag = directPointSwitch.isChecked();
        // The toast tells the user to close and reopen the map for the saved values to apply.
        Toast.makeText(view.getContext(), "保存成功！请关闭后重新打开地图！", Toast.LENGTH_SHORT).show();
    }
}
