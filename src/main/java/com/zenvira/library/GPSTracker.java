/*
 * The tracker is its own LocationListener. start registers it with the first enabled provider,
 * onLocationChanged adds each fix's distance from the previous one, and getDistance reads the
 * running sum. distance and lastLocation are shared by the location callbacks and callers, so
 * access to them holds the object's monitor. canGetLocation tells whether start found a provider,
 * and showSettingsAlert lets the player open the location settings when it did not.
 */
package com.zenvira.library;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

/**
 * Sums the distance travelled between location updates while started. reset zeroes the sum;
 * start (also called on each resume) keeps it and counts on from its next fix, so that the way
 * covered while stopped is not counted.
 */
public class GPSTracker implements LocationListener {
	final static String TAG = GPSTracker.class.getSimpleName();
	/**
	 * Updates come at most about once a second and after a move of at least one metre.
	 */
	private static final long MIN_TIME = 1000;
	private static final float MIN_DISTANCE = 1.0f;

	private Context context;
	private LocationManager locationManager;
	private Location lastLocation;
	private float distance = 0.0f;
	private boolean canGetLocation = false;

	public GPSTracker(Context context) {
		this.context = context;
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void start() {
		// Unregistering first keeps repeated starts from stacking registrations of this listener.
		stop();
		// With no last fix, the first fix after start becomes a new origin, so the move made while
		// stopped is not added.
		synchronized (this) { lastLocation = null; }
		// Stays false when no provider is enabled or location permission is missing.
		canGetLocation = false;
		try {
			for(String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
				if(locationManager.isProviderEnabled(provider)) {
					locationManager.requestLocationUpdates(provider, MIN_TIME, MIN_DISTANCE, this);
					canGetLocation = true;
					break; // one provider only: mixing GPS and network fixes would add their jitter
				}
			}
		} catch(SecurityException e) {
			Log.e(TAG, "Java::GPSTracker no location permission - " + e.getMessage());
		}
		Log.d(TAG, "Java::GPSTracker started, canGetLocation=" + canGetLocation);
	}

	public void stop() {
		locationManager.removeUpdates(this);
	}

	public synchronized void reset() {
		distance = 0.0f;
		lastLocation = null;
	}

	public synchronized float getDistance() {
		return distance;
	}

	public boolean canGetLocation() {
		return canGetLocation;
	}

	public void showSettingsAlert() {
		new AlertDialog.Builder(context)
			.setTitle("GPS settings")
			.setMessage("Location is not enabled. Do you want to go to the settings menu?")
			.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
				}
			})
			.setNegativeButton("Cancel", null)
			.show();
	}

	public synchronized void onLocationChanged(Location location) {
		// The first fix after start or reset only sets the origin; later fixes 5 m and then 3 m
		// apart add up to 8.
		if(lastLocation != null) distance += lastLocation.distanceTo(location);
		lastLocation = location;
	}

	public void onStatusChanged(String provider, int status, Bundle extras) { }
	public void onProviderEnabled(String provider) { }
	public void onProviderDisabled(String provider) { }
}
