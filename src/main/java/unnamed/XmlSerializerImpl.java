package unnamed;

import com.android.org.kxml2.io.KXmlSerializer;

/**
 * 写 XML 用的 XmlSerializer（Android 自带的 kxml2）
 */
public class XmlSerializerImpl extends KXmlSerializer {
}
