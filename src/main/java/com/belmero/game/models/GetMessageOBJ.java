/*
 * Serializable request of a page number and a status.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class GetMessageOBJ implements Serializable{
    public int page;
    public int status;
}
