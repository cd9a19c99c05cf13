/*
 * Robolectric tests open each list screen from a main-screen button and check its cards, their
 * names and links, and where a click sends the user. The MXAC and CAST preferences and the
 * installed packages change that destination. Pasos does the pressing, layout and starting of
 * activities, and Start.launch's pairs set what each list answers.
 */
package norrovan.htx10apps.puratv;

import static norrovan.htx10apps.puratv.Pasos.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import norrovan.htx10apps.puratv.Objetos.Canal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The list screens the main screen's buttons open. */
@RunWith(RobolectricTestRunner.class)
public class ListasTest {

    @Test
    public void categoriesSeriesAndRadioShowACardPerItem() throws Exception {
        // Each row holds the button, the expected screen class and then the card names in order,
        // so l.length - 2 is the card count, e.g. 5 - 2 = 3 for cine.
        Object[][] listas = {{R.id.btncine, Cine.class, "Cine Uno", "Cine Dos", "Cine Tres"},
                {R.id.btndep, Cine.class, "Deportes Uno", "Deportes Dos"},
                {R.id.btnseries, Series1.class, "Serie Uno", "Serie Dos"},
                {R.id.btnRadio, Radio.class, "Radio Uno", "Radio Dos"}};
        for (Object[] l : listas) {
            Activity abierta = pantalla((Integer) l[0]);
            assertSame(l[1], abierta.getClass());
            assertEquals(l.length - 2, lista(abierta).getChildCount());
            for (int i = 2; i < l.length; i++) {
                assertEquals(l[i], nombre(abierta, i - 2));
            }
        }

        // The cards ask for the user agent in the background, not on the main thread.
        MainActivity main = Start.launch();
        pulsar(main, R.id.btncine);
        // Tasks are stopped once the list has opened, yet all 3 cards still appear and the
        // user-agent path is never requested, so building the cards does not fetch it on the main
        // thread.
        sinRespuesta();
        assertEquals(3, lista(siguiente(main)).getChildCount());
        assertFalse(pedidaYa("pastebin.com/raw/6zdYYiv1"));
    }

    @Test
    public void mxMarksTheLinksAndPlaysInMxPlayerOrOpensItsStorePage() throws Exception {
        // "mx" inside an address marks nothing: the stream plays in the app, whole.
        String[] mxEnLaDireccion = {"pastebin.com/raw/kme1hjRS", "http://mx.tv.example/canal.m3u8,Canal MX,http://img.tv.example/logo.png"};
        // Deportes gets one item whose host contains mx, and its card still starts the player with
        // the URL unchanged.
        assertEquals("http://mx.tv.example/canal.m3u8", tocarEn(R.id.btndep, 0, mxEnLaDireccion).getStringExtra("URL"));

        // MXAC 1 prefixes every cine link with mx; while the package is missing, the click opens
        // its store page.
        ajuste("MXAC", 1);
        Cine cine = pantalla(R.id.btncine);
        assertEquals("mxhttp://live.tv.example/cine1.m3u8", ((Canal) cine.items.get(0)).getLink());
        tocar(cine, 0);
        assertEquals("market://details?id=com.mxtech.videoplayer.ad", shadowOf(cine).getNextStartedActivity().getDataString());

        // Once the package is installed, the click hands it the stream without the prefix, and the
        // mx in the deportes host is still not taken as a marker.
        instalar("com.mxtech.videoplayer.ad");
        tocar(cine, 0);
        Intent mx = shadowOf(cine).getNextStartedActivity();
        assertEquals("com.mxtech.videoplayer.ad", mx.getPackage());
        assertEquals("http://live.tv.example/cine1.m3u8", mx.getDataString());
        assertEquals("http://mx.tv.example/canal.m3u8", tocarEn(R.id.btndep, 0, mxEnLaDireccion).getDataString());
    }

    @Test
    public void castSendsTheBareStreamToLocalCast() throws Exception {
        instalar("de.stefanpledl.localcast");
        MainActivity main = Start.launch();
        pulsar(main, R.id.btncast);
        pulsar(main, R.id.btncine);
        Cine cine = siguiente(main);
        tocar(cine, 0);
        Intent cast = shadowOf(cine).getNextStartedActivity();
        assertEquals("de.stefanpledl.localcast", cast.getPackage());
        assertEquals("http://live.tv.example/cine1.m3u8", cast.getDataString());
    }

    @Test
    public void myListIsReadKeptAndAnUnreadableOneGivesAToast() throws Exception {
        // The first address cannot be read, so a toast appears and no adapter is set. The second
        // loads and is saved, so a fresh Dinam loads it by itself and shows 2 cards.
        Dinam dinam = pantalla(R.id.btnmilista);
        EditText direccion = dinam.findViewById(R.id.txtlista);
        direccion.setText("http://lista.tv.example/nada.txt");
        pulsar(dinam, R.id.btncargar);
        assertEquals("No se pudo leer la lista", ShadowToast.getTextOfLatestToast());
        assertNull(lista(dinam).getAdapter());

        direccion.setText("http://lista.tv.example/mia.txt");
        pulsar(dinam, R.id.btncargar);
        assertEquals("Mi Canal Dos", nombre(dinam, 1));

        Dinam otra = pantalla(R.id.btnmilista);
        assertEquals(2, lista(otra).getChildCount());
        tocar(otra, 0);
        assertEquals("http://live.tv.example/mia1.m3u8", shadowOf(otra).getNextStartedActivity().getStringExtra("URL"));
    }

    @Test
    public void dpadMovesTheList() throws Exception {
        Cine cine = pantalla(R.id.btncine);
        // Down steps forward and a further Down at 3 leaves posici there; Up then steps back to 2.
        int[] teclas = {KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP};
        int[] posiciones = {2, 3, 3, 2};
        for (int i = 0; i < teclas.length; i++) {
            cine.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, teclas[i]));
            assertEquals(posiciones[i], cine.posici);
        }
    }
}
