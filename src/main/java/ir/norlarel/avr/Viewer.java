package ir.norlarel.avr;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class Viewer extends Activity  {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewer);
        // "str1" holds the lower-case chip name that AVRActivity sends; its page ships in assets.
        WebView webView = findViewById(R.id.webView1);
        webView.loadUrl("file:///android_asset/" + getIntent().getStringExtra("str1") + ".html");
    }
}
