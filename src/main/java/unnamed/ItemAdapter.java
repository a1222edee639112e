/*
 * The no-argument constructor registers no item types. The callback constructor registers
 * GoodsDetailModel rows, bound by a GoodsDetailItemViewBinder that receives the callback.
 */
package unnamed;

import com.drakeet.multitype.MultiTypeAdapter;
import com.welnora.claw.android.network.model.GoodsDetailModel;
import com.welnora.claw.android.ui.settings.packagelist.GoodsDetailItemViewBinder;

import kotlin.jvm.functions.Function1;

/** The app's multi-type list adapter. Built with a callback, it lists goods rows whose clicks go to it. */
public class ItemAdapter extends MultiTypeAdapter {
    public ItemAdapter() {
    }

    public ItemAdapter(Function1 callback) {
        register(GoodsDetailModel.class, new GoodsDetailItemViewBinder(callback));
    }
}
