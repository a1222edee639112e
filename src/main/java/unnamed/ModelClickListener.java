/*
 * Only id 5 does anything; every other id returns without effect. A click is ignored when the
 * binder's host callback is null.
 */
package unnamed;

import android.view.View;

import com.welnora.claw.android.network.model.AIModel;
import com.welnora.claw.android.ui.settings.modelselect.ModelItemViewBinder;

/** Clicks on a model row (id 5) hand the model to the binder's host. */
public final class ModelClickListener implements View.OnClickListener {
    public final int id;
    public final ModelItemViewBinder binder;
    public final AIModel model;

    public ModelClickListener(int id, ModelItemViewBinder binder, AIModel model) {
        this.id = id;
        this.binder = binder;
        this.model = model;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onClick(View view) {
        switch (id) {
            case 5:
                if (binder.host != null) {
                    // host receives the AIModel this listener was built with, not one looked up at
                    // click time.
                    binder.host.invoke(model);
                }
                return;
        }
    }
}
