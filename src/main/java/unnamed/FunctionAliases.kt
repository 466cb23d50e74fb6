package unnamed

/*
 * The names under which the code imports Kotlin's own function types and Unit
 * (they are the same types: callers hand these callbacks to parameters of function type,
 * so each stands for the function type itself, which kotlinc 2 does not see in kotlin.jvm.functions.FunctionN).
 */

typealias Unit = kotlin.Unit

typealias UnitValue = kotlin.Unit

typealias Function0<R> = () -> R

typealias Function1<P1, R> = (P1) -> R

typealias OneArgFunction<P1, R> = (P1) -> R

typealias OnceSingleArgFunction<P1, R> = (P1) -> R

typealias UnitCallback<P1, R> = (P1) -> R

typealias TwoArgFunction<P1, P2, R> = (P1, P2) -> R

typealias ThreeArgAction<P1, P2, P3, R> = (P1, P2, P3) -> R
