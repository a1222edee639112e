/*
 * Checks that Gson turns the models' numeric status fields into GoodsBuyStatus and OrderStatus
 * values.
 */
package com.welnora.claw.android.network;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnora.claw.android.network.model.GoodsBuyStatus;
import com.welnora.claw.android.network.model.GoodsCategoryModel;
import com.welnora.claw.android.network.model.GoodsDetailModel;
import com.welnora.claw.android.network.model.OrderModel;
import com.welnora.claw.android.network.model.OrderStatus;

import java.util.List;

import org.junit.Test;

public class StatusJsonTest {
    private final Gson gson = new Gson();

    @Test
    public void goodsStatusCodesMapThroughTheDeserializer() {
        // The TypeToken keeps the nested generic type, so Gson builds GoodsCategoryModel and
        // GoodsDetailModel objects rather than maps.
        BaseResponse<List<GoodsCategoryModel>> resp = gson.fromJson(
                "{\"success\":true,\"data\":[{\"label\":\"A\",\"goodsList\":[{\"id\":1,\"status\":1},"
                        + "{\"id\":2,\"status\":2},{\"id\":3,\"status\":7},{\"id\":4}]}]}",
                new TypeToken<BaseResponse<List<GoodsCategoryModel>>>() {}.getType());
        List<GoodsDetailModel> goods = resp.getData().get(0).getGoodsList();
        // 1 maps to PURCHASED and 2 to FORBIDDEN. The unlisted code 7 and the item without any
        // status both end up BUYABLE.
        assertEquals(GoodsBuyStatus.PURCHASED, goods.get(0).getStatus());
        assertEquals(GoodsBuyStatus.FORBIDDEN, goods.get(1).getStatus());
        assertEquals(GoodsBuyStatus.BUYABLE, goods.get(2).getStatus());
        assertEquals(GoodsBuyStatus.BUYABLE, goods.get(3).getStatus());
    }

    @Test
    public void orderStatusMapsAndUnknownIsPending() {
        // 400 maps to COMPLETED, while an unknown code such as 42 falls back to PENDING rather
        // than failing.
        assertEquals(OrderStatus.COMPLETED,
                gson.fromJson("{\"orderNo\":\"n1\",\"orderStatus\":400}", OrderModel.class).getOrderStatus());
        assertEquals(OrderStatus.PENDING,
                gson.fromJson("{\"orderNo\":\"n1\",\"orderStatus\":42}", OrderModel.class).getOrderStatus());
    }
}
