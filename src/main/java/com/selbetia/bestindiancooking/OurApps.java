/*
 * Loads app names, URLs and descriptions from string-array resources and lists them in a ListView
 * through MyAdapter.
 */
package com.selbetia.bestindiancooking;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

public class OurApps extends Activity {

	ListView listView1;
	String[] names;
	String[] details;
	String[] web_url_android;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.our_apps);

		// Load the app lists from resources
		names = getResources().getStringArray(R.array.app_names);
		web_url_android = getResources().getStringArray(R.array.app_urls);
		details = getResources().getStringArray(R.array.app_array);

		listView1 = (ListView) findViewById(R.id.listView1);
		// The arguments must follow MyAdapter's parameter order of names, URLs and descriptions,
		// and the arrays are matched by index.
		MyAdapter adapter = new MyAdapter(getApplicationContext(), names, web_url_android, details);
		listView1.setAdapter(adapter);

	}

}
