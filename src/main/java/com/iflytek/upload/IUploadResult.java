/*
 * Marker type for upload results that only inherits the Jsonable contract.
 */
package com.iflytek.upload;

import com.iflytek.utils.json.Jsonable;

public interface IUploadResult extends Jsonable {
}
