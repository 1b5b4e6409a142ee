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

	/**
	 * The same choice for a factory: with the licence state 0 the factory builds its object from
	 * the evaluation limits.
	 */
	@SuppressWarnings("unchecked")
	public <T> T wrap(ILayoutWriterFactory factory) {
		if (Runtime.getLicenseState() == 0) {
			return (T) factory.toObject(EvaluationLimits.createEvaluationLimits());
		}

		return (T) factory.toObject();
	}
}
