/*
 * Loads the page named by the "URL" extra in a WebView with JavaScript enabled, and checks each
 * resource the page requests. The first resource whose URL contains ".mp4" stops the page and is
 * passed to RepExoplayer2 as its "URL" extra, then this activity closes. A cancelable progress
 * dialog stays up until that happens.
 */
package norrovan.htx10apps.puratv;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class Navegador2 extends AppCompatActivity {
    String Url = "";
    ProgressDialog pDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navegador);

        // The intent must carry extras with a String under "URL"; without them this call or the
        // cast throws while the activity is starting.
        Url = (String) getIntent().getExtras().get("URL");
        pDialog  = new ProgressDialog(Navegador2.this);
        pDialog.setTitle("PuraTV");
        pDialog.setMessage("Obteniendo Pelicula..");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(true);
        pDialog.show();
        WebView wv = (WebView) findViewById(R.id.navegador);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(final WebView view, String url) {
                super.onLoadResource(view, url);
                if (url.contains(".mp4")){
                    // Loading is stopped and the view destroyed before the hand-off, so the page
                    // does no more work once the stream is found.
                    view.stopLoading();
                    view.destroy();
                    Intent intent = new Intent(Navegador2.this, RepExoplayer2.class);
                    intent.putExtra("URL", url);
                    pDialog.dismiss();
                    startActivity(intent);
                    finish();
                }
            }
        });
        // Loading starts only after the client is installed, so the check sees every resource from
        // the first one on.
        wv.loadUrl(Url);
    }
}
