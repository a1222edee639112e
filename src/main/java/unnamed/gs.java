package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class gs {
    private gs() {}

    public static final CoroutineDispatcher b = Dispatchers.getIO();
}
