/*
 * Loads the model list for ModelSelectActivity, fills its adapter and sets the refresh list's load
 * state from the outcome. The activity launches it as a coroutine block through invoke.
 */
package unnamed

import android.widget.Toast
import com.welnora.claw.android.ui.settings.ModelSelectActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ModelListLoader(private val activity: ModelSelectActivity) : suspend (CoroutineScope) -> Unit {

    suspend fun load() {
        when (val result = NetworkCall.call { ModelListFetcher() }) {
            is SuccessResult -> {
                val list = result.data as List<Any>
                activity.adapter.items = list
                activity.adapter.notifyDataSetChanged()
                // For example, zero models gives EMPTY and three models give COMPLETED.
                activity.refreshList.setState(if (list.isEmpty()) LoadState.EMPTY else LoadState.COMPLETED)
            }
            is ErrorResult -> {
                activity.refreshList.setState(LoadState.FAILED)
                if (result.message.isNotEmpty()) Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show()
            }
            is ApiNetworkFailure -> activity.refreshList.setState(LoadState.FAILED)
        }
    }

    /** As a coroutine block, launched by its activity (Java passes a null continuation). */
    constructor(activity: ModelSelectActivity, completion: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) = load()
}

val ModelSelectActivity.adapter: ItemAdapter get() = modelAdapter
