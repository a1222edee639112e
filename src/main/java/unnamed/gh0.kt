package unnamed

typealias gh0 = com.google.gson.annotations.JsonAdapter
