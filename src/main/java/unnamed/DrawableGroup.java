/*
 * Draws a list of shadow operations in order, handing every child this group's own matrix instead
 * of the matrix passed to draw, together with the same state, mode and canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;

public final class DrawableGroup extends ShadowCompatOperation {
    public final ArrayList children;
    public final Matrix matrix;

    public DrawableGroup(ArrayList children, Matrix matrix) {
        super();
        this.children = children;
        this.matrix = matrix;
    }

    @Override
    public final void draw(Matrix matrix, ShadowRenderer drawState, int mode, Canvas canvas) {
        ArrayList children = this.children;
        int size = children.size();
        int index = 0;
        while (index < size) {
            // Every element must be a ShadowCompatOperation, otherwise the cast throws
            // ClassCastException.
            Object child = children.get(index);
            index++;
            ((ShadowCompatOperation) child).draw(this.matrix, drawState, mode, canvas);
        }
    }
}
