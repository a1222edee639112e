package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

/** Material's ShapePath.ShadowCompatOperation: one part of a shape's shadow. */
public abstract class ii1 {
    public abstract void a(Matrix transform, wh1 shadowRenderer, int shadowElevation, Canvas canvas);
}
