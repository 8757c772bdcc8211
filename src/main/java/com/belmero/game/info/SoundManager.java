/*
 * Holds the game's sound and music assets in one lazily created shared instance and plays each on
 * request. Every play method first checks the global sound switch read from BaseInfo.gI() and that
 * its asset field is non-null, so an asset left unassigned is silently skipped. Playback errors
 * are caught and printed rather than thrown, except a bad index into the treutroc array, which
 * fails before the try.
 */
package com.belmero.game.info;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.MathUtils;

public class SoundManager {

    public Music bocbai;
    public Music chiabai;
    public Music click;
    public Music danhbai;
    public Music finish;
    public Music lewat1;
    public Music lewat2;
    public Music vaoban;
    /**
     * Indexed by play_hieuung_treutroc, so it must be assigned and long enough for every index
     * callers pass.
     */
    public Sound[] treutroc;
    public Sound xeng;
    public boolean isAmthanh;
    public Sound clockTick;
    public Sound lac_mu;

    /**
     * Created on the first shared() call and reused afterwards.
     */
    private static SoundManager share;

    /**
     * Returns the one instance every caller shares, so asset fields assigned anywhere are seen by
     * all play methods.
     */
    public static SoundManager shared() {
        if (share == null) {
            share = new SoundManager();
        }
        return share;
    }

    /**
     * Pattern for every single-asset play method below: gate on the sound switch and a non-null
     * asset, then play, printing any exception instead of letting it reach the caller.
     */
    public void play_click() {
        if (BaseInfo.gI().isAmThanh && click != null) {
            try {
                click.play();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void play_chibai() {
        if (BaseInfo.gI().isAmThanh && chiabai != null) {
            try {
                chiabai.play();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void play_bocbai() {
        if (BaseInfo.gI().isAmThanh && bocbai != null) {
            try {
                bocbai.play();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void play_danhbai() {
        if (BaseInfo.gI().isAmThanh && danhbai != null) {
            try {
                danhbai.play();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void play_vaoban() {
        if (BaseInfo.gI().isAmThanh && vaoban != null) {
            try {
                vaoban.play();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void play_finish() {
        if (BaseInfo.gI().isAmThanh && finish != null) {
            try {
                finish.play();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void play_xeng() {
        if (BaseInfo.gI().isAmThanh && xeng != null) {
            try {
                xeng.play();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void play_clock() {
        if (BaseInfo.gI().isAmThanh && clockTick != null) {
            try {
                clockTick.play();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void play_lac_mu() {
        if (BaseInfo.gI().isAmThanh && lac_mu != null) {
            try {
                lac_mu.play();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Plays only when both variants are loaded; MathUtils.random(1, 2) is inclusive at both ends,
     * so each variant has an even chance.
     */
    public void play_Lewat() {
        if (BaseInfo.gI().isAmThanh && lewat1 != null
                && lewat2 != null) {
            try {
                if (MathUtils.random(1, 2) == 1) {
                    lewat1.play();
                } else {
                    lewat2.play();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void play_hieuung_treutroc(int idx) {
        // The array is indexed in the condition, outside the try, so a null array or an
        // out-of-range idx throws to the caller.
        if (BaseInfo.gI().isAmThanh && treutroc[idx] != null) {
            try {
                treutroc[idx].play();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
