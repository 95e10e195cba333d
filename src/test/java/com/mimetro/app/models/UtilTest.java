/*
 * Pins the text that TimeAgo.From and Util.timestamConverter give for spans measured back from the
 * current clock. It also pins the epoch milliseconds Util.getWhen returns for timestamps written
 * with a Z, a fraction of a second or a numeric offset. The format helper renders one chosen
 * instant in a given pattern and zone, so the same moment can be written several ways.
 */
package com.mimetro.app.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import org.junit.Test;

public class UtilTest {
    private static final long MINUTE = 60_000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    private static String format(long time, String pattern, String zone) {
        SimpleDateFormat fmt = new SimpleDateFormat(pattern);
        fmt.setTimeZone(TimeZone.getTimeZone(zone));
        return fmt.format(new Date(time));
    }

    @Test
    public void timeAgoNamesEachBand() {
        long now = System.currentTimeMillis();
        // From accepts both a Date and a long of epoch milliseconds.
        assertEquals("Less than a minute ago", TimeAgo.From(new Date(now - 10_000)));
        assertEquals("About a minute ago", TimeAgo.From(now - MINUTE));
        assertEquals("20 minutes ago", TimeAgo.From(now - 20 * MINUTE));
        // 100 minutes is rounded to About 2 hours.
        assertEquals("About 2 hours ago", TimeAgo.From(now - 100 * MINUTE));
        assertEquals("A day ago", TimeAgo.From(now - 30 * HOUR));
        assertEquals("5 days ago", TimeAgo.From(now - 5 * DAY));
        assertEquals("7 months ago", TimeAgo.From(now - 200 * DAY));
        assertEquals("About a year ago", TimeAgo.From(now - 400 * DAY));
        assertEquals("3 years ago", TimeAgo.From(now - 3 * 365 * DAY));
        // A future time reads like the same span in the past.
        assertEquals("About 2 hours ago", TimeAgo.From(now + 100 * MINUTE + 5_000));
    }

    @Test
    public void timestampsInEachFormReadAsTimeAgo() throws ParseException {
        // twentyMinutesAgo is now minus 120 plus 100 minutes, so it is now minus 20 minutes.
        long twoHoursAgo = System.currentTimeMillis() - 2 * HOUR, twentyMinutesAgo = twoHoursAgo + 100 * MINUTE;
        assertEquals("About 2 hours ago", Util.timestamConverter(format(twoHoursAgo, "yyyy-MM-dd'T'HH:mm:ss'Z'", "UTC")));
        // The quoted .999999Z writes a fixed fraction of a second after the seconds field.
        assertEquals("20 minutes ago", Util.timestamConverter(format(twentyMinutesAgo, "yyyy-MM-dd'T'HH:mm:ss'.999999Z'", "UTC")));
        // Rendered in GMT+05:30, the clock reading differs from UTC by five and a half hours, so
        // the converter must apply the offset to get back two hours ago.
        assertEquals("About 2 hours ago", Util.timestamConverter(format(twoHoursAgo, "yyyy-MM-dd'T'HH:mm:ssXXX", "GMT+05:30")));
        assertEquals("20 minutes ago", Util.timestamConverter(format(twentyMinutesAgo, "yyyy-MM-dd'T'HH:mm:ss'.999999'XXX", "GMT-07:00")));
    }

    @Test
    public void timestamConverterRejectsBadText() {
        assertThrows(ParseException.class, () -> Util.timestamConverter("yesterdayZ"));
        assertThrows(ParseException.class, () -> Util.timestamConverter("soon+01:00"));
        assertThrows(IndexOutOfBoundsException.class, () -> Util.timestamConverter("2020-01-02T03:04:05+0100"));
    }

    @Test
    public void getWhenGivesEpochMillisOrNow() {
        // 1577934245000 is 2020-01-02T03:04:05Z in epoch milliseconds.
        assertEquals(1577934245000L, Util.getWhen("2020-01-02T03:04:05Z"));
        // A fraction of .250000 adds 250 milliseconds to the same instant.
        assertEquals(1577934245250L, Util.getWhen("2020-01-02T03:04:05.250000Z"));
        assertEquals(1577934245250L, Util.getWhen("2020-01-02T04:04:05.250000+01:00"));
        // 04:04:05 at +01:00 and 22:04:05 the day before at -05:00 both name 03:04:05 UTC, so each
        // gives the same milliseconds.
        assertEquals(1577934245000L, Util.getWhen("2020-01-02T04:04:05+01:00"));
        assertEquals(1577934245000L, Util.getWhen("2020-01-01T22:04:05-05:00"));
        long before = System.currentTimeMillis();
        // Text that does not parse yields the current time, so the result must fall between
        // readings taken before and after the call.
        long when = Util.getWhen("not a dateZ");
        assertTrue(when >= before && when <= System.currentTimeMillis());
        // A space in place of the T also fails to parse and falls back to now.
        when = Util.getWhen("2020-01-02 03:04:05-05:00");
        assertTrue(when >= before && when <= System.currentTimeMillis());
    }
}
