package com.aspose.note.internal.layout;

import com.aspose.note.internal.licensing.Runtime;

/**
 * When the license state is 0, the value comes from evaluation limits. Otherwise the provider's
 * own value is returned.
 */
public class SyncInvoker {
	public <T> T invoke(ValueProvider<T> provider) {
		boolean unlicensed = Runtime.getLicenseState() == 0;
		if (unlicensed) {
			return provider.fromSource(EvaluationLimits.createEvaluationLimits());
		}

		return provider.getValue();
	}
}
