package norrovan.htx10apps.puratv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

/** A user's steps through the app, shared by the tests. */
class Pasos {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the view with that id. */
    static void pulsar(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Opens the screen that a started, as Android would. */
    static <T extends Activity> T siguiente(Activity a) throws Exception {
        return abrir(shadowOf(a).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T abrir(Intent intent) throws Exception {
        Class<? extends Activity> clase = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        T abierta = (T) Robolectric.buildActivity(clase, intent).setup().get();
        idle();
        return abierta;
    }

    /** The list of a list screen, laid out. */
    static RecyclerView lista(Activity a) {
        RecyclerView lista = a.findViewById(R.id.reciclador);
        lista.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 480, 4000);
        return lista;
    }

    static String nombre(Activity a, int tarjeta) {
        return ((TextView) lista(a).getChildAt(tarjeta).findViewById(R.id.nombre)).getText().toString();
    }

    /** Clicks a card of a list screen. */
    static void tocar(Activity a, int tarjeta) {
        lista(a).getChildAt(tarjeta).performClick();
        idle();
    }

    /** Starts the app (with Start.launch's cambios) and opens the screen of one of its buttons. */
    static <T extends Activity> T pantalla(int boton, String... cambios) throws Exception {
        MainActivity main = Start.launch(cambios);
        pulsar(main, boton);
        return siguiente(main);
    }

    /** Opens a list as pantalla does and clicks a card; returns what the card started. */
    static Intent tocarEn(int boton, int tarjeta, String... cambios) throws Exception {
        Activity lista = pantalla(boton, cambios);
        tocar(lista, tarjeta);
        return shadowOf(lista).getNextStartedActivity();
    }

    /** From now on no AsyncTask's work runs, as on a network too slow to answer; forgets the requests seen so far. */
    static void sinRespuesta() {
        ShadowPausedAsyncTask.overrideExecutor(tarea -> { });
        RemoteHosts.PETICIONES.clear();
    }

    /** Whether a request to a URL starting with "host/path" has come. */
    static boolean pedidaYa(String url) {
        return new ArrayList<>(RemoteHosts.PETICIONES).stream().anyMatch(p -> p.url().startsWith(url));
    }

    static void instalar(String paquete) {
        PackageInfo info = new PackageInfo();
        info.packageName = paquete;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = paquete;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Sets one of MainActivity's preferences before the app starts. */
    static void ajuste(String clave, int valor) {
        RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE).edit().putInt(clave, valor).commit();
    }

    /** The first view of that class under v. */
    static <T extends View> T buscar(View v, Class<T> clase) {
        if (clase.isInstance(v)) {
            return clase.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T hallada = buscar(((ViewGroup) v).getChildAt(i), clase);
            if (hallada != null) {
                return hallada;
            }
        }
        return null;
    }
}
