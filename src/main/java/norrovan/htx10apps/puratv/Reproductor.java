/*
 * Gives a VideoView the URL extra and a MediaController for its play and seek controls, then calls
 * start so playback begins as soon as the view has prepared the stream.
 */
package norrovan.htx10apps.puratv;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the "URL" extra in Android's own VideoView with a MediaController.
 */
public class Reproductor extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reproductor);
        VideoView video = (VideoView) findViewById(R.id.video);
        video.setMediaController(new MediaController(this));
        video.setVideoURI(Uri.parse(getIntent().getStringExtra("URL")));
        video.start();
    }
}
