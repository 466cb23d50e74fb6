package unnamed

/**
 * EventBus event: the play page uses a movie ticket on the episode that it last found locked.
 * The play page's subscriber names it so; the web bridge and the balance view post it as [PlayerExitEvent],
 * the type under which the first commit's index lists that subscriber.
 */
typealias RequestUseMovieTicketEvent = PlayerExitEvent
