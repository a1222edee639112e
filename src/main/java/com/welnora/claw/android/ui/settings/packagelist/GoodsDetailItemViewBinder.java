/*
 * Binds each GoodsDetailModel to a purchasable-package row through the MultiType ItemViewBinder
 * contract: onCreateViewHolder inflates the row and onBindViewHolder fills it. Binding normalises
 * every nullable string to empty, then hides any view whose text ends up empty. Prices are
 * formatted by one rule: values already prefixed with a yuan or dollar sign pass through, and bare
 * numbers are treated as cents and rendered in dollars. An original price is shown struck through
 * only when it differs from the current one. The buy status picks the button state, and separate
 * click listeners are attached to the row and to the buy button.
 */
package com.welnora.claw.android.ui.settings.packagelist;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.apk.claw.R;
import com.welnora.claw.android.network.model.GoodsBuyStatus;
import com.welnora.claw.android.network.model.GoodsDetailModel;
import com.welnora.claw.android.network.model.PriceInfo;
import com.welnora.claw.android.widget.KButton;
import com.drakeet.multitype.ItemViewBinder;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;

import unnamed.GoodsDetailClickListener;
import unnamed.GoodsDetailViewHolder;

public final class GoodsDetailItemViewBinder extends ItemViewBinder<GoodsDetailModel, GoodsDetailViewHolder> {
   /**
    * Not read inside this class; it stays reachable through the binder passed to each click
    * listener.
    */
   public final Function1 host;

   public GoodsDetailItemViewBinder() {
      this((Function1)null, 1, (DefaultConstructorMarker)null);
   }

   public GoodsDetailItemViewBinder(Function1 host) {
      this.host = host;
   }

   // Applies the default argument selected by the mask.
   public GoodsDetailItemViewBinder(Function1 host, int mask, DefaultConstructorMarker marker) {
      // Bit 1 replaces host with null; the no-argument constructor passes 1, so host is null.
      this((mask & 1) != 0 ? null : host);
   }

