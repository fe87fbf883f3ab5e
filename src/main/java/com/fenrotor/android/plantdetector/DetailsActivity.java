/*
 * Shows the details of one recognised plant as a list of labelled rows plus its photo. All data
 * comes from the static MainActivity.responseMap, so that map must be filled before this screen is
 * created. onCreate builds the rows through getPlantList, hands them to CustomPlantAdapter, and
 * loads the image with Picasso from the URL stored in the same map. Tapping the back image falls
 * back to the inherited back handling.
 */
package com.fenrotor.android.plantdetector;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class DetailsActivity extends AppCompatActivity {

    TextView resultTextView;
    ListView listView;
    ImageView imageViewPlant;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        listView = findViewById(R.id.plant_listview);
        imageViewPlant = findViewById(R.id.plant_image_view);
        listView.setAdapter(new CustomPlantAdapter(this, getPlantList()));

        // The photo address is taken directly from the response, not built from
        // Constants.IMAGE_SERVER_URL.
        String plantPhotoURL = MainActivity.responseMap.get(Constants.MAP_PLANT_URL);
        Picasso.get().load(plantPhotoURL).into(imageViewPlant);
    }

    /**
     * Builds twelve rows in fixed pairs, each plain field followed by its "Ar" counterpart: name,
     * description, location, benefit, damage and similar plant. Id, URL and photo are not listed.
     * A key missing from the response gives a null value for that row. Each label lookup works
     * only because every key used here has an entry in MAP_FIELD_LABEL; calling toString on a
     * missing label would throw NullPointerException.
     */
    List<Plant> getPlantList(){
        // Writes the whole response to the log at error level with an empty tag, which shows what
        // each row was built from.
        Log.e("",MainActivity.responseMap.toString());
        String plantDamage = MainActivity.responseMap.get(Constants.MAP_PLANT_DAMAGE);
        String plantId = MainActivity.responseMap.get(Constants.MAP_PLANT_ID);
        String plantLocation = MainActivity.responseMap.get(Constants.MAP_PLANT_LOCATION);
        String similarPlant = MainActivity.responseMap.get(Constants.MAP_PLANT_SIMILAR);
        String plantBenefit = MainActivity.responseMap.get(Constants.MAP_PLANT_BENEFIT);
        String plantName = MainActivity.responseMap.get(Constants.MAP_PLANT_NAME);
        String plantDescription = MainActivity.responseMap.get(Constants.MAP_PLANT_DESCRIPTION);

        String plantDamageAr = MainActivity.responseMap.get(Constants.MAP_PLANT_DAMAGE+"Ar");
        String plantLocationAr = MainActivity.responseMap.get(Constants.MAP_PLANT_LOCATION+"Ar");
        String similarPlantAr = MainActivity.responseMap.get(Constants.MAP_PLANT_SIMILAR+"Ar");
        String plantBenefitAr = MainActivity.responseMap.get(Constants.MAP_PLANT_BENEFIT+"Ar");
        String plantNameAr = MainActivity.responseMap.get(Constants.MAP_PLANT_NAME+"Ar");
        String plantDescriptionAr = MainActivity.responseMap.get(Constants.MAP_PLANT_DESCRIPTION+"Ar");

        // The explicit indexes work only because rows are appended in order, so each index equals
        // the list's current size. An index larger than the size would throw
        // IndexOutOfBoundsException.
        List<Plant> plantList = new ArrayList<Plant>();
        plantList.add(0, new Plant(Constants.MAP_FIELD_LABEL.get(Constants.MAP_PLANT_NAME).toString(), plantName));
        plantList.add(1, new Plant(Constants.MAP_FIELD_LABEL.get(Constants.MAP_PLANT_NAME+"Ar").toString(), plantNameAr));

        plantList.add(2, new Plant(Constants.MAP_FIELD_LABEL.get(Constants.MAP_PLANT_DESCRIPTION).toString(), plantDescription));
        plantList.add(3, new Plant(Constants.MAP_FIELD_LABEL.get(Constants.MAP_PLANT_DESCRIPTION+"Ar").toString(), plantDescriptionAr));

        plantList.add(4, new Plant(Constants.MAP_FIELD_LABEL.get(Constants.MAP_PLANT_LOCATION).toString(), plantLocation));
        plantList.add(5, new Plant(Constants.MAP_FIELD_LABEL.get(Constants.MAP_PLANT_LOCATION+"Ar").toString(), plantLocationAr));

        plantList.add(6, new Plant(Constants.MAP_FIELD_LABEL.get(Constants.MAP_PLANT_BENEFIT).toString(), plantBenefit));
        plantList.add(7, new Plant(Constants.MAP_FIELD_LABEL.get(Constants.MAP_PLANT_BENEFIT+"Ar").toString(), plantBenefitAr));

        plantList.add(8, new Plant(Constants.MAP_FIELD_LABEL.get(Constants.MAP_PLANT_DAMAGE).toString(), plantDamage));
        plantList.add(9, new Plant(Constants.MAP_FIELD_LABEL.get(Constants.MAP_PLANT_DAMAGE+"Ar").toString(), plantDamageAr));

        plantList.add(10, new Plant(Constants.MAP_FIELD_LABEL.get(Constants.MAP_PLANT_SIMILAR).toString(), similarPlant));
        plantList.add(11, new Plant(Constants.MAP_FIELD_LABEL.get(Constants.MAP_PLANT_SIMILAR+"Ar").toString(), similarPlantAr));

        return plantList;
    }

    /**
     * Handles only the back image view; clicks from any other view match no case and do nothing.
     * super.onBackPressed runs the inherited back behaviour, which by default finishes this
     * activity.
     */
    public void backToMainActivity(View view){
        switch (view.getId()) {
            case R.id.back_image_view:
                super.onBackPressed();
        }
    }
}
