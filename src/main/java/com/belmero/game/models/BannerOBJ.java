/*
 * Serializable data record of a banner entry: type, image path, text, numeric value, link, link
 * type, status and order.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class BannerOBJ implements Serializable {
    public int type;
    public String imagePath;
    public String description;
    public long value;
    public String link;
    public int status;
    public int order;
    public int linkType;
}
