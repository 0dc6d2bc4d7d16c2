/*
 * Two-argument function returning an Object; apply takes both values as Object, and its throws
 * clause lets implementations raise IOException, InterruptedException, ExecutionException and the
 * listed domain exceptions without wrapping them.
 */
package io.reactivex.functions;

import com.norsavia.license.SdkLicenseViolationException;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import ru.cbt.ebs.quality.bindings.ProcessorException;
import ru.obretec.mobile.ebs.domain.self_reg.exception.BkkPhotoPromptException;
import ru.obretec.mobile.ebs.domain.self_reg.exception.BkkPhotoValidationException;

public interface BiFunction<T1, T2, R> {
    Object apply(Object t1, Object t2) throws SdkLicenseViolationException, IOException, InterruptedException, ExecutionException, ProcessorException, BkkPhotoPromptException, BkkPhotoValidationException;
}
