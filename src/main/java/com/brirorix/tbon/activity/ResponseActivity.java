/*
 * Hands the response screen to a ResponsePresenter, which is built with a new ResponseView and
 * started in onCreate. On a configuration change, an existing presenter only redraws its header
 * image, while a missing one is created and started again.
 */
package com.brirorix.tbon.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import com.brirorix.tbon.presenter.ResponsePresenter;
import com.brirorix.tbon.view.ResponseView;

public class ResponseActivity extends Activity {
	private ResponsePresenter responsePresenter =  null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		responsePresenter = new ResponsePresenter(this, new ResponseView());
		responsePresenter.go();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if(responsePresenter != null) {
			responsePresenter.setHeaderImage();
		}else {
			responsePresenter = new ResponsePresenter(this, new ResponseView());
			responsePresenter.go();
		}
	}

}
