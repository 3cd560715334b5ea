/*
 * Shows a screen whose expandable list is filled by CitySelectExpandableListAdapter, so tapping a
 * city opens its query page.
 */
package com.norvetro.name.namefinder;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ExpandableListView;

public class SelectCityActivity extends Activity {

	ExpandableListView expandableListView = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_city);
		expandableListView = findViewById(R.id.expandableListView);

		// The activity is passed in so the adapter can create rows and start the web view
		// activity.
		expandableListView.setAdapter(new CitySelectExpandableListAdapter(this));
	}

}
