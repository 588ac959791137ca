/*
 * Contract an activity implements to name its page and supply JSON params for tracking.
 */
package com.jalletra.stats;

public interface DcPageInfo
{
	String pageName();

	String pageParams();

	String pageNameAsRef();

	@Deprecated
	String defaultParamsAsFromPage();

}
