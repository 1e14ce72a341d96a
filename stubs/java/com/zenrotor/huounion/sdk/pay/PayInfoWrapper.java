/*
 * Stand-in for the HuoUnion SDK's pay request: the product and the HuoUnion order.
 */
package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.domain.pojo.OrderInfo;

public class PayInfoWrapper {

    public PayInfo payInfo;
    public OrderInfo orderInfo;
}
