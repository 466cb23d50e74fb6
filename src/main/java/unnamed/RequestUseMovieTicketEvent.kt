package unnamed

/** EventBus event: the play page uses a movie ticket on the episode that it last found locked. */
class RequestUseMovieTicketEvent
