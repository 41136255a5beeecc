/*
 * Answers whether a waiting download may resume; NetworkChangeTask resumes only on 0.
 */
package com.vivo.modelsdk.common.upgrademode.download;

public interface ResumeController {

	int checkResumeState(boolean isWifiOnly);

	void clearPending();
}
