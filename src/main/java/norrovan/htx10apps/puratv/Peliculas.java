/*
 * Builds the movie screen from the "DATA" string array, read in groups of four, and shows it in a
 * RecyclerView through PeliculaAdapter. Elements i, i+1, i+3 and i+2 are passed to Pelicula in
 * that order. When "MX" is 1, every link gets the "mx" prefix that PeliculaAdapter reads to choose
 * the external player. A search box filters names and rebuilds the list on each text change. D-pad
 * up and down scroll the list by a tracked position. At start the screen also requests an
 * interstitial ad and sometimes posts a notification.
 */
package norrovan.htx10apps.puratv;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import norrovan.htx10apps.puratv.Objetos.Pelicula;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Peliculas extends AppCompatActivity {
    ProgressDialog pDialog;
    /**
     * Groups of four strings. Element i of each group is the name that search matches against.
     */
    String[] PeliArray;
    LinearLayout contenedor;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager lManager;
    private RecyclerView recycler;
    EditText Busqueda;
    InterstitialAd mInterstitialAd;

    /**
     * Target index for D-pad scrolling, kept between 0 and items.size().
     */
    int posici = 1;
    /**
     * Raw list shared by every adapter this activity creates. Search clears and refills it in
     * place.
     */
    List items = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peliculas);
        mInterstitialAd= new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

        });
        pDialog  = new ProgressDialog(this);
        pDialog.setTitle("PuraTV");
        pDialog.setMessage("Cargando Peliculas...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);

        Bundle parameters = this.getIntent().getExtras();
        PeliArray = (String[]) parameters.get("DATA");
        // Casting the Object to int unboxes it, so a missing "MX" extra throws
        // NullPointerException.
        final int mx = (int) parameters.get("MX");


        Busqueda= (EditText) findViewById(R.id.BuscarPelicula);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Random rand = new Random();
        // nextInt(100) + 1 gives 1 to 100, so value > 70 holds for 30 of the 100 values, about 30%
        // of launches.
        int value = rand.nextInt(100) + 1;
        if  (value > 70){
            // Clears this app's earlier notifications before posting id 1.
            manager.cancelAll();
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setAutoCancel(true);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            builder.setContentTitle("PuraTV");
            builder.setContentText("Apoyanos Haciendo Click En Nuestra Publicidad");
            manager.notify(1, builder.build());
        }
        // Relaxes StrictMode for the main thread, so disk and network calls made there are not
        // flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        pDialog.show();
        contenedor = (LinearLayout) findViewById(R.id.contenedor);
        int i = 0;
        // The array length must be a multiple of four. A shorter last group reads past the end and
        // throws.
        while (i < PeliArray.length) {
            if (mx == 1){
                items.add(new Pelicula(PeliArray[i], "mx"+ PeliArray[i + 1], PeliArray[i+3], PeliArray[i+2]));
            } else{
                items.add(new Pelicula(PeliArray[i], PeliArray[i + 1], PeliArray[i+3], PeliArray[i+2]));
            }
            i += 4;
        }
        // The dialog is shown and dismissed within this same main-thread call.
        pDialog.dismiss();
        recycler = (RecyclerView) findViewById(R.id.reciclador);
        recycler.setHasFixedSize(true);

        lManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(lManager);
        adapter = new PeliculaAdapter(items);
        recycler.setAdapter(adapter);
        Busqueda.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // The list is emptied and a new adapter attached before refilling. Another adapter
                // is attached after the loop so the filtered result is drawn.
                items.clear();
                adapter = new PeliculaAdapter(items);
                recycler.setAdapter(adapter);
                int i = 0;
                if (mx == 1){
                    while (i < PeliArray.length) {
                        // Comparing both lowercase and uppercase forms makes the match
                        // case-insensitive, so "mat" matches "Matrix". Empty text matches every
                        // name and restores the full list.
                        if (PeliArray[i].toLowerCase().contains(Busqueda.getText().toString().toLowerCase())  || PeliArray[i].toUpperCase().contains(Busqueda.getText().toString().toUpperCase())){
                            items.add(new Pelicula(PeliArray[i], "mx" + PeliArray[i + 1], PeliArray[i + 3], PeliArray[i + 2]));
                        }
                        i += 4;
                    }
                } else {
                    while (i < PeliArray.length) {
                        if (PeliArray[i].toLowerCase().contains(Busqueda.getText().toString().toLowerCase())  || PeliArray[i].toUpperCase().contains(Busqueda.getText().toString().toUpperCase())){
                            items.add(new Pelicula(PeliArray[i], PeliArray[i + 1], PeliArray[i + 3], PeliArray[i + 2]));
                        }
                        i += 4;
                    }
                }
                adapter = new PeliculaAdapter(items);
                recycler.setAdapter(adapter);

            }
        } );


    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Acts on key-down and on auto-repeat, that is, on every action other than ACTION_UP.
        if (event.getAction() != KeyEvent.ACTION_UP) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                // Scrolls to the current value first and only then moves it. Starting from 1, DOWN
                // scrolls to 1 and sets 2, then UP scrolls to 2 and sets 1.
                recycler.smoothScrollToPosition(posici);
                if (posici > 0){
                    posici--;
                }
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                recycler.smoothScrollToPosition(posici);
                posici++;
                // The cap is items.size(), one past the last index.
                if (posici > items.size()) {
                    posici = items.size();
                }
            }
        }
        // The event is still passed on, so default focus handling also runs.
        return super.dispatchKeyEvent(event);
    }
}
