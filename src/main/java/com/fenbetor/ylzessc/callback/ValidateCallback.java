/*
 * Callback subtype that hands a filled WorkerValidateEntity to onValidated.
 */
package com.fenbetor.ylzessc.callback;

import com.fenbetor.ylzessc.entity.WorkerValidateEntity;

/**
 * 校验结果回调
 */

public interface ValidateCallback extends Callback{
	void onValidated(WorkerValidateEntity validateEntity);
}
