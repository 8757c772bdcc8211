/*
 * Models a daily-login promotion config as nested non-static inner classes. PromotionConfig wraps
 * a message, a status code and a DailyLogin payload, which splits into consecutive-day rewards and
 * a per-month list of days.
 */
package com.belmero.game.models;

import java.io.Serializable;
import java.util.List;

public class PromotionConfigOBJ implements Serializable {

    public class PromotionConfig implements Serializable {
        public String message;
        public int status;
        public DailyLogin data;
    }

    public class DailyLogin implements Serializable {
        public ConsecutiveDaysLogin consecutive_days_login;
        public DaysLogin days_login;
    }

    public class DaysLogin implements Serializable {
        public int month;
        public int year;
        public List<Day> days;
    }

    /**
     * One calendar entry: its day number, a type string, an amount and a special flag.
     */
    public class Day implements Serializable {
        public String type;
        public int day;
        public int amount;
        public boolean special;
    }

    /**
     * Each field is a LoginValue pairing a gold amount and a koin amount.
     */
    public class ConsecutiveDaysLogin implements Serializable {
        public LoginValue loginAllDay;
        public LoginValue login2Day;
        public LoginValue login5Day;
        public LoginValue login10Day;
        public LoginValue login20Day;
    }

    public class LoginValue implements Serializable {
        public int gold;
        public int koin;
    }
}
