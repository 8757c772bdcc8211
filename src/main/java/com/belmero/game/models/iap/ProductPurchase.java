package com.belmero.game.models.iap;

/**
 * A product of the platform's store: its id, its name and its price text.
 */
public class ProductPurchase {
    public String id;
    public String name;
    public String value;
}
