/*
 * Takes a camera photo, sends it as Base64 JPEG inside a SOAP request to a detection service, and
 * hands the parsed reply to DetailsActivity. detectPlant opens the camera, and onActivityResult
 * encodes the thumbnail and runs callService on a background thread. It then returns to the UI
 * thread, where it either shows a failure toast or stores the reply in the static responseMap
 * before starting the details screen.
 */
package com.fenrotor.android.plantdetector;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Xml;
import android.view.View;
import android.widget.Toast;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends AppCompatActivity {

    /**
     * DetailsActivity and the tests read this map through the static field; each successful
     * detection replaces it whole rather than merging into it.
     */
    static Map<String, String> responseMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void detectPlant(View view) {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture returns before touching data, so no request is sent and no toast
        // appears.
        if (resultCode != RESULT_OK) return;
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // NO_WRAP keeps the Base64 text on one line, so it can be placed inside the image element
        // as is.
        String image = Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP);
        // Network I/O runs off the main thread, and all UI work is posted back through
        // runOnUiThread.
        new Thread(() -> {
            Map<String, String> reply = callService(image);
            runOnUiThread(() -> {
                if (reply == null) {
                    Toast.makeText(this, "Plant detection failed", Toast.LENGTH_LONG).show();
                    return;
                }
                // Adds a derived image URL by formatting the returned photo name into the server
                // URL template.
                reply.put(Constants.MAP_PLANT_URL,
                        String.format(Constants.IMAGE_SERVER_URL, reply.get(Constants.MAP_PLANT_PHOTO)));
                responseMap = reply;
                startActivity(new Intent(this, DetailsActivity.class));
            });
        }).start();
    }

    Map<String, String> callService(String image) {
        try {
            URLConnection connection = new URL(Constants.SOAP_SERVICE_PATH).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.getOutputStream().write(("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>"
                    + "<detectPlant><image>" + image + "</image></detectPlant></s:Body></s:Envelope>").getBytes("UTF-8"));
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(connection.getInputStream(), "UTF-8");
            Map<String, String> reply = new HashMap<>();
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                // Only elements whose tag name is a key of MAP_FIELD_LABEL are kept; nextText
                // leaves the parser on the matching end tag, so the loop's next() moves past it,
                // and a repeated tag overwrites the earlier value.
                if (Constants.MAP_FIELD_LABEL.containsKey(parser.getName())) {
                    reply.put(parser.getName(), parser.nextText());
                }
            }
            return reply;
        } catch (Exception e) {
            return null;
        }
    }
}
