/*
 * Holds one process-wide factory that maps numeric provider codes to a shared instance of each
 * route provider, which RouteControler walks through. initFactory must run before getFactory,
 * which otherwise returns null. Calling initFactory again replaces the factory and its providers.
 */
package br.com.aldevo.framework.route;

import android.content.Context;

import br.com.aldevo.framework.geocode.Factory;
import br.com.aldevo.framework.route.routes.IRoute;
import br.com.aldevo.framework.route.routes.bing.BingRoute;
import br.com.aldevo.framework.route.routes.google.GoogleRoute;
import br.com.aldevo.framework.route.routes.here.HereRoute;
import br.com.aldevo.framework.route.routes.aldevo.AldeVoRoute;
import br.com.aldevo.framework.utils.enums.RouteEnum;

public class RouteFactory  extends Factory<IRoute> {

    private static RouteFactory factory;

    private GoogleRoute googleRoute = new GoogleRoute();
    private BingRoute bingRoute = new BingRoute();
    private HereRoute hereRoute = new HereRoute();
    private AldeVoRoute aldeVoRoute = new AldeVoRoute();

    private RouteFactory(Context context) {
        init(context);
    }

    public static RouteFactory getFactory() {
        return factory;
    }

    public static void initFactory(Context context) {
        factory = new RouteFactory(context);
    }

    /**
     * AldeVo is the provider handed to the base Factory as its default.
     */
    @Override
    protected IRoute getDefault() {
        return aldeVoRoute;
    }

    /**
     * Translates the code through RouteEnum.from. An unknown code, or one without a matching case,
     * yields null. Each known code returns the same shared instance on every call.
     */
    @Override
    protected  IRoute getInstanceFactory(int code) {

        RouteEnum routeEnum = RouteEnum.from(code);
        IRoute iRouteCode = null;
        if(routeEnum != null) {
            switch(routeEnum) {
                case GOOGLE:
                    iRouteCode = googleRoute;
                    break;
                case BING:
                    iRouteCode = bingRoute;
                    break;
                case HERE:
                    iRouteCode = hereRoute;
                    break;
                case ALDEVO:
                    iRouteCode = aldeVoRoute;
                    break;
            }
        }
        return iRouteCode;
    }






}
