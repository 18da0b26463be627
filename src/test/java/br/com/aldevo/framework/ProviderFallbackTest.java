/*
 * Robolectric tests of how the controllers walk the configured provider order: a provider that
 * fails, cannot search by text or returns a place without a street hands over to the next code,
 * running out of codes yields a not-found exception, and no active network yields
 * NoConnectivityException. Each test sets its own order through the order helper and reads every
 * result as an Object, so errors are checked with instanceof.
 */
package br.com.aldevo.framework;

import android.content.Context;
import android.net.ConnectivityManager;

import br.com.aldevo.framework.LibraryExampleTest.Answer;
import br.com.aldevo.framework.exceptions.GeoCodeNotFoundException;
import br.com.aldevo.framework.exceptions.NoConnectivityException;
import br.com.aldevo.framework.exceptions.RouteNotFoundException;
import br.com.aldevo.framework.geocode.Factory;
import br.com.aldevo.framework.geocode.GeoCodeControler;
import br.com.aldevo.framework.geocode.GeoCodeFactory;
import br.com.aldevo.framework.models.Endereco;
import br.com.aldevo.framework.models.GeoPosicao;
import br.com.aldevo.framework.models.Rota;
import br.com.aldevo.framework.route.RouteControler;
import br.com.aldevo.framework.route.RouteFactory;
import br.com.aldevo.framework.utils.enums.RouteEnum;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The controllers' fallback: a provider that fails or finds no street passes to the next, the
 * end of the order and a lost network are reported. Codes: geocode 0 Google, 3 Nominatim,
 * 6 VaDeTaxi (no text search); route 0 Google, 4 AldeVo (knows only the places' region).
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderFallbackTest {

    /** Parque Ibirapuera, the nearest place, has no street. */
    private static final double PARQUE_LAT = -23.5874, PARQUE_LON = -46.6576;
    /**
     * Both route ends lie outside the region code 4 knows, so a route between them is what makes
     * that provider fail.
     */
    private static final GeoPosicao LISBOA = new GeoPosicao(38.7223, -9.1393);
    private static final GeoPosicao PORTO = new GeoPosicao(41.1579, -8.6291);

    @Before
    public void init() throws Exception {
        // No provider order is set here; each test calls order itself before its first request.
        StubServer.start();
        GeoCodeFactory.initFactory(RuntimeEnvironment.getApplication());
        RouteFactory.initFactory(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aProviderThatFailsOrFindsNoStreetPassesToTheNext() throws Exception {
        // Code 6 has no text search, so the request passes to code 3, which supplies the street.
        order(GeoCodeFactory.getFactory(), 6, 3);
        Endereco found = ((List<Endereco>) search("Avenida Paulista")).get(0);
        assertEquals("Avenida Paulista", found.getRua());
        assertNull(found.getCep()); // Nominatim's reading has no CEP

        // Code 3 finds the park first, which has no street, so code 0 answers with the street and
        // its CEP.
        order(GeoCodeFactory.getFactory(), 3, 0);
        Endereco nearest = (Endereco) reverse();
        assertEquals("Avenida Paulista", nearest.getRua());
        assertEquals("01310-200", nearest.getCep());

        // Code 4 cannot route from LISBOA to PORTO, so code 0 answers, and the route's second
        // point must match PORTO's longitude within 1e-5.
        order(RouteFactory.getFactory(), 4, 0);
        Rota rota = (Rota) route();
        assertEquals(RouteEnum.GOOGLE, rota.getRouteEnum());
        assertEquals(PORTO.getLongitude(), rota.getPosicoesDaRota().get(1).getLongitude(), 1e-5);
    }

    @Test
    public void theEndOfTheOrderReportsNotFound() throws Exception {
        // With code 3 alone, the streetless park leaves nothing to fall back to, and the unknown
        // street text finds nothing.
        order(GeoCodeFactory.getFactory(), 3);
        assertTrue(reverse() instanceof GeoCodeNotFoundException);
        assertTrue(search("Rua Inexistente") instanceof GeoCodeNotFoundException);
        order(RouteFactory.getFactory(), 4);
        assertTrue(route() instanceof RouteNotFoundException);
    }

    @Test
    public void noNetworkReportsNoConnectivity() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing the active network info makes the device look offline, so both requests end
        // with NoConnectivityException instead of a provider's answer.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        order(GeoCodeFactory.getFactory(), 6, 3);
        assertTrue(search("Avenida Paulista") instanceof NoConnectivityException);
        order(RouteFactory.getFactory(), 4, 0);
        assertTrue(route() instanceof NoConnectivityException);
    }

    /**
     * Builds the order as a JSONArray in the order the codes are given, so the first code is tried
     * first.
     */
    private static void order(Factory<?> factory, int... codes) {
        JSONArray order = new JSONArray();
        for (int code : codes) {
            order.put(code);
        }
        factory.setOrdemFactoryCodeEnum(order);
    }

    /**
     * Returns the Endereco or the error the listener heard, or null if nothing arrived within 20
     * s.
     */
    private static Object reverse() throws InterruptedException {
        Answer<Endereco> answer = new Answer<>();
        GeoCodeControler.buscaPorGeoPoint(true, PARQUE_LAT, PARQUE_LON, answer, answer);
        return answer.await();
    }

    private static Object search(String text) throws InterruptedException {
        Answer<List<Endereco>> answer = new Answer<>();
        GeoCodeControler.buscaPorString(true, 0, 0, text, answer, answer);
        return answer.await();
    }

    private static Object route() throws InterruptedException {
        Answer<Rota> answer = new Answer<>();
        RouteControler.getPrimeiraRota(LISBOA, PORTO, answer, answer);
        return answer.await();
    }
}
