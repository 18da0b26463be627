/*
 * Marks which routing provider produced a Rota, with an int code for each provider and a display
 * name from toString. The codes are 0, 1, 2 and 4. Since 3 is unassigned, from(3) returns null, as
 * any unknown code does.
 */
package br.com.aldevo.framework.utils.enums;

public enum RouteEnum {

    GOOGLE(0), BING(1), HERE(2), ALDEVO(4);

    private int route;

    RouteEnum(int route) {
        this.route = route;
    }

    public static RouteEnum from(int routeValue) {
        for (RouteEnum i : values()) {
            if (i.route == routeValue)
                return i;
        }
        return null;
    }

    public int getInt(){
        return route;
    }

    @Override
    public String toString() {
        switch (this) {
            case ALDEVO:
                return "AldeVo";
            case GOOGLE:
                return "Google";
            case BING:
                return "Bing";
            case HERE:
                return "Here";
            default:
                return "Erro";
        }
    }
}
