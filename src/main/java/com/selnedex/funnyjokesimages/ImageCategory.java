/*
 * Holds one category's name, URL prefix, file extension, count and new flag.
 */
package com.selnedex.funnyjokesimages;

public class ImageCategory {
	String name;
	String urlPrefix;
	String extension;
	int count;
	boolean isNew = false;
}
