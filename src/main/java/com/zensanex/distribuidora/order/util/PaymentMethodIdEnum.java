/*
 * Holds payment method codes as constants: 1 is DINHEIRO, credit brands use even codes 2 to 14,
 * the matching debit brands use odd codes 3 to 15, and 16 is PAYAPP. getPaymentId compares the
 * stored code, not the declaration order, and returns null for any unlisted code.
 */
package com.zensanex.distribuidora.order.util;

public enum PaymentMethodIdEnum {
    DINHEIRO(1),
    CREDITO_VISA(2),
    CREDITO_MASTERCARD(4),
    CREDITO_ELO(6),
    CREDITO_AMERICAN_EXPRESS(8),
    CREDITO_HIPERCARD(10),
    CREDITO_BNDES(12),
    CREDITO_AURA(14),
    DEBITO_VISA(3),
    DEBITO_MASTERCARD(5),
    DEBITO_ELO(7),
    DEBITO_AMERICAN_EXPRESS(9),
    DEBITO_HIPERCARD(11),
    DEBITO_BNDES(13),
    DEBITO_AURA(15),
    PAYAPP(16);

    private final int paymentId;

    PaymentMethodIdEnum(int paymentId) {
        this.paymentId = paymentId;
    }

    public static PaymentMethodIdEnum getPaymentId(int paymentId) {
        PaymentMethodIdEnum types[] = PaymentMethodIdEnum.values();
        for (PaymentMethodIdEnum paymentType : types) {
            if (paymentType.getId() == paymentId) {
                return paymentType;
            }
        }
        return null;
    }

    public int getId() {
        return paymentId;
    }
}
