/*
 * Robolectric tests that call the library the way an app would: each one starts StubServer,
 * initialises both factories on the test application, sets the provider order and then makes one
 * geocode or route request. Replies arrive through Volley listeners, which the shared Answer
 * helper records while it runs the main looper, so each test reads its result synchronously and
 * checks fixed expected values.
 */
package br.com.aldevo.framework;

import android.os.Looper;

import br.com.aldevo.framework.geocode.GeoCodeControler;
import br.com.aldevo.framework.geocode.GeoCodeFactory;
import br.com.aldevo.framework.models.Endereco;
import br.com.aldevo.framework.models.GeoPosicao;
import br.com.aldevo.framework.models.Rota;
import br.com.aldevo.framework.route.RouteControler;
import br.com.aldevo.framework.route.RouteFactory;
import br.com.aldevo.framework.utils.enums.GeoCodeEnum;
import br.com.aldevo.framework.utils.enums.RouteEnum;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The caller's part, one call of each job, against the stand-in providers (stubs/stubserver):
 * init the factories, set an order of providers, then geocode and route. Each answer comes
 * through Volley on the main looper, which a test runs until the listener hears it.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExampleTest {

    static final GeoPosicao MASP = new GeoPosicao(-23.561414, -46.655881);
    static final GeoPosicao MERCADO_MUNICIPAL = new GeoPosicao(-23.541744, -46.629843);

    @Before
    public void init() throws Exception {
        StubServer.start();
        GeoCodeFactory.initFactory(RuntimeEnvironment.getApplication());
        RouteFactory.initFactory(RuntimeEnvironment.getApplication());
        // Geocoding tries GOOGLE first and OSM second; the order is a JSONArray of the enums'
        // integer codes.
        GeoCodeFactory.getFactory().setOrdemFactoryCodeEnum(new JSONArray().put(GeoCodeEnum.GOOGLE.getInt()).put(GeoCodeEnum.OSM.getInt()));
        // Routing tries ALDEVO first, which is why firstRoute expects ALDEVO in the returned
        // route.
        RouteFactory.getFactory().setOrdemFactoryCodeEnum(new JSONArray().put(RouteEnum.ALDEVO.getInt()).put(RouteEnum.GOOGLE.getInt()));
    }

    @Test
    public void reverseGeocode() throws Exception {
        Answer<Endereco> answer = new Answer<>();
        GeoCodeControler.buscaPorGeoPoint(true, -23.5615, -46.6558, answer, answer);
        // await returns Object, so the cast turns an error reply into a ClassCastException and a
        // 20 s timeout into null, which then fails on the first getter.
        Endereco endereco = (Endereco) answer.await();
        assertEquals("Avenida Paulista, 1578 - Bela Vista, São Paulo - SP, 01310-200, Brasil", endereco.getEnderecoCompleto());
        assertEquals("Avenida Paulista", endereco.getRua());
        assertEquals(-23.5615, endereco.getLat(), 0);
    }

    @Test
    public void forwardGeocode() throws Exception {
        Answer<List<Endereco>> answer = new Answer<>();
        GeoCodeControler.buscaPorString(true, 0, 0, "Rua da Cantareira, São Paulo", answer, answer);
        Endereco endereco = ((List<Endereco>) answer.await()).get(0);
        assertEquals("01024-000", endereco.getCep());
        // The delta of 0 means the found longitude must equal MERCADO_MUNICIPAL's exactly.
        assertEquals(MERCADO_MUNICIPAL.getLongitude(), endereco.getLon(), 0);
    }

    @Test
    public void firstRoute() throws Exception {
        Answer<Rota> answer = new Answer<>();
        RouteControler.getPrimeiraRota(MASP, MERCADO_MUNICIPAL, answer, answer);
        Rota rota = (Rota) answer.await();
        assertEquals(RouteEnum.ALDEVO, rota.getRouteEnum());
        assertEquals(3439, rota.getDistancia(), 0);
        assertEquals(413, rota.getTempo(), 0);
        // Index 1 of the route positions is compared with the destination's latitude, so the route
        // must hold at least two points.
        assertEquals(MERCADO_MUNICIPAL.getLatitude(), rota.getPosicoesDaRota().get(1).getLatitude(), 0);
    }

    @Test
    public void routeDistanceInKm() throws Exception {
        Answer<String> answer = new Answer<>();
        RouteControler.getDistanciaRota(MASP, MERCADO_MUNICIPAL, answer, answer);
        // The same MASP to MERCADO_MUNICIPAL trip that firstRoute reads as distance 3439 comes
        // back here as the string "3.439".
        assertEquals("3.439", answer.await());
    }

    /** What a job's listeners heard: its answer or its error. */
    static class Answer<T> implements Response.Listener<T>, Response.ErrorListener {
        /**
         * Holds whatever either listener received last; null means nothing has arrived yet, which
         * is what keeps await looping.
         */
        private Object heard;

        @Override
        public void onResponse(T response) {
            heard = response;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            heard = error;
        }

        /** Runs the main looper until a listener hears something, for 20 s at most. */
        Object await() throws InterruptedException {
            for (long end = System.currentTimeMillis() + 20000; heard == null && System.currentTimeMillis() < end; ) {
                // idle() runs the tasks queued on the main looper, where Volley posts its listener
                // calls; the short sleep gives the request threads time to finish between passes.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return heard;
        }
    }
}
