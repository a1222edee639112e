/*
 * Binds each AIModel to a model-list row through the MultiType ItemViewBinder contract:
 * onCreateViewHolder inflates the row into a ModelViewHolder, and onBindViewHolder fills it from
 * the model. Binding sets the name, description, input and output rate texts, the recommend badge
 * and a check mark driven by selectedModelId. It then either loads the icon URL from the model's
 * extension data through a Glide-backed request chain or falls back to a bundled drawable. Every
 * visibility and image is reassigned on each bind because holders are reused across rows. Row
 * clicks go to a ModelClickListener holding this binder and the bound model.
 */
package com.welnora.claw.android.ui.settings.modelselect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.apk.claw.R;
import com.welnora.claw.android.network.model.AIModel;
import com.welnora.claw.android.network.model.ModelExtDTO;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;
import com.drakeet.multitype.ItemViewBinder;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.jvm.functions.Function1;

import unnamed.BaseImageOptions;
import unnamed.ExceptionHelper;
import unnamed.ImageRequestBuilder;
import unnamed.ImageRequestManager;
import unnamed.ImageRequestOptions;
import unnamed.ImageTarget;
import unnamed.ModelClickListener;
import unnamed.ModelViewHolder;

public final class ModelItemViewBinder extends ItemViewBinder<AIModel, ModelViewHolder> {
   /**
    * Not read inside this class; it stays reachable through the binder that each row's click
    * listener receives.
    */
   public final Function1 host;
   /**
    * Compared against each model's id to decide whether the row shows the selected icon.
    */
   public final String selectedModelId;

   public ModelItemViewBinder() {
      this((Function1)null, (String)null, 3, (DefaultConstructorMarker)null);
   }

   public ModelItemViewBinder(Function1 host, String selectedModelId) {
      this.host = host;
      this.selectedModelId = selectedModelId;
   }

   // Applies the default arguments selected by the mask.
   public ModelItemViewBinder(Function1 host, String selectedModelId, int mask, DefaultConstructorMarker marker) {
      // Bit 1 replaces host and bit 2 replaces selectedModelId with null; the no-argument
      // constructor passes 3, so both end up null.
      this((mask & 1) != 0 ? null : host, (mask & 2) != 0 ? null : selectedModelId);
   }

