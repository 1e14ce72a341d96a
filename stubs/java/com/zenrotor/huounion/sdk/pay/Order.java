/*
 * Stand-in for the HuoUnion SDK's order, which the game fills before pay.
 */
package com.zenrotor.huounion.sdk.pay;

public class Order extends PayInfo {

    private int isStandard;
    private String currency;
    private String ext;

    public void setIsStandard(int isStandard) {
        this.isStandard = isStandard;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setProductCnt(int productCnt) {
        this.productCnt = productCnt;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPrice(float productPrice) {
        this.productPrice = productPrice;
    }
}
