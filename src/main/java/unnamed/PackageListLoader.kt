/*
 * Loads goods categories for PackageListActivity and shows every category's goods in one flat
 * adapter list. Both error kinds show a load-failed toast, except an error result with an empty
 * message, which shows nothing. The activity launches it as a coroutine block through invoke.
 */
package unnamed

import android.widget.Toast
import com.android.apk.claw.R
import com.welnora.claw.android.network.model.GoodsCategoryModel
import com.welnora.claw.android.ui.settings.PackageListActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PackageListLoader(private val activity: PackageListActivity) : suspend (CoroutineScope) -> Unit {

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
                if (result.message.isNotEmpty()) Toast.makeText(activity, activity.getString(R.string.common_load_failed, result.message), Toast.LENGTH_SHORT).show()
            }
            is ApiNetworkFailure -> Toast.makeText(activity, activity.getString(R.string.common_load_failed, result.exception.message), Toast.LENGTH_SHORT).show()
        }
    }

    /** As a coroutine block, launched by its activity (Java passes a null continuation). */
    constructor(activity: PackageListActivity, completion: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) = load()
}

val PackageListActivity.adapter: ItemAdapter get() = packageAdapter
