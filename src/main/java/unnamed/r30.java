package unnamed;

/** AndroidX's FullyDrawnReporter: b, under lock a, tells whether the activity reported fully drawn. */
public class r30 {
    public final Object a = new Object();
    public boolean b;
}
