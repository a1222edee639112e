package unnamed;

/** fastjson2's JSONArray. */
public class JSONArray extends com.alibaba.fastjson2.JSONArray {
}
