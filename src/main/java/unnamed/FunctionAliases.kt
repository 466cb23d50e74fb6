package unnamed

/*
 * The names under which the code imports Kotlin's own function types and Unit
 * (they are the same types: callers hand these callbacks to parameters of function type).
 */

typealias Unit = kotlin.Unit

typealias UnitValue = kotlin.Unit

typealias Function0<R> = kotlin.jvm.functions.Function0<R>

typealias Function1<P1, R> = kotlin.jvm.functions.Function1<P1, R>

typealias OneArgFunction<P1, R> = kotlin.jvm.functions.Function1<P1, R>

typealias OnceSingleArgFunction<P1, R> = kotlin.jvm.functions.Function1<P1, R>

typealias UnitCallback<P1, R> = kotlin.jvm.functions.Function1<P1, R>

typealias TwoArgFunction<P1, P2, R> = kotlin.jvm.functions.Function2<P1, P2, R>

typealias ThreeArgAction<P1, P2, P3, R> = kotlin.jvm.functions.Function3<P1, P2, P3, R>
