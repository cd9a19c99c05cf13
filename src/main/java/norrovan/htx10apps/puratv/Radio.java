/*
 * Shows radio stations from the "DATA" array, read in groups of three, in a RecyclerView through
 * RadioAdapter. The "CASTT" and "MX" extras decide whether each link gets a "cast" or "mx" prefix,
 * and links that already contain one of these markers keep it. The interstitial ad object comes
 * from MainActivity and is shown once it loads. D-pad up and down scroll the list by a tracked
 * index.
 */
package norrovan.htx10apps.puratv;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import norrovan.htx10apps.puratv.Objetos.Canal;

import java.util.ArrayList;
import java.util.List;

public class Radio extends MainActivity {
    ProgressDialog pDialog;
    String[] canalArray;
    LinearLayout contenedor;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager lManager;
    private RecyclerView recycler;


    int posici = 1;
    List items = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prueba);

        AdRequest adRequest = new AdRequest.Builder().build();
        // mInterstitialAd is inherited from MainActivity, whose onCreate runs in the super call
        // above.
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
        pDialog.setMessage("Cargando Logos...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);

        Bundle parameters = this.getIntent().getExtras();
        // Both extras must be present, because unboxing a missing value throws
        // NullPointerException.
        final int mx = (int) parameters.get("MX");
        final int castt = (int) parameters.get("CASTT");
        // DATA holds groups of three. Entry i is the link, which carries the "mx" or "cast"
        // markers. An incomplete last group is skipped.
        canalArray = (String[]) parameters.get("DATA");

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        pDialog.show();
        contenedor = (LinearLayout) findViewById(R.id.contenedor);
        int i = 0;
        while (i + 2 < canalArray.length) {
            if (castt == 1){
                if (canalArray[i].contains("mx")){
                    // Canal receives element i+1, then the link, then element i+2.
                    items.add(new Canal(canalArray[i + 1], canalArray[i], canalArray[i+2]));                    }
                else if (canalArray[i].contains("cast")){
                    items.add(new Canal(canalArray[i + 1], canalArray[i], canalArray[i+2]));
                } else {
                    items.add(new Canal(canalArray[i + 1], "cast"+ canalArray[i], canalArray[i+2]));
                }
            } else if (mx == 1){
                if (canalArray[i].contains("mx")){
                    items.add(new Canal(canalArray[i + 1], canalArray[i], canalArray[i+2]));
                } else {
                    items.add(new Canal(canalArray[i + 1], "mx"+ canalArray[i], canalArray[i+2]));
                }
            } else if (mx == 0 || castt == 0){
                    items.add(new Canal(canalArray[i + 1], canalArray[i], canalArray[i+2]));
            }
            i += 3;
        }
        pDialog.dismiss();
        recycler = (RecyclerView) findViewById(R.id.reciclador);
        recycler.setHasFixedSize(true);

        lManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(lManager);

        adapter = new RadioAdapter(items);
        recycler.setAdapter(adapter);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_UP) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                recycler.smoothScrollToPosition(posici);
                // The index never drops below 1 here, so UP presses scroll no higher than position
                // 1.
                if (posici > 1){
                    posici--;
                }
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                recycler.smoothScrollToPosition(posici);
                posici++;
                if (posici > items.size()) {
                    posici = items.size();
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
