package unnamed;

/**
 * 制作MV时相册里的一张照片：文件路径（也是它的键），在相册里的序号和行号，勾选与选中
 */
public class PhotoInfo2 {
	private String path;
	private int index;
	private int position;
	private boolean checked;
	private boolean selected;

	public PhotoInfo2() {
	}

	public PhotoInfo2(String path, int index) {
		this.path = path;
		this.index = index;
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

	/** 在它的相册（照片组）里的序号 */
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/** 勾选时所在的行 */
	public void setPosition(int position) {
		this.position = position;
	}

	public int getPosition() {
		return position;
	}

	/** 图片加载器读它用的地址 */
	public String getUri() {
		return "file://" + path;
	}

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
