package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

/** Material's ShapePath.ShadowCompatOperation: one part of a shape's shadow. */
public abstract class ShadowCompatOperation {
    public abstract void draw(Matrix transform, ShadowRenderer shadowRenderer, int shadowElevation, Canvas canvas);
}
