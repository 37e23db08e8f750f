/*
 * Groups a bucketName and a list of ImageItem with a count that starts at zero.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class ImageBucket {
	  public int count = 0;
	  public String bucketName;
	  public List<ImageItem> imageList;

	  public ImageBucket() {
	  }
}
