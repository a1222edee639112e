package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;

/**
 * A composite that draws its children in list order.
 */
public final class DrawableGroup extends ii1 {
    public final ArrayList children;
    public final Matrix matrix;

    public DrawableGroup(ArrayList children, Matrix matrix) {
        super();
        this.children = children;
        this.matrix = matrix;
    }

    @Override
    public final void a(Matrix matrix, wh1 drawState, int mode, Canvas canvas) {
        ArrayList children = this.children;
        int size = children.size();
        int index = 0;
        while (index < size) {
            Object child = children.get(index);
            index++;
            ((ii1) child).a(this.matrix, drawState, mode, canvas);
        }
    }
}
