package com.belmero.game.stagegame.domino;

import java.io.Serializable;

/**
 * A tile's two pip values; -1 means unset.
 */
public class DCardOBJ implements Serializable{
	public int pos1 = -1;
	public int pos2 = -1;
	public boolean beginCard;
	public boolean reverse;
	public DCardOBJ() {
	}
	public DCardOBJ(int pos1,int pos2) {
		this.pos1 = pos1;
		this.pos2 = pos2;
	}
	// Index of the tile among the 28 domino tiles; 28 when unset or not ordered pos1 <= pos2
	public int getIndexCard(){
		if(pos1 == -1 || pos2 == -1 || pos1 > pos2)
			return 28;
		// Row offsets for pos1 = 0..6. For example, (0,6) gives 6, (1,1) gives 7, (2,2) gives 13
		// and (6,6) gives 27. A pos1 above 6 returns -1.
		switch (pos1) {
		case 0:
			return pos2;
		case 1:
			return 7 + pos2 - pos1;
		case 2:
			return 13+ pos2 - pos1;
		case 3:
			return 18 + pos2 - pos1;
		case 4:
			return 22 + pos2 - pos1;
		case 5:
			return 25 + pos2 - pos1;
		case 6:
			return 27+pos2-pos1;
		default:
			break;
		}
		return -1;
	}
}
