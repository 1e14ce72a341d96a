/*
 * Stand-in for the HuoUnion SDK's product data of a payment; price in yuan.
 */
package com.zenrotor.huounion.sdk.pay;

public class PayInfo {

    protected String cpOrderId;
    protected String productId;
    protected String productName;
    protected String productDesc;
    protected float productPrice;
    protected int productCnt;

    protected PayInfo() {
    }

    public PayInfo(PayInfo from) {
        cpOrderId = from.cpOrderId;
        productId = from.productId;
        productName = from.productName;
        productDesc = from.productDesc;
        productPrice = from.productPrice;
        productCnt = from.productCnt;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public float getProductPrice() {
        return productPrice;
    }

    public int getProductCnt() {
        return productCnt;
    }
}
