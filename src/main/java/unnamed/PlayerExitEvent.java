package unnamed;

/** EventBus event: the play page is asked to use a movie ticket on its last locked episode (its subscriber's RequestUseMovieTicketEvent). */
public class PlayerExitEvent {
}
