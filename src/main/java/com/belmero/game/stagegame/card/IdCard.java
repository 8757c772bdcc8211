/*
 * Static lookup tables that share card indexes. Index i in nameCard and valueCardTLMN refers to
 * the same card for i from 0 to 51.
 */
package com.belmero.game.stagegame.card;

public class IdCard {
	/**
	 * The values 0 to 52 in order.
	 */
	static int[] pNumber = {0, 1, 2,
		3, 4, 5,
		6, 7, 8,
		9, 10, 11,
		12, 13, 14,
		15, 16, 17,
		18, 19,
		20, 21, 22,
		23,	24, 25,
		26, 27, 28,
		29, 30, 31,
		32, 33, 34,
		35, 36, 37 ,
		38,
		39, 40, 
		41, 42, 43,
		44, 45, 46,
		47, 48, 49,
		50, 51, 52};
	/**
	 * Holds the same 53 values as pNumber in a different order.
	 */
	public static int[] aNumber = { 2, 3, 4,
		5, 6, 7,
		8, 9, 10,
		11, 12, 0,
		1, 15, 16,
		17, 18, 19,
		20, 21, 22,
		23, 24, 25,
		13, 14, 28,
		29, 30, 31,
		32, 33, 34,
		35, 36, 37,
		38, 26, 27,
		41, 42, 43,
		44, 45, 46,
		47, 48, 49,
		50, 51, 39, 40, 52};
 
	/**
	 * Fifty-four names: 13 ranks, from 1 through 10 and then J, Q, K, for each of four suits in
	 * turn, followed by two extra entries at indexes 52 and 53.
	 */
	public static String[] nameCard = {"1 Cơ","2 Cơ","3 Cơ","4 Cơ","5 Cơ","6 Cơ",
		"7 Cơ","8 Cơ","9 Cơ","10 Cơ","J Cơ"," Q Cơ","K Cơ","1 Rô","2 Rô"," 3 Rô","4 Rô","5 Rô","6 Rô","7 Rô",
		"8 Rô","9 Rô","10 Rô","J Rô","Q Rô","K Rô","1 Tép","2 Tép","3 Tép","4 Tép","5 Tép","6 Tép","7 Tép","8 Tép","9 Tép",
		"10 Tép","J Tép","Q Tép","K Tép","1 Bích","2 Bích","3 Bích","4 Bích","5 Bích","6 Bích","7 Bích","8 Bích","9 Bích","10 Bích",
		"J Bích","Q Bích","K Bích","Bài Úp","Bài Mờ"};
	/**
	 * The rank of each of the 52 cards in nameCard order: 1 to 10 for the number cards and 11, 12,
	 * 13 for J, Q, K. For example, index 23 ("J Rô") holds 11.
	 */
	public static int[] valueCardTLMN = { 1, 2, 3,
		4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 1, 2, 3, 4, 5, 6, 7, 8,
                9, 10, 11, 12, 13, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,
                1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13};
}