   @Override
   public final ModelViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
      View view = Objects.requireNonNull(inflater.inflate(R.layout.item_model, parent, false));
      return new ModelViewHolder(view);
   }

   @Override
   public final void onBindViewHolder(ModelViewHolder holder, AIModel model) {
      String value = model.getDisplayName();
      CharSequence text;
      // An empty display name falls back to the label, so the row always shows some identifier.
      if (value.length() == 0) {
         text = model.getLabel();
      } else {
         text = value;
      }

      holder.nameView.setText(text);
      ModelExtDTO extDTO = model.getModelExtDTO();
      if (extDTO != null) {
         value = extDTO.getDesc();
         if (value != null) {
            text = value;
         } else {
            text = "";
         }
      } else {
         text = "";
      }

      holder.descView.setText(text);
      Context context = holder.itemView.getContext();
      // The rate shown is 1e8 divided by the exchange rate, rounded to the nearest int; for
      // example a rate of 2,500,000 displays as 40.
      value = context.getString(R.string.model_rate_format, Integer.valueOf(MathKt.roundToInt(1.0E8 / model.getTokenExchangeRateIn())));
      holder.inRateView.setText(value);
      value = context.getString(R.string.model_rate_format, Integer.valueOf(MathKt.roundToInt(1.0E8 / model.getTokenExchangeRateOut())));
      holder.outRateView.setText(value);
      int visibility;
      // Visibility 0 is View.VISIBLE and 8 is View.GONE, so a description that resolved to empty
      // takes no space in the layout.
      if (holder.descView.getText().length() > 0) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      holder.descView.setVisibility(visibility);
      ModelExtDTO recommendExtDTO = model.getModelExtDTO();
      boolean recommended;
      recommended = recommendExtDTO != null && recommendExtDTO.isRecommend();
      if (recommended) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      holder.recommendBadge.setVisibility(visibility);
      // Intrinsics.areEqual is null-safe, so a null model id matches a null selectedModelId and
      // shows the check mark.
      if (Intrinsics.areEqual(model.getModelId(), this.selectedModelId)) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      holder.selectedIcon.setVisibility(visibility);
      String iconUrl = null;
      ModelExtDTO modelExtDTO = model.getModelExtDTO();
      if(modelExtDTO != null) {
         iconUrl = modelExtDTO.getIconUrl();
      }

      ImageView iconView = holder.iconView;
      if (iconUrl != null && iconUrl.length() != 0) {
         Context iconContext = holder.itemView.getContext();
         Preconditions.checkNotNull(iconContext, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
         ImageRequestManager requestManager = new ImageRequestManager(Glide.with(iconContext), Glide.get(iconContext), iconContext);
         // The request decodes to a Drawable and loads the icon URL.
         ImageRequestBuilder requestBuilder = new ImageRequestBuilder(requestManager.imageLoader, requestManager, Drawable.class, requestManager.context).load(iconUrl);
         CircleCrop imageTransformation = new CircleCrop();
         // Circle crop is applied first, then the options are locked and autoClone is set so later
         // option changes work on copies rather than this builder.
         ImageRequestBuilder requestBuilder1 = (ImageRequestBuilder) ((ImageRequestBuilder) requestBuilder.apply((ImageRequestOptions) new ImageRequestOptions().transform(imageTransformation, true)).lock()).autoClone();
         // into() must run on the main thread, so this asserts before any view-bound work.
         Util.assertMainThread();
         Preconditions.checkNotNull(iconView);
         // Without an explicit transformation (flag 2048), derive one from the view's scale type.
         BaseImageOptions options;
         if (!BaseImageOptions.isSet(requestBuilder1.flags, 2048) && iconView.getScaleType() != null) {
            switch (iconView.getScaleType()) {
               case CENTER_CROP:
                  // Each scale-type case clones the builder first so the extra transform does not
                  // change requestBuilder1, which is still used to start the load.
                  options = requestBuilder1.clone().optionalTransform(DownsampleStrategy.CENTER_OUTSIDE, new CenterCrop());
                  break;
               case CENTER_INSIDE:
                  options = requestBuilder1.clone().optionalTransform(DownsampleStrategy.CENTER_INSIDE, new CenterInside());
                  options.isScaleOnlyOrNoTransform = true;
                  break;
               case FIT_CENTER:
               case FIT_START:
               case FIT_END:
                  options = requestBuilder1.clone().optionalTransform(DownsampleStrategy.FIT_CENTER, new FitCenter());
                  options.isScaleOnlyOrNoTransform = true;
                  break;
               case FIT_XY:
                  // FIT_XY uses the same center-inside downsampling and transform as
                  // CENTER_INSIDE.
                  options = requestBuilder1.clone().optionalTransform(DownsampleStrategy.CENTER_INSIDE, new CenterInside());
                  options.isScaleOnlyOrNoTransform = true;
                  break;
               default:
                  options = requestBuilder1;
                  break;
            }
         } else {
            options = requestBuilder1;
         }

         ImageTarget imageTarget;
         Class transcodeClass = requestBuilder1.transcodeClass;
         // The target mode follows the decoded type: 0 for Bitmap, 1 for any Drawable subtype; any
         // other type raises an unhandled-class error and skips the load.
         if (Bitmap.class.equals(transcodeClass)) {
            imageTarget = new ImageTarget(iconView, 0);
         } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
               ExceptionHelper.throwUnhandled(transcodeClass, ", try .as*(Class).transcode(ResourceTranscoder)", "Unhandled class: ");
               return;
            }
            imageTarget = new ImageTarget(iconView, 1);
         }
         requestBuilder1.into(imageTarget, options);

      } else {
         // Without an icon URL the launcher drawable is set explicitly, which also clears an icon
         // left over from the row's previous bind.
         iconView.setImageResource(R.drawable.ic_launcher);
      }

      holder.itemView.setOnClickListener(new ModelClickListener(5, this, model));
   }
}
