package norrovan.htx10apps.puratv;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.google.android.gms.ads.InterstitialAd;

import norrovan.htx10apps.puratv.Objetos.Canal;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Cine extends AppCompatActivity {

    String[] canalArray;
    LinearLayout contenedor;
    ProgressDialog pDialog;
    InterstitialAd mInterstitialAd;
    int posici = 1;
    private RecyclerView recycler;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager lManager;
    List items = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prueba);
        pDialog = new ProgressDialog(this);
        pDialog.setTitle("PuraTV");
        pDialog.setMessage("Cargando Logos...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);

        Bundle parameters = getIntent().getExtras();

        int mx = (int) parameters.get("MX");
        int cast = (int) parameters.get("CASTT");
        String tokenpura = (String) parameters.get("TOKEN");
        canalArray = (String[]) parameters.get("DATA");


        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Random rn = new Random();
        int answer = rn.nextInt(100) + 1;
        if (answer > 70) {
            mNotificationManager.cancelAll();

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext());
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
            mBuilder.setAutoCancel(true);
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));

            mBuilder.setContentTitle("PuraTV");
            mBuilder.setContentText("Apoyanos Haciendo Click En Nuestra Publicidad");
            mNotificationManager.notify(1, mBuilder.build());
        }


        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        pDialog.show();
        contenedor = (LinearLayout) findViewById(R.id.contenedor);
        for (int i = 0; i + 2 < canalArray.length; i += 3) {

            String link = canalArray[i];
            String linkinsertado = "";
            if (link.contains("token=")) {

                linkinsertado = link + tokenpura;
                Log.e("Canal Con Token", linkinsertado);
            } else {
                linkinsertado = link;
            }
            if (cast == 1) {
                if (canalArray[i].startsWith("mx")) {

                    items.add(new Canal(canalArray[i + 1], linkinsertado, canalArray[i + 2]));
                } else if (canalArray[i].startsWith("cast")) {
                    items.add(new Canal(canalArray[i + 1], linkinsertado, canalArray[i + 2]));

                } else {
                    items.add(new Canal(canalArray[i + 1], "cast" + linkinsertado, canalArray[i + 2]));
                }
            } else if (mx == 1) {

                if (canalArray[i].startsWith("mx")) {
                    items.add(new Canal(canalArray[i + 1], linkinsertado, canalArray[i + 2]));
                } else {
                    items.add(new Canal(canalArray[i + 1], "mx" + linkinsertado, canalArray[i + 2]));

                }
            } else if (mx == 0 || cast == 0) {
                items.add(new Canal(canalArray[i + 1], linkinsertado, canalArray[i + 2]));
            }
        }
        pDialog.dismiss();
        recycler = (RecyclerView) findViewById(R.id.reciclador);
        recycler.setHasFixedSize(true);
        lManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(lManager);
        adapter = new CanalAdapter(items);
        recycler.setAdapter(adapter);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
        } else {

            if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP)) {
                recycler.smoothScrollToPosition(posici);
                if (posici > 0) {
                    posici -= 1;
                }


            }
            if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN)) {

                recycler.smoothScrollToPosition(posici);
                posici += 1;
                if (posici > items.size()) {
                    posici = items.size();
                }

            }


        }
        return super.dispatchKeyEvent(event);
    }
}
