/*
 * Lets one Function0 class serve both model-screen click targets, with id fixed at construction
 * choosing the action.
 */
package unnamed;

import com.welnora.claw.android.ui.settings.ModelSelectActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The model screen's actions: 0 reloads the list (pull to refresh, retry), 1 leaves (toolbar back). */
public final class ActivityAction implements Function0<Unit> {
    public final ModelSelectActivity activity;
    public final int id;

    public ActivityAction(ModelSelectActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final Unit invoke() {
        // Any id other than 0 or 1 does nothing and still returns Unit.
        switch (id) {
            case 0:
                activity.loadModels();
                break;
            case 1:
                activity.finish();
                break;
        }
        return Unit.INSTANCE;
    }
}
