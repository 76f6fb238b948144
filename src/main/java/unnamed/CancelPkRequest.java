/*
 * Sends the "cancelPk" call with one pkNo parameter, hands back the raw result without parsing it,
 * and supplies a fixed tip text for success.
 */
package unnamed;

import com.torbevo.kalaok.entitys.BaseResultJson;

public final class CancelPkRequest extends BaseRequestTask {

	private String pkNo;
	
	public CancelPkRequest(String pkNo) {
		super("cancelPk");
		
		this.pkNo = pkNo;
	}

	@Override
	protected void buildParams(ApiRequest params) {
		params.putString("pkNo", pkNo);
	}

	@Override
	protected Object parseResult(BaseResultJson rawResult, boolean fromCache, Object sideInfo) {
		return rawResult;
	}

	@Override
	public String getSuccessTip() {
		return "取消成功";
	}

}
