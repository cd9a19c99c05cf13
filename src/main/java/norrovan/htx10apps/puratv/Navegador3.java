/*
 * Downloads the address from the "URL" extra as text on a background task, then parses it on the
 * main thread. The field Datos carries the text from doInBackground to onPostExecute, so a failed
 * download leaves it unchanged. The JSON keys go out under different extra names: "UserAgent"
 * becomes "userAgent", and "link" becomes "URL".
 */
package norrovan.htx10apps.puratv;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches JSON from the "URL" extra in the background and forwards its "link", "UserAgent" and
 * "headers" strings to RepExoplayer3.
 */
public class Navegador3 extends AppCompatActivity {
    String Url = "";
    ProgressDialog pDialog;
    String Datos = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navegador);
        // Allows network I/O on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        Url = (String) getIntent().getExtras().get("URL");
        pDialog  = new ProgressDialog(Navegador3.this);
        pDialog.setTitle("PuraTV");
        pDialog.setMessage("Obteniendo Canal..");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(true);
        pDialog.show();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // Any failure is printed and swallowed here, including a bad URL, no
                    // connection or an HTTP error status. Datos keeps its previous value.
                    Datos = getHTML(Url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // If the download failed, or "link", "headers" or "UserAgent" is missing, a JSONException
                // is thrown. Nothing is launched and the dialog stays up until the user cancels it.
                try {
                    JSONObject json= new JSONObject(Datos);
                    String Stream = json.getString("link");
                    String headers = json.getString("headers");
                    Intent intent = new Intent(Navegador3.this, RepExoplayer3.class);
                    intent.putExtra("URL", Stream);
                    intent.putExtra("userAgent", json.getString("UserAgent"));
                    intent.putExtra("headers", headers);
                    pDialog.dismiss();
                    startActivity(intent);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();

    }
    /**
     * Sends a GET with caches turned off and reads the body line by line. readLine strips line
     * terminators and none are added back, so a body of "a\nb" comes back as "ab", which still
     * parses as JSON. Exceptions propagate to the caller, and the reader is closed only when
     * reading succeeds.
     */
    public static String getHTML(String urlToRead) throws Exception {
            StringBuilder result = new StringBuilder();
            URL url = new URL(urlToRead);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setUseCaches(false);
            conn.setRequestMethod("GET");
            // For error statuses such as 404, getInputStream throws instead of returning the error
            // body, so the caller sees an exception. InputStreamReader decodes the body with the
            // platform default charset.
            BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            while ((line = rd.readLine()) != null) {
                result.append(line);
            }
            rd.close();
            return result.toString();
        }
    }
