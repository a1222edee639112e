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

import unnamed.ApiResult2;
import unnamed.EmptyResult;
import unnamed.HttpGet;
import unnamed.HttpPost;
import unnamed.JsonBody;
import unnamed.QueryParam;
import unnamed.SuspendContinuation;

/**
 * 定义所有接口方法
 * 使用注解来标注每个方法的请求类型和路径
 */
public interface ApiService {

    /**
     * 登出
     * @param logOutReq 登出使用的信息
     */
    @HttpPost("/apk-claw/app/loginApi/v1/logout")
    Object logout(@JsonBody CommonRequest logOutReq, SuspendContinuation<? super ApiResult2<BaseResponse<EmptyResult>>> continuation);

    /**
     * 发送短信验证码
     */
    @HttpPost("/apk-claw/app/loginApi/v1/sendSms")
    Object sendSmsCode(@JsonBody SendSmsCodeRequest request, SuspendContinuation<? super ApiResult2<BaseResponse<EmptyResult>>> continuation);

    /**
     * 手机号登录
     */
    @HttpPost("/apk-claw/app/loginApi/v1/loginByMobile")
    Object loginByMobileCode(@JsonBody LoginByMobileCodeRequest request, SuspendContinuation<? super ApiResult2<BaseResponse<LoginResult>>> continuation);

    /**
     * 发送邮箱验证码
     */
    @HttpPost("/apk-claw/app/loginApi/v1/sendEmailCode")
    Object sendEmailCode(@JsonBody SendEmailCodeRequest request, SuspendContinuation<? super ApiResult2<BaseResponse<EmptyResult>>> continuation);

    /**
     * 邮箱登录
     */
    @HttpPost("/apk-claw/app/loginApi/v1/loginByEmail")
    Object loginByEmailCode(@JsonBody LoginByEmailCodeRequest request, SuspendContinuation<? super ApiResult2<BaseResponse<LoginResult>>> continuation);

    /**
     * 获取公众号二维码状态
     */
    @HttpGet("/apk-claw/app/accountApi/v1/we/chat/mp/qrcode/status")
    Object getWeChatOfficialAccountQRLoop(@QueryParam("sessionKey") String sessionKey, SuspendContinuation<? super ApiResult2<BaseResponse<WeChatOfficialAccountQRLoop>>> continuation);

    /**
     * 获取用户信息
     */
    @HttpGet("/apk-claw/app/userApi/v1/userInfo")
    Object getUserInfo(SuspendContinuation<? super ApiResult2<BaseResponse<UserInfo>>> continuation);

    /**
     * 获取全局配置
     */
    @HttpGet("/apk-claw/app/configApi/v1/config")
    Object getGlobalConfig(SuspendContinuation<? super ApiResult2<BaseResponse<Config>>> continuation);

    /**
     * 生成公众号二维码
     */
    @HttpPost("/apk-claw/app/accountApi/v1/we/chat/mp/qrcode/generate")
    Object getWeChatOfficialAccountQR(@JsonBody CommonRequest request, SuspendContinuation<? super ApiResult2<BaseResponse<WeChatOfficialAccountQR>>> continuation);

    /**
     * 获取模型列表
     */
    @HttpPost("/apk-claw/app/modelApi/v1/list")
    Object getModelList(SuspendContinuation<? super ApiResult2<BaseResponse<List<AIModel>>>> continuation);

    /**
     * Every method here has the suspend-function shape: it returns Object and takes the
     * continuation as its last parameter, and that continuation receives an ApiResult2 wrapping a
     * BaseResponse. Paths are relative, so the host comes from whatever builds the client. This
     * call sends no parameters and resolves to a list of goods categories, which may be empty.
     */
    @HttpGet("/apk-claw/app/goodsApi/v1/goodsDetailList")
    Object getGoodsDetailList(SuspendContinuation<? super ApiResult2<BaseResponse<List<GoodsCategoryModel>>>> continuation);

    /**
     * 检查更新
     */
    @HttpGet("/apk-claw/app/configApi/v1/upgrade/check")
    Object checkUpdate(SuspendContinuation<? super ApiResult2<BaseResponse<AppUpdateInfoModel>>> continuation);

    /**
     * 解绑微信
     */
    @HttpPost("/apk-claw/app/accountApi/v1/unbindWeChat")
    Object unbindWeChat(@JsonBody CommonRequest request, SuspendContinuation<? super ApiResult2<BaseResponse<EmptyResult>>> continuation);

    /**
     * 获取 WebSocket 配置
     */
    @HttpGet("/apk-claw/app/wsApi/v1/getWsConfig")
    Object getWSConfig(SuspendContinuation<? super ApiResult2<BaseResponse<WebSocketConfig>>> continuation);

    /**
     * 更新webSocketId
     */
    @HttpPost("/apk-claw/app/wsApi/v1/updateWsId")
    Object updateWSId(@JsonBody UpdateWSIdRequest request, SuspendContinuation<? super ApiResult2<BaseResponse<Boolean>>> continuation);

    /**
     * 更新用户 AI 模型
     */
    @HttpPost("/apk-claw/app/modelApi/v1/updateUserModelId")
    Object updateUserModelId(@JsonBody UpdateUserModelIdRequest request, SuspendContinuation<? super ApiResult2<BaseResponse<Boolean>>> continuation);

    /**
     * 推送消息
     */
    @HttpPost("/apk-claw/app/pushApi/v1/send/message")
    Object pushMessage(@JsonBody PushMessageRequest request, SuspendContinuation<? super ApiResult2<BaseResponse<EmptyResult>>> continuation);

    /**
     * 点数包列表
     */
    @HttpGet("/apk-claw/app/goodsApi/v1/creditsPackList")
    Object getCreditsPackList(SuspendContinuation<? super ApiResult2<BaseResponse<CreditsPackModel>>> continuation);

    /**
     * 获取支付链接
     */
    @HttpPost("/apk-claw/app/orderApi/v1/paymentLink")
    Object getPaymentLink(@JsonBody PaymentLinkRequest request, SuspendContinuation<? super ApiResult2<BaseResponse<PaymentLinkModel>>> continuation);

    /**
     * 根据订单号查看订单状态
     */
    @HttpGet("/apk-claw/app/orderApi/v1/findByOrderNo")
    Object findByOrderNo(@QueryParam("orderNo") String orderNo, SuspendContinuation<? super ApiResult2<BaseResponse<OrderModel>>> continuation);

}
