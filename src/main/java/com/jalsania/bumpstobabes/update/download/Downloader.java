package com.jalsania.bumpstobabes.update.download;

import android.content.Context;

public class Downloader {

	private Context context;

	public Downloader(Context context) {
		this.context = context;
	}

	/**
	 * start download files with multi threads
	 *
	 * @param url
	 * @param downloadThreadCount thread count to download chunks
	 * @param listener            callback when the download status changed
	 * @return ChunkDownloader
	 */
	public ChunkDownloader startDownload(String url,
										 int downloadThreadCount, DownloadListener listener) {

		ChunkDownloader downloader = new ChunkDownloader(context, url,
				downloadThreadCount, listener);
		new Thread(downloader).start();

		return downloader;
	}

	public interface DownloadListener {

		/**
		 * @param progress range:[0,1]
		 */
		public void onProgress(float progress);

		/**
		 * callback when the download success
		 *
		 * @param savePath file path
		 */
		public void onSuccess(String savePath);

		/**
		 * callback when the download failed
		 *
		 * @param e the error
		 */
		public void onError(Exception e);

	}

}
