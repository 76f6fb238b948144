/*
 * Holds one photo's file path, which also serves as its key, plus checked and selected flags.
 * getUri and getUrl build a file URI from the path.
 */
package unnamed;

/**
 * 制作MV时相册里的一张照片：文件路径（也是它的键），勾选与选中
 */
public class PhotoInfo2 {
	private String path;
	private boolean checked;
	private boolean selected;

	public PhotoInfo2() {
	}

	public PhotoInfo2(String path, int index) {
		this.path = path;
	}

	/** 键：照片的文件路径 */
	public String getKey() {
		return path;
	}

	public String getPath() {
		return path;
	}

	/** 换成另一个文件（如裁过的） */
	public void applyPath(String path) {
		this.path = path;
	}

	/** 图片加载器读它用的地址 */
	public String getUri() {
		return "file://" + path;
	}

	public String getUrl() {
		return getUri();
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
