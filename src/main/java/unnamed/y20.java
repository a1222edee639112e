package unnamed;

import androidx.activity.ComponentActivity;

/** AndroidX's ComponentActivity; l is its fully-drawn reporter. */
public class y20 extends ComponentActivity {
    public final r30 l = new r30();
}
