package unnamed

/** EventBus event: the play page shows its loading dialog with [hint]; type -1 hides it again after a second. */
class ShowLoadingEvent(val type: Int, val hint: String)
