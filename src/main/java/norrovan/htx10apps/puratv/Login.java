/*
 * Shows the sign-in layout, whose button starts MainActivity and finishes this screen so that Back
 * from the main screen does not come back here.
 */
package norrovan.htx10apps.puratv;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The sign-in screen that logout returns to: its button opens MainActivity again.
 */
public class Login extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findViewById(R.id.btnentrar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Login.this, MainActivity.class));
                finish();
            }
        });
    }
}
