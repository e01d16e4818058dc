/*
 * Tracks a download as a total size and a downloaded size and turns them into a whole-number
 * percentage.
 */
package com.talletia.ztelink.bean.update;

import com.talletia.ztelink.bean.BeanBase;

public class DownloadProgress extends BeanBase {
	private int totalSize = 0;// 总大小
	private int downloadSize = 0;// 已下载大小

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;

		DownloadProgress that = (DownloadProgress) obj;

		if (totalSize != that.totalSize)
			return false;
		return downloadSize == that.downloadSize;

	}

	public int getDownloadSize() {
		return downloadSize;
	}

	/**
	 * Returns 0 until both sizes are positive; the 0.5 is added to the downloaded size before
	 * dividing and the cast truncates, so 999 of 1000 gives 99, 1000 of 1000 gives 100, and 1 of 3
	 * gives 50, while a downloaded size above the total gives more than 100.
	 */
	public int getProgress() {
		if (downloadSize <= 0 || totalSize <= 0) return 0;
		return (int) ((downloadSize + 0.5) / totalSize * 100);
	}

	public int getTotalSize() {
		return totalSize;
	}

	@Override
	public int hashCode() {
		int result = totalSize;
		result = 31 * result + downloadSize;
		return result;
	}

	public void setDownloadSize(int downloadSize) {
		this.downloadSize = downloadSize;
	}

	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}

	@Override
	public String toString() {
		return "DownloadProgress{" + "totalSize=" + totalSize + ", downloadSize=" + downloadSize + '}';
	}
}
