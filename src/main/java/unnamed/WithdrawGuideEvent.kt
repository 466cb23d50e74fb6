package unnamed

/** EventBus event: the play page shows the withdraw guide of its balance view when it comes back to the front. */
class WithdrawGuideEvent
