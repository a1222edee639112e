package unnamed;

import com.drakeet.multitype.MultiTypeAdapter;
import com.welnora.claw.android.network.model.GoodsDetailModel;
import com.welnora.claw.android.ui.settings.packagelist.GoodsDetailItemViewBinder;

/** The app's multi-type list adapter. Built with a callback, it lists goods rows whose clicks go to it. */
public class ItemAdapter extends MultiTypeAdapter {
    public ItemAdapter() {
    }

    public ItemAdapter(ItemClickCallback callback) {
        register(GoodsDetailModel.class, new GoodsDetailItemViewBinder(callback));
    }
}
