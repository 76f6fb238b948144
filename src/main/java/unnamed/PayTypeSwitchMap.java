/*
 * Table from EPayType ordinal to case number: ALIPAY maps to 1 and every other type stays 0.
 */
package unnamed;

import com.iflytek.coin.charge.menu.EPayType;

public final class PayTypeSwitchMap {
	public static final int[] $SwitchMap$com$iflytek$coin$charge$menu$EPayType = new int[EPayType.values().length];

	static {
		// If the ALIPAY constant is missing at run time, the NoSuchFieldError is ignored and the
		// table stays all zero.
		try {
			$SwitchMap$com$iflytek$coin$charge$menu$EPayType[EPayType.ALIPAY.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
	}
}
