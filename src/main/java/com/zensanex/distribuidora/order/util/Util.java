/*
 * Static helpers that turn raw order data into display text: currency strings into floats, minute
 * durations into hours and minutes, order status and payment codes into localized strings,
 * "type/detail" payment text, and metre distances. The status and payment helpers look the code up
 * in OrderStatusEnum or PaymentMethodIdEnum, then read text from the application's resources. They
 * fall back to fixed text when the lookup returns null. The time helpers build on each other
 * through TimeUnit conversions.
 */
package com.zensanex.distribuidora.order.util;

import com.crashlytics.android.Crashlytics;
import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.models.application.ZensanexApplication;

import java.util.concurrent.TimeUnit;

public class Util {
    /**
     * Parses Brazilian currency text: "R$ 1.234,56" becomes 1234.56. Thousands dots are removed
     * before the comma becomes the decimal point. Text without a comma, such as "R$ 10", returns
     * 0, as does null (an order whose fee was never set).
     */
    public static float getTaxFromString(String tax) {
        if (tax == null || tax.isEmpty() || !tax.contains(",")) {
            return 0.0f;
        }
        // Only the exact prefix "R$ " with one space is stripped. Any other leftover character, as
        // in "R$1,00", makes Float.parseFloat throw NumberFormatException, which this method does
        // not catch.
        return Float.parseFloat(tax.replace(".", "").replace(",", ".").replace("R$ ", ""));
    }


    /**
     * Returns whole hours, truncated: 5,400,000 ms gives 1.
     */
    public static long getHourFromMillis(long millis) {
        return millis / TimeUnit.HOURS.toMillis(1);
    }

    /**
     * Returns the minutes left after whole hours: 5,400,000 % 3,600,000 = 1,800,000, and dividing
     * by 60,000 gives 30.
     */
    public static long getMinFromMillis(long millis) {
        return (millis % TimeUnit.HOURS.toMillis(1)) / TimeUnit.MINUTES.toMillis(1);
    }

    /**
     * Reverses the two methods above: 1 h and 30 min give 5,400,000 ms.
     */
    public static long fromTimeToMillis(long hour, long min) {
        return TimeUnit.HOURS.toMillis(hour) + TimeUnit.MINUTES.toMillis(min);
    }

    public static long millisToMinutes(long millis) {
        return TimeUnit.MILLISECONDS.toMinutes(millis);
    }

    public static long minutesToMillis(long minutes) {
        return TimeUnit.MINUTES.toMillis(minutes);
    }


    /**
     * Formats a minute count as hours and minutes: 90 gives "1h 30 min", 45 gives "45 min", 60
     * gives "1h " with a trailing space, and 0 or any negative value gives an empty string. Hours
     * are not wrapped at 24, so 1500 gives "25h ".
     */
    public static String getFormatedTime(long minutes) {
        long mills = Util.minutesToMillis(minutes);
        long hours = Util.getHourFromMillis(mills);
        long mins = Util.getMinFromMillis(mills);
        String formatedTime = "";

        if (hours > 0) {
            formatedTime += hours + "h ";
        }

        if (mins > 0) {
            formatedTime += mins + " min";
        }

        return formatedTime;
    }

    /**
     * Maps a numeric order status to display text, and unknown ids return an empty string.
     * DELIVERED and CONCLUDED share one text. The two WAIT_ statuses return their constant names
     * as literal text instead of a resource string.
     */
    public static String getStatusMessageSales(int id) {
        OrderStatusEnum orderStatus = OrderStatusEnum.getOrderFromId(id);

        if (orderStatus != null) {
            switch (orderStatus) {
                case PROPOSE:
                    return ZensanexApplication.getAppContext().getResources().getString(R.string.em_disputa);


                case WAIT_CUS_APV:
                    return "WAIT_CUS_APV";

                case WAIT_COM_APV:
                    return "WAIT_COM_APV";

                case SOLD:
                    return ZensanexApplication.getAppContext().getResources().getString(R.string.aguardando_entrega);

                case TO_DELIVERY:
                    return ZensanexApplication.getAppContext().getResources().getString(R.string.saiu_entrega);

                case DELIVERED:
                case CONCLUDED:
                    return ZensanexApplication.getAppContext().getResources().getString(R.string.entregue);

                case CANCELED:
                    return ZensanexApplication.getAppContext().getResources().getString(R.string.cancelado);

                case PROPOSE_LOSE:
                    return ZensanexApplication.getAppContext().getResources().getString(R.string.perdeu_disputa);

                case REFUSED:
                    return ZensanexApplication.getAppContext().getResources().getString(R.string.recusado);

                case IGNORE:
                    return ZensanexApplication.getAppContext().getResources().getString(R.string.ignorado);

            }
        }
        return "";
    }

