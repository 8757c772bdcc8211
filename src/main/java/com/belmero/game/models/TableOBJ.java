/*
 * Holds bet tables: listBet has every bet value for each currency, listBetAvailable a second set
 * of values, and zoneBets per-zone balance limits. getListGoldTable joins the first two into
 * TableAvailable entries, one for each value in listBet.
 */
package com.belmero.game.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TableOBJ implements Serializable {

	public ListBetOBJ listBet;
	public ListBetAvailableOBJ listBetAvailable;
	public String desc;

	@Override
	public String toString() {
		return "TableOBJ [listBet=" + listBet + ", listBetAvailable="
				+ listBetAvailable + ", desc=" + desc + ", zoneBets=" + zoneBets + "]";
	}

	public ArrayList<BetTableOBJ> zoneBets;

	public class ListBetOBJ implements Serializable {
		public int[] gold;
		public int[] koin;
		@Override
		public String toString() {
			return "ListBetOBJ{" +
					"gold=" + Arrays.toString(gold) +
					", koin=" + Arrays.toString(koin) +
					'}';
		}
	}

	/**
	 * Adds nothing to ListBetOBJ; it only gives listBetAvailable its own type.
	 */
	public class ListBetAvailableOBJ extends ListBetOBJ {

	}

	public class BetTableOBJ implements Serializable{

		public int type;
		public long maxBalance;
		public int countUser;
		public long sumTaskGold;
		public boolean isAvailableTask;

		public long minBalance;

		public long bet;
	}
	/**
	 * A bet value with a status flag. The class is non-static, so it is built from a TableOBJ
	 * instance, as getListGoldTable does.
	 */
	public class TableAvailable{
		public boolean status;
		public int value;
		public TableAvailable(int value, boolean status) {
			this.value = value;
			this.status = status;
		}
	}
	/**
	 * Uses the gold arrays when isGold is true and the koin arrays otherwise, and keeps listBet's
	 * order and duplicates. For each value it scans the available array and stops at the first
	 * match. For example, gold {100, 500, 1000} checked against {500} gives (100,false),
	 * (500,true), (1000,false). An empty available array leaves every entry false, and a null
	 * array or holder throws NullPointerException.
	 */
	public List<TableAvailable> getListGoldTable(boolean isGold){
		List<TableAvailable> lists = new ArrayList<>();
		if(isGold){
			//tat ca gia tri co the
			for(int i = 0; i < listBet.gold.length; i++){
				TableAvailable tableAvailable = new TableAvailable(listBet.gold[i], false);
				for(int j = 0; j < listBetAvailable.gold.length; j++){
					if(listBet.gold[i] == listBetAvailable.gold[j]){
						tableAvailable = new TableAvailable(listBet.gold[i], true);
						break;
					}else {
						tableAvailable = new TableAvailable(listBet.gold[i], false);
					}
				}
				lists.add(tableAvailable);
			}

		}else {
			for(int i = 0; i < listBet.koin.length; i++){
				TableAvailable tableAvailable = new TableAvailable(listBet.koin[i], false);
				for(int j = 0; j < listBetAvailable.koin.length; j++){
					if(listBet.koin[i] == listBetAvailable.koin[j]){
						tableAvailable = new TableAvailable(listBet.koin[i], true);
						break;
					}else {
						tableAvailable = new TableAvailable(listBet.koin[i], false);
					}
				}
				lists.add(tableAvailable);
			}
		}
		return lists;
	}
}
