/*
 * Reads a comma-separated list from the address the user types, or from the one saved earlier, and
 * groups its fields in threes into Canal objects for a CanalAdapter on the RecyclerView. onCreate
 * wires the load button and, when the LISTA preference is non-empty, fills the text field and
 * loads that address at once. cargar stores the address only after the read succeeds, so an
 * unreadable address never replaces a working one. The MX extra is read once in onCreate and
 * decides in cargar whether links get the mx marker.
 */
package norrovan.htx10apps.puratv;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import norrovan.htx10apps.puratv.Objetos.Canal;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own list: the address of a list in the category lists' format (link, name, logo),
 * kept in the preferences and shown as Cine shows channels.
 */
public class Dinam extends AppCompatActivity {
    EditText direccion;
    RecyclerView recycler;
    int mx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dinam);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        // The permitAll policy lifts StrictMode's main-thread checks, and cargar's read of the
        // list runs on the main thread under it.
        StrictMode.setThreadPolicy(policy);
        // The extra is unboxed directly, so every caller must pass MX; a missing extras bundle or
        // key throws here.
        mx = (int) getIntent().getExtras().get("MX");
        direccion = (EditText) findViewById(R.id.txtlista);
        recycler = (RecyclerView) findViewById(R.id.reciclador);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.btncargar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cargar(direccion.getText().toString().trim());
            }
        });
        String guardada = getPreferences(MODE_PRIVATE).getString("LISTA", "");
        if (!guardada.equals("")) {
            direccion.setText(guardada);
            cargar(guardada);
        }
    }

    void cargar(String link) {
        String[] lista;
        try {
            lista = MainActivity.getHTML(link).split(",");
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "No se pudo leer la lista", Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
        editor.putString("LISTA", link);
        editor.commit();
        List<Canal> items = new ArrayList<>();
        // Fields come as link, name, logo; the i + 2 < length bound drops a trailing partial
        // record, e.g. 7 fields give records at 0 and 3 and ignore the seventh.
        for (int i = 0; i + 2 < lista.length; i += 3) {
            // A link that already starts with mx is left as is, so a list that carries the marker
            // is never marked twice.
            String canal = mx == 1 && !lista[i].startsWith("mx") ? "mx" + lista[i] : lista[i];
            items.add(new Canal(lista[i + 1], canal, lista[i + 2]));
        }
        recycler.setAdapter(new CanalAdapter(items));
    }
}