    /**
     * Builds "type / brand" text for a numeric payment id: 4 gives the credit card string, then "
     * / ", then the R.string.mastercard text. PAYAPP uses the debit card text as its type. An id
     * with no constant, such as 0, returns the fixed text "Dinheiro" rather than the
     * R.string.money resource.
     */
    public static String getPayment(int paymentId) {
        PaymentMethodIdEnum paymentMethodId = PaymentMethodIdEnum.getPaymentId(paymentId);

        if (paymentMethodId != null) {
            switch (paymentMethodId) {
                case DINHEIRO:
                    return ZensanexApplication.getAppContext().getResources().getString(R.string.money);

                case CREDITO_VISA:
                    return ZensanexApplication.getAppContext().getResources().getString(R.string.credit_card) + " / " + ZensanexApplication.getAppContext().getResources().getString(R.string.visa);

                case CREDITO_MASTERCARD:
                    return ZensanexApplication.getAppContext().getResources().getString(R.string.credit_card) + " / " + ZensanexApplication.getAppContext().getResources().getString(R.string.mastercard);

                case CREDITO_ELO:
                    return ZensanexApplication.getAppContext().getResources().getString(R.string.credit_card) + " / " + ZensanexApplication.getAppContext().getResources().getString(R.string.elo);

                case CREDITO_AMERICAN_EXPRESS:
                    return ZensanexApplication.getAppContext().getResources().getString(R.string.credit_card) + " / " + ZensanexApplication.getAppContext().getResources().getString(R.string.american_express);

                case CREDITO_HIPERCARD:
                    return ZensanexApplication.getAppContext().getResources().getString(R.string.credit_card) + " / " + ZensanexApplication.getAppContext().getResources().getString(R.string.hipercard);

                case CREDITO_BNDES:
                    return ZensanexApplication.getAppContext().getResources().getString(R.string.credit_card) + " / " + ZensanexApplication.getAppContext().getResources().getString(R.string.cartao_bnds);

                case CREDITO_AURA:
                    return ZensanexApplication.getAppContext().getResources().getString(R.string.credit_card) + " / " + ZensanexApplication.getAppContext().getResources().getString(R.string.aura);

                case DEBITO_VISA:
                    return ZensanexApplication.getAppContext().getResources().getString(R.string.debit_card) + " / " + ZensanexApplication.getAppContext().getResources().getString(R.string.visa);

                case DEBITO_MASTERCARD:
                    return ZensanexApplication.getAppContext().getResources().getString(R.string.debit_card) + " / " + ZensanexApplication.getAppContext().getResources().getString(R.string.mastercard);

                case DEBITO_ELO:
                    return ZensanexApplication.getAppContext().getResources().getString(R.string.debit_card) + " / " + ZensanexApplication.getAppContext().getResources().getString(R.string.elo);

                case DEBITO_AMERICAN_EXPRESS:
                    return ZensanexApplication.getAppContext().getResources().getString(R.string.debit_card) + " / " + ZensanexApplication.getAppContext().getResources().getString(R.string.american_express);

                case DEBITO_HIPERCARD:
                    return ZensanexApplication.getAppContext().getResources().getString(R.string.debit_card) + " / " + ZensanexApplication.getAppContext().getResources().getString(R.string.hipercard);

                case DEBITO_BNDES:
                    return ZensanexApplication.getAppContext().getResources().getString(R.string.debit_card) + " / " + ZensanexApplication.getAppContext().getResources().getString(R.string.cartao_bnds);

                case DEBITO_AURA:
                    return ZensanexApplication.getAppContext().getResources().getString(R.string.debit_card) + " / " + ZensanexApplication.getAppContext().getResources().getString(R.string.aura);

                case PAYAPP:
                    return ZensanexApplication.getAppContext().getResources().getString(R.string.debit_card) + " / " + ZensanexApplication.getAppContext().getResources().getString(R.string.payapp);

                default:
                    return null;
            }
        }
        return "Dinheiro";
    }


    /**
     * Turns "type/detail" into localized type text followed by " /detail". For example,
     * "creditcard/Visa" gives the credit card string plus " /Visa". Anything after a second slash
     * is dropped. An unrecognised type is shown as it is written: "pix/Banco" gives "pix /Banco".
     */
    public static String getPaymentString(String onlyPayment) {

        // Any exception inside, such as the NullPointerException from split on a null input, is
        // logged through Crashlytics and the input is returned unchanged, so null in gives null
        // out.
        try {
            String[] splited = onlyPayment.split("/");
            // Only the type is trimmed and the detail keeps its spaces, so "creditcard / Visa"
            // gives the credit card string plus " / Visa".
            String paymentType = splited[0].trim();
            String payment = "";
            switch (paymentType) {
                case "cash":
                    payment = ZensanexApplication.getAppContext().getResources().getString(R.string.money);
                    break;

                case "creditcard":
                    payment = ZensanexApplication.getAppContext().getResources().getString(R.string.credit_card);
                    break;

                case "debitcard":
                    payment = ZensanexApplication.getAppContext().getResources().getString(R.string.debit_card);
                    break;

                default:
                    payment = paymentType;

            }

            // Input without a slash yields only the type text, and an empty input yields an empty
            // string.
            if (splited.length > 1) {
                payment += " /" + splited[1];
            }

            return payment;


        } catch (Exception e) {
            Crashlytics.getInstance().core.logException(e);
            return onlyPayment;
        }

    }

    /**
     * Chooses units by the string's length, not its value. Up to three characters are shown as
     * metres ("999" gives "999 m"); four or more are divided by 1000 and shown with two decimals
     * ("1500" gives "1.50 Km"), so "12.5" gives "0.01 Km".
     */
    public static String getDistanceInKM(String distanceDistinationM) {
        String distanceString;

        if (distanceDistinationM.length() > 3) {
            // String.format uses the default locale, so the decimal separator may be a comma.
            // Non-numeric text of four or more characters throws NumberFormatException, and a null
            // argument already throws at length().
            distanceString = String.format("%.2f Km", Float.parseFloat(distanceDistinationM) / 1000);
        } else {
            distanceString = String.format("%s m", distanceDistinationM);
        }

        return distanceString;
    }

}
