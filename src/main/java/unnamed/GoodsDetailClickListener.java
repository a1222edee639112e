/*
 * A single listener type serves both the goods row and its buy button, chosen by id. Both forward
 * the clicked model to the binder's host callback.
 */
package unnamed;

import android.view.View;

import com.welnora.claw.android.network.model.GoodsBuyStatus;
import com.welnora.claw.android.network.model.GoodsDetailModel;
import com.welnora.claw.android.ui.settings.packagelist.GoodsDetailItemViewBinder;

/**
 * Clicks on a goods row (id 0) or on its buy button (id 1) hand the item to the binder's host. The row
 * counts only while the item can be bought, as the button (disabled or hidden otherwise) does.
 */
public final class GoodsDetailClickListener implements View.OnClickListener {
    public final GoodsDetailItemViewBinder binder;
    public final GoodsDetailModel model;
    public final int id;

    public GoodsDetailClickListener(GoodsDetailItemViewBinder binder, GoodsDetailModel model, int id) {
        this.binder = binder;
        this.model = model;
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onClick(View view) {
        switch (id) {
            case 0:
                // Taps on a row whose item is not BUYABLE do nothing.
                if (model.getStatus() != GoodsBuyStatus.BUYABLE) {
                    return;
                }
            // Case 0 has no break, so a tap on a buyable row falls through and is handled like a
            // button click.
            case 1:
                // A null host ignores the click.
                if (binder.host != null) {
                    binder.host.invoke(model);
                }
                return;
        }
    }
}
