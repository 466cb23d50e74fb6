package unnamed;

/** EventBus event: the inner-buy page has closed; the play screen that sent the user there re-checks the locked episode. */
public class InnerBuyPageDestroyEvent {
}
