package norrovan.htx10apps.puratv;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import norrovan.htx10apps.puratv.Objetos.Canal;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class CanalAdapter extends RecyclerView.Adapter<CanalAdapter.CanalViewHolder> {
    public static int sub1, sub2;
    public static String tokenprop, balancerzony, balancerjanjua, ecdfsd, ecdfhd, balancer24;
    private List<Canal> items;

    public static final String EXTRA_SECURE_URI = "secure_uri";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_HEADERS = "headers";
    static String UserAgent = "";
    static String UserAgentOnline = "";
    static String Referer = "no";


    public static class CanalViewHolder extends RecyclerView.ViewHolder {
        public ImageView logo;
        public TextView nombre;
        public Canal currentItem;
        public View view;
        InterstitialAd mInterstitialAd;


        public CanalViewHolder(final View v) {
            super(v);
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        UserAgentOnline = getHTML("https://pastebin.com/raw/6zdYYiv1");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }
            }.execute();
            mInterstitialAd = new InterstitialAd(v.getContext());
            mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");

            logo = (ImageView) v.findViewById(R.id.logo);
            nombre = (TextView) v.findViewById(R.id.nombre);
            view = v;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (currentItem.getLink().contains("FIREUser")) {
                        UserAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:54.0) Gecko/20100101 Firefox/54.0";
                        Referer = "si";

                    } else {
                        UserAgent = UserAgentOnline;
                        Referer = "no";

                    }
                    // Fallback user agent
                    if (UserAgent.equals("") || UserAgent == null) {
                        UserAgent = "Samsung SM-G837 stagefright/beyonce/1.1(Linux;Android 6.0)";

                    }

                    String[] cabeceras = {"User-Agent", UserAgent};

                    AdRequest adRequest = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest);
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            }
                        }

                    });


                    final Context contexto = v.getContext();

                    if (currentItem.getLink().startsWith("mx")) {
                        if (estaInstaladaAplicacion("com.mxtech.videoplayer.ad", contexto)) {

                            Intent mxIntent = new Intent(Intent.ACTION_VIEW);
                            Uri uri = Uri.parse(quitarMarcadores(currentItem.getLink()));

                            mxIntent.putExtra(EXTRA_TITLE, "");
                            if (currentItem.getLink().contains("token=")) {

                                mxIntent.putExtra(EXTRA_HEADERS, cabeceras);
                            } else {
                                mxIntent.putExtra(EXTRA_HEADERS, cabeceras);
                            }
                            mxIntent.putExtra(EXTRA_SECURE_URI, true);
                            mxIntent.setDataAndType(uri, "video/mp4");
                            mxIntent.setPackage("com.mxtech.videoplayer.ad");
                            contexto.startActivity(mxIntent);


                        } else {
                            try {
                                contexto.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mxtech.videoplayer.ad")));
                                Toast.makeText(contexto, "MXPlayer No Instalado Por Favor Instale para Utilizar esta Funcion", Toast.LENGTH_SHORT).show();
                            } catch (ActivityNotFoundException anfe) {
                                contexto.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mxtech.videoplayer.ad")));
                                Toast.makeText(contexto, "MXPlayer No Instalado Por Favor Instale para Utilizar esta Funcion", Toast.LENGTH_SHORT).show();
                            }
                        }

                    } else {
                        if (currentItem.getLink().startsWith("cast")) {
                            Intent castIntent = new Intent(Intent.ACTION_VIEW);
                            castIntent.setDataAndType(Uri.parse(quitarMarcadores(currentItem.getLink())), "video/mp4");
                            castIntent.setPackage("de.stefanpledl.localcast");
                            contexto.startActivity(castIntent);

                        } else {

                            if (currentItem.getLink().contains("FYT")) {
                                Intent visualizador = new Intent(contexto, NavVideos.class);
                                visualizador.putExtra("LINK", quitarMarcadores(currentItem.getLink()));
                                contexto.startActivity(visualizador);
                            } else {

                                if (currentItem.getLink().contains("NORM")) {
                                    Intent visualizador = new Intent(contexto, Reproductor.class);
                                    Log.e("Reproductor", currentItem.getLink());
                                    visualizador.putExtra("URL", quitarMarcadores(currentItem.getLink()));
                                    visualizador.putExtra("CANAL", 1111);
                                    contexto.startActivity(visualizador);
                                } else {
                                    if (currentItem.getLink().contains("OBCANAL")) {
                                        Intent visualizador = new Intent(contexto, Navegador.class);
                                        visualizador.putExtra("URL", quitarMarcadores(currentItem.getLink()));
                                        contexto.startActivity(visualizador);
                                    } else {
                                        if (currentItem.getLink().contains("OBPERSO")) {
                                            Intent visualizador = new Intent(contexto, Navegador3.class);
                                            visualizador.putExtra("URL", quitarMarcadores(currentItem.getLink()));
                                            contexto.startActivity(visualizador);
                                        }


                                            else {
                                            Intent visualizador = new Intent(contexto, RepExoplayer.class);
                                            Log.e("Reproductor", currentItem.getLink());
                                            visualizador.putExtra("URL", quitarMarcadores(currentItem.getLink()));
                                            visualizador.putExtra("userAgent", UserAgent);
                                            visualizador.putExtra("referer", Referer);
                                            contexto.startActivity(visualizador);
                                        }

                                    }
                                }
                            }
                        }

                    }
                }
            });

        }
    }


    public CanalAdapter(List<Canal> items) {
        this.items = items;
    }

    // Get a corresponding View with the corresponding layout
    @Override
    public CanalViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.canal_card, viewGroup, false);
        return new CanalViewHolder(v);
    }

    // Asign values to the cards views
    @Override
    public void onBindViewHolder(CanalViewHolder viewHolder, int i) {
        viewHolder.currentItem = items.get(i);
        Picasso.with(viewHolder.logo.getContext()).load(items.get(i).getLogo()).into(viewHolder.logo);
        viewHolder.nombre.setText(items.get(i).getNombre());

    }

    private static boolean estaInstaladaAplicacion(String paquete, Context context) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(paquete, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    public static String getHTML(String urlToRead) throws Exception {
        StringBuilder result = new StringBuilder();
        URL url = new URL(urlToRead);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
        String line;
        while ((line = rd.readLine()) != null) {
            result.append(line);
        }
        rd.close();
        return result.toString();
    }

    public static String quitarMarcadores(String link) {

        // "mx" and "cast" are markers only at the start: the same letters inside an address stay
        if (link.startsWith("mx")) {
            link = link.substring(2);
        }
        if (link.contains("FYT")) {
            link = link.replace("FYT", "");
        }
        if (link.contains("NORM")) {
            link = link.replace("NORM", "");
        }
        if (link.contains("FIREUser")) {
            link = link.replace("FIREUser", "");
        }
        if (link.contains("OBCANAL")) {
            link = link.replace("OBCANAL", "");
        }
        if (link.contains("OBPERSO")) {
            link = link.replace("OBPERSO", "");
        }
        if (link.startsWith("cast")) {
            link = link.substring(4);
        }

        return link;
    }
}
