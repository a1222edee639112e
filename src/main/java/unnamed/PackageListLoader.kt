package unnamed

import android.widget.Toast
import com.android.apk.claw.R
import com.welnora.claw.android.network.model.GoodsCategoryModel
import com.welnora.claw.android.ui.settings.PackageListActivity

class PackageListLoader(private val activity: PackageListActivity) {

    suspend fun load() {
        when (val result = NetworkCall.call { GoodsDetailListFetcher() }) {
            is SuccessResult -> {
                val categories = result.data as List<*>?
                // 把各分类下的商品摊平成一个列表
                val all = categories?.flatMap { (it as GoodsCategoryModel).getGoodsList() } ?: emptyList<Any>()
                activity.adapter.items = all
                activity.adapter.notifyDataSetChanged()
            }
            is ErrorResult -> {
                // An empty error message shows no toast; a network failure always toasts.
                if (result.message.isNotEmpty()) Toast.makeText(activity, activity.getString(R.string.common_load_failed, result.message), Toast.LENGTH_SHORT).show()
            }
            is ApiNetworkFailure -> Toast.makeText(activity, activity.getString(R.string.common_load_failed, result.exception.message), Toast.LENGTH_SHORT).show()
        }
    }
}
