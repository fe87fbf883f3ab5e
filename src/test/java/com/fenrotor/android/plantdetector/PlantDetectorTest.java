/*
 * Robolectric tests of the detection flow, which click the detect button, feed a camera result and
 * check for either a started DetailsActivity or a failure toast. The success test starts a Python
 * stub service on port 9090 and waits until it accepts connections, and tearDown kills it. The
 * failure test runs without the stub, so the SOAP call fails. The helpers advance the main looper
 * so that UI work posted by the background thread can run.
 */
package com.fenrotor.android.plantdetector;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.*;

import com.squareup.picasso.PicassoProvider;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.net.Socket;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PlantDetectorTest {

    Process service;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void tearDown() {
        if (service != null) service.destroy();
    }

    static boolean waitFor(BooleanSupplier condition) throws Exception {
        // Polls up to 100 times, sleeping 50 ms and advancing the paused main looper 50 ms each
        // time (about 5 s in total), then reports the final check.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return condition.getAsBoolean();
    }

    static Intent detect(int resultCode) throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.detect_button).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        // Delivers the chosen result code with a 16x16 bitmap under the "data" extra that
        // onActivityResult reads.
        shadowOf(activity).receiveResult(camera, resultCode, new Intent().putExtra("data", photo));
        // Waits until the worker posts either a toast or a started activity; with a cancelled
        // result neither happens, so this runs out the full timeout.
        waitFor(() -> ShadowToast.getLatestToast() != null || shadowOf(activity).peekNextStartedActivity() != null);
        // Returns null when nothing was started, as in the cancelled and failed cases.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String row(Activity details, int position) {
        ListView list = details.findViewById(R.id.plant_listview);
        // simple_list_item_2 inflates as a TwoLineListItem, hence the cast; a null convertView
        // forces a fresh row.
        TwoLineListItem row = (TwoLineListItem) list.getAdapter().getView(position, null, list);
        return row.getText1().getText() + " " + row.getText2().getText();
    }

    @Test
    public void detectsShowsAndGoesBack() throws Exception {
        service = new ProcessBuilder("python3", "stubs/plant_detection_service.py").inheritIO().start();
        waitFor(() -> {
            try {
                return new Socket("127.0.0.1", 9090).isConnected();
            } catch (Exception e) {
                return false;
            }
        });
        Intent started = detect(Activity.RESULT_OK);
        assertEquals(DetailsActivity.class.getName(), started.getComponent().getClassName());
        Map<String, String> reply = MainActivity.responseMap;
        // Checks that the URL formatted from IMAGE_SERVER_URL equals SOAP_RESULTS_PATH plus the
        // photo name plus ".jpg".
        assertEquals(Constants.SOAP_RESULTS_PATH + reply.get(Constants.MAP_PLANT_PHOTO) + ".jpg",
                reply.get(Constants.MAP_PLANT_URL));

        Activity details = Robolectric.buildActivity(DetailsActivity.class, started).setup().get();
        assertEquals("Plant Name: " + reply.get(Constants.MAP_PLANT_NAME), row(details, 0));
        assertEquals("النباتات المشابهة: " + reply.get(Constants.MAP_PLANT_SIMILAR_AR), row(details, 11));
        ImageView image = details.findViewById(R.id.plant_image_view);
        // The image loads asynchronously, so the drawable is polled.
        assertTrue(waitFor(() -> image.getDrawable() != null));
        details.findViewById(R.id.back_image_view).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void cancelledCameraSendsNothingAndFailedCallShowsToast() throws Exception {
        assertNull(detect(Activity.RESULT_CANCELED));
        assertNull(ShadowToast.getLatestToast());
        // No stub service runs here, so the connection fails and callService returns null.
        assertNull(detect(Activity.RESULT_OK));
        assertEquals("Plant detection failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingFieldsShowEmpty() {
        MainActivity.responseMap = new HashMap<String, String>();
        MainActivity.responseMap.put(Constants.MAP_PLANT_NAME, "Aloe");
        Activity details = Robolectric.setupActivity(DetailsActivity.class);
        assertEquals("Plant Name: Aloe", row(details, 0));
        // A field missing from the map shows its label followed by an empty value.
        assertEquals("الاسم: ", row(details, 1));
    }
}
