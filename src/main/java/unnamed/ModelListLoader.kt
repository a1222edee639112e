package unnamed

import android.widget.Toast
import com.welnora.claw.android.ui.settings.ModelSelectActivity

class ModelListLoader(private val activity: ModelSelectActivity) {

    suspend fun load() {
        when (val result = NetworkCall.call { ModelListFetcher() }) {
            is SuccessResult -> {
                // Non-null cast: null data throws here instead of showing EMPTY.
                val list = result.data as List<*>
                activity.adapter.items = list
                activity.adapter.notifyDataSetChanged()
                // An empty list shows EMPTY rather than COMPLETED.
                activity.refreshList.setState(if (list.isEmpty()) LoadState.EMPTY else LoadState.COMPLETED)
            }
            is ErrorResult -> {
                activity.refreshList.setState(LoadState.FAILED)
                if (result.message.isNotEmpty()) Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show()
            }
            is ApiNetworkFailure -> activity.refreshList.setState(LoadState.FAILED)
        }
    }
}
