/*
 * Carries a top-up request as provider, pin and serial strings.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class TopupRequestOBJ implements Serializable {
	public String provider;
	public String pin;
	public String serial;

}
