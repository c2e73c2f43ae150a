package com.lanteno.hindidictionary.alltranslator.translator_modeldata;

import java.util.Date;

public class Translator_HumanTime {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Whole days since the epoch.
     */
    public static int getDays() {
        return (int) (System.currentTimeMillis() / DAY);
    }

    /**
     * Age of date in words, such as "just now", "5 minutes ago" or "1 day ago". Future dates count
     * as "just now".
     */
    public static String getFriendlyTime(Date date) {
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "just now";
        } else if (diff < HOUR) {
            long minutes = diff / MINUTE;
            return minutes == 1 ? "1 minute ago" : minutes + " minutes ago";
        } else if (diff < DAY) {
            long hours = diff / HOUR;
            return hours == 1 ? "1 hour ago" : hours + " hours ago";
        } else {
            long days = diff / DAY;
            return days == 1 ? "1 day ago" : days + " days ago";
        }
    }
}
