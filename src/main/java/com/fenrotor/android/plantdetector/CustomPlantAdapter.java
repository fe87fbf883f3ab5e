/*
 * Adapts a list of Plant objects to Android's built-in two-line list rows, with each plant's label
 * on the first line and its value on the second.
 */
package com.fenrotor.android.plantdetector;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class CustomPlantAdapter extends ArrayAdapter<Plant> {

    public CustomPlantAdapter(Context context, List<Plant> plantList) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, plantList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass inflates or recycles the row and fills text1 from the item's toString(),
        // so both lines are then overwritten from the item's fields.
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).label);
        ((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position).value);
        return view;
    }
}
