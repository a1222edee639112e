package unnamed;

/** Another name of JSONArray. */
public class JsonArrayList extends JSONArray {
}
