/*
 * Renders Cp2DfcRealignmentScreen with the no-op handler from $1$1, so nothing reacts to its
 * events. The holder class wraps this as lambda_1, which $2 draws inside a Surface.
 */
package com.telmera.selfinstall.ui.cameraRealignment.cp2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** Shows the realignment screen with an event handler that does nothing. */
final class ComposableSingletons$Cp2DfcRealignmentScreenKt$1 extends Lambda implements Function2 {
    /**
     * One stateless instance, shared by the holder's lambda_1.
     */
    public static final ComposableSingletons$Cp2DfcRealignmentScreenKt$1 INSTANCE = new ComposableSingletons$Cp2DfcRealignmentScreenKt$1();

    ComposableSingletons$Cp2DfcRealignmentScreenKt$1() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C84@3453L26:Cp2DfcRealignmentScreen.kt#xjkp2n");
        // Redraws unless the composer may skip and the masked change flags equal 2; in that case
        // the earlier output stays.
        if (($changed & 11) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Reuses the shared handler, so no new lambda is made per composition.
            Cp2DfcRealignmentScreenKt.Cp2DfcRealignmentScreen((Function1) ComposableSingletons$Cp2DfcRealignmentScreenKt$1$1.INSTANCE, $composer, 6);
        }
    }
}
