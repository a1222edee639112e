/*
 * Checks the backend for a newer app version and reports (hasUpdate, data) to onResult on the main
 * thread. run makes the request and compares the server version code with the local one from
 * currentVersionCode. It switches to Dispatchers.Main before every callback. The local version
 * code and name are cached in CoroutineScopes, which every UpdateCheckJob shares.
 */
package unnamed

import android.text.TextUtils
import android.util.Log
import com.welnora.claw.android.network.model.AppUpdateInfoModel
import com.blankj.utilcode.util.AppUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 检查更新：调 checkUpdate 接口、对比版本号，在主线程回调结果
 *
 * 请求失败、无数据或出现异常时回调 (false, null)
 */
class UpdateCheckJob(private val onResult: (hasUpdate: Boolean, data: AppUpdateInfoModel?) -> Unit) : suspend (CoroutineScope) -> Unit {
    constructor(onResult: (Boolean, AppUpdateInfoModel?) -> Unit, completion: Continuation<*>?) : this(onResult)

    /**
     * The coroutine scope is ignored; launching the job just calls run.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            val result = ApiClient.service().checkUpdate()
            val response = result.body()
            // All three checks must pass: HTTP success, a non-null body, and a body that reports
            // success. Otherwise the failure is logged and onResult gets (false, null).
            if (result.isSuccessful && response != null && response.isSuccess()) {
                val data = response.getData()
                if (data != null) {
                    // Only a strictly newer code counts: server 12 against local 11 gives true,
                    // while equal codes give false.
                    val hasUpdate = data.getVersionCode() > currentVersionCode()
                    AppLog.debug("UpdateChecker", "checkUpdate: hasUpdate=$hasUpdate, " +
                            "serverVersion=${data.getVersion()}(${data.getVersionCode()}), " +
                            "current=${currentVersionName()}(${currentVersionCode()})")
                    withContext(Dispatchers.Main) {
                        onResult(hasUpdate, data)
                    }
                    return
                }
                withContext(Dispatchers.Main) { onResult(false, null) }
                return
            }
            Log.e("UpdateChecker", "checkUpdate failed: code=${result.code()}, err=${response?.getErrMessage()}")
            withContext(Dispatchers.Main) { onResult(false, null) }
        } catch (e: Exception) {
            Log.e("UpdateChecker", "checkUpdate exception", e)
            withContext(Dispatchers.Main) { onResult(false, null) }
        }
    }

    /** 本机版本号，首次读取后缓存 */
    private fun currentVersionCode(): Int {
        // The -1 start value makes the first call read the code from AppUtils and store it.
        if (CoroutineScopes.cachedVersionCode < 0) {
            CoroutineScopes.cachedVersionCode = AppUtils.getAppVersionCode()
        }
        return CoroutineScopes.cachedVersionCode
    }

    /** 本机版本名，首次读取后缓存 */
    private fun currentVersionName(): String? {
        if (TextUtils.isEmpty(CoroutineScopes.cachedVersionName)) {
            CoroutineScopes.cachedVersionName = AppUtils.getAppVersionName()
        }
        return CoroutineScopes.cachedVersionName
    }
}

/** The app's version, read once. */
object CoroutineScopes {
    var cachedVersionCode = -1
    var cachedVersionName: String? = null
}
