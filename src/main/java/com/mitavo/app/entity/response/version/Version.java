/*
 * Plain data holder for an app update notice: the new version string, a feature description, an
 * update URL and an int enforce flag, each with a getter and setter. Instances arrive as the
 * payload of VersionResponse, and nothing here checks or converts the values.
 */
package com.mitavo.app.entity.response.version;

public class Version {
	private String appNewVersion;
	private String appNewFeature; // 升级功能描述
	private String appUpdateUrl;
	private int enforce; // 是否强制更新
	
	public String getAppNewVersion() {
		return appNewVersion;
	}
	public void setAppNewVersion(String appNewVersion) {
		this.appNewVersion = appNewVersion;
	}
	public String getAppNewFeature() {
		return appNewFeature;
	}
	public void setAppNewFeature(String appNewFeature) {
		this.appNewFeature = appNewFeature;
	}
	public String getAppUpdateUrl() {
		return appUpdateUrl;
	}
	public void setAppUpdateUrl(String appUpdateUrl) {
		this.appUpdateUrl = appUpdateUrl;
	}
	public int getEnforce() {
		return enforce;
	}
	public void setEnforce(int enforce) {
		this.enforce = enforce;
	}
	
	
}
