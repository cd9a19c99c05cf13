/*
 * Binds Canal items to cards showing a logo and a name, and opens RadioRep on tap. The item's
 * name, logo and link go in the "Nombre", "Logo" and "URL" extras. Each holder owns one
 * interstitial ad, which is requested again on every tap and shown when it loads.
 */
package norrovan.htx10apps.puratv;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import norrovan.htx10apps.puratv.Objetos.Canal;

import java.util.List;

public class RadioAdapter extends RecyclerView.Adapter<RadioAdapter.RadioViewHolder> {
    private List<Canal> items;

    public RadioAdapter(List<Canal> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RadioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.canal_card, parent, false);

        return new RadioViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RadioViewHolder holder, final int position) {
        // The click listener reads this field, so a recycled holder opens the station it currently
        // displays.
        holder.currentItem = items.get(position);

        Picasso.with(holder.logo.getContext()).load(items.get(position).getLogo()).into(holder.logo);
        holder.nombre.setText(items.get(position).getNombre());

    }

    public static class RadioViewHolder extends RecyclerView.ViewHolder {
        public ImageView logo;
        public TextView nombre;
        public Canal currentItem;
        public View view;
        /**
         * Created once per holder in the constructor and reloaded on every click.
         */
        InterstitialAd mInterstitialAd;


        public RadioViewHolder(View itemView) {
            super(itemView);
            mInterstitialAd = new InterstitialAd(itemView.getContext());
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            logo = (ImageView) itemView.findViewById(R.id.logo);
            nombre = (TextView) itemView.findViewById(R.id.nombre);



            view = itemView;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest);
                    // The listener is replaced on each click. The ad shows whenever loading
                    // finishes, which can be after RadioRep has already opened, because
                    // startActivity below does not wait for it.
                    mInterstitialAd.setAdListener(new AdListener(){
                        @Override
                        public void onAdLoaded() {
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            }
                        }
                    });
                    final Context ct = v.getContext();
                    Intent intent = new Intent(ct, RadioRep.class);
                    intent.putExtra("Nombre", currentItem.getNombre());
                    intent.putExtra("Logo", currentItem.getLogo());
                    // The link is passed exactly as Radio built it, including any "mx" or "cast"
                    // prefix.
                    intent.putExtra("URL", currentItem.getLink());
                    ct.startActivity(intent);
                }
            });

        }
    }
}
