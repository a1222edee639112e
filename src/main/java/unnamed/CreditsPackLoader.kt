/*
 * Loads the credits pack list for CreditsPackActivity and shows it in that activity's adapter,
 * branching on the kind of result NetworkCall.call returns. The activity can launch it as a
 * coroutine block through invoke, which just runs load.
 */
package unnamed

import android.util.Log
import android.widget.Toast
import com.android.apk.claw.R
import com.welnora.claw.android.network.model.CreditsPackModel
import com.welnora.claw.android.ui.settings.CreditsPackActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class CreditsPackLoader(private val activity: CreditsPackActivity) : suspend (CoroutineScope) -> Unit {

    suspend fun load() {
        when (val result = NetworkCall.call(CreditsPackFetcher())) {
            is SuccessResult -> {
                // A null model or a null goods list both leave the adapter with an empty list.
                val list = (result.data as CreditsPackModel?)?.getGoodsList()
                    ?: emptyList<Any>()
                activity.adapter.items = list
                activity.adapter.notifyDataSetChanged()
            }
            is ErrorResult -> {
                if (result.message.isNotEmpty()) Toast.makeText(activity, activity.getString(R.string.common_load_failed, result.message), Toast.LENGTH_SHORT).show()
            }
            is ApiNetworkFailure -> Log.e("CreditsPackActivity", "加载失败: ${result.exception.message}")
        }
    }

    /** As a coroutine block, launched by its activity (Java passes a null continuation). */
    constructor(activity: CreditsPackActivity, completion: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) = load()
}

val CreditsPackActivity.adapter: ItemAdapter get() = creditsAdapter
