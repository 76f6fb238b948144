package unnamed;

/**
 * 制作MV时的一张照片：文件路径（也是它的键）、在相册里的序号和位置、是否勾选、是否已选入
 */
public class PhotoInfo2 {

	private String key;
	private String path;
	private int index;
	private int position;
	private boolean checked;
	private boolean selected;

	public PhotoInfo2() {
	}

	public PhotoInfo2(String path, int index) {
		this.key = path;
		this.path = path;
		this.index = index;
	}

	public String getKey() {
		return key;
	}

	public String getPath() {
		return path;
	}

	/**
	 * 换成要上传的文件
	 */
	public void applyPath(String path) {
		this.path = path;
		if (key == null) {
			key = path;
		}
	}

	public int getIndex() {
		return index;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getUri() {
		return "file://" + path;
	}

	/**
	 * 图片加载用的地址
	 */
	public String getUrl() {
		return getUri();
	}

	public boolean isChecked() {
		return checked;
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
