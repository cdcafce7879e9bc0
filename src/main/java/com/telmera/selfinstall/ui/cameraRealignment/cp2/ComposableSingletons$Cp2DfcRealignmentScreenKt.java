/*
 * Creates two composable lambdas once, at class load, for shared reuse. lambda_2 reaches lambda_1
 * through its getter each time it draws, so reassigning the public non-final lambda_1 changes what
 * lambda_2 shows.
 */
package com.telmera.selfinstall.ui.cameraRealignment.cp2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Holds the composable lambdas used by the realignment screen. */
public final class ComposableSingletons$Cp2DfcRealignmentScreenKt {
    public static final ComposableSingletons$Cp2DfcRealignmentScreenKt INSTANCE = new ComposableSingletons$Cp2DfcRealignmentScreenKt();
    /**
     * Each is built with a fixed key and tracking turned off, around the matching stateless body.
     */
    public static Function2<Composer, Integer, Unit> lambda_1 = (Function2) ComposableLambdaKt.composableLambdaInstance(735761875,
            false, ComposableSingletons$Cp2DfcRealignmentScreenKt$1.INSTANCE);
    public static Function2<Composer, Integer, Unit> lambda_2 = (Function2) ComposableLambdaKt.composableLambdaInstance(-1895994824,
            false, ComposableSingletons$Cp2DfcRealignmentScreenKt$2.INSTANCE);

    /**
     * These return the fields' current values, not copies taken at load.
     */
    public final Function2<Composer, Integer, Unit> getLambda_1$ui_release() {
        return lambda_1;
    }

    public final Function2<Composer, Integer, Unit> getLambda_2$ui_release() {
        return lambda_2;
    }
}
