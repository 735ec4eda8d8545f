/*
 * Plain data holder for one video: path, length, title, size and ID.
 */
package cn.com.belmerio.appui.domain;

public class VideoEntity{
	public String filePath;
	public int duration;
	public String title;
	public int size;
	public int ID;
}
