/*
 * Declares the backend HTTP endpoints for Retrofit, all under /apk-claw/app/. Every method ends
 * with a Kotlin Continuation and returns Object, which is how a Kotlin suspend function looks from
 * Java, so callers use it from a coroutine. The result is a Retrofit Response whose body is a
 * BaseResponse envelope typed by its payload, such as LoginResult, Config or OrderModel. Methods
 * with a @Body parameter send that request object as the body through the configured converter.
 * GET methods pass any argument as a query parameter, so findByOrderNo("A1") requests
 * findByOrderNo?orderNo=A1. Endpoints with nothing to return use EmptyResult or Boolean as the
 * payload.
 */
package com.welnora.claw.android.network;

import com.welnora.claw.android.network.model.AIModel;
import com.welnora.claw.android.network.model.AppUpdateInfoModel;
import com.welnora.claw.android.network.model.Config;
import com.welnora.claw.android.network.model.CreditsPackModel;
import com.welnora.claw.android.network.model.GoodsCategoryModel;
import com.welnora.claw.android.network.model.LoginResult;
import com.welnora.claw.android.network.model.OrderModel;
import com.welnora.claw.android.network.model.PaymentLinkModel;
import com.welnora.claw.android.network.model.UserInfo;
import com.welnora.claw.android.network.model.WeChatOfficialAccountQR;
import com.welnora.claw.android.network.model.WeChatOfficialAccountQRLoop;
import com.welnora.claw.android.network.model.WebSocketConfig;

import java.util.List;

import retrofit2.Response;
import unnamed.EmptyResult;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Body;
import retrofit2.http.Query;
import kotlin.coroutines.Continuation;

/**
 * 定义所有接口方法
 * 使用注解来标注每个方法的请求类型和路径
 */
public interface ApiService {

    /**
     * 登出
     * @param logOutReq 登出使用的信息
     */
    @POST("/apk-claw/app/loginApi/v1/logout")
    Object logout(@Body CommonRequest logOutReq, Continuation<? super Response<BaseResponse<EmptyResult>>> continuation);

    /**
     * 发送短信验证码
     */
    @POST("/apk-claw/app/loginApi/v1/sendSms")
    Object sendSmsCode(@Body SendSmsCodeRequest request, Continuation<? super Response<BaseResponse<EmptyResult>>> continuation);

    /**
     * 手机号登录
     */
    @POST("/apk-claw/app/loginApi/v1/loginByMobile")
    Object loginByMobileCode(@Body LoginByMobileCodeRequest request, Continuation<? super Response<BaseResponse<LoginResult>>> continuation);

    /**
     * 发送邮箱验证码
     */
    @POST("/apk-claw/app/loginApi/v1/sendEmailCode")
    Object sendEmailCode(@Body SendEmailCodeRequest request, Continuation<? super Response<BaseResponse<EmptyResult>>> continuation);

    /**
     * 邮箱登录
     */
    @POST("/apk-claw/app/loginApi/v1/loginByEmail")
    Object loginByEmailCode(@Body LoginByEmailCodeRequest request, Continuation<? super Response<BaseResponse<LoginResult>>> continuation);

    /**
     * 获取公众号二维码状态
     */
    @GET("/apk-claw/app/accountApi/v1/we/chat/mp/qrcode/status")
    Object getWeChatOfficialAccountQRLoop(@Query("sessionKey") String sessionKey, Continuation<? super Response<BaseResponse<WeChatOfficialAccountQRLoop>>> continuation);

    /**
     * 获取用户信息
     */
    @GET("/apk-claw/app/userApi/v1/userInfo")
    Object getUserInfo(Continuation<? super Response<BaseResponse<UserInfo>>> continuation);

    /**
     * 获取全局配置
     */
    @GET("/apk-claw/app/configApi/v1/config")
    Object getGlobalConfig(Continuation<? super Response<BaseResponse<Config>>> continuation);

    /**
     * 生成公众号二维码
     */
    @POST("/apk-claw/app/accountApi/v1/we/chat/mp/qrcode/generate")
    Object getWeChatOfficialAccountQR(@Body CommonRequest request, Continuation<? super Response<BaseResponse<WeChatOfficialAccountQR>>> continuation);

    /**
     * 获取模型列表
     */
    @POST("/apk-claw/app/modelApi/v1/list")
    Object getModelList(Continuation<? super Response<BaseResponse<List<AIModel>>>> continuation);

    /**
     * Fetches goods grouped by category as a List of GoodsCategoryModel and sends no query or
     * body. getCreditsPackList's payload is a single CreditsPackModel, but this endpoint's payload
     * is a list, so callers iterate it rather than reading one object. It is a plain GET, while
     * getModelList, which also takes no arguments, is declared as a POST, so the two cannot be
     * swapped by changing only the payload type.
     */
    @GET("/apk-claw/app/goodsApi/v1/goodsDetailList")
    Object getGoodsDetailList(Continuation<? super Response<BaseResponse<List<GoodsCategoryModel>>>> continuation);

    /**
     * 检查更新
     */
    @GET("/apk-claw/app/configApi/v1/upgrade/check")
    Object checkUpdate(Continuation<? super Response<BaseResponse<AppUpdateInfoModel>>> continuation);

    /**
     * 解绑微信
     */
    @POST("/apk-claw/app/accountApi/v1/unbindWeChat")
    Object unbindWeChat(@Body CommonRequest request, Continuation<? super Response<BaseResponse<EmptyResult>>> continuation);

    /**
     * 获取 WebSocket 配置
     */
    @GET("/apk-claw/app/wsApi/v1/getWsConfig")
    Object getWSConfig(Continuation<? super Response<BaseResponse<WebSocketConfig>>> continuation);

    /**
     * 更新webSocketId
     */
    @POST("/apk-claw/app/wsApi/v1/updateWsId")
    Object updateWSId(@Body UpdateWSIdRequest request, Continuation<? super Response<BaseResponse<Boolean>>> continuation);

    /**
     * 更新用户 AI 模型
     */
    @POST("/apk-claw/app/modelApi/v1/updateUserModelId")
    Object updateUserModelId(@Body UpdateUserModelIdRequest request, Continuation<? super Response<BaseResponse<Boolean>>> continuation);

    /**
     * 推送消息
     */
    @POST("/apk-claw/app/pushApi/v1/send/message")
    Object pushMessage(@Body PushMessageRequest request, Continuation<? super Response<BaseResponse<EmptyResult>>> continuation);

    /**
     * 点数包列表
     */
    @GET("/apk-claw/app/goodsApi/v1/creditsPackList")
    Object getCreditsPackList(Continuation<? super Response<BaseResponse<CreditsPackModel>>> continuation);

    /**
     * 获取支付链接
     */
    @POST("/apk-claw/app/orderApi/v1/paymentLink")
    Object getPaymentLink(@Body PaymentLinkRequest request, Continuation<? super Response<BaseResponse<PaymentLinkModel>>> continuation);

    /**
     * 根据订单号查看订单状态
     */
    @GET("/apk-claw/app/orderApi/v1/findByOrderNo")
    Object findByOrderNo(@Query("orderNo") String orderNo, Continuation<? super Response<BaseResponse<OrderModel>>> continuation);

}
