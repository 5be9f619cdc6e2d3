package com.dalriren;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

public class LibraryMainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout and menu ids come from AppResources rather than a generated R class.
		setContentView(AppResources.layout.activity_test);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(AppResources.menu.main, menu);
		// Returning true makes the inflated menu show.
		return true;
	}

}
