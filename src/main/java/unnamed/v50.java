package unnamed;

import com.bumptech.glide.util.GlideSuppliers;

/** Glide's GlideSupplier. */
public interface v50 extends GlideSuppliers.GlideSupplier {
}
