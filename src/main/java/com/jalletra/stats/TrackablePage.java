package com.jalletra.stats;

/**
 * A tab page that reports itself to the data collection. It is a DcPageInfo because MainActivity
 * starts and ends the pending page only for tab fragments that are DcPageInfo.
 */
public interface TrackablePage extends DcPageInfo
{
}
