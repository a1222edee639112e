package unnamed;

/** fastjson2's JSONObject. */
public class JSONObject extends com.alibaba.fastjson2.JSONObject {
}
