/*
 * Turns the version check result into a background for the button held by
 * MainVersionCheckCallback. With no update it sets the fallback background. With an update it sets
 * the highlight background, unless the new version equals the one saved under versionNoIgnore.
 */
package com.mitavo.app.view.main;

import android.content.SharedPreferences;

import com.mitavo.app.common.VersionCallback;
import com.mitavo.app.entity.response.version.Version;

class MainVersionCallback implements VersionCallback {

	final MainVersionCheckCallback holder;

	MainVersionCallback(MainVersionCheckCallback holder) {
		this.holder = holder;
	}

	@Override
	public void onNoUpdate() {
		// With no update, the fallback background goes back on the button.
		holder.button.setBackgroundResource(holder.fallbackRes);
	}

	@Override
	public void onUpdate(Version version) {
		SharedPreferences preferences = holder.activity.preferences;
		String versionNoIgnore = preferences.getString("versionNoIgnore", "");
		if (versionNoIgnore.equals(version.getAppNewVersion())) {
			// A matching saved version returns early, so the button keeps whatever background it
			// already had.
			return;
		}
		holder.button.setBackgroundResource(holder.backgroundRes);
	}

}
