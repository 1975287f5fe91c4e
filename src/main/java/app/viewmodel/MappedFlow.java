package app.viewmodel;

import app.flow.MappingCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MappedFlow implements Flow<String> {
    public final ContestViewModel viewModel;
    public final Flow upstream;
    public final String key;
    public MappedFlow(Flow upstream, ContestViewModel viewModel,  String key) {
        this.upstream = upstream;
        this.viewModel=viewModel;
        this.key=key;
    }

    @Nullable
    @Override
    public final Object collect(@NotNull FlowCollector<? super String> collector, @NotNull Continuation<? super Unit> continuation) {
        // Each collect builds a fresh MappingCollector, so separate collections share no collector
        // state.
        MappingCollector mappingCollector = new MappingCollector(collector, viewModel, key);
        Object object = upstream.collect((FlowCollector) mappingCollector, (Continuation) continuation);
        // COROUTINE_SUSPENDED is passed up so the caller suspends, and any other upstream result
        // becomes Unit.
        return object == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? object : Unit.INSTANCE;
    }
}
