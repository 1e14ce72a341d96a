/*
 * Holds one pay request as plain mutable fields, each with a getter and a setter. Nothing is
 * checked, so an unset price stays 0 and unset strings stay null.
 */
package com.jh.game.sdk.data;

/**
 * The game's pay request. price is in fen; orderID is the game's own order number.
 */
public class PayParams {

    /**
     * In fen, so 600 means 6.00 yuan.
     */
    private int price;
    private String productId;
    private String productName;
    private String orderID;
    /**
     * Optional extra data, which stays null unless the game sets it.
     */
    private String extension;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
