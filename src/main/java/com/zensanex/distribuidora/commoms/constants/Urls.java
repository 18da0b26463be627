/*
 * Endpoint addresses as string constants, most built during class initialization by joining the
 * base address from getSRV with a path. Many end in a query parameter or slash so callers can
 * append a page number, id or suffix. IGNORE_ORDER is a String.format pattern instead.
 */
package com.zensanex.distribuidora.commoms.constants;

public class Urls {

    public static final String CONSULTA_CNPJ = "http://receitaws.com.br/v1/cnpj/";
    /**
     * These fields run before SRV_PROD's declaration yet still get the address, because SRV_PROD
     * is a compile-time constant. Computed at runtime, it would make these fields start with null.
     */
    public static final String ORDER_RELATIONS = getSRV() + "/order/open?page=";
    public static final String PASSWORD = getSRV() + "/recoverypassword";
    public static final String VALIDATE_RETRIEVE_PASSWORD_CODE = getSRV() + "/recoverypassword";

    private static final boolean TEST = false;
    private static final String SRV_DEV = "http://172.31.0.160:3000";
    private static final String SRV_PROD = "https://api-company.service.example";

    public static final String SUFIX_IGNORE = "/ignore";

    /**
     * Goes after a page number, for example ORDER_RELATIONS + 3 + this + a date value.
     */
    public static final String DATE_LATEST_ORDER = "&lastResquestIn=";
    private static String getSRV(){
        return SRV_PROD;
    }

    public static final String ORDER_DISPUTE = getSRV() + "/order/dispute?page=";

    public static final String ORDER_SALES = getSRV() + "/order/delivery?page=";
    public static final String SOCKET = "https://websocket.service.example/company";
    public static final String LOGIN = getSRV() + "/auth/login";
    public static final String REGISTER = getSRV() + "/auth/register";
    public static final String COMPANY = getSRV() + "/company";
    public static final String COMPANY_ADDRESS = getSRV() + "/company/address";
    public static final String ORDER = getSRV() + "/order/";
    public static final String BID = getSRV() + "/bid";
    /**
     * Reads BID, so it must stay below BID's declaration. Placed above it, this field would become
     * null?page=.
     */
    public static final String BID_RELATIONS = Urls.BID + "?page=";

    public static final String SELLING_STATUS = getSRV() + "/bid/";
    public static final String HISTORY = getSRV() + "/order/history?page=";
    public static final String USER = getSRV() + "/user";
    public static final String IMAGE_ITEM = getSRV() + "/image/item/";
    public static final String PAYMENT = getSRV() + "/payment";
    public static final String LOGOFF = getSRV() + "/auth/logout";
    public static final String PRE_REGISTER = getSRV() + "/auth/pre-register";
    public static final String BID_HISTORY = getSRV() + "/bid/history";

    public static final String IMAGE = getSRV() + "/image/company/id/";
    /**
     * String.format with order id 42 yields the base followed by /order/42/ignore.
     */
    public static final String IGNORE_ORDER = getSRV() + "/order/%s/ignore";

    public static final String SUFFIX_SOLD = "/sold";
    public static final String SUFFIX_ON_SEND = "/send";
    public static final String SUFFIX_DELIVERED = "/delivered";
}
