/*
 * Holds a login reply: a numeric session id plus the user record in desc, read and written through
 * getUserRoot and setUserRoot. It also declares the inner classes Extra and Properties.
 * UserOBJ.UserData uses them as the types of its extra and properties fields, so card data and
 * per-round flags travel inside each user record. Both inner classes are non-static, so each
 * instance belongs to an enclosing LoginResponseOBJ, and all three types implement Serializable.
 */
package com.belmero.game.models;

import com.belmero.game.stagegame.domino.DCardOBJ;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LoginResponseOBJ implements Serializable {

	public int sessionid;
	public UserOBJ.UserData desc;

	/**
	 * Returns the object stored in desc. The getter and setter names differ from the field name,
	 * but code that reads desc directly sees the same value.
	 */
	public UserOBJ.UserData getUserRoot() {
		return desc;
	}

	public void setUserRoot(UserOBJ.UserData _userRoot) {
		this.desc = _userRoot;
	}

	@Override
	public String toString() {
		return "LoginResponseOBJ{" +
				"sessionid=" + sessionid +
				", desc=" + desc +
				'}';
	}

	/**
	 * Per-user card data: counts for the four named hand kinds, the user's cards and punished
	 * cards, a point total, nested suite lists, and a separate domino card list in userCard.
	 */
	public class Extra implements Serializable {
		public int TuQuy, FourCouples, CardsTwo, ThreeCouples;
		public List<CardOBJ> cards;
		public List<CardOBJ> punishedCards;
		public int point;

		public ArrayList<ArrayList<CardOBJ>> suites;

		/**
		 * Prints every field except userCard, so logged output does not show the domino cards.
		 */
		@Override
		public String toString() {
			return "Extra [TuQuy=" + TuQuy + ", FourCouples=" + FourCouples
					+ ", CardsTwo=" + CardsTwo + ", ThreeCouples="
					+ ThreeCouples + ", cards=" + cards + ", punishedCards="
					+ punishedCards + ", point=" + point + ", suites="
					+ suites + "]";
		}

		public List<DCardOBJ> userCard;

	}

	/**
	 * Per-user round settings and flags: client platform and version, current and previous bet,
	 * six numbered pot bets, a set of boolean hand flags, a suite count, and the suites and shown
	 * cards.
	 */
	public class Properties implements Serializable {
		public boolean isShowCard;
		public String client_platform;
		public String client_version;
		public boolean isSubmitSuiteMB;
		public int user_bet;
		public int user_bet_prev;

		public boolean binhlung;
		public boolean muoiba_laden;
		public boolean sap_lang;
		public boolean ba_thung;
		public boolean sanh_rong;
		public boolean muoi2den_1do;
		public boolean muoiba_lado;
		public boolean ba_sanh;
		public boolean sau_doi;
		public boolean muoi2do_1den;

		public boolean sap_ham;

		public boolean punished_uhhhh;

		public int suite_count;
		public List<CardOBJ> suites;
		public List<CardOBJ> showCards;

        public boolean user_allin;

		public int pot_bet_6;
		public int pot_bet_5;
		public int pot_bet_4;
		public int pot_bet_3;
		public int pot_bet_2;
		public int pot_bet_1;

		@Override
		public String toString() {
			return "Properties{" +
					"user_bet_prev=" + user_bet_prev +
					", client_platform='" + client_platform + '\'' +
					", client_version='" + client_version + '\'' +
					", user_bet=" + user_bet +
					", pot_bet_6=" + pot_bet_6 +
					", pot_bet_4=" + pot_bet_4 +
					", pot_bet_5=" + pot_bet_5 +
					", pot_bet_2=" + pot_bet_2 +
					", pot_bet_3=" + pot_bet_3 +
					", pot_bet_1=" + pot_bet_1 +
					", binhlung=" + binhlung +
					", muoiba_laden=" + muoiba_laden +
					", sap_lang=" + sap_lang +
					", ba_thung=" + ba_thung +
					", sanh_rong=" + sanh_rong +
					", isSubmitSuiteMB=" + isSubmitSuiteMB +
					", muoi2den_1do=" + muoi2den_1do +
					", muoiba_lado=" + muoiba_lado +
					", ba_sanh=" + ba_sanh +
					", sau_doi=" + sau_doi +
					", muoi2do_1den=" + muoi2do_1den +
					", sap_ham=" + sap_ham +
					", punished_uhhhh=" + punished_uhhhh +
					", suite_count=" + suite_count +
					", suites=" + suites +
					", isShowCard=" + isShowCard +
					", showCards=" + showCards +
					", user_allin=" + user_allin +
					'}';
		}
	}
}
