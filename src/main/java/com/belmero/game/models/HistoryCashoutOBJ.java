/*
 * Serializable history row with user id, code, request and process date strings, item, gold and
 * status.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class HistoryCashoutOBJ implements Serializable {
    public int userId;
    public String code;
    public String requestDate;
    public String item;
    public String processDate;
    public int gold;
    public int status;
}
