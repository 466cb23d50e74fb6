package unnamed;

/** EventBus event: an award has been granted, the balance views refresh. */
public class AwardEvent {
}