   @Override
   public final GoodsDetailViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
      View view = Objects.requireNonNull(inflater.inflate(R.layout.item_goods_detail, parent, false));
      return new GoodsDetailViewHolder(view);
   }

   @Override
   public final void onBindViewHolder(GoodsDetailViewHolder holder, GoodsDetailModel model) {
      TextView topBadgeView = holder.topBadgeView;
      TextView descView = holder.descView;
      TextView originPriceView = holder.originPriceView;
      TextView purchasedView = holder.purchasedView;
      View itemView = holder.itemView;
      KButton buyButton = holder.buyButton;
      String name = model.getName();
      // Starts empty so a missing original price leaves the view empty and hidden.
      String formatOriginPrice = "";
      if (name == null) {
         name = "";
      }

      String plan = model.getPlan();
      String planText = plan == null ? "" : plan;
      // An empty name falls back to the plan, and both missing give an empty title.
      holder.nameView.setText(name.length() == 0 ? planText : name);
      String displayDescText = model.getDisplayDescText();
      if (displayDescText == null) {
         displayDescText = "";
      }

      String desc;
      if (displayDescText.length() > 0) {
         // Html.fromHtml renders the description markup and toString drops the tags; trimming
         // removes the whitespace and newlines that block tags leave, so "<p>Fast</p>" becomes
         // "Fast".
         desc = StringsKt.trim(Html.fromHtml(displayDescText, Html.FROM_HTML_MODE_LEGACY).toString()).toString();
      } else {
         desc = "";
      }

      descView.setText(desc);
      descView.setVisibility(desc.length() > 0 ? View.VISIBLE : View.GONE);
      holder.recommendView.setVisibility(model.isRecommend() == 1 ? View.VISIBLE : View.GONE);
      String topBadge = model.getTopBadge();
      if (topBadge == null) {
         topBadge = "";
      }

      topBadgeView.setText(topBadge);
      topBadgeView.setVisibility(topBadge.length() > 0 ? View.VISIBLE : View.GONE);
      Context context = itemView.getContext();
      String credits;
      // Current credits win over original credits; when neither is positive the whole credits
      // container is hidden.
      if (model.getCredits() > 0) {
         credits = context.getString(R.string.goods_credits_format, Integer.valueOf(model.getCredits()));
      } else if (model.getOriginCredits() > 0) {
         credits = context.getString(R.string.goods_credits_format, Integer.valueOf(model.getOriginCredits()));
      } else {
         credits = "";
      }

      holder.creditsView.setText(credits);
      holder.creditsContainer.setVisibility(credits.length() > 0 ? View.VISIBLE : View.GONE);
      PriceInfo price = model.getPrice();
      String priceText;
      if (price != null) {
         priceText = price.getPrice();
      } else {
         priceText = null;
      }

      if (priceText == null) {
         priceText = "";
      }

      String formatPrice;
      if (priceText.length() > 0) {
         if (!StringsKt.startsWith(priceText, "\u00a5", false) && !StringsKt.startsWith(priceText, "$", false)) {
            // An unprefixed price is an amount in cents, shown in dollars.
            String amount;
            if (priceText.length() == 0) {
               amount = "";
            } else {
               try {
                  long cents = Long.parseLong(priceText);
                  // Dividing by 100 converts cents to dollars: "1990" becomes 19.9 and
                  // stripTrailingZeros gives "19.9", while "500" gives "5"; a zero amount is
                  // rebuilt with scale 0 so it prints as "0".
                  BigDecimal decimal = new BigDecimal(cents).divide(new BigDecimal(100));
                  amount = (decimal.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : decimal.stripTrailingZeros())
                        .toPlainString();
               } catch (Exception e) {
                  // Text that is not a whole number, such as "9.99", fails parseLong and is shown
                  // unchanged, still with a "$" prefix.
                  amount = priceText;
               }
            }
            formatPrice = "$".concat(amount);
         } else {
            formatPrice = priceText;
         }

         String period;
         if (price != null) {
            period = price.getPeriod();
         } else {
            period = null;
         }

         if (period == null) {
            period = "";
         }

         if (period.length() > 0) {
            // A non-empty period is appended after a slash, so "1990" with period "month" shows
            // "$19.9/month".
            formatPrice = formatPrice + "/" + period;
         }
      } else {
         formatPrice = "";
      }

      holder.priceView.setText(formatPrice);
      String originPrice;
      if (price != null) {
         originPrice = price.getOriginPrice();
      } else {
         originPrice = null;
      }

      if (originPrice == null) {
         originPrice = "";
      }

      if (originPrice.length() > 0) {
         if (!StringsKt.startsWith(originPrice, "\u00a5", false) && !StringsKt.startsWith(originPrice, "$", false)) {
            if (originPrice.length() != 0) {
               try {
                  long cents = Long.parseLong(originPrice);
                  BigDecimal decimal = new BigDecimal(cents).divide(new BigDecimal(100));
                  formatOriginPrice = (decimal.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : decimal.stripTrailingZeros())
                        .toPlainString();
               } catch (Exception e) {
                  formatOriginPrice = originPrice;
               }
            }
            // The original price follows the same cents-to-dollars rule as the current price, but
            // gets no period suffix.
            formatOriginPrice = "$".concat(formatOriginPrice);
         } else {
            formatOriginPrice = originPrice;
         }
      }

      originPriceView.setText(formatOriginPrice);
      int showOriginPrice;
      // The comparison uses the raw strings rather than the formatted text, so an original price
      // equal to the current one stays hidden.
      if (formatOriginPrice.length() > 0 && !originPrice.equals(priceText)) {
         showOriginPrice = 1;
      } else {
         showOriginPrice = 0;
      }

      originPriceView.setVisibility(showOriginPrice != 0 ? View.VISIBLE : View.GONE);
      if (showOriginPrice != 0) {
         // Strike-through is added or removed explicitly on every bind because a reused view may
         // still carry the flag from another row.
         originPriceView.setPaintFlags(originPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
      } else {
         // XOR with -1 inverts the flag bits, so this mask clears only the strike-through bit.
         originPriceView.setPaintFlags(originPriceView.getPaintFlags() & (Paint.STRIKE_THRU_TEXT_FLAG ^ -1));
      }

      GoodsBuyStatus status;
      status = model.getStatus();
      // Each branch sets both the button and the purchased label. A null status throws here, and
      // any status not listed throws NoWhenBranchMatchedException.
      switch (status) {
         case BUYABLE:
            buyButton.setVisibility(View.VISIBLE);
            buyButton.setEnabled(true);
            // Colour and label are reset in both button states so a recycled button never keeps
            // its previous look.
            buyButton.setBgColor(itemView.getContext().getColor(R.color.colorBrandPrimary));
            buyButton.setText(itemView.getContext().getString(R.string.package_buy));
            purchasedView.setVisibility(View.GONE);
            break;
         case PURCHASED:
            buyButton.setVisibility(View.GONE);
            purchasedView.setVisibility(View.VISIBLE);
            purchasedView.setText(itemView.getContext().getString(R.string.package_purchased));
            break;
         case FORBIDDEN:
            buyButton.setVisibility(View.VISIBLE);
            buyButton.setEnabled(false);
            buyButton.setBgColor(itemView.getContext().getColor(R.color.colorTextDisabled));
            buyButton.setText(itemView.getContext().getString(R.string.package_forbidden));
            purchasedView.setVisibility(View.GONE);
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      // The row and the buy button each get their own listener holding this binder and the model,
      // told apart only by the last argument.
      itemView.setOnClickListener(new GoodsDetailClickListener(this, model, 0));
      buyButton.setOnClickListener(new GoodsDetailClickListener(this, model, 1));
   }
}
