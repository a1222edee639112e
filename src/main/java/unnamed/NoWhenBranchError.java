package unnamed;

import kotlin.NoWhenBranchMatchedException;

public class NoWhenBranchError extends NoWhenBranchMatchedException {
}
