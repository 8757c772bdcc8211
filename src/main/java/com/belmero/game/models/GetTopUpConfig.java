/*
 * Serializable record of money, gold and promotion lists plus a telco, two URLs and a product id.
 */
package com.belmero.game.models;

import java.io.Serializable;
import java.util.ArrayList;

public class GetTopUpConfig implements Serializable {
    public ArrayList<Long> moneys;
    public ArrayList<Long> golds;
    public ArrayList<Double> promotions;
    public String telco;
    public String url;
    public String img_url;
    public int product_id;
}
