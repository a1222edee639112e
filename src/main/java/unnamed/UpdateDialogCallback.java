/*
 * Bridges update-check results to the UI. The three-argument invoke, on an instance built with the
 * activity, shows a toast when no update is available, or else opens an update dialog tied to the
 * activity's lifecycle scope. The one-argument invoke, on an instance built with a dialog and id,
 * either installs a downloaded file or shows an error in that dialog. Each instance works only
 * through the invoke that matches its constructor, because the other constructor leaves activity
 * or dialog null.
 */
package unnamed;

import android.widget.Toast;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.blankj.utilcode.util.AppUtils;

import com.android.apk.claw.R;
import com.welnora.claw.android.network.model.AppUpdateInfoModel;
import com.welnora.claw.android.ui.settings.SettingsActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class UpdateDialogCallback implements Function3 {
    public final SettingsActivity activity;

    public UpdateDialogCallback(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    public UpdateDialog dialog;
    public int id;

    /** The download's end in the update dialog: 0 installs the file, 1 shows the error message. */
    public UpdateDialogCallback(UpdateDialog updateDialog, int id) {
        activity = null;
        dialog = updateDialog;
        this.id = id;
    }

    public final Object invoke(Object arg) {
        switch (id) {
            case 0:
                AppUtils.installApp((File) arg);
                // A forced update keeps the dialog open after the install starts.
                if (!dialog.getUpdateInfo().getForceUpdate()) {
                    dialog.dismiss();
                }
                break;
            default:
                dialog.showError((String) arg);
                break;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean hasUpdate = ((Boolean) obj).booleanValue();
        String checkVersion = (String) obj2;
        AppUpdateInfoModel updateInfo = (AppUpdateInfoModel) obj3;
        // Throws NullPointerException if the version string is null.
        checkVersion.getClass();
        SettingsActivity settingsActivity = activity;

        // A missing info model is handled like no update and shows the already-latest message.
        if (!hasUpdate || updateInfo == null) {
            Toast.makeText(settingsActivity, R.string.settings_already_latest, Toast.LENGTH_SHORT).show();
        } else {
            settingsActivity.getClass();
            LifecycleCoroutineScope mainScope = LifecycleOwnerKt.getLifecycleScope(settingsActivity);
            DelegatingAction delegatingAction = new DelegatingAction(1, settingsActivity, updateInfo);
            UpdateDialog xDialog = new UpdateDialog(settingsActivity, updateInfo, mainScope, delegatingAction);
            xDialog.show();
        }
        return Unit.INSTANCE;
    }
}
