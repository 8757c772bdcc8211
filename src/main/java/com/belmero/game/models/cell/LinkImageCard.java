/*
 * Three shared static String fields, null until some code assigns them.
 */
package com.belmero.game.models.cell;

public class LinkImageCard {

	  public static String linkMobi;
	  public static String linkVina;
	  public static String linkViettel;
}
