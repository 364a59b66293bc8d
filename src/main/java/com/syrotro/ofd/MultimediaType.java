/*
 * String constants naming the kinds of multimedia resource an entry can have.
 */
package com.syrotro.ofd;

public interface MultimediaType {
	public String	Image = "Image";
	public String	Audio = "Audio";
	public String	Video = "Video";
}
