/*
 * Names cache files by delegating to the library's Md5FileNameGenerator, so one URI always maps to
 * the same name.
 */
package unnamed;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

/**
 * 文件名生成器类
 */
final class Md5FileNameGenerator2 implements FileNameGenerator {
	@Override
	public final String generate(String imageUri) {
		return new Md5FileNameGenerator().generate(imageUri);
	}
}
