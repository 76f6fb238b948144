/*
 * Plain holder of a named group of PhotoInfo2 entries. getPhotos returns the live list, so callers
 * fill it directly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组照片（手机上的一个相册）：名字和它的照片
 */
public class PhotoGroupItemBase {
	private String name;
	private List<PhotoInfo2> photos = new ArrayList<PhotoInfo2>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<PhotoInfo2> getPhotos() {
		return photos;
	}
}
