package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.welnora.claw.android.network.model.AIModel;

import kotlin.Unit;

/** An activity's list-item callback, id picking the case: 4 returns the chosen model to the settings screen. */
public final class ActivityCallback implements ItemClickCallback<Object, Unit> {
    public final Activity activity;
    public final int id;

    public ActivityCallback(Activity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final Unit invoke(Object item) {
        switch (id) {
            case 4:
                AIModel model = (AIModel) item;
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("selected_model_id", model.getModelId())
                        .putExtra("provider", model.getDisplayName()));
                activity.finish();
                break;
        }
        return Unit.INSTANCE;
    }
}
