/*
 * Fills the station's name and logo from the extras, with Picasso loading the logo, and streams
 * the URL extra through a MediaPlayer prepared asynchronously. Playback begins in the prepared
 * listener, and onDestroy releases the player.
 */
package norrovan.htx10apps.puratv;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.IOException;

/**
 * Shows the station's "Nombre" and "Logo" and plays the "URL" extra, without its markers, until
 * the screen closes.
 */
public class RadioRep extends AppCompatActivity {
    MediaPlayer reproductor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_rep);
        ((TextView) findViewById(R.id.nombre)).setText(getIntent().getStringExtra("Nombre"));
        Picasso.with(this).load(getIntent().getStringExtra("Logo")).into((ImageView) findViewById(R.id.logo));
        reproductor = new MediaPlayer();
        // The listener is set before prepareAsync because start is only legal once preparation has
        // finished.
        reproductor.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        try {
            // An IOException is only printed, which leaves the screen shown but silent.
            reproductor.setDataSource(CanalAdapter.quitarMarcadores(getIntent().getStringExtra("URL")));
            reproductor.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        reproductor.release();
    }
}
