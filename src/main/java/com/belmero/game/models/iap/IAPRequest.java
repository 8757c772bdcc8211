/*
 * Holds the details of an in-app purchase as plain public strings, with no checks or behaviour.
 */
package com.belmero.game.models.iap;

public class IAPRequest {
    public String packageName;
    public String productId;
    public String token;
    public String provider;
    public String item;
    public String transId;
    public String transDate;
    public String receipt;
}
