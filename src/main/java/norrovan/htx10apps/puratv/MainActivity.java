package norrovan.htx10apps.puratv;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.auth.FirebaseAuth;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements RewardedVideoAdListener {

    Button btnDescargar;
    private RelativeLayout loadingPanel;
    private Context context;
    InterstitialAd mInterstitialAd;
    int backButtonCount=0;
    NotificationManager notimanager;
    Button comousar,catdep,catcine, series, mxplayer, catmex, cerrarsesion, milista, catinfantil, catpeliculas, catcult, anadir, catnac, btnface, catentre, acerca, radio, Cast;
    OrientationEventListener mOrientationListener;
    int mxplayerac;
    int castAc;
    AlertDialog.Builder MSJ;
    int versionLine;
    TextView txtDescarga;
    int ju54re;
    ImageButton portada;
    LinearLayout pantallacanales;
    String token;
    String UserAgentVideo = "";
    static  int RespCan;
    private RewardedVideoAd mRewardedVideoAd;
    int finalLinkimg;

    boolean RewardCompletado = false;

    ProgressDialog pDialog;
    String[]ArrayPeliculas;
    String[]ArrayNacionales;
    String[]ArrayNacionalesMX;
    String[]ArrayCine;
    String[]ArrayRadio;
    String[]ArrayDeportes;
    String[]ArrayEntre;
    String[]ArrayInfantil;
    String[]ArrayCultura;
    String[]ArrayPorta;
    String[]ArraySeries;

    Boolean Mensaje = false;
    Boolean TokenExt = true;
    Boolean ReadyPeli = false;
    static String UserAgent = "";
    static String UserAgentOnline = "";
    static String Referer = "no";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        SharedPreferences prf = getPreferences(MODE_PRIVATE);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        cerrarsesion = (Button) findViewById(R.id.btnlogout);

        ju54re = 0;
        pDialog = new ProgressDialog(this);
        pDialog.setTitle("PuraTV");
        pDialog.setMessage("Cargando Datos...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        cerrarsesion.setVisibility(View.GONE);


        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");


        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        txtDescarga = (TextView) findViewById(R.id.txtDescargaPuraTV);
        btnDescargar = (Button) findViewById(R.id.btnDescargarResp);
        anadir = (Button) findViewById(R.id.btnanadir);
        radio = (Button) findViewById(R.id.btnRadio);
        portada = (ImageButton) findViewById(R.id.btnPortada);
        acerca = (Button) findViewById(R.id.btnacerca);
        mxplayer = (Button) findViewById(R.id.btnmxplayer);
        catcine = (Button) findViewById(R.id.btncine);
        series = (Button) findViewById(R.id.btnseries);

        catcult = (Button) findViewById(R.id.btncult);
        catdep = (Button) findViewById(R.id.btndep);

        catnac = (Button) findViewById(R.id.btnnac);
        catinfantil = (Button) findViewById(R.id.btninfantil);
        catmex = (Button) findViewById(R.id.btnmexico);
        pantallacanales = (LinearLayout) findViewById(R.id.linearprueba);
        catpeliculas = (Button) findViewById(R.id.btnpeliculas);
        comousar = (Button) findViewById(R.id.btncomousar);
        catentre = (Button) findViewById(R.id.btnentre);
        milista = (Button) findViewById(R.id.btnmilista);
        btnface = (Button) findViewById(R.id.btnface);
        Cast = (Button) findViewById(R.id.btncast);
        listaAnadida(prf.getInt("VERF", 1));


                    btnDescargar.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            Uri uri = Uri.parse("https://www.download.example/app.html");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);

                        }
                    });



                    context = this;
                    //Boton Lista Principal
                    catcine.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            Intent intent = new Intent(MainActivity.this, Cine.class);

                            SharedPreferences prf = getPreferences(MODE_PRIVATE);
                            mxplayerac = prf.getInt("MXAC", 0);
                            castAc = prf.getInt("CAST", 0);
                            intent.putExtra("MX", mxplayerac);
                            intent.putExtra("TOKEN", token);
                            intent.putExtra("CASTT", castAc);
                            intent.putExtra("DATA", ArrayCine);
                            intent.putExtra("P", ju54re);
                            startActivity(intent);

                        }
                    });

                    //Boton Lista Entretenimiento
                    catentre.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Intent intent = new Intent(MainActivity.this, Cine.class);

                            SharedPreferences prf = getPreferences(MODE_PRIVATE);
                            mxplayerac = prf.getInt("MXAC", 0);
                            castAc = prf.getInt("CAST", 0);
                            intent.putExtra("MX", mxplayerac);
                            intent.putExtra("TOKEN", token);
                            intent.putExtra("CASTT", castAc);
                            intent.putExtra("DATA", ArrayEntre);
                            intent.putExtra("P", ju54re);
                            startActivity(intent);

                        }
                    });

                    //Boton Lista Series
                    series.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Intent intent = new Intent(MainActivity.this, Series1.class);

                            SharedPreferences prf = getPreferences(MODE_PRIVATE);
                            mxplayerac = prf.getInt("MXAC", 0);
                            castAc = prf.getInt("CAST", 0);
                            intent.putExtra("MX", mxplayerac);
                            intent.putExtra("TOKEN", token);
                            intent.putExtra("CASTT", castAc);
                            intent.putExtra("DATA", ArraySeries);
                            intent.putExtra("P", ju54re);
                            startActivity(intent);

                        }
                    });

                    //Boton Como Usar
                    comousar.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Intent intent = new Intent(MainActivity.this, Reproductor.class);

                            intent.putExtra("CANAL", 1111);
                            intent.putExtra("URL", "https://archive.org/download/Comousar/Comousar.wmv");
                            startActivity(intent);

                        }
                    });

                    final AlertDialog.Builder anadirlista = new AlertDialog.Builder(this);
                    anadir.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            anadirlista.setTitle("Añadir Lista");

                            final EditText input = new EditText(getApplicationContext());
                            input.setTextColor(input.getContext().getResources().getColor(R.color.colortexto));
                            anadirlista.setView(input);
                            anadirlista.setMessage("Ingrese la Lista").create();
                            anadirlista.setPositiveButton("Ingresar", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String ver = input.getText().toString().trim();
                                    if (ver.equals("puratv")) {
                                        SharedPreferences setting = getPreferences(MODE_PRIVATE);
                                        SharedPreferences.Editor editor = setting.edit();
                                        editor.putInt("VERF", 1);
                                        editor.commit();
                                        reload();
                                    } else {
                                        Toast.makeText(getApplicationContext(), "Ingrese la lista correcta", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            anadirlista.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    Toast.makeText(getApplicationContext(), "Cancelado", Toast.LENGTH_SHORT).show();
                                }
                            });
                            anadirlista.show();
                        }


                    });

                    //Boton Lista Cultura
                    catcult.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Intent intent = new Intent(MainActivity.this, Cine.class);

                            SharedPreferences prf = getPreferences(MODE_PRIVATE);
                            mxplayerac = prf.getInt("MXAC", 0);
                            castAc = prf.getInt("CAST", 0);
                            intent.putExtra("MX", mxplayerac);
                            intent.putExtra("TOKEN", token);
                            intent.putExtra("CASTT", castAc);
                            intent.putExtra("DATA", ArrayCultura);
                            intent.putExtra("P", ju54re);
                            startActivity(intent);
                        }
                    });

                    radio.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Intent intent = new Intent(MainActivity.this, Radio.class);

                            SharedPreferences prf = getPreferences(MODE_PRIVATE);
                            mxplayerac = prf.getInt("MXAC", 0);
                            castAc = prf.getInt("CAST", 0);
                            intent.putExtra("MX", mxplayerac);
                            intent.putExtra("CASTT", castAc);
                            intent.putExtra("TOKEN", token);
                            intent.putExtra("DATA", ArrayRadio);
                            intent.putExtra("P", ju54re);
                            startActivity(intent);
                        }
                    });

                    //Boton Lista Deportes
                    catdep.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Intent intent = new Intent(MainActivity.this, Cine.class);

                            SharedPreferences prf = getPreferences(MODE_PRIVATE);
                            mxplayerac = prf.getInt("MXAC", 0);
                            castAc = prf.getInt("CAST", 0);
                            intent.putExtra("MX", mxplayerac);
                            intent.putExtra("CASTT", castAc);
                            intent.putExtra("TOKEN", token);
                            intent.putExtra("DATA", ArrayDeportes);
                            intent.putExtra("P", ju54re);
                            startActivity(intent);

                        }
                    });

                    //Boton Compartir Aplicacion
                    btnface.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Intent i = new Intent(android.content.Intent.ACTION_SEND);
                            i.setType("text/plain");
                            i.putExtra(android.content.Intent.EXTRA_TEXT,
                                    "Te invito a instalar PuraTV, una App para ver TV desde tu dispositivo Android. " +
                                            "Descargala desde http://www.download.example o desde http://www.mediafire.com/file/vifyd9d8laforka/PuraTv.apk");
                            startActivity(Intent.createChooser(i, "Comparte la App"));
                        }

                    });


                    //Boton Lista Nacionales
                    catnac.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Intent intent = new Intent(MainActivity.this, Cine.class);

                            SharedPreferences prf = getPreferences(MODE_PRIVATE);
                            mxplayerac = prf.getInt("MXAC", 0);
                            castAc = prf.getInt("CAST", 0);
                            intent.putExtra("MX", mxplayerac);
                            intent.putExtra("TOKEN", token);
                            intent.putExtra("CASTT", castAc);
                            intent.putExtra("DATA", ArrayNacionales);
                            intent.putExtra("P", ju54re);
                            startActivity(intent);

                        }
                    });

                    //Boton Lista mexico
                    catmex.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Intent intent = new Intent(MainActivity.this, Cine.class);

                            SharedPreferences prf = getPreferences(MODE_PRIVATE);
                            mxplayerac = prf.getInt("MXAC", 0);
                            castAc = prf.getInt("CAST", 0);
                            intent.putExtra("MX", mxplayerac);
                            intent.putExtra("TOKEN", token);
                            intent.putExtra("CASTT", castAc);
                            intent.putExtra("DATA", ArrayNacionalesMX);
                            intent.putExtra("P", ju54re);
                            startActivity(intent);

                        }
                    });

                    //Boton Acerca
                    acerca.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Intent intent = new Intent(MainActivity.this, Acerca.class);
                            intent.putExtra("VERSION", versionLine);
                            startActivity(intent);

                        }
                    });

                    //Boton Peliculas
                    catpeliculas.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            if (ReadyPeli) {
                                Intent intent = new Intent(MainActivity.this, Peliculas.class);

                                SharedPreferences prf = getPreferences(MODE_PRIVATE);
                                mxplayerac = prf.getInt("MXAC", 0);
                                intent.putExtra("MX", mxplayerac);
                                intent.putExtra("DATA", ArrayPeliculas);
                                startActivity(intent);
                            }else {

                                Toast.makeText(getApplicationContext(), "Las Peliculas Aun No Cargan En Su Dispositivo, Espere un Momento", Toast.LENGTH_SHORT).show();

                            }
                        }
                    });

                    //Boton Lista Infantil
                    catinfantil.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Intent intent = new Intent(MainActivity.this, Cine.class);

                            SharedPreferences prf = getPreferences(MODE_PRIVATE);
                            mxplayerac = prf.getInt("MXAC", 0);
                            castAc = prf.getInt("CAST", 0);
                            intent.putExtra("MX", mxplayerac);
                            intent.putExtra("CASTT", castAc);
                            intent.putExtra("TOKEN", token);
                            intent.putExtra("DATA", ArrayInfantil);
                            intent.putExtra("P", ju54re);
                            startActivity(intent);

                        }
                    });

                    //Boton Lista Dinamica
                    milista.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Intent intent = new Intent(MainActivity.this, Dinam.class);

                            SharedPreferences prf = getPreferences(MODE_PRIVATE);
                            mxplayerac = prf.getInt("MXAC", 0);
                            intent.putExtra("MX", mxplayerac);
                            intent.putExtra("P", ju54re);
                            startActivity(intent);

                        }
                    });

                    //Boton MXPlayer
                    mxplayer.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            SharedPreferences prf = getPreferences(MODE_PRIVATE);
                            mxplayerac = prf.getInt("MXAC", 0);
                            boolean instalada = estaInstaladaAplicacion("com.mxtech.videoplayer.ad", getApplicationContext());
                            if (instalada) {
                                if (mxplayerac == 0) {
                                    SharedPreferences setting = getPreferences(MODE_PRIVATE);
                                    SharedPreferences.Editor editor = setting.edit();
                                    editor.putInt("MXAC", 1);
                                    editor.commit();
                                    Toast.makeText(getApplicationContext(), "MXPlayer Activado", Toast.LENGTH_SHORT).show();
                                }
                                if (mxplayerac == 1) {
                                    SharedPreferences setting = getPreferences(MODE_PRIVATE);
                                    SharedPreferences.Editor editor = setting.edit();
                                    editor.putInt("MXAC", 0);
                                    editor.commit();
                                    Toast.makeText(getApplicationContext(), "MXPlayer Desactivado", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.mxtech.videoplayer.ad")));
                                    Toast.makeText(getApplicationContext(), "MXPlayer No Instalado Por Favor Instale para Utilizar esta Funcion", Toast.LENGTH_SHORT).show();
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(
                                            new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse("https://play.google.com/store/apps/details?id=" + "com.mxtech.videoplayer.ad")));
                                    Toast.makeText(getApplicationContext(), "MXPlayer No Instalado Por Favor Instale para Utilizar esta Funcion", Toast.LENGTH_SHORT).show();
                                }

                            }
                        }
                    });

                    //Ajustar el ancho de la lista de canales segun la pantalla
                    Display display = getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    int maxm = size.x;
                    int maxy = size.y;
                    int nmaxy = (int) (maxy / 1.3);

                    if (1.0 == maxm / maxy) {

                        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(nmaxy, LinearLayout.LayoutParams.MATCH_PARENT);

                        param1.gravity = Gravity.CENTER_HORIZONTAL;
                        pantallacanales.setLayoutParams(param1);
                    } else {

                        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(maxm, LinearLayout.LayoutParams.MATCH_PARENT);

                        param1.gravity = Gravity.CENTER_HORIZONTAL;
                        pantallacanales.setLayoutParams(param1);
                    }

        new SubCarga().execute();
        new Notificacion().execute();
        new Config().execute();


        Cast.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                SharedPreferences prf = getPreferences(MODE_PRIVATE);
                castAc = prf.getInt("CAST", 0);
                boolean instalada = estaInstaladaAplicacion("de.stefanpledl.localcast", getApplicationContext());
                if (instalada) {
                    if (castAc == 0) {
                        SharedPreferences setting = getPreferences(MODE_PRIVATE);
                        SharedPreferences.Editor editor = setting.edit();
                        editor.putInt("CAST", 1);
                        editor.putInt("MXAC", 0);
                        editor.commit();
                        Toast.makeText(getApplicationContext(), "Cast Activado", Toast.LENGTH_SHORT).show();
                    }
                    if (castAc == 1) {
                        SharedPreferences setting = getPreferences(MODE_PRIVATE);
                        SharedPreferences.Editor editor = setting.edit();
                        editor.putInt("CAST", 0);
                        editor.commit();
                        Toast.makeText(getApplicationContext(), "Cast Desactivado", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "de.stefanpledl.localcast")));
                        Toast.makeText(getApplicationContext(), "LocalCast No Instalado Por Favor Instale para Utilizar esta Funcion", Toast.LENGTH_SHORT).show();
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(
                                new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=" + "de.stefanpledl.localcast")));
                        Toast.makeText(getApplicationContext(), "LocalCast No Instalado Por Favor Instale para Utilizar esta Funcion", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }


    private void goLoginScreen() {

        Intent intent = new Intent(this, Login.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
    }

    public void logout(View v) {

        FirebaseAuth.getInstance().signOut();
        LoginManager.getInstance().logOut();

        goLoginScreen();
    }


    private boolean estaInstaladaAplicacion(String paquete, Context ctx) {

        PackageManager pm = ctx.getPackageManager();
        try {
            pm.getPackageInfo(paquete, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void listaAnadida(int verf) {


        if (verf == 0) {
            comousar.setVisibility(View.VISIBLE);
            anadir.setVisibility(View.VISIBLE);
            catdep.setVisibility(View.GONE);
            catentre.setVisibility(View.GONE);
            catcult.setVisibility(View.GONE);
            catcine.setVisibility(View.GONE);
            catnac.setVisibility(View.GONE);
            catinfantil.setVisibility(View.GONE);
            catpeliculas.setVisibility(View.GONE);
            catmex.setVisibility(View.GONE);
        }

        if (verf == 1) {
            comousar.setVisibility(View.GONE);
            anadir.setVisibility(View.GONE);
            catcine.setVisibility(View.VISIBLE);
            catdep.setVisibility(View.VISIBLE);
            catcult.setVisibility(View.VISIBLE);
            catnac.setVisibility(View.VISIBLE);
            catinfantil.setVisibility(View.VISIBLE);
            catpeliculas.setVisibility(View.VISIBLE);
            catmex.setVisibility(View.VISIBLE);
            catentre.setVisibility(View.VISIBLE);

        }
    }

    public void reload() {
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();

        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/2222222222",
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

        if (RewardCompletado){

            if (ArrayPorta[finalLinkimg + 1].contains("FIREUser")) {

                UserAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:54.0) Gecko/20100101 Firefox/54.0";
                Referer = "si";
            } else {

                UserAgent = UserAgentOnline;
                Referer = "no";
            }

            if (UserAgent.equals("") || UserAgent == null) {

                UserAgent = "Samsung SM-G837 stagefright/beyonce/1.1(Linux;Android 6.0)";
            }


            String ALink = ArrayPorta[finalLinkimg + 1].replace("FIREUser", "");

            if (ALink.contains("OBCANAL")) {
                Intent intent = new Intent(MainActivity.this, Navegador.class);
                intent.putExtra("URL", ArrayPorta[finalLinkimg + 1].replace("OBCANAL", ""));
                startActivity(intent);
            } else {

                Intent intent = new Intent(MainActivity.this, RepExoplayer.class);
                intent.putExtra("URL", ALink);
                intent.putExtra("userAgent", UserAgent);
                intent.putExtra("referer", Referer);
                startActivity(intent);
            }

            RewardCompletado = false;

        }

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

        pDialog.dismiss();

        if (ArrayPorta[finalLinkimg + 1].contains("FIREUser")) {

            UserAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:54.0) Gecko/20100101 Firefox/54.0";
            Referer = "si";
        } else {

            UserAgent = UserAgentOnline;
            Referer = "no";
        }

        if (UserAgent.equals("") || UserAgent == null) {

            UserAgent = "Samsung SM-G837 stagefright/beyonce/1.1(Linux;Android 6.0)";
        }


        String ALink = ArrayPorta[finalLinkimg + 1].replace("FIREUser", "");

        if (ALink.contains("OBCANAL")) {
            Intent intent = new Intent(MainActivity.this, Navegador.class);
            intent.putExtra("URL", ArrayPorta[finalLinkimg + 1].replace("OBCANAL", ""));
            startActivity(intent);
        } else {

            Intent intent = new Intent(MainActivity.this, RepExoplayer.class);
            intent.putExtra("URL", ALink);
            intent.putExtra("userAgent", UserAgent);
            intent.putExtra("referer", Referer);
            startActivity(intent);
        }

        RewardCompletado = false;

    }

    @Override
    public void onRewardedVideoAdLoaded() {

        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }

    }

    @Override
    public void onRewardedVideoAdOpened() {

        pDialog.dismiss();

    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

        RewardCompletado = true;


    }

    @Override
    public void onRewardedVideoCompleted() {

        RewardCompletado = true;
    }

    //Metodo para leer HTML
    public static String getHTML(String urlToRead) throws Exception {
        StringBuilder result = new StringBuilder();
        URL url = new URL(urlToRead);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setUseCaches(false);
        conn.setRequestMethod("GET");
        BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
        String line;
        while ((line = rd.readLine()) != null) {
            result.append(line);
        }
        rd.close();
        return result.toString();
    }

    private static final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    @TargetApi(Build.VERSION_CODES.M)
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_CODE_ASK_PERMISSIONS);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkPermission2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_CODE_ASK_PERMISSIONS);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    reload();

                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    //Clase SubCarga
    private class SubCarga extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            try {
                UserAgentOnline = MainActivity.getHTML("https://pastebin.com/raw/6zdYYiv1");
            } catch (Exception e) {
                e.printStackTrace();
            }

            String MyPortadas = "";

            try {
                MyPortadas = MainActivity.getHTML("https://pastebin.com/raw/UF9kqbss");

            } catch (Exception e) {
                e.printStackTrace();
            }

            ArrayPorta = MyPortadas.split(",");


            // Si una descarga falla se reutiliza el texto de la lista anterior (la primera queda vacia)
            String ListaDeportes = "";
            try {
                ListaDeportes = MainActivity.getHTML("https://pastebin.com/raw/kme1hjRS");
                Log.e("DeportesLista", ListaDeportes);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ArrayDeportes = ListaDeportes.split(",");

            String ListaCine = ListaDeportes;
            try {
                ListaCine = MainActivity.getHTML("https://pastebin.com/raw/36ALrfz7");

            } catch (Exception e) {
                e.printStackTrace();
            }
            ArrayCine = ListaCine.split(",");

            String ListaInfantil = ListaCine;
            try {
                ListaInfantil = MainActivity.getHTML("https://pastebin.com/raw/7KPCyMmX");

            } catch (Exception e) {
                e.printStackTrace();
            }
            ArrayInfantil = ListaInfantil.split(",");


            String ListaCultura = ListaInfantil;
            try {
                ListaCultura = MainActivity.getHTML("https://pastebin.com/raw/qHyNTgYV");
            } catch (Exception e) {
                e.printStackTrace();
            }
            ArrayCultura = ListaCultura.split(",");


            String ListaNacionales = ListaCultura;
            try {
                ListaNacionales = MainActivity.getHTML("https://pastebin.com/raw/c7gAbUwS");

            } catch (Exception e) {
                e.printStackTrace();
            }
            ArrayNacionales = ListaNacionales.split(",");

            String ListaNacionalesMX = ListaNacionales;
            try {
                ListaNacionalesMX = MainActivity.getHTML("https://pastebin.com/raw/Se7Ucpdu");

            } catch (Exception e) {
                e.printStackTrace();
            }
            ArrayNacionalesMX = ListaNacionalesMX.split(",");


            String ListaRadio = ListaNacionalesMX;
            try {
                ListaRadio = MainActivity.getHTML("https://pastebin.com/raw/r6tCsKmU");

            } catch (Exception e) {
                e.printStackTrace();
            }
            ArrayRadio = ListaRadio.split(",");


            String Series = ListaRadio;
            try {
                Series = MainActivity.getHTML("https://pastebin.com/raw/y7rwhq84");

            } catch (Exception e) {
                e.printStackTrace();
            }
            ArraySeries = Series.split(",");

            String EntreHTML = Series;
            try {
                EntreHTML = MainActivity.getHTML("https://pastebin.com/raw/ABh52ZtF");

            } catch (Exception e) {
                e.printStackTrace();
            }
            ArrayEntre = EntreHTML.split(",");

            // Si falla, queda el aviso anterior
            String RespuestaServer = String.valueOf(RespCan);
            try {
                RespuestaServer = MainActivity.getHTML("https://pastebin.com/raw/THFHjdds");

            } catch (Exception e) {
                e.printStackTrace();
            }
            RespCan = Integer.parseInt(RespuestaServer);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            pDialog.dismiss();

            // Sin una portada entera (imagen y canal) no hay portada que mostrar ni abrir
            if (ArrayPorta.length > 1) {
                Random random = new Random();
                int valor = random.nextInt((ArrayPorta.length / 2)) + 1;


                Log.d("Portada", "Azar " + valor);

                int randomix = valor * 2 - 2;

                Log.d("Portada", ArrayPorta[randomix]);

                Picasso.with(MainActivity.this).load(ArrayPorta[randomix]).into(portada);

                finalLinkimg = randomix;

                portada.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        loadRewardedVideoAd();

                        pDialog.setMessage("Cargando Anuncio..");
                        pDialog.show();

                    }
                });
            }

          if (RespCan == 1){

                txtDescarga.setVisibility(View.VISIBLE);
                btnDescargar.setVisibility(View.VISIBLE);
                radio.setVisibility(View.GONE);
                catcine.setVisibility(View.GONE);
                catcult.setVisibility(View.GONE);
                catdep.setVisibility(View.GONE);
                catentre.setVisibility(View.GONE);
                catinfantil.setVisibility(View.GONE);
                catnac.setVisibility(View.GONE);
                catpeliculas.setVisibility(View.GONE);
                mxplayer.setVisibility(View.GONE);
                btnface.setVisibility(View.GONE);
                catmex.setVisibility(View.GONE);

        }



        }
    }


    //Notificacion
    private class Notificacion extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected Void doInBackground(Void... arg0) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }

    }


    //Clase Config.
    private class Config extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            String textoConfig = "";

            try {
                textoConfig = MainActivity.getHTML("https://pastebin.com/raw/23U54M3j");

            } catch (Exception e) {
                e.printStackTrace();
            }
            String[] separado = textoConfig.split(",");
            for (int i = 0; i < separado.length; i++) {
                if (separado[i].contains("msg")) {
                    try {
                        MSJ = new AlertDialog.Builder(context);
                    } catch (NullPointerException s) {

                    }
                    MSJ.setTitle(separado[i + 1]);
                    MSJ.setMessage(separado[i + 2]);
                    Mensaje = true;

                }


                if (separado[i].contains("TokenExt0")) {

                    TokenExt = false;

                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (Mensaje) {
                MSJ.show();
            }
            if (TokenExt) {
                new CargaToken().execute();
            }
            new CargaPelis().execute();

        }
    }

    private class CargaPelis extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            String pelis = null;
            try {
                pelis = MainActivity.getHTML("https://pastebin.com/raw/nZa5WYKM");

            } catch (Exception e) {
                e.printStackTrace();

            }
            // Sin lista no hay peliculas listas
            if (pelis == null) {
                return null;
            }

            String[] separado = pelis.split(",");

            String resp = "";

            for (int i = 0; i < separado.length; i += 4) {

                String clink = "";
                String plink = separado[i + 1];

                if (plink.contains("gamovideo")) {

                    clink = separado[i + 1];

                } else if (plink.contains("streamango")) {

                    clink = separado[i + 1];

                } else if (plink.contains("rapidvideo")) {

                    clink = separado[i + 1];

                } else if (plink.contains("stormo")) {

                    clink = separado[i + 1];

                } else if (plink.contains("openload")) {

                    clink = separado[i + 1];

                } else {

                    try {

                        TimeZone tmz = TimeZone.getTimeZone("America/Santiago");

                        GregorianCalendar g = new GregorianCalendar(tmz);

                        int dia = g.get(Calendar.DAY_OF_MONTH);
                        int token = dia * 100616;

                        if (separado[i + 1].contains("tvandroidchiletv")) {
                            clink = separado[i + 1] + "&token=" + token;
                        } else {
                            clink = separado[i + 1];
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    clink = clink.replaceAll("[\n\r]", "");

                }

                if (!clink.equals("") && clink != null && !clink.replaceAll(" ", "").equals("")) {
                    if (resp.equals("")) {

                        resp += separado[i];

                    } else {

                        resp += "," + separado[i];
                    }

                    resp += "," + clink;
                    resp += "," + separado[i + 2];
                    resp += "," + separado[i + 3];
                }

            }

            ArrayPeliculas = resp.split(",");

            for (int p = 0; p < ArrayPeliculas.length; p += 4) {

                Log.e("InfoPelicula Nombre", ArrayPeliculas[p]);
                Log.e("InfoPelicula Link", ArrayPeliculas[p + 1]);
                Log.e("InfoPelicula Desc", ArrayPeliculas[p + 2]);
                Log.e("InfoPelicula Logo", ArrayPeliculas[p + 3]);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);

            ReadyPeli = ArrayPeliculas != null;


        }
    }


    private class CargaToken extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            String init = "";

            try {

                init = MainActivity.getHTML("http://app.iptvultimate.com/api/init");

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                JSONObject respInfo = new JSONObject(init);
                token = respInfo.get("token") + "";

            } catch (JSONException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }
    }

    @Override
    public void onBackPressed() {
        if(backButtonCount >= 1)
        {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        else
        {
            Toast.makeText(this, "Presione atrás nuevamente para salir de la aplicación.", Toast.LENGTH_SHORT).show();
            backButtonCount++;
        }
    }
}
