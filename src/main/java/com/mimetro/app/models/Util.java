/*
 * Parses timestamp strings that end in Z, for UTC, or in a +hh:mm or -hh:mm offset, with or
 * without fractional seconds. Each branch tries the plain-seconds pattern first and, on
 * ParseException, a millisecond pattern after cutting the fraction to three digits.
 * timestamConverter passes the Date to TimeAgo and lets parse failures escape; getWhen returns
 * epoch milliseconds and falls back to the current time. Both methods are static synchronized, so
 * calls are serialized on the class.
 */
package com.mimetro.app.models;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Util {
    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    private static final String TAG = "Functions";



    /**
     * Throws ParseException when both patterns fail, and StringIndexOutOfBoundsException, a
     * subclass of the declared IndexOutOfBoundsException, when the offset has no colon.
     */
    public static synchronized String timestamConverter(String when) throws ParseException, IndexOutOfBoundsException {
        SimpleDateFormat fmt;
        if(when.endsWith("Z")) {
            Date date;
            try {
                // The first try handles the form without fractional seconds. The second handles
                // fractional seconds, cut to three digits: SSS reads all the digits as milliseconds.
                fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
                // Z is a quoted literal in the pattern, so the zone comes from this call instead
                // of from the text.
                fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
                date = fmt.parse(when);
            } catch (ParseException e) {
                fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
                fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
                fmt.setLenient(true);
                // Example: "2021-03-04T05:06:07.123456Z" becomes "2021-03-04T05:06:07.123Z",
                // parsed as 123 ms.
                date = fmt.parse(when.replaceFirst("(\\.\\d{3})\\d+", "$1"));
            }

            return TimeAgo.From(date);
        }
        else
        {
            // drop the colon from the zone offset so "Z" can parse it
            String withoutColon;
            // Without '+', the last '-' starts the offset: "2021-03-04T05:06:07-07:00" becomes
            // "2021-03-04T05:06:07-0700".
            if(when.lastIndexOf('+') == -1) {
                withoutColon = when.substring(0, when.lastIndexOf('-'));
                String offset = when.substring(when.lastIndexOf('-'));
                // If the offset has no ':', indexOf gives -1 and substring throws.
                String  hours = offset.substring(0,offset.indexOf(':'));
                String  minutes = offset.substring(offset.indexOf(':') + 1);
                withoutColon += hours + minutes ;
            } else {
                // Example: "...07+05:30" becomes "...07+0530", which the Z pattern letter reads as
                // a numeric offset.
                withoutColon = when.substring(0, when.lastIndexOf('+'));
                String offset = when.substring(when.lastIndexOf('+'));
                String hours = offset.substring(0,offset.indexOf(':'));
                String minutes = offset.substring(offset.indexOf(':') + 1);
                withoutColon += hours + minutes ;
            }
            // No setTimeZone here: the numeric offset in the text fixes the zone.
            fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
            Date date;
            try {
                date = fmt.parse(withoutColon);
            } catch (ParseException e) {
                fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
                fmt.setLenient(true);
                date = fmt.parse(withoutColon.replaceFirst("(\\.\\d{3})\\d+", "$1"));
            }

            return TimeAgo.From(date);
        }
    }

    /**
     * Parses like timestamConverter but returns epoch milliseconds, answering the call time when
     * neither pattern fits; a colon-less offset still throws StringIndexOutOfBoundsException.
     */
    public static synchronized long getWhen(String when){
        SimpleDateFormat fmt;
        // Taken before parsing, so a fallback returns the moment of the call.
        Date curr = new Date();
        if(when.endsWith("Z")) {
            Date date;
            try {
                fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
                fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
                date = fmt.parse(when);
            } catch (ParseException e) {
                fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
                fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
                fmt.setLenient(true);
                try {
                    date = fmt.parse(when.replaceFirst("(\\.\\d{3})\\d+", "$1"));
                } catch (ParseException e1) {
                    return curr.getTime();
                }
            }
            return date.getTime();
        }
        else
        {
            // drop the colon from the zone offset so "Z" can parse it
            String withoutColon;
            // Same colon removal as in timestamConverter.
            if(when.lastIndexOf('+') == -1) {
                withoutColon = when.substring(0, when.lastIndexOf('-'));
                String offset = when.substring(when.lastIndexOf('-'));
                String  hours = offset.substring(0,offset.indexOf(':'));
                String  minutes = offset.substring(offset.indexOf(':') + 1);
                withoutColon += hours + minutes ;
            } else {
                withoutColon = when.substring(0, when.lastIndexOf('+'));
                String offset = when.substring(when.lastIndexOf('+'));
                String hours = offset.substring(0,offset.indexOf(':'));
                String minutes = offset.substring(offset.indexOf(':') + 1);
                withoutColon += hours + minutes ;
            }
            fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
            Date date;

            try {
                date = fmt.parse(withoutColon);
            } catch (ParseException e) {
                fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
                fmt.setLenient(true);
                try {
                    date = fmt.parse(withoutColon.replaceFirst("(\\.\\d{3})\\d+", "$1"));
                } catch (ParseException e1) {
                    return curr.getTime();
                }
            }
            return date.getTime();
        }

    }

}
