/*
 * Builds an HTTP data source from the userAgent extra and the headers that agregarCabeceras puts
 * in a map. It picks an HLS source when the URL contains .m3u8 and a progressive one otherwise,
 * then plays on the video SurfaceView as soon as the source is prepared. Subclasses change only
 * agregarCabeceras, which onCreate calls before the factory is built, so every header must be in
 * the map by then. onDestroy releases the player.
 */
package norrovan.htx10apps.puratv;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays the "URL" extra full screen, HLS (.m3u8) or a plain file, requested with the "userAgent"
 * extra; with "referer" at "si" the request also carries the stream's own address as Referer.
 */
public class RepExoplayer extends AppCompatActivity {
    SimpleExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rep_exoplayer);
        String url = getIntent().getStringExtra("URL");
        Map<String, String> cabeceras = new HashMap<>();
        agregarCabeceras(cabeceras, url);
        DefaultHttpDataSource.Factory fuente = new DefaultHttpDataSource.Factory()
                .setUserAgent(getIntent().getStringExtra("userAgent"))
                .setDefaultRequestProperties(cabeceras);
        MediaItem item = MediaItem.fromUri(Uri.parse(url));
        MediaSource source;
        if (url.contains(".m3u8")) {
            source = new HlsMediaSource.Factory(fuente).createMediaSource(item);
        } else {
            source = new ProgressiveMediaSource.Factory(fuente).createMediaSource(item);
        }
        player = new SimpleExoPlayer.Builder(this).build();
        player.setVideoSurfaceView((SurfaceView) findViewById(R.id.video));
        player.setMediaSource(source);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /** Puts the headers sent beside the User-Agent. */
    void agregarCabeceras(Map<String, String> cabeceras, String url) {
        // Calling equals on the literal keeps a missing extra from throwing; any value other than
        // si, no included, adds no Referer.
        if ("si".equals(getIntent().getStringExtra("referer"))) {
            cabeceras.put("Referer", url);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
    }
}
