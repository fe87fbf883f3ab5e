/*
 * Holds one label and value pair, shown as a row by CustomPlantAdapter.
 */
package com.fenrotor.android.plantdetector;

public class Plant {

    String label;
    String value;

    public Plant(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
