/*
 * Turns a timestamp into an English phrase for the time elapsed until now, such as "3 days ago".
 * From(Date) passes its milliseconds to From(long), which buckets the gap with fixed thresholds
 * and fills the matching template. The gap's absolute value is used, so a future time reads the
 * same as a past one.
 */
package com.mimetro.app.models;

import java.util.Date;

public class TimeAgo {
    private static final String prefix = "";
    private static final String suffix = "ago";

    private static final String time_ago_year = "About a year";
    private static final String time_ago_years = "%d years";
    private static final String time_ago_month = "About a month";
    private static final String time_ago_months = "%d months";
    private static final String time_ago_day = "A day";
    private static final String time_ago_days = "%d days";
    private static final String time_ago_hour = "About an hour";
    private static final String time_ago_hours = "About %d hours";
    private static final String time_ago_minute = "About a minute";
    private static final String time_ago_minutes = "%d minutes";
    private static final String time_ago_seconds = "Less than a minute";


    public static String From(Date date){
        return From(date.getTime());
    }

    public static String From(long date) {
        // Milliseconds from the given time to now; positive for past times.
        long mseconds = new Date().getTime() - date;

        // whole seconds (integer division)
        double seconds = Math.abs(mseconds)/1000;
        double minutes = seconds / 60;
        double hours = minutes / 60;
        double days = hours / 24;
        double years = days / 365;

        String words;

        // Each threshold sits past the unit boundary, and counts are rounded: 90 s gives minutes
        // 1.5, rounded to "2 minutes"; 100 days gives round(3.33), so "3 months". Templates
        // without %d ignore the extra argument.
        if ( seconds < 45 )
            words = String.format(time_ago_seconds, Math.round(seconds));
        else if (  seconds < 90 )
            words = String.format(time_ago_minute, 1);
        else if ( minutes < 45 )
            words = String.format(time_ago_minutes, Math.round(minutes));
        else if ( minutes < 90 )
            words = String.format(time_ago_hour, 1);
        else if ( hours < 24 )
            words = String.format(time_ago_hours, Math.round(hours));
        else if ( hours < 42 )
            words = String.format(time_ago_day, 1);
        else if ( days < 30 )
            words = String.format(time_ago_days, Math.round(days));
        else if ( days < 45 )
            words = String.format(time_ago_month, 1);
        else if ( days < 365 )
            words = String.format(time_ago_months, Math.round(days / 30));
        else if ( years < 1.5 )
            words = String.format(time_ago_year, 1);

        else words = String.format(time_ago_years, Math.round(years));

        // With the empty prefix, a gap of 5 days builds "5 days ago " and trim removes the
        // trailing space.
        StringBuilder sb = new StringBuilder();
        if( !prefix.equals("") )
            sb.append(prefix).append(" ");
        sb.append(words).append(" ");
        if(!suffix.equals(""))
            sb.append(suffix).append(" ");

        return sb.toString().trim();
    }
}
