package com.ralbeza.puratv;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import norrovan.htx10apps.puratv.R;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class Casty extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_casty);

        String link = "http://channels.example/getchannel.php?canal=foxhd";
        if (link.contains("getchannel")) {

            GregorianCalendar gc = new GregorianCalendar(TimeZone.getTimeZone("America/Santiago"));

            int dia = gc.get(Calendar.DAY_OF_MONTH);
            int tokencita = 100616 * dia;
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.setPackage("com.aesoftware.tubio");
            sendIntent.putExtra(Intent.EXTRA_TEXT, link + "&token=" + tokencita);
            startActivity(Intent.createChooser(sendIntent, "Cast"));

        } else {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.setPackage("com.aesoftware.tubio");
            sendIntent.putExtra(Intent.EXTRA_TEXT, link);
            startActivity(Intent.createChooser(sendIntent, "Cast"));
        }
    }
}
