package unnamed;

import com.alibaba.fastjson2.support.LambdaMiscCodec;

import java.lang.reflect.Method;
import java.util.function.Function;

/** fastjson2's LambdaMiscCodec. */
public final class MethodFunctions {
    public static Function toFunction(Method method) {
        return LambdaMiscCodec.createFunction(method);
    }
}
