package norrovan.htx10apps.puratv;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

/**
 * RepExoplayer for Navegador3's channels: the "headers" extra is the JSON text of an object of
 * header names and values, each sent with the request.
 */
public class RepExoplayer3 extends RepExoplayer {

    @Override
    void agregarCabeceras(Map<String, String> cabeceras, String url) {
        try {
            JSONObject json = new JSONObject(getIntent().getStringExtra("headers"));
            Iterator<String> nombres = json.keys();
            while (nombres.hasNext()) {
                String nombre = nombres.next();
                cabeceras.put(nombre, json.getString(nombre));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
