/*
 * Adapts list clicks to a Kotlin Function1 that takes the clicked item as Object. The id decides
 * both the case and the types the activity and item are cast to.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.welnora.claw.android.network.model.AIModel;
import com.welnora.claw.android.network.model.GoodsDetailModel;
import com.welnora.claw.android.ui.settings.CreditsPackActivity;
import com.welnora.claw.android.ui.settings.PackageListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * An activity's list-item callback, id picking the case: 4 returns the chosen model to the settings screen; 1 and 5
 * start paying for the credit pack or package clicked.
 */
public final class ActivityCallback implements Function1<Object, Unit> {
    public final Activity activity;
    public final int id;

    public ActivityCallback(Activity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final Unit invoke(Object item) {
        // A mismatched activity or item type throws ClassCastException; an unknown id does
        // nothing.
        switch (id) {
            case 1:
                ShowPaymentQrCoroutineKt.launchPaymentQr((CreditsPackActivity) activity, (GoodsDetailModel) item);
                break;
            case 4:
                AIModel model = (AIModel) item;
                // setResult comes before finish so the result reaches the caller. The extras match
                // the keys SettingsActivity's model picker reads.
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("selected_model_id", model.getModelId())
                        .putExtra("provider", model.getDisplayName()));
                activity.finish();
                break;
            case 5:
                PaymentQrCoroutineKt.launchPaymentQrCode((PackageListActivity) activity, (GoodsDetailModel) item);
                break;
        }
        return Unit.INSTANCE;
    }
}
