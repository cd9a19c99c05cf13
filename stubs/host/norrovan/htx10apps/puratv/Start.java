package norrovan.htx10apps.puratv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The app's start, its host being Robolectric: the manifest's launcher intent opens MainActivity,
 * with the remote hosts served by RemoteHosts; once the downloads are done it prints what the main
 * screen shows. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Starts the app as the launcher does and returns it once its downloads are done; cambios are
     * "host/path", body pairs served instead of stubs/www's files; a null body fails every download
     * whose "host/path" begins so ("" fails them all).
     */
    public static MainActivity launch(String... cambios) throws Exception {
        RemoteHosts.start();
        for (int i = 0; i < cambios.length; i += 2) {
            if (cambios[i + 1] == null) {
                RemoteHosts.CAIDOS.add(cambios[i]);
            } else {
                RemoteHosts.CAMBIOS.put(cambios[i], cambios[i + 1]);
            }
        }
        // Each AsyncTask runs where it is started, its result delivered when the main looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Context app = RuntimeEnvironment.getApplication();
        Intent lanzador = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> clase = Class.forName(lanzador.getComponent().getClassName()).asSubclass(Activity.class);
        Activity main = Robolectric.buildActivity(clase, lanzador).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (MainActivity) main;
    }

    @Test
    public void start() throws Exception {
        MainActivity main = launch();
        StringBuilder pantalla = new StringBuilder("Main screen buttons:");
        listar(main.getWindow().getDecorView(), pantalla);
        System.out.println(pantalla + "\nCover: " + main.ArrayPorta[main.finalLinkimg]
                + " (channel " + main.ArrayPorta[main.finalLinkimg + 1] + ")");
    }

    private static void listar(View v, StringBuilder pantalla) {
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                listar(((ViewGroup) v).getChildAt(i), pantalla);
            }
        } else if (v instanceof Button && v.isShown()) {
            pantalla.append(" [").append(((Button) v).getText()).append(']');
        }
    }
}
