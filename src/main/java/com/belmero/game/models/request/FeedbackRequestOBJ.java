/*
 * Serializable feedback request carrying the user id, platform, device model, client version and
 * the message content.
 */
package com.belmero.game.models.request;

import java.io.Serializable;

public class FeedbackRequestOBJ implements Serializable {
    public int type;
    public int userId;
    public String platform;
    public String model;
    public String clientVersion;
    public String content;
}
