package unnamed;

import com.bumptech.glide.load.resource.bitmap.CenterInside;

/** Glide's CenterInside. */
public final class CenterInsideTransformation extends CenterInside {
}
