/*
 * Lazily created singleton that indexes gift images in the onlinegift asset folder by gift id.
 * loadGifts parses each file name into a GiftInfo. getGiftName loads the gifts on first use and
 * then looks names up by id.
 */
package unnamed;

import android.content.res.AssetManager;

import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.entitys.GiftInfo;

import java.io.IOException;
import java.util.HashMap;

public final class GiftRepository {
	private static GiftRepository instance;
	public HashMap<String, GiftInfo> giftsById;
	private AssetManager assets;

	private GiftRepository() {
		this.giftsById = new HashMap<String, GiftInfo>();
		this.assets = KtvApplication.getInstance().getAssets();
	}

	public final static GiftRepository getInstance() {
		if (instance == null) {
			instance = new GiftRepository();
		}
		return instance;
	}

	public final void loadGifts() {
		try {
			String[] files = this.assets.list("onlinegift");
			if (files != null) {
				for (String fileName : files) {
					String[] splitedFileName = fileName.split("\\.");
					GiftInfo giftInfo = null;
					// Only names with exactly one dot are used. For example, "kiss_12.png" gives
					// key kiss, id 12, the display name mapped to kiss, and pic
					// "onlinegift/kiss_12.png".
					if (splitedFileName.length == 2) {
						String[] fileNameParts = splitedFileName[0].split("_");
						GiftInfo newGiftInfo = new GiftInfo();
						if (GiftNameMap.instance == null) {
							GiftNameMap.instance = new GiftNameMap();
						}
						GiftNameMap giftNameMap = GiftNameMap.instance;
						String cnGiftName = fileNameParts[0];
						newGiftInfo.name = giftNameMap.nameMap.get(cnGiftName);
						newGiftInfo.engName = fileNameParts[0];
						newGiftInfo.gid = fileNameParts[1];
						newGiftInfo.icon = this.findIconPath(fileNameParts[1]);
						newGiftInfo.pic = "onlinegift/" + fileName;
						giftInfo = newGiftInfo;
					}

					if (giftInfo != null) {
						// The id is the map key, so a later file with the same id replaces an
						// earlier one.
						this.giftsById.put(giftInfo.gid, giftInfo);
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the onlinegifticon path of the first icon whose second underscore part matches the
	 * id, ignoring case. It returns null for an empty id, when nothing matches, or when listing
	 * the folder throws.
	 */
	private String findIconPath(String giftName) {
		String iconPath = null;
		if (!AppUtils2.isEmpty(giftName)) {
			try {
				String[] files = this.assets.list("onlinegifticon");
				if (files != null && files.length == 0) {
					iconPath = null;
				}

				String[] file = files;
				int fileCount = files.length;
				searchLoop: for (int i = 0; i < fileCount; ++i) {
					String fileName = file[i];
					String[] splitName = fileName.split("\\.");
					if (splitName.length == 2) {
						// The split is on the name part without the extension, so "a_5.png"
						// compares "5" with the id.
						String[] names = splitName[0].split("_");
						if (names.length >= 2 && giftName.equalsIgnoreCase(names[1])) {
							iconPath = "onlinegifticon/" + fileName;
							break searchLoop;
						}
					}
				}

				return iconPath;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return iconPath;
	}

	public final String getGiftName(String giftId) {
		// Gifts load only while the map is empty. An unknown id, or a key that GiftNameMap lacks,
		// gives null.
		if (this.giftsById == null || this.giftsById.size() == 0) {
			this.loadGifts();
		}

		String giftName = this.giftsById.containsKey(giftId) ? this.giftsById
				.get(giftId) != null ? this.giftsById.get(giftId).name
				: null
				: null;
		return giftName;
	}
}
