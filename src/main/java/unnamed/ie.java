package unnamed;

public final class ie extends NoWhenBranchError {
}
