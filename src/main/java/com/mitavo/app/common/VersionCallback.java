/*
 * Receives the version check's outcome: onUpdate with the Version found, otherwise onNoUpdate.
 */
package com.mitavo.app.common;

import com.mitavo.app.entity.response.version.Version;

/**
 * 版本检查回调
 */
public interface VersionCallback {
	void onUpdate(Version version);

	void onNoUpdate();
}
