package unnamed;

/** EventBus event: the player page is asked to close. */
public class PlayerExitEvent {
}
