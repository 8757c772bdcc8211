/*
 * Serializable wrapper pairing a type with a dataConfig payload of status, version, link, several
 * min and max limits, and a rate.
 */
package com.belmero.game.models.request;

import java.io.Serializable;

public class ConfigRequestOBJ implements Serializable {

    public int type;
    public dataConfig data;

    /**
     * A non-static inner class, so creating a dataConfig needs an enclosing ConfigRequestOBJ
     * instance.
     */
    public class dataConfig {
        public int status;
        public String version;
        public String link;
        public int min;
        public int max;
        public int userMin;
        public int userMax;
        public int maxPerDay;
        public int userPerDay;
        public float rate;
    }
}
