/*
 * Formats an EditText's content as Brazilian money on every change, and offers static helpers to
 * format a double and to read such text back. Attach it with addTextChangedListener;
 * afterTextChanged rebuilds the value from the text, formats it with parseToString and writes it
 * back. The formatting flag stops the change caused by that write from being handled again.
 */
package com.zensanex.distribuidora.commoms.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Money mask for an EditText in the Brazilian form "1.234,56", without the currency sign. Typed
 * digits fill the value from the cents up: typing 1, 2, 5 shows "0,01", "0,12", "1,25". A plain
 * number such as "12.5" (a double set as text) is taken as it is and shown as "12,50".
 */
public class MoneyText implements TextWatcher {

    /**
     * Built once; this locale gives "." for thousands and "," for decimals.
     */
    private static final Locale PT_BR = new Locale("pt", "BR");

    private final EditText editText;
    /**
     * True only while afterTextChanged is writing its own text, so the nested change callback
     * returns at once.
     */
    private boolean formatting;

    public MoneyText(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The formatted text is set while this watcher stays in its place, so the watchers added after
     * it read the formatted text. It is set as a whole, which a digits-only input type would not
     * filter, unlike an edit of the text.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (formatting) {
            return;
        }
        String text = editable.toString();
        BigDecimal value;
        // A plain decimal with a point, such as "12.5", is a value set from code rather than
        // typed, so it is read as it is.
        if (text.matches("\\d+\\.\\d+")) {
            value = new BigDecimal(text);
        } else {
            // Otherwise every digit counts and the last two are cents: "1,234" gives the digits
            // 1234, the value 12.34 and the text "12,34".
            String digits = text.replaceAll("[^0-9]", "");
            value = digits.isEmpty() ? BigDecimal.ZERO : new BigDecimal(digits).movePointLeft(2);
        }
        String formatted = parseToString(value.doubleValue());
        // The text is written back only when it differs, which ends the cycle and leaves text
        // already in form untouched.
        if (!formatted.equals(text)) {
            formatting = true;
            editText.setText(formatted);
            formatting = false;
            // The cursor goes to the end, where the next typed digit belongs.
            editText.setSelection(formatted.length());
        }
    }

    /**
     * Formats a value as "1.234,56".
     */
    public static String parseToString(double value) {
        NumberFormat format = NumberFormat.getNumberInstance(PT_BR);
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        return format.format(value);
    }

    /**
     * Reads a value written as "1.234,56", with or without a currency sign or spaces; text with
     * no digits is 0.
     */
    public static double parseToFloat(String text) {
        // Keeps only digits and the comma, then turns the comma into a point: "R$ 1.234,56"
        // becomes "1234.56".
        String number = text.replaceAll("[^0-9,]", "").replace(',', '.');
        // A lone comma leaves ".", which has no digits, so the result is 0.
        return number.replace(".", "").isEmpty() ? 0 : Double.parseDouble(number);
    }
}
