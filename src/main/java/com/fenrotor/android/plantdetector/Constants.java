/*
 * Holds the service addresses and map keys shared by the screens. The server root comes from the
 * tomcat.ip system property, and every other address is built by appending paths to it, so each
 * one depends on that root ending in a slash. The static block fills MAP_FIELD_LABEL once, when
 * the class loads, with a display label for each response key.
 */
package com.fenrotor.android.plantdetector;

import java.util.HashMap;
import java.util.Map;

public class Constants {

    /**
     * Falls back to a fixed host and port when the property is unset. The trailing slash is needed
     * because BASE_URL is a plain string concatenation with no separator of its own.
     */
    public static final String TOMCAT_IP = System.getProperty("tomcat.ip", "http://203.0.113.9:9090/");
    public static final String BASE_URL = TOMCAT_IP + "PlantDetectionService/";
    public static final String SOAP_SERVICE_PATH = BASE_URL + "services/PlantDetector?wsdl";
    public static final String SOAP_RESULTS_PATH = BASE_URL + "results/";
    /**
     * Contains a %s placeholder for String.format, so formatting it with an id gives
     * results/<id>.jpg under BASE_URL.
     */
    public static final String IMAGE_SERVER_URL = BASE_URL + "results/%s.jpg";

    public static final String IMAGE_EXTENSION = ".jpg";


    public static final String MAP_PLANT_ID = "plantId";
    public static final String MAP_PLANT_LOCATION = "plantLocation";
    public static final String MAP_PLANT_SIMILAR= "similarPlant";
    public static final String MAP_PLANT_BENEFIT = "plantBenefit";
    public static final String MAP_PLANT_NAME = "plantName";
    public static final String MAP_PLANT_DESCRIPTION = "plantDescription";
    public static final String MAP_PLANT_DAMAGE = "plantDamage";
    public static final String MAP_PLANT_URL = "plantURL";
    public static final String MAP_PLANT_PHOTO = "plantPhoto";

    /**
     * Each of these equals the matching base key plus "Ar". For example, "plantName" + "Ar" gives
     * "plantNameAr", which is how the static block below and DetailsActivity build them.
     */
    public static final String MAP_PLANT_LOCATION_AR = "plantLocationAr";
    public static final String MAP_PLANT_SIMILAR_AR = "similarPlantAr";
    public static final String MAP_PLANT_BENEFIT_AR = "plantBenefitAr";
    public static final String MAP_PLANT_NAME_AR = "plantNameAr";
    public static final String MAP_PLANT_DESCRIPTION_AR = "plantDescriptionAr";
    public static final String MAP_PLANT_DAMAGE_AR = "plantDamageAr";

    /**
     * A raw, public, non-final map whose keys are the MAP_ constants and whose values are label
     * strings, so callers get Object back and must cast it or call toString.
     */
    public static Map MAP_FIELD_LABEL = new HashMap();
    static{
        MAP_FIELD_LABEL.put(Constants.MAP_PLANT_ID, "Plant ID:");
        MAP_FIELD_LABEL.put(Constants.MAP_PLANT_LOCATION, "Plant Location:");
        MAP_FIELD_LABEL.put(Constants.MAP_PLANT_SIMILAR, "Similar Plant:");
        MAP_FIELD_LABEL.put(Constants.MAP_PLANT_BENEFIT, "Plant Benefit:");
        MAP_FIELD_LABEL.put(Constants.MAP_PLANT_DAMAGE, "Plant Damage:");
        MAP_FIELD_LABEL.put(Constants.MAP_PLANT_NAME, "Plant Name:");
        MAP_FIELD_LABEL.put(Constants.MAP_PLANT_DESCRIPTION, "Plant Description:");
        MAP_FIELD_LABEL.put(Constants.MAP_PLANT_URL, "Plant URL:");
        MAP_FIELD_LABEL.put(Constants.MAP_PLANT_PHOTO, "");


        // Only six suffixed labels exist. Id, URL and photo have none, so a lookup such as plantId
        // + "Ar" returns null.
        MAP_FIELD_LABEL.put(Constants.MAP_PLANT_DAMAGE + "Ar", "الأضرار:");
        MAP_FIELD_LABEL.put(Constants.MAP_PLANT_LOCATION + "Ar", "المناطق:");
        MAP_FIELD_LABEL.put(Constants.MAP_PLANT_SIMILAR + "Ar", "النباتات المشابهة:");
        MAP_FIELD_LABEL.put(Constants.MAP_PLANT_BENEFIT + "Ar", "الفوائد:");
        MAP_FIELD_LABEL.put(Constants.MAP_PLANT_NAME + "Ar", "الاسم:");
        MAP_FIELD_LABEL.put(Constants.MAP_PLANT_DESCRIPTION + "Ar", "الوصف:");


    }

}
