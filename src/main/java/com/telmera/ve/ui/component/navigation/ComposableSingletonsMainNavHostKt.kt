/*
 * Holds one shared instance of each composable destination body used by the main navigation host,
 * so the host can hand the same lambda object to the runtime on every recomposition instead of
 * building a new one. Each field wraps a body class through composableLambdaInstance with a fixed
 * integer key and the tracking flag set to false. It then casts the result to the four-argument
 * function shape the host calls: receiver scope, back stack entry, Composer and an Int. The fields
 * are set up once, on first access to the object, and share no other state. Most take an
 * AnimatedContentScope receiver, while lambda_10 through lambda_14 take a ColumnScope.
 */
package com.telmera.ve.ui.component.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry

// Cached composable lambdas used by the main navigation host.
object `ComposableSingletons$MainNavHostKt` {
  /**
   * The field index and the suffix of the wrapped body class do not line up: lambda_1 wraps $1 but
   * lambda_2 wraps $12. When changing a screen, follow the class named in the call, not the field
   * number.
   */
  internal val lambda_1: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(1905992885, false,
      `ComposableSingletons$MainNavHostKt$1`) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  /**
   * Every integer key in this object differs from the others, so a new entry should get a key of
   * its own as well.
   */
  internal val lambda_2: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(997283516, false,
      `ComposableSingletons$MainNavHostKt$12`) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  internal val lambda_3: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-1240046070, false,
      `ComposableSingletons$MainNavHostKt$16`) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  internal val lambda_4: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(954589708, false,
      `ComposableSingletons$MainNavHostKt$17`) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  internal val lambda_5: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(2051907597, false,
      `ComposableSingletons$MainNavHostKt$18`) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  internal val lambda_6: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-1145741810, false,
      `ComposableSingletons$MainNavHostKt$19`) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  /**
   * The false argument builds the wrapper without tracking. The block passed here never changes
   * after initialization, so there is nothing for the wrapper to track.
   */
  internal val lambda_7: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-48423921, false, `ComposableSingletons$MainNavHostKt$20`) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  internal val lambda_8: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(1048893968, false,
      `ComposableSingletons$MainNavHostKt$21`) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  internal val lambda_9: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(2146211857, false,
      `ComposableSingletons$MainNavHostKt$22`) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  /**
   * lambda_10 through lambda_14 wrap $2 through $6 in order. Their ColumnScope receiver means
   * these bodies lay out inside a column and can use column-only modifiers.
   */
  internal val lambda_10: Function4<ColumnScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-473495717, false,
      `ComposableSingletons$MainNavHostKt$2`) as Function4<ColumnScope, NavBackStackEntry, Composer, Int, Unit>
  internal val lambda_11: Function4<ColumnScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(2127116178, false,
      `ComposableSingletons$MainNavHostKt$3`) as Function4<ColumnScope, NavBackStackEntry, Composer, Int, Unit>
  internal val lambda_12: Function4<ColumnScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-1070533229, false, `ComposableSingletons$MainNavHostKt$4`) as Function4<ColumnScope, NavBackStackEntry, Composer, Int, Unit>
  internal val lambda_13: Function4<ColumnScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(26784660, false, `ComposableSingletons$MainNavHostKt$5`) as Function4<ColumnScope, NavBackStackEntry, Composer, Int, Unit>
  internal val lambda_14: Function4<ColumnScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-976228969, false, `ComposableSingletons$MainNavHostKt$6`) as Function4<ColumnScope, NavBackStackEntry, Composer, Int, Unit>
  /**
   * The AnimatedContentScope fields resume here: lambda_15 through lambda_19 wrap $7 through $11.
   * The class numbering then skips $12, because lambda_2 already wraps it.
   */
  internal val lambda_15: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-1051437550, false,
      `ComposableSingletons$MainNavHostKt$7`) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  internal val lambda_16: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(45880339, false,
      `ComposableSingletons$MainNavHostKt$8`) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  internal val lambda_17: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-485611990, false,
      `ComposableSingletons$MainNavHostKt$9`) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  internal val lambda_18: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(1709023788, false,
      `ComposableSingletons$MainNavHostKt$10`) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  internal val lambda_19: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-1488625619, false,
      `ComposableSingletons$MainNavHostKt$11`) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  /**
   * lambda_20 through lambda_22 wrap $13 through $15, which closes the numbering gap. $16 through
   * $22 belong to lambda_3 through lambda_9.
   */
  internal val lambda_20: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-391307730, false, `ComposableSingletons$MainNavHostKt$13`) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  internal val lambda_21: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(706010159, false,
      `ComposableSingletons$MainNavHostKt$14`) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  /**
   * Because of generic erasure, the cast checks only that the value is a Function4, not its type
   * arguments. A body written for the wrong receiver would therefore fail only when the host
   * invokes it, not when this field is initialized.
   */
  internal val lambda_22: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(1803328048, false,
      `ComposableSingletons$MainNavHostKt$15`) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
}
