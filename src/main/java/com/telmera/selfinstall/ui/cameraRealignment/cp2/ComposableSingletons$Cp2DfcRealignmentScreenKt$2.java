/*
 * Draws lambda_1, the screen with a no-op handler, as the content of a Material 3 Surface; the
 * holder class exposes this as lambda_2.
 */
package com.telmera.selfinstall.ui.cameraRealignment.cp2;

import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** Wraps the realignment screen content in a default Surface. */
final class ComposableSingletons$Cp2DfcRealignmentScreenKt$2 extends Lambda implements Function2 {
    /**
     * Stateless, so one instance serves lambda_2.
     */
    public static final ComposableSingletons$Cp2DfcRealignmentScreenKt$2 INSTANCE = new ComposableSingletons$Cp2DfcRealignmentScreenKt$2();

    ComposableSingletons$Cp2DfcRealignmentScreenKt$2() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C83@3431L58:Cp2DfcRealignmentScreen.kt#xjkp2n");
        // Same skip rule as $1: the earlier Surface is kept only when skipping is allowed and the
        // masked flags equal 2.
        if (($changed & 11) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // The content is read through the holder's getter at draw time, so it reflects
            // lambda_1's current value.
            SurfaceKt.Surface_T9BRK9s(null, null, 0L, 0L, 0.0F, 0.0F, null, ComposableSingletons$Cp2DfcRealignmentScreenKt.INSTANCE.getLambda_1$ui_release(), $composer, 12582912, 127);
        }
    }
}
