/*
 * Single-method interface through which an implementer supplies its Scheduler.
 */
package unnamed;

import kotlin.SinceKotlin;

@SinceKotlin(
   version = "1.4"
)
public interface AdTaskProvider {
   Scheduler<?> getScheduler();
}
