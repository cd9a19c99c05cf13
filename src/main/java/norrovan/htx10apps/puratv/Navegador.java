/*
 * Loads a channel page with JavaScript on and watches each resource the page requests. The first
 * URL containing .m3u8 stops the page and starts RepExoplayer with that stream, the WebView's own
 * user agent and referer set to no, and the screen then finishes.
 */
package norrovan.htx10apps.puratv;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens the channel page from the "URL" extra in a WebView and passes the first resource whose URL
 * contains ".m3u8" to RepExoplayer, then closes itself.
 */
public class Navegador extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navegador);
        WebView wv = (WebView) findViewById(R.id.navegador);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // Requests that arrive after finish are ignored because of isFinishing, so a page
                // that asks for several .m3u8 files starts only one player.
                if (url.contains(".m3u8") && !isFinishing()) {
                    view.stopLoading();
                    Intent intent = new Intent(Navegador.this, RepExoplayer.class);
                    intent.putExtra("URL", url);
                    intent.putExtra("userAgent", view.getSettings().getUserAgentString());
                    intent.putExtra("referer", "no");
                    startActivity(intent);
                    finish();
                }
            }
        });
        wv.loadUrl(getIntent().getStringExtra("URL"));
    }
}
