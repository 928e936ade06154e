/*
 * Holds one downloaded video as MenuDbHelper.getLocalVideos builds it: the video's name, its full
 * file path under FileUtil.MP4FILE and that file's parent directory, with plain getters and
 * setters and no checks.
 */
package com.jalrerel.cn.yjjapp.data;

/**
 * 本地已下载的视频：名称、文件路径、文件所在目录
 */
public class VideoBean {

	private String fileParentVideo;
	private String locationPath;
	private String vidioName;

	public String getFileParentVideo() {
		return fileParentVideo;
	}

	public String getLocationPath() {
		return locationPath;
	}

	public String getVidioName() {
		return vidioName;
	}

	public void setFileParentVideo(String fileParentVideo) {
		this.fileParentVideo = fileParentVideo;
	}

	public void setLocationPath(String locationPath) {
		this.locationPath = locationPath;
	}

	public void setVidioName(String vidioName) {
		this.vidioName = vidioName;
	}

}
