/*
 * Re-exposes two JDKUtils constants, read once when the interface initializes.
 */
package unnamed;

import com.alibaba.fastjson2.util.JDKUtils;

import java.util.function.Predicate;

/** fastjson2's JDKUtils. */
public interface JdkSupport {
    Object utf8Support = JDKUtils.STRING_VALUE;
    Predicate altReaderCheck = JDKUtils.PREDICATE_IS_ASCII;
}
