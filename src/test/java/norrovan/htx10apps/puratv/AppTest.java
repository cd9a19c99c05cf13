/*
 * Robolectric tests drive MainActivity through Start.launch and the Pasos helpers, then check what
 * the screen shows along with its toasts, dialogs, stored preferences and started intents. The
 * paired strings given to Start.launch set what a remote path answers. RemoteHosts.PETICIONES
 * records each request, so tests can check what was asked for and when.
 */
package norrovan.htx10apps.puratv;

import static norrovan.htx10apps.puratv.Pasos.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralbeza.puratv.Casty;

import norrovan.htx10apps.puratv.Objetos.Canal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/** The main screen's own jobs, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * These are the eight category buttons; categorias asserts that all of them share one
     * visibility.
     */
    static final int[] CATEGORIAS = {R.id.btncine, R.id.btnentre, R.id.btncult, R.id.btndep, R.id.btnnac,
            R.id.btnmexico, R.id.btninfantil, R.id.btnpeliculas};

    /**
     * isShown also needs every ancestor to be visible, so hiding a parent layout counts as hiding
     * the button.
     */
    static void categorias(MainActivity main, boolean visibles) {
        for (int id : CATEGORIAS) {
            assertEquals(visibles, main.findViewById(id).isShown());
        }
    }

    @Test
    public void startShowsCategoriesAndLoadsACover() throws Exception {
        // Nothing is downloaded on the main thread: while no background work runs, nothing is asked for.
        RemoteHosts.start();
        // sinRespuesta stops background tasks and clears the request log, so any request seen
        // after setup must have come from the main thread.
        sinRespuesta();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(pedidaYa("pastebin.com"));

        MainActivity main = Start.launch();
        categorias(main, true);
        assertFalse(main.findViewById(R.id.btnDescargarResp).isShown());
        ImageButton portada = main.findViewById(R.id.btnPortada);
        // Picasso hands its images over after a delay, so the wait moves the clock too.
        for (int i = 0; i < 250 && portada.getDrawable() == null; i++) {
            // The loop allows up to 250 rounds of 20 ms, about five seconds of both real and
            // looper time, before the assertion fails.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertNotNull(portada.getDrawable());

        // A cover list of one item starts with no cover to open.
        main = Start.launch("pastebin.com/raw/UF9kqbss", "http://img.tv.example/portada.png");
        pulsar(main, R.id.btnPortada);
        // A null next activity means the click started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        // With no network the app starts: films are not ready and the lists are empty.
        main = Start.launch("", null);
        categorias(main, true);
        pulsar(main, R.id.btnpeliculas);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Las Peliculas Aun No Cargan"));
        // Sports and radio still open their list screens with empty answers, and each shows zero
        // cards.
        for (int boton : new int[] {R.id.btndep, R.id.btnRadio}) {
            pulsar(main, boton);
            assertEquals(0, lista(siguiente(main)).getChildCount());
        }
    }

    @Test
    public void updateFlagShowsTheDownloadPromptAndItsPage() throws Exception {
        // An answer of 1 on this path raises the update prompt in place of the categories, and the
        // download button opens its page through a view intent.
        MainActivity main = Start.launch("pastebin.com/raw/THFHjdds", "1");
        assertTrue(main.findViewById(R.id.txtDescargaPuraTV).isShown());
        assertFalse(main.findViewById(R.id.btncine).isShown());
        pulsar(main, R.id.btnDescargarResp);
        assertEquals("https://www.download.example/app.html", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void serverMessageIsShown() throws Exception {
        Start.launch("pastebin.com/raw/23U54M3j", "msg,Aviso,Hola a todos");
        Dialog dialogo = ShadowDialog.getLatestDialog();
        assertTrue(dialogo.isShowing());
        assertEquals("Hola a todos", ((TextView) dialogo.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void externalTokenReachesTheLinksUnlessTokenExt0() throws Exception {
        MainActivity main = Start.launch();
        pulsar(main, R.id.btncine);
        Cine cine = siguiente(main);
        // The second cine card keeps its FIREUser marker and gains token=t0k3n, the token fetched
        // from the external host.
        assertEquals("FIREUserhttp://live.tv.example/cine2.m3u8?token=t0k3n", ((Canal) cine.items.get(1)).getLink());

        // With TokenExt0 in the answer, the log must hold no request to the token host at all,
        // which shows the fetch is skipped rather than its result ignored.
        Start.launch("pastebin.com/raw/23U54M3j", "TokenExt0");
        assertTrue(RemoteHosts.PETICIONES.stream().noneMatch(p -> p.url().startsWith("app.iptvultimate.com")));
    }

    /**
     * Opens the add-list dialog, types into its first EditText and presses the given button, then
     * idles so the click's work finishes before the dialog is returned.
     */
    static AlertDialog anadir(MainActivity main, String lista, int boton) {
        pulsar(main, R.id.btnanadir);
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        buscar(dialogo.getWindow().getDecorView(), EditText.class).setText(lista);
        dialogo.getButton(boton).performClick();
        idle();
        return dialogo;
    }

    @Test
    public void addListUnlocksTheCategoriesOnlyWithTheRightWord() throws Exception {
        // VERF 0 starts the app with the categories hidden, which is the state the add-list dialog
        // unlocks.
        ajuste("VERF", 0);
        MainActivity main = Start.launch();
        categorias(main, false);
        anadir(main, "otra", DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Cancelado", ShadowToast.getTextOfLatestToast());
        anadir(main, "otra", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Ingrese la lista correcta", ShadowToast.getTextOfLatestToast());
        // The padded word is still accepted, so the entry is trimmed; success finishes this main
        // screen, and the one it starts shows the categories.
        anadir(main, " puratv ", DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
        categorias(siguiente(main), true);
    }

    @Test
    public void mxPlayerAndCastButtonsToggleWhenInstalledElseOpenTheStore() throws Exception {
        MainActivity main = Start.launch();
        pulsar(main, R.id.btnmxplayer);
        // Without the packages installed, each button opens its store page instead of toggling.
        assertEquals("market://details?id=com.mxtech.videoplayer.ad", shadowOf(main).getNextStartedActivity().getDataString());
        pulsar(main, R.id.btncast);
        assertEquals("market://details?id=de.stefanpledl.localcast", shadowOf(main).getNextStartedActivity().getDataString());

        instalar("com.mxtech.videoplayer.ad");
        instalar("de.stefanpledl.localcast");
        // Each row holds the preference key, the expected toast and the expected stored value.
        // Order matters, because each press flips the value the previous row left, 1 then 0.
        String[][] pasos = {{"MXAC", "MXPlayer Activado", "1"}, {"MXAC", "MXPlayer Desactivado", "0"},
                {"CAST", "Cast Activado", "1"}, {"CAST", "Cast Desactivado", "0"}};
        for (String[] paso : pasos) {
            pulsar(main, paso[0].equals("MXAC") ? R.id.btnmxplayer : R.id.btncast);
            assertEquals(paso[1], ShadowToast.getTextOfLatestToast());
            // A default of -1 makes a missing key fail rather than pass as 0.
            assertEquals(Integer.parseInt(paso[2]), main.getPreferences(Context.MODE_PRIVATE).getInt(paso[0], -1));
        }
    }

    @Test
    public void shareAndAboutOpenTheirIntents() throws Exception {
        MainActivity main = Start.launch();
        pulsar(main, R.id.btnface);
        // The share text sits inside a chooser intent, so it is read from EXTRA_INTENT.
        Intent eleccion = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, eleccion.getAction());
        Intent compartir = eleccion.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(compartir.getStringExtra(Intent.EXTRA_TEXT).startsWith("Te invito a instalar PuraTV"));

        pulsar(main, R.id.btnacerca);
        Acerca acerca = siguiente(main);
        pulsar(acerca, R.id.btnact);
        assertEquals("https://www.appsite.example/app.html", shadowOf(acerca).getNextStartedActivity().getDataString());
        pulsar(acerca, R.id.btndonacion);
        assertTrue(shadowOf(acerca).getNextStartedActivity().getDataString().startsWith("http://www.flow.cl/btn.php"));
    }

    @Test
    public void filmsWaitForTheirListThenSearchByName() throws Exception {
        MainActivity main = Start.launch();
        // ReadyPeli is set directly so both sides of the films gate are tested without waiting for
        // the download.
        main.ReadyPeli = false;
        pulsar(main, R.id.btnpeliculas);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Las Peliculas Aun No Cargan"));
        main.ReadyPeli = true;
        pulsar(main, R.id.btnpeliculas);
        Peliculas peliculas = siguiente(main);
        assertEquals(3, lista(peliculas).getChildCount());
        assertEquals("Primera pelicula", ((TextView) lista(peliculas).getChildAt(0).findViewById(R.id.descripcion)).getText());
        // The queries must find 2, 1 and 0 of the 3 films; lista lays the view out again after
        // each text change so the child count is current.
        String[][] busquedas = {{"pelicula", "2"}, {"OTRA", "1"}, {"nada", "0"}};
        for (String[] busqueda : busquedas) {
            ((EditText) peliculas.findViewById(R.id.BuscarPelicula)).setText(busqueda[0]);
            assertEquals(Integer.parseInt(busqueda[1]), lista(peliculas).getChildCount());
        }
    }

    @Test
    public void backTwiceGoesHome() throws Exception {
        MainActivity main = Start.launch();
        // The first back press only shows a warning, and the second one starts the home intent.
        main.onBackPressed();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Presione atr"));
        assertNull(shadowOf(main).getNextStartedActivity());
        main.onBackPressed();
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void logoutOpensLoginWhoseButtonOpensTheApp() throws Exception {
        MainActivity main = Start.launch();
        pulsar(main, R.id.btnlogout);
        Login login = siguiente(main);
        pulsar(login, R.id.btnentrar);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void castySendsFoxHdWithTheDailyTokenToTubio() {
        // Casty sends its intent from onCreate, so setup alone is enough to start the chooser
        // whose inner intent is checked.
        Casty casty = Robolectric.buildActivity(Casty.class).setup().get();
        Intent enviar = shadowOf(casty).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The token is the constant times the day of the month in the America/Santiago zone, e.g.
        // day 3 gives 301848; working out the day in that zone keeps the device's own zone from
        // changing the expected value.
        int dia = new GregorianCalendar(TimeZone.getTimeZone("America/Santiago")).get(Calendar.DAY_OF_MONTH);
        assertEquals("com.aesoftware.tubio", enviar.getPackage());
        assertEquals("http://channels.example/getchannel.php?canal=foxhd&token=" + 100616 * dia, enviar.getStringExtra(Intent.EXTRA_TEXT));
    }
}
