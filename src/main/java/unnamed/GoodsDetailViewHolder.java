/*
 * Looks up every view of a goods row once, when the holder is created, so binding can fill them
 * without repeated findViewById calls.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.apk.claw.R;
import com.welnora.claw.android.widget.KButton;

/** The views of one item_goods_detail row. */
public final class GoodsDetailViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView descView;
    public final View recommendView;
    public final TextView topBadgeView;
    public final View creditsContainer;
    public final TextView creditsView;
    public final TextView priceView;
    public final TextView originPriceView;
    public final TextView purchasedView;
    /**
     * btnBuy must be a KButton in the layout, or this assignment fails with ClassCastException.
     */
    public final KButton buyButton;

    /**
     * Every id must exist in the inflated view; a missing id leaves its field null.
     */
    public GoodsDetailViewHolder(View view) {
        super(view);
        nameView = view.findViewById(R.id.tvName);
        descView = view.findViewById(R.id.tvDesc);
        recommendView = view.findViewById(R.id.viewRecommend);
        topBadgeView = view.findViewById(R.id.tvTopBadge);
        creditsContainer = view.findViewById(R.id.layoutCredits);
        creditsView = view.findViewById(R.id.tvCredits);
        priceView = view.findViewById(R.id.tvPrice);
        originPriceView = view.findViewById(R.id.tvOriginPrice);
        purchasedView = view.findViewById(R.id.tvPurchased);
        buyButton = view.findViewById(R.id.btnBuy);
    }
}
