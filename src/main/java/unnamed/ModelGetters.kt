/*
 * Each function only reads the property it is named after. A call such as response.getData()
 * returns exactly response.data and changes nothing.
 */
package unnamed

import com.welnora.claw.android.network.BaseResponse
import com.welnora.claw.android.network.model.AppUpdateInfoModel
import com.welnora.claw.android.network.model.CreditsPackModel
import com.welnora.claw.android.network.model.GoodsCategoryModel

// The Java getter names that Kotlin callers use on these Kotlin properties.
fun CreditsPackModel.getGoodsList() = goodsList
fun GoodsCategoryModel.getGoodsList() = goodsList
fun <T> BaseResponse<T>.getData() = data
fun BaseResponse<*>.getErrMessage() = errMessage
fun AppUpdateInfoModel.getVersionCode() = versionCode
fun AppUpdateInfoModel.getVersion() = version
