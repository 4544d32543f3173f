/*
 * Holds a check's outcome: setPassed stores the flag that isSufficient returns, which is false
 * until set, and setMessage stores a text.
 */
package com.mitavo.app.data;

/**
 * 校验结果
 */
public class CheckResult {
	private boolean passed;
	private String message;

	public CheckResult() {
	}

	public void setPassed(boolean passed) {
		this.passed = passed;
	}

	public boolean isSufficient() {
		return passed;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
