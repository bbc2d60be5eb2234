/*
 * Shows the start layout, then asks AdsManager to initialize with the user's consent; once that
 * finishes, it asks for an app-open ad, with openPreview as the callback that moves on.
 */
package com.sytetro.autumn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplashScreenAutumn extends Activity implements AdsManager.AppOpenAdImmunity {

	public SplashScreenAutumn(){
		
	}
	@Override
	protected void onCreate(Bundle icicle){
		super.onCreate(icicle);
		setContentView(R.layout.activity_main_start);

		AdsManager.getInstance().initializeWithConsent(this, () ->
			AdsManager.getInstance().showAppOpenAdIfAvailable(this, this::openPreview)
		);
	}


	private void openPreview() {
		Intent mainIntent = new Intent(SplashScreenAutumn.this, AutumnPreview.class);
		SplashScreenAutumn.this.startActivity(mainIntent);
		// Finishing takes the splash off the back stack, so Back from the preview leaves the app.
		SplashScreenAutumn.this.finish();
	}

}
