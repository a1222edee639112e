package unnamed;

public interface Thunk<R> extends Action<R> {
}
