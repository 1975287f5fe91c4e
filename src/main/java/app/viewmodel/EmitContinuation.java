package app.viewmodel;

import app.flow.MappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final MappingCollector collector;
    public EmitContinuation(MappingCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumption, while the low bits keep the step number.
        this.label |= Integer.MIN_VALUE;
        // null is passed as the value, and the resumed data travels in result.
        return collector.emit(null, this);
    }
}
