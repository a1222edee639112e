package unnamed

typealias ug1 = com.google.gson.annotations.SerializedName
