/*
 * Looks each view up once, when RecyclerView creates the holder, so rebinding a recycled row
 * reuses these references instead of searching again. An id missing from the inflated layout
 * leaves its field null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.apk.claw.R;

/** The views of one item_model row. */
public final class ModelViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView descView;
    public final TextView inRateView;
    public final TextView outRateView;
    public final View recommendBadge;
    public final View selectedIcon;
    public final ImageView iconView;

    public ModelViewHolder(View view) {
        super(view);
        nameView = view.findViewById(R.id.tvName);
        descView = view.findViewById(R.id.tvDesc);
        inRateView = view.findViewById(R.id.tvInRate);
        outRateView = view.findViewById(R.id.tvOutRate);
        recommendBadge = view.findViewById(R.id.tvRecommend);
        selectedIcon = view.findViewById(R.id.ivSelected);
        iconView = view.findViewById(R.id.ivIcon);
    }
}
