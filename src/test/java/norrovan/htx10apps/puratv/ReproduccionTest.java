/*
 * Robolectric tests follow a card click to the screen it opens. They check the player's intent
 * extras and the headers that RemoteHosts recorded for the stream request.
 */
package norrovan.htx10apps.puratv;

import static norrovan.htx10apps.puratv.Pasos.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.sun.net.httpserver.Headers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Every way a click ends in a player, checked at the player and at the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ReproduccionTest {
    /**
     * This is the browser agent that a FIREUser link must be requested with, compared word for
     * word.
     */
    static final String FIREFOX = "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:54.0) Gecko/20100101 Firefox/54.0";

    /** The screen a card of a list opens. */
    static <T extends Activity> T tarjeta(int boton, int tarjeta) throws Exception {
        // Opens the list, clicks the card and builds the screen named by the started intent.
        return abrir(tocarEn(boton, tarjeta));
    }

    /** Hands a resource load to the screen's WebView client, as the page would. */
    static <T extends Activity> T cargar(Activity navegador, String recurso) throws Exception {
        WebView wv = navegador.findViewById(R.id.navegador);
        // The resource goes straight to the screen's client as if the page had requested it, and
        // the screen must then be finishing.
        shadowOf(wv).getWebViewClient().onLoadResource(wv, recurso);
        assertTrue(navegador.isFinishing());
        return siguiente(navegador);
    }

    @Test
    public void channelsAreRequestedWithTheUserAgentAndTheRefererOfFireUser() throws Exception {
        // Card 0 carries no marker, so it is requested with the app's own agent and no Referer.
        RepExoplayer rep = tarjeta(R.id.btncine, 0);
        Headers pedida = RemoteHosts.pedida("live.tv.example/cine1.m3u8");
        assertEquals("PuraTV-Agente/1.0", pedida.getFirst("User-Agent"));
        assertNull(pedida.getFirst("Referer"));
        rep.finish();

        // Card 1's FIREUser link is requested with its token and the browser agent, and with
        // itself as Referer through the si branch of agregarCabeceras.
        rep = tarjeta(R.id.btncine, 1);
        pedida = RemoteHosts.pedida("live.tv.example/cine2.m3u8?token=t0k3n");
        assertEquals(FIREFOX, pedida.getFirst("User-Agent"));
        assertEquals("http://live.tv.example/cine2.m3u8?token=t0k3n", pedida.getFirst("Referer"));
        rep.finish();
    }

    @Test
    public void obpersoPlaysTheJsonLinkWithItsHeaders() throws Exception {
        // Card 1 of entretenimiento passes through Navegador3, whose RepExoplayer3 sends the
        // JSON's agent and Referer.
        Navegador3 navegador = tarjeta(R.id.btnentre, 1);
        RepExoplayer3 rep = siguiente(navegador);
        Headers pedida = RemoteHosts.pedida("live.tv.example/propio.m3u8");
        assertEquals("Propio/2.0", pedida.getFirst("User-Agent"));
        assertEquals("http://web.tv.example/", pedida.getFirst("Referer"));
        rep.finish();

        // The JSON is read in the background; when it can't be read, nothing plays.
        Intent obperso = tocarEn(R.id.btnentre, 1);
        // Once tasks are stopped the JSON host is never asked; when its answer is null, the page
        // starts nothing.
        sinRespuesta();
        abrir(obperso);
        assertFalse(pedidaYa("api.tv.example"));
        navegador = abrir(tocarEn(R.id.btnentre, 1, "api.tv.example", null));
        assertNull(shadowOf(navegador).getNextStartedActivity());
    }

    @Test
    public void obcanalPageHandsItsM3u8ToTheChannelPlayerAndFytShowsThePage() throws Exception {
        Navegador navegador = tarjeta(R.id.btnentre, 0);
        WebView wv = navegador.findViewById(R.id.navegador);
        // The page loads at its bare address.
        assertEquals("http://web.tv.example/canal.html", shadowOf(wv).getLastLoadedUrl());
        RepExoplayer rep = cargar(navegador, "http://live.tv.example/canal.m3u8");
        assertEquals(wv.getSettings().getUserAgentString(), RemoteHosts.pedida("live.tv.example/canal.m3u8").getFirst("User-Agent"));
        // Navegador always passes referer no, so this stream gets no Referer.
        assertEquals("no", rep.getIntent().getStringExtra("referer"));
        rep.finish();

        // Card 2 opens NavVideos, which only shows the page.
        NavVideos videos = tarjeta(R.id.btnentre, 2);
        assertEquals("http://web.tv.example/video.html", shadowOf((WebView) videos.findViewById(R.id.navegador)).getLastLoadedUrl());
    }

    @Test
    public void filmsReachTheFilmPlayerWithTheirVideoAddressOrMxPlayer() throws Exception {
        // Films that open Navegador2 first are finished by feeding their video address as a
        // resource; every path must then end in RepExoplayer2 with that address both passed and
        // requested.
        String[] videos = {"vod.tv.example/peli1.mp4", "vod.tv.example/peli2.mp4", "vod.tv.example/peli3.mp4"};
        for (int i = 0; i < videos.length; i++) {
            Activity pantalla = tarjeta(R.id.btnpeliculas, i);
            if (pantalla instanceof Navegador2) {
                pantalla = cargar(pantalla, "http://" + videos[i]);
            }
            assertSame(RepExoplayer2.class, pantalla.getClass());
            assertEquals("http://" + videos[i], pantalla.getIntent().getStringExtra("URL"));
            assertNotNull(RemoteHosts.pedida(videos[i]));
            pantalla.finish();
        }

        // With MXAC on, clicking a film hands its bare address to the external package.
        ajuste("MXAC", 1);
        Peliculas peliculas = pantalla(R.id.btnpeliculas);
        tocar(peliculas, 1);
        Intent mx = shadowOf(peliculas).getNextStartedActivity();
        assertEquals("com.mxtech.videoplayer.ad", mx.getPackage());
        assertEquals("http://vod.tv.example/peli2.mp4", mx.getDataString());
        // The choice goes with the film: another card that shows it later plays it in MX Player too.
        RecyclerView lista = lista(peliculas);
        RecyclerView.ViewHolder otra = lista.getChildViewHolder(lista.getChildAt(0));
        // Rebinding card 0's holder to position 1 shows that the click uses the film bound last,
        // not the one the holder showed first.
        lista.getAdapter().bindViewHolder(otra, 1);
        otra.itemView.performClick();
        idle();
        assertEquals(mx.getDataString(), shadowOf(peliculas).getNextStartedActivity().getDataString());

        // The OBPELI1 page is read in the background, not on the main thread.
        sinRespuesta();
        tocar(peliculas, 1);
        assertFalse(pedidaYa("vod.tv.example/peli2.txt"));
    }

    @Test
    public void normChannelAndHowToUsePlayInTheVideoView() throws Exception {
        // Card 2's .mp4 link plays in Reproductor's VideoView.
        Reproductor rep = tarjeta(R.id.btncine, 2);
        assertEquals("http://vod.tv.example/cine3.mp4", shadowOf((VideoView) rep.findViewById(R.id.video)).getVideoURIString());

        ajuste("VERF", 0);
        MainActivity main = Start.launch();
        pulsar(main, R.id.btncomousar);
        rep = siguiente(main);
        assertEquals("https://archive.org/download/Comousar/Comousar.wmv",
                shadowOf((VideoView) rep.findViewById(R.id.video)).getVideoURIString());
    }

    @Test
    public void stationPlaysItsBareAddress() throws Exception {
        // CAST is 1 but no cast package is installed, and the station still plays in RadioRep.
        ajuste("CAST", 1);
        // ShadowMediaPlayer prepares only data sources that have media info, so the address is
        // registered first; STARTED then shows that onPrepared ran.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://radio.tv.example/uno.mp3"), new ShadowMediaPlayer.MediaInfo());
        RadioRep radio = tarjeta(R.id.btnRadio, 0);
        assertEquals("Radio Uno", ((TextView) radio.findViewById(R.id.nombre)).getText());
        assertEquals(DataSource.toDataSource("http://radio.tv.example/uno.mp3"), shadowOf(radio.reproductor).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(radio.reproductor).getState());
    }

    @Test
    public void coverOpensItsChannelWhenTheRewardedAdFailsToLoad() throws Exception {
        // Each row holds the cover's link, the screen it should open and the URL that screen
        // receives; the OBCANAL marker sends the cover to Navegador, which gets it stripped.
        String[][] portadas = {{"http://live.tv.example/portada.m3u8", RepExoplayer.class.getName(), "http://live.tv.example/portada.m3u8"},
                {"OBCANALhttp://web.tv.example/portada.html", Navegador.class.getName(), "http://web.tv.example/portada.html"}};
        for (String[] portada : portadas) {
            // The cover answer's second field is the channel, and with the rewarded ad failing to
            // load, the click opens that channel directly.
            MainActivity main = Start.launch("pastebin.com/raw/UF9kqbss", "http://img.tv.example/portada.png," + portada[0]);
            pulsar(main, R.id.btnPortada);
            Activity canal = siguiente(main);
            assertEquals(portada[1], canal.getClass().getName());
            assertEquals(portada[2], canal.getIntent().getStringExtra("URL"));
            canal.finish();
        }
    }
}
