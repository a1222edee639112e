/*
 * Names the list and update-info types the network layer returns or sends. PublishGoodsRequest and
 * SubmitPostmortemResp are both AppUpdateInfoModel, so they are interchangeable.
 */
package com.welnora.claw.android.network.model

typealias GoodsDetailList = List<GoodsCategoryModel>
typealias ModelListResp = List<AIModel>

/** The update info that FalseResultNotifier and ResultFalseNotifier hand on (always null there). */
typealias SubmitPostmortemResp = AppUpdateInfoModel
typealias PublishGoodsRequest = AppUpdateInfoModel
