/*
 * Parses and formats dates with a new SimpleDateFormat on each call, in the device's default
 * locale and time zone.
 */
package com.zensanex.distribuidora.commoms.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text conversions with SimpleDateFormat patterns, e.g. "dd-MM-yyyy HH:mm:ss".
 */
public class DateUtils {

    /**
     * Throws ParseException when the start of the text does not fit the pattern.
     */
    public static Date parseDate(String date, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
    }

    public static String formatDateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
