/*
 * Binds a list of Pelicula items to cards showing a logo loaded with Picasso, a name and a
 * description, and turns a tap on a card into playback. On each click the holder reads the link of
 * the item it currently shows. A leading "mx" selects the MX Player package instead of
 * RepExoplayer2. An "OBPELI1" link is fetched first and its body used as the stream address. An
 * "OBPELI2" link goes to Navegador2, which finds the stream inside the page. Any other link goes
 * straight to RepExoplayer2. Every click also requests an interstitial ad that shows once it
 * loads.
 */
package norrovan.htx10apps.puratv;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import norrovan.htx10apps.puratv.Objetos.Pelicula;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class PeliculaAdapter extends RecyclerView.Adapter<PeliculaAdapter.PeliculaViewHolder> {
    private List<Pelicula> items;
    /**
     * Static, so each holder that is constructed replaces the single dialog shared by all
     * instances of this adapter.
     */
    static ProgressDialog pDialog;

    public PeliculaAdapter(List<Pelicula> items) {
        this.items = items;
    }

    /**
     * Works like Navegador3.getHTML but keeps caching on. Lines are joined without separators, and
     * exceptions, including HTTP error statuses, propagate to the caller.
     */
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

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public PeliculaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.peli_card, parent, false);

        return new PeliculaViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PeliculaViewHolder holder, final int position) {
        // The click listener reads this field, so a recycled holder always acts on the item it
        // displays at the moment.
        holder.currentItem = items.get(position);

        // The logo loads asynchronously, while the name and description are set at once.
        Picasso.with(holder.logo.getContext()).load(items.get(position).getLogo()).into(holder.logo);
        holder.nombre.setText(items.get(position).getNombre());
        holder.descripcion.setText(items.get(position).getDescripcion());

    }

    public static class PeliculaViewHolder extends RecyclerView.ViewHolder {
        public ImageView logo;
        public TextView nombre;
        public TextView descripcion;
        public Pelicula currentItem;
        public View view;
        InterstitialAd mInterstitialAd;
        /**
         * Extra keys sent to the external player: the title string and a boolean flag.
         */
        public final static String EXTRA_SECURE_URI = "secure_uri";
        public final static String EXTRA_TITLE = "title";
        public String Captcha = "";
        public EditText TXTCaptcha;
        public ImageView imgCaptcha;
        /**
         * Set on every click and read again when the background fetch finishes.
         */
        public boolean MxPl = false;

        public PeliculaViewHolder(View itemView) {
            super(itemView);
            // Allows network I/O on the main thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            // Each holder gets a new dialog that cannot be canceled, stored in the shared static
            // field.
            pDialog = new ProgressDialog(itemView.getContext());
            pDialog.setTitle("PuraTV");
            pDialog.setMessage("Obteniendo Link...");
            pDialog.setIndeterminate(true);
            pDialog.setCancelable(false);
            mInterstitialAd = new InterstitialAd(itemView.getContext());
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");


            logo = (ImageView) itemView.findViewById(R.id.logo);
            nombre = (TextView) itemView.findViewById(R.id.nombre);
            descripcion = (TextView) itemView.findViewById(R.id.descripcion);


            view = itemView;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click builds a fresh ad request. The listener shows the ad whenever
                    // loading finishes, which can be after the player has already started.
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

                    // The clicked view's context is used to start whichever activity the link
                    // selects.
                    final Context ct = v.getContext();

                    // Only a leading "mx", the marker that Peliculas adds, chooses the external
                    // player. It is read from the item on every click; the item's link stays as it is.
                    MxPl = currentItem.getLink().startsWith("mx");
                    final String link = MxPl ? currentItem.getLink().substring(2) : currentItem.getLink();
                    if (link.contains("OBPELI1")){
                        final String url = link.replace("OBPELI1","");
                        // The page is read in the background; the player starts once it is read.
                        new AsyncTask<Void, Void, String>() {
                            @Override
                            protected String doInBackground(Void... params) {
                                try {
                                    return getHTML(url);
                                }catch (IOException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return null;
                            }

                            @Override
                            protected void onPostExecute(String html) {
                                // A failed fetch returns null, so nothing is launched and the
                                // click only produces the ad.
                                if (html == null) {
                                    return;
                                }
                                try {
                                    if (MxPl){
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        // The whole response body, with its line breaks removed by
                                        // getHTML, is used as the video address.
                                        Uri uri = Uri.parse(html);
                                        intent.putExtra(EXTRA_TITLE, currentItem.getNombre());
                                        intent.putExtra(EXTRA_SECURE_URI, true);
                                        intent.setDataAndType(uri, "video/mp4");
                                        // setPackage limits the intent to that one app. If it is
                                        // not installed, startActivity throws
                                        // ActivityNotFoundException, which the catch below prints.
                                        intent.setPackage("com.mxtech.videoplayer.ad");
                                        ct.startActivity(intent);
                                    }
                                    else {
                                        Intent intent = new Intent(ct, RepExoplayer2.class);
                                        intent.putExtra("URL", html);
                                        ct.startActivity(intent);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }.execute();
                    } else{
                        // Reached only when "OBPELI1" is absent, so a link containing both markers
                        // takes the fetch path.
                        if (link.contains("OBPELI2")){
                            final String url = link.replace("OBPELI2","");
                            Intent intent = new Intent(ct, Navegador2.class);
                            intent.putExtra("URL", url);
                            ct.startActivity(intent);
                        } else {
                            // MxPl is not checked on this path or the one above. An "mx" link
                            // without a marker still opens the internal player, with the prefix
                            // removed.
                            Intent intent = new Intent(ct, RepExoplayer2.class);
                            intent.putExtra("URL", link);
                            ct.startActivity(intent);
                        }
                    }
                }
            });






        }
    }
}
