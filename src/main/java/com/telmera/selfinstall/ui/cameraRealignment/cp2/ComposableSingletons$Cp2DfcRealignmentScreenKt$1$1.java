/*
 * Single stateless handler for Cp2DfcRealignmentUiEvent values; $1 passes its INSTANCE as the
 * screen's event callback.
 */
package com.telmera.selfinstall.ui.cameraRealignment.cp2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Event handler that ignores every event. */
final class ComposableSingletons$Cp2DfcRealignmentScreenKt$1$1 extends Lambda implements Function1 {
    /**
     * Shared because it holds no state.
     */
    public static final ComposableSingletons$Cp2DfcRealignmentScreenKt$1$1 INSTANCE = new ComposableSingletons$Cp2DfcRealignmentScreenKt$1$1();

    ComposableSingletons$Cp2DfcRealignmentScreenKt$1$1() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // Because of the cast, a non-event argument throws ClassCastException before the typed
        // overload runs.
        invoke((Cp2DfcRealignmentUiEvent) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Cp2DfcRealignmentUiEvent it) {
        // Throws on a null event, the only check made.
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
